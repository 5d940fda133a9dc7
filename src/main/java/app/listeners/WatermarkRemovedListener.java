/*
 * Reward listener for the rewarded ad: when the user earns the reward, it sets the static
 * hideWaterMark flag, hides waterRemovedLayout and shows a short toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class WatermarkRemovedListener implements OnUserEarnedRewardListener {
    public final VideoEditingActivity activity;

    public WatermarkRemovedListener(VideoEditingActivity videoEditingActivity){
        this.activity = videoEditingActivity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Static, so the flag outlives this listener and is read elsewhere through the class.
        VideoEditingActivity.hideWaterMark = true;
        this.activity.waterRemovedLayout.setVisibility(View.GONE);
        // hideWaterMark was just set true, so this toast reads "Removed".
        Toast.makeText(this.activity, VideoEditingActivity.hideWaterMark ? "Removed" : "Remove watermark to Watch Full Video", 0).show();
    }
}
