/*
 * Turns the more-apps JSON array into MoreApp entries in StartActivity's static zoneList, then
 * notifies the activity's adapter and attaches it to the more-apps recycler. Each entry takes its
 * name, icon and link from the apps_name, app_icon and app_links keys.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.belnonor.tamillyricsvideomaker.activities.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.models.MoreApp;

public class MoreAppsResponseListener implements Response.Listener<JSONArray> {
    public final StartActivity activity;

    public MoreAppsResponseListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {

        // The static list is cleared first, so each response replaces earlier results instead of
        // appending to them.
        StartActivity.zoneList.clear();
        String appLinks;
        Log.d("DD", response.toString());
        System.out.println("DDDD-" + response);
        try {
            String appName, appIcon;
            //Parsing json
            for (int i = 0; i < response.length(); i++) {
                MoreApp zone = new MoreApp();
                JSONObject obj = response.getJSONObject(i);
                appName = obj.getString("apps_name");
                appIcon = obj.getString("app_icon");
                appLinks = obj.getString("app_links");

                zone.icon = appIcon;
                zone.name = appName;
                zone.link = appLinks;
                // Skip this app itself
                if (!appLinks.contains(activity.getPackageName())) {
                    StartActivity.zoneList.add(zone);
                }
            }
        } catch (JSONException e) {
            // A missing apps_name, app_icon or app_links key ends parsing early; entries read
            // before it stay in the list and are still shown.
            e.printStackTrace();
        }
        activity.zoneAdapter.notifyDataSetChanged();
        activity.moreAppsRecycler.setAdapter(activity.zoneAdapter);
    }
}
