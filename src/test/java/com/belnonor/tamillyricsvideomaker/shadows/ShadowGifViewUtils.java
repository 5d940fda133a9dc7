/*
 * A Robolectric shadow for GifViewUtils whose setResource answers false to every call.
 */
package com.belnonor.tamillyricsvideomaker.shadows;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable decodes GIFs with a native library that a desktop JVM cannot load. This
 * shadow stands in for that decoding: GifImageView is told the resource is no animated GIF, so it
 * falls back to ImageView's own decoding, which shows the first frame.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        // All three arguments are ignored; the result is false whatever the resource or whether it
        // is the view's src.
        return false;
    }
}
