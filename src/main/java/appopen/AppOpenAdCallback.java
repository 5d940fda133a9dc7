/*
 * Full-screen callback for one app-open ad. It sets AppOpenManager's shared isShowingAd flag while
 * the ad is on screen. After the ad is dismissed, it drops the used ad from the manager and asks
 * the manager to load another.
 */
package appopen;

import com.belnonor.tamillyricsvideomaker.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dropping the shown ad makes isAdAvailable false, so the loadAd call below requests a new
        // ad instead of returning early.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
