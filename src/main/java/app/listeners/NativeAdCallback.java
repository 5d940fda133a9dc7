/*
 * Native ad load handler for SaveVideoActivity: it drops the ad if the activity is already
 * destroyed. Otherwise it styles the my_template TemplateView with the activity's transparent
 * background, hides the dTextAdvertisment view and shows the template with the ad.
 */
package app.listeners;

import android.view.View;

import app.ads.TemplateStyle;

import com.belnonor.tamillyricsvideomaker.R;
import com.belnonor.tamillyricsvideomaker.activities.SaveVideoActivity;
import com.belnonor.tamillyricsvideomaker.nativetempltegoogle.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final SaveVideoActivity activity;

    public NativeAdCallback(SaveVideoActivity saveVideoActivity) {
        this.activity = saveVideoActivity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad is destroyed and no views are touched once the activity is
        // destroyed.
        if (this.activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // The style carries only a main background, taken from the activity's transparentColor
        // field.
        TemplateStyle style = new TemplateStyle();
        style.mainBackground = this.activity.transparentColor;
        TemplateView templateView = (TemplateView) this.activity.findViewById(R.id.my_template);
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        // The template is made visible and styled before setNativeAd, so the ad is bound into a
        // view that is already shown with its final style.
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(style);
        templateView.setNativeAd(nativeAd);
    }
}
