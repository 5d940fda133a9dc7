/*
 * Shows a loaded native ad in the video share screen's template view, styled with the activity's
 * transparent background, and hides the advertisement label in its place.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.VideoShareActivity;
import com.belnonor.tamillyricsvideomaker.nativetempltegoogle.TemplateView;

import app.ads.TemplateStyle;

public class VideoShareNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final VideoShareActivity activity;

    public VideoShareNativeAdListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (activity.isDestroyed()) {
            // Activity is destroyed so destroy ad as well
            nativeAd.destroy();
            return;
        }
        TemplateStyle styles = new TemplateStyle();
        styles.mainBackground = activity.transparentBackground;
        TemplateView template = activity.findViewById(R.id.my_template);
        // The label is hidden and the template shown before styles and ad are set, the same order
        // used on the start and song screens.
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        template.setVisibility(View.VISIBLE);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
