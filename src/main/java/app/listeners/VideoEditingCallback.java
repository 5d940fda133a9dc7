/*
 * Wraps a VideoEditingActivity as an EditorCallback; its onComplete takes no action, so editor
 * completion changes nothing here.
 */
package app.listeners;

import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

import app.video.EditorCallback;

public class VideoEditingCallback implements EditorCallback {
    public final VideoEditingActivity activity;

    public VideoEditingCallback(VideoEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
