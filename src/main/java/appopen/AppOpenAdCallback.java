package appopen;

import com.belnonor.tamillyricsvideomaker.AppOpenManager;

import e4.l_2;

public class AppOpenAdCallback extends l_2 {

    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void b() {
        // Clear the ad and the shared flag first, because loadAd returns early while an ad is
        // still held and fresh.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void c(e4.a adError) {

    }

    @Override
    public void e() {
        AppOpenManager.isShowingAd = true;
    }
}
