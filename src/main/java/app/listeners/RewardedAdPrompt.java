/*
 * Starts a rewarded ad load with the ad unit id from the rewored_video string and shows a
 * non-cancelable loading dialog while it runs. RewardAdLoadCallback later closes that dialog
 * through the activity's loadingDialog field.
 */
package app.listeners;

import app.dialogs.DialogCallback;
import app.dialogs.LoadingDialog;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.VideoEditingActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdPrompt implements DialogCallback {
    public final VideoEditingActivity activity;

    public RewardedAdPrompt(VideoEditingActivity videoEditingActivity){
        this.activity = videoEditingActivity;
    }

    @Override
    public void showRewardedAd() {
        VideoEditingActivity videoEditingActivity = this.activity;
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous: the dialog below is shown while it is pending.
        RewardedAd.load(videoEditingActivity, videoEditingActivity.getString(R.string.rewored_video), adRequest, new RewardAdLoadCallback(videoEditingActivity));
        LoadingDialog loadingDialog = new LoadingDialog();
        // RewardAdLoadCallback dismisses loadingDialog once the ad loads, so the loading dialog is
        // stored here.
        this.activity.loadingDialog = loadingDialog;
        // Not cancelable, so the user cannot dismiss the dialog while the load is pending; only
        // the load callback closes it.
        loadingDialog.setCancelable(false);
        videoEditingActivity.loadingDialog.show(videoEditingActivity.getFragmentManager(), "");
    }
}
