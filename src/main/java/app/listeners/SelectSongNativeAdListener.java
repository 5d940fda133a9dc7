/*
 * Shows a loaded native ad in the song screen's template view, styled with the activity's
 * transparent background, and hides the advertisement label in its place.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SelectSongActivity;
import com.belnonor.tamillyricsvideomaker.nativetempltegoogle.TemplateView;

import app.ads.TemplateStyle;

public class SelectSongNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final SelectSongActivity activity;

    public SelectSongNativeAdListener(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // If the activity was destroyed while the ad loaded, the ad is destroyed to release it and
        // the views are never touched.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        TemplateStyle styles = new TemplateStyle();
        styles.mainBackground = activity.transparentBackground;
        TemplateView template = activity.findViewById(R.id.my_template);
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        template.setVisibility(View.VISIBLE);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
