/* Stand-in for the Matisse photo picker (com.zhihu.android:matisse, not served by Maven Central): only the public members the app calls. */
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

/** Entry point of the picker settings. */
public final class Matisse {
    private Matisse() {
    }

    public static Matisse from(Activity activity) {
        // Drops the activity, which Matisse keeps to start the picker.
        return new Matisse();
    }

    /** Starts new settings: the media types offered, and whether images and videos exclude each other. */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(mimeTypes, mediaTypeExclusive);
    }
}
