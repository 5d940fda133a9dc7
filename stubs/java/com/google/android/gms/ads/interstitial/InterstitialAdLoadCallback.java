/* Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the public members the app calls. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
