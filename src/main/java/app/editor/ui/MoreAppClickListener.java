/*
 * Opens the tapped app's link with an ACTION_VIEW intent, started from the start-screen activity
 * held by the adapter's callback. The link comes from StartActivity.zoneList at the row position,
 * not from the adapter's apps list.
 */
package app.editor.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belnonor.tamillyricsvideomaker.activities.StartActivity;

import app.listeners.StartActivityCallback;

public class MoreAppClickListener implements View.OnClickListener {
    public final MoreAppAdapter adapter;
    public final int position;

    public MoreAppClickListener(MoreAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MoreAppAdapter.MoreAppCallback callback = this.adapter.callback;
        int position = this.position;
        StartActivityCallback startCallback = (StartActivityCallback)callback;
        // A missing callback fails outside the try block
        if (startCallback == null) {
            throw null;
        }
        try {
            // A malformed or missing link, or the lack of any app to open it, is caught here and
            // only logged.
            Uri parse = Uri.parse(StartActivity.zoneList.get(position).link);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            startCallback.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
