/* Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the public members the app calls. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdInventory;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** An app-open ad: shown over the activity, then dismissed. */
public class AppOpenAd {
    private final FullScreenContentCallback[] callback = new FullScreenContentCallback[1];

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        AdInventory.deliver(() -> loadCallback.onAdLoaded(new AppOpenAd()), loadCallback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback[0] = callback;
    }

    public void show(Activity activity) {
        AdInventory.show(callback, () -> { });
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
