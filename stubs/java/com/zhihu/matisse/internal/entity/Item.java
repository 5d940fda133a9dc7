/* Stand-in for the Matisse photo picker (com.zhihu.android:matisse, not served by Maven Central): only the public members the app calls. */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/**
 * A photo offered by the picker, as the filters see it. The library builds it from a MediaStore
 * row; the picker screen here builds it from a file's uri and size.
 */
public class Item {
    public final Uri uri;
    public final long size;

    public Item(Uri uri, long size) {
        this.uri = uri;
        this.size = size;
    }

    public Uri getContentUri() {
        return uri;
    }
}
