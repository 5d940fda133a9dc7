/*
 * Inflates its ad layout into itself when built from XML. setStyles and setNativeAd then fill it,
 * and the ad object is kept on the view.
 */
package com.belnonor.tamillyricsvideomaker.nativetempltegoogle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnonor.tamillyricsvideomaker.R;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.TemplateStyle;

/** Shows a native ad: its headline and call to action, on the style's background. */
public class TemplateView extends FrameLayout {
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.template_view, this);
    }

    public void setStyles(TemplateStyle styles) {
        // A style without a main background leaves the current background in place.
        if (styles.mainBackground != null) {
            setBackground(styles.mainBackground);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Both text views come from the layout inflated in the constructor, so they exist on any
        // view built through it.
        this.nativeAd = nativeAd;
        ((TextView) findViewById(R.id.primary)).setText(nativeAd.getHeadline());
        ((TextView) findViewById(R.id.cta)).setText(nativeAd.getCallToAction());
    }
}
