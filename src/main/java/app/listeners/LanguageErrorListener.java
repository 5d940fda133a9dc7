/*
 * Reacts to a failed language request by logging the error, showing a dark red snackbar with an Ok
 * action, and revealing the language list in place of the loading layout. It then shows a toast
 * when no network is available.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SelectLanguageActivity;

import app.lyrics.AppUtils;

public class LanguageErrorListener implements Response.ErrorListener {

    public final SelectLanguageActivity activity;

    public LanguageErrorListener(SelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            VolleyLog.d("Volly", "Error: " + error.getMessage());
            AppUtils.showSnackbar(activity, activity.toolbarContent,
                    activity.getResources().getColor(R.color.dark_red),
                    0, "Oops! Something went wrong", "Ok", null);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.languageRecycler.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Kept in its own try block so the connectivity toast still appears if the snackbar or
        // view updates above throw.
        try {
            if (!AppUtils.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "Please check your internet connection ...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
