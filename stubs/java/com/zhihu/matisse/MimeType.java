/* Stand-in for the Matisse photo picker (com.zhihu.android:matisse, not served by Maven Central): only the public members the app calls. */
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The image types the app offers, each with its MIME name and file extensions. */
public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp");

    private final String mMimeTypeName;
    private final Set<String> mExtensions;

    MimeType(String mimeTypeName, String... extensions) {
        mMimeTypeName = mimeTypeName;
        mExtensions = new HashSet<>(Arrays.asList(extensions));
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }

    /** Whether the file at the uri is of this type, told by its extension. */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        // The resolver goes unused and only the path's ending counts; Matisse first matches the
        // uri's MIME type from the resolver against these extensions.
        if (uri == null || uri.getPath() == null) {
            return false;
        }
        String path = uri.getPath().toLowerCase(Locale.US);
        for (String extension : mExtensions) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
