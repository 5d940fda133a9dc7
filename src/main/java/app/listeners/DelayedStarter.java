/*
 * A Runnable that, when run, passes the VideoEditingActivity given at construction to that class's
 * static setupAdBanner; whoever posts it decides when that happens.
 */
package app.listeners;

import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

public class DelayedStarter implements Runnable {
    public final VideoEditingActivity activity;

    public DelayedStarter(VideoEditingActivity videoEditingActivity) {
        this.activity = videoEditingActivity;
    }

    @Override
    public void run() {
        VideoEditingActivity.setupAdBanner(this.activity);
    }
}
