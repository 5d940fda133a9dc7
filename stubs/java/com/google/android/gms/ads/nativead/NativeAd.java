/* Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the public members the app calls. */
package com.google.android.gms.ads.nativead;

/** A loaded native ad: the stand-in's one ad, with a headline and a call to action. */
public class NativeAd {
    /**
     * Fixed here; the SDK gives the loaded ad's headline.
     */
    public String getHeadline() {
        return "Test ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
