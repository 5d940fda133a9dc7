package app.listeners;

import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;

import o5.ad0;

public class RewardAdLoadCallback extends w4.c_2 {
    public final VideoEditingActivity activity;

    public RewardAdLoadCallback(VideoEditingActivity videoEditingActivity) {
        this.activity = videoEditingActivity;
    }

    @Override
    public void b(Object ad) {
        w4.b_2 rewardedAd = (w4.b_2) ad;
        this.activity.colorPickerHelper = rewardedAd;
        // Closes the loading dialog set by RewardedAdPrompt.
        this.activity.styleHolder.dismiss();
        w4.b_2 loadedAd = this.activity.colorPickerHelper;
        // A null ad skips the show; a non-null one must be an ad0, or the cast throws.
        if (loadedAd != null) {
            loadedAd.b(this.activity, new WatermarkRemovedListener(this.activity));
            ((ad0) this.activity.colorPickerHelper).c.f = new RewardAdCallback(this.activity);
        }
    }

    @Override
    public void a(e4.m_2 error) {
        // Failure only clears the held ad.
        this.activity.colorPickerHelper = null;
    }
}
