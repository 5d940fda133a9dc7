/*
 * Performs parts of Android's process setup that Robolectric leaves out. It starts the startup
 * content provider, pins external storage to one temporary folder for the whole JVM run, and pumps
 * the main looper until a condition holds. Tests call startProviders and
 * externalStorageAsOnAndroid before launching activities, and they use idleUntil afterwards while
 * other threads post results to the main thread.
 */
package com.belnonor.tamillyricsvideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import app.lyrics.LyricsHelper;

/** The parts of Android's host that Robolectric leaves to the test. */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Android creates the manifest's content providers when the app starts; Robolectric creates
     * them only when asked. The startup provider initialises ProcessLifecycleOwner.
     */
    public static void startProviders() {
        // The authority string is the one the provider is registered under for this package.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.belnonor.tamillyricsvideomaker.androidx-startup");
    }

    /** The device's external storage: one place for the whole run, as /storage/emulated/0 is. */
    private static Path externalStorage;

    /**
     * Android keeps external storage in one place, with the public folders (Download ...) inside
     * it, where the FileProvider's external-path (whose root the provider remembers) finds them.
     * Robolectric gives each test new folders and keeps the public ones apart. Starts empty.
     */
    public static void externalStorageAsOnAndroid() throws IOException {
        // Because the field is static, the folder is created once and reused, so every test sees
        // the same path.
        if (externalStorage == null) {
            externalStorage = Files.createTempDirectory("external-storage");
        }
        File[] children = externalStorage.toFile().listFiles();
        // Emptying the folder, rather than making a new one, gives each caller an empty storage at
        // an unchanged path.
        for (File child : children) {
            LyricsHelper.deleteRecursively(child);
        }
        ShadowEnvironment.setExternalStorageDirectory(externalStorage);
        // Pointing the public directories at the same root makes folders such as Pictures resolve
        // beneath the directory that getExternalStorageDirectory returns.
        ShadowEnvironment.setExternalStoragePublicDirectory(externalStorage);
    }

    /** Runs the main looper until the condition holds: Volley and Glide deliver from their threads. */
    public static void idleUntil(BooleanSupplier condition) {
        // The ten-second deadline is measured on the wall clock, not in looper time, because the
        // awaited work runs on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            // idle runs only what is already queued; the short sleep then gives other threads time
            // to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
