/*
 * Full-screen callback for the rewarded ad in VideoEditingActivity. It clears the activity's
 * rewardedAd when the ad closes or fails to show. On failure it also resets the static
 * hideWaterMark flag, shows a retry toast and closes the loading dialog.
 */
package app.listeners;

import android.widget.Toast;

import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardAdCallback extends FullScreenContentCallback {
    public final VideoEditingActivity activity;

    public RewardAdCallback(VideoEditingActivity videoEditingActivity){
        this.activity = videoEditingActivity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is dropped after dismissal, so the next request loads a fresh one.
        this.activity.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        this.activity.rewardedAd = null;
        // A failed show earns no reward, so the watermark stays.
        VideoEditingActivity.hideWaterMark = false;
        // Toast duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "Try again..", 0).show();
        // loadingDialog must be set here, or dismiss throws.
        this.activity.loadingDialog.dismiss();
    }
}
