/*
 * Resets the given image view to the play icon when its MediaPlayer reaches the end of playback,
 * so the button shows play again.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.belnonor.tamillyricsvideomaker.R;

public final class PlayButtonCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ImageView imageView;

    public PlayButtonCompletionListener(final ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        imageView.setImageResource(R.drawable.play);
    }
}
