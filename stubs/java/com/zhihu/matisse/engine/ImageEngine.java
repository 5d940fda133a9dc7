/* Stand-in for the Matisse photo picker (com.zhihu.android:matisse, not served by Maven Central): only the public members the app calls. */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the picker's thumbnails. */
public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
