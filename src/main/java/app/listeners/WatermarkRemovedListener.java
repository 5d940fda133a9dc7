package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

import o5.bd0;

public class WatermarkRemovedListener implements e4.p_2 {
    public final VideoEditingActivity activity;

    public WatermarkRemovedListener(VideoEditingActivity videoEditingActivity){
        this.activity = videoEditingActivity;
    }

    @Override
    public void a(w4.a rewardItem) {
        // Throws ClassCastException for any reward that is not a bd0.
        bd0 reward = (bd0) rewardItem;
        reward.a();
        reward.b();
        // Static flag, shared by every VideoEditingActivity.
        VideoEditingActivity.hideWaterMark = true;
        this.activity.waterRemovedLayout.setVisibility(View.GONE);
        // hideWaterMark was just set, so this always reads "Removed"; 0 is LENGTH_SHORT.
        Toast.makeText(this.activity, VideoEditingActivity.hideWaterMark ? "Removed" : "Remove watermark to Watch Full Video", 0).show();
    }
}
