package app.listeners;

import android.widget.Toast;

import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

public class RewardAdCallback extends e4.l_2 {
    public final VideoEditingActivity activity;

    public RewardAdCallback(VideoEditingActivity videoEditingActivity){
        this.activity = videoEditingActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    /**
     * Clears the held ad, so a later prompt has to load again.
     */
    @Override
    public void b() {
        this.activity.colorPickerHelper = null;
    }

    @Override
    public void c(e4.a error) {
        this.activity.colorPickerHelper = null;
        // Static, so every editor screen sees the watermark again.
        VideoEditingActivity.hideWaterMark = false;
        Toast.makeText(this.activity, "Try again..", 0).show();
        // styleHolder must be set here, or dismiss throws.
        this.activity.styleHolder.dismiss();
    }
}
