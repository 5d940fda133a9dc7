/*
 * Parses the language response into the activity's languages list when its "flag" is true, then
 * refreshes the adapter and swaps the loading layout for the language recycler.
 */
package app.listeners;

import android.view.View;

import com.android.volley.Response;
import com.belnonor.tamillyricsvideomaker.activities.SelectLanguageActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.models.Language;

public class SelectLanguageResponseListener implements Response.Listener<String> {

    public final SelectLanguageActivity activity;

    public SelectLanguageResponseListener(SelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);

            // getBoolean throws if "flag" is absent or not a boolean, which jumps to the catch;
            // when the flag is false the previous list is kept.
            if (jobj.getBoolean("flag") == true) {

                activity.languages.clear();

                JSONArray jsonArray = jobj.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    activity.languages.add(new Language((jsonArray.getJSONObject(i).getInt("id")), jsonArray.getJSONObject(i).getString("name")));
                }
            } else {
                try {
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.languageRecycler.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after success, a false flag and a parse failure alike, so the loading layout is
        // always hidden and the adapter redrawn with the list's current contents.
        activity.adapter.notifyDataSetChanged();
        activity.loadingLayout.setVisibility(View.GONE);
        activity.languageRecycler.setVisibility(View.VISIBLE);
    }
}
