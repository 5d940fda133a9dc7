/*
 * Places a loaded native ad in the start screen's template view with the activity's transparent
 * background, hiding the banner layout so the native ad takes its place.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.StartActivity;
import com.belnonor.tamillyricsvideomaker.nativetempltegoogle.TemplateView;

import app.ads.TemplateStyle;

public class StartNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final StartActivity activity;

    public StartNativeAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // A destroyed activity has no views to fill, so the ad is released and the method returns
        // before any lookup.
        if (activity.isDestroyed()) {
            // Activity is destroyed so destroy ad as well
            nativeAd.destroy();
            return;
        }
        TemplateStyle styles = new TemplateStyle();
        styles.mainBackground = activity.transparentBackground;
        TemplateView template = activity.findViewById(R.id.my_template);
        // Hidden before the template is shown; StartBannerAdListener makes this same layout
        // visible when an ad fails to load.
        activity.findViewById(R.id.dBannerLayout).setVisibility(View.GONE);
        template.setVisibility(View.VISIBLE);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
