/*
 * Handles a failed Volley category request by hiding the activity's loading view and showing its
 * recycler anyway, so the screen leaves the loading state even without new data.
 */
package app.listeners;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belnonor.tamillyricsvideomaker.activities.SelectSongsCategoryActivity;

public class CategoriesErrorListener implements Response.ErrorListener {

    public final SelectSongsCategoryActivity activity;

    public CategoriesErrorListener(SelectSongsCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any exception from the view calls is only printed, so this error callback does not crash
        // the activity.
        try {
            activity.dLoading.setVisibility(View.GONE);
            activity.mRecyclerView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
