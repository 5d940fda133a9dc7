/* Stand-in for the Matisse photo picker (com.zhihu.android:matisse, not served by Maven Central): only the public members the app calls. */
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

/** Why a filter refuses a photo; shown to the user as a toast. */
public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        // A null cause throws here; Matisse just returns.
        Toast.makeText(context, cause.mMessage, Toast.LENGTH_SHORT).show();
    }
}
