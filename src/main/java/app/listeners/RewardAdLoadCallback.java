/*
 * Load callback for the rewarded ad started by RewardedAdPrompt. On success it stores the ad on
 * the activity, closes the loading dialog and shows the ad at once with a reward listener. On
 * failure it clears the ad and closes the dialog.
 */
package app.listeners;

import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardAdLoadCallback extends RewardedAdLoadCallback {
    public final VideoEditingActivity activity;

    public RewardAdLoadCallback(VideoEditingActivity videoEditingActivity) {
        this.activity = videoEditingActivity;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        this.activity.rewardedAd = rewardedAd;
        // loadingDialog is set by RewardedAdPrompt right after the load request, so dismissing it
        // here relies on that assignment.
        this.activity.loadingDialog.dismiss();
        RewardedAd loadedAd = this.activity.rewardedAd;
        // A null ad skips the show.
        if (loadedAd != null) {
            // WatermarkRemovedListener gets the reward; RewardAdCallback is attached right after
            // show to handle close and show failure.
            loadedAd.show(this.activity, new WatermarkRemovedListener(this.activity));
            loadedAd.setFullScreenContentCallback(new RewardAdCallback(this.activity));
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Failure clears the held ad and closes the loading dialog.
        this.activity.rewardedAd = null;
        this.activity.loadingDialog.dismiss();
    }
}
