/*
 * When the more-apps request fails, logs the Volley error message and hides the start screen's
 * more-app section, so no empty list is left showing.
 */
package app.listeners;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.StartActivity;

public class MoreAppsErrorListener implements Response.ErrorListener {
    public final StartActivity activity;

    public MoreAppsErrorListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("DD", "Error: " + error.getMessage());
        activity.findViewById(R.id.more_app).setVisibility(View.GONE);
    }
}
