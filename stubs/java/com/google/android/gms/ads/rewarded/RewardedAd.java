/* Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the public members the app calls. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdInventory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad: the reward is given only when the ad is shown. */
public class RewardedAd {
    private final FullScreenContentCallback[] callback = new FullScreenContentCallback[1];

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        AdInventory.deliver(() -> loadCallback.onAdLoaded(new RewardedAd()), loadCallback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback[0] = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward is always 1 of type "reward" here; the SDK passes the amount and type set for
        // the ad unit.
        AdInventory.show(callback, () -> listener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        }));
    }
}
