/* Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the public members the app calls. */
package com.google.android.gms.ads;

/** Why an ad did not load; the app reads nothing from it. */
public class AdError {
}
