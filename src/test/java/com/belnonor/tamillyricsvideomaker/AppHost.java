package com.belnonor.tamillyricsvideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** The parts of Android's host that Robolectric leaves to the test. */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Android creates the manifest's content providers when the app starts; Robolectric creates
     * them only when asked. The startup provider initialises ProcessLifecycleOwner.
     */
    public static void startProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.belnonor.tamillyricsvideomaker.androidx-startup");
    }

    /**
     * On Android the public folders (Download ...) lie inside external storage, where the
     * FileProvider's external-path finds them; Robolectric keeps them in a folder of their own.
     */
    public static void publicFoldersInExternalStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Runs the main looper until the condition holds: Volley and Glide deliver from their threads. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
