/*
 * Parses the category response string into the activity's shared categories list, then refreshes
 * the category adapter and swaps the loading view for the recycler. The list is replaced only when
 * the JSON has a "data" key holding an array; otherwise the previous contents stay.
 */
package app.listeners;

import android.view.View;

import com.android.volley.Response;
import com.belnonor.tamillyricsvideomaker.activities.SelectSongsCategoryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.models.SongCategory;

public class CategoriesResponseListener implements Response.Listener<String> {

    public final SelectSongsCategoryActivity activity;

    public CategoriesResponseListener(SelectSongsCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            if (jobj.has("data")) {
                // "data" holds an array, not an object
                if (jobj.optJSONObject("data") == null) {
                    JSONArray jsonArray = jobj.getJSONArray("data");
                    // The list is cleared only after "data" is known to be an array, so a response
                    // without it keeps the old categories.
                    activity.categories.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The first entry always gets id 0, whatever id the JSON gives: for three
                        // objects with ids 5, 7 and 9 the list holds ids 0, 7 and 9.
                        if (i == 0) {
                            activity.categories.add(new SongCategory(0, jsonArray.getJSONObject(i).getString("name"),
                                    jsonArray.getJSONObject(i).getString("icon"),
                                    jsonArray.getJSONObject(i).getString("color_code")));
                        } else {
                            activity.categories.add(new SongCategory(jsonArray.getJSONObject(i).getInt("id"),
                                    jsonArray.getJSONObject(i).getString("name"),
                                    jsonArray.getJSONObject(i).getString("icon"),
                                    jsonArray.getJSONObject(i).getString("color_code")));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A missing key throws JSONException and stops the loop, leaving the entries added so
            // far in the list.
            e.printStackTrace();
        }
        // Runs after a parse failure too, so the adapter always reflects whatever the list now
        // holds.
        activity.categoryAdapter.notifyDataSetChanged();
        try {
            activity.dLoading.setVisibility(View.GONE);
            activity.mRecyclerView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
