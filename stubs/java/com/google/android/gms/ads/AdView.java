/* Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the public members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view; it stays empty, and its listener hears how the load went. */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads with no ad unit id or size set, where the SDK throws IllegalStateException unless both
     * are set first.
     */
    public void loadAd(AdRequest request) {
        AdInventory.deliver(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, new AdLoadCallback<Object>() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
