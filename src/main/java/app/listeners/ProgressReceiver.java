/*
 * Broadcast receiver that passes each received intent's "boolean" and "progress" extras to
 * SaveVideoActivity's static updateProgress.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnonor.tamillyricsvideomaker.activities.SaveVideoActivity;

public class ProgressReceiver extends BroadcastReceiver {
    public final SaveVideoActivity activity;

    public ProgressReceiver(SaveVideoActivity saveVideoActivity) {
        this.activity = saveVideoActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras fall back to true and 0, so an intent without extras still reports
        // progress 0 with the flag true.
        SaveVideoActivity.updateProgress(intent.getBooleanExtra("boolean", true), intent.getIntExtra("progress", 0));
    }
}
