/*
 * Wraps one private SharedPreferences file named AppPrefs, opened through the application context
 * so that no screen is held. getInstance builds a new wrapper on every call, but Android hands
 * back the same underlying preferences for a given name, so a value written through one wrapper is
 * seen by all the others. Writes use apply, which updates memory at once and saves to disk in the
 * background. The static pair keeps one-time flags under keys prefixed flag_, kept apart from
 * plain keys of the same name.
 */
package app.lyrics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored choices and paths (LANGUAGE, LYRICS, SELECTED_AUDIO_PATH, IMAGES_PATH,
 * CREATE_VIDEO_PATH, THEME_SELECT, TEXT_DIRECTION, colours ...), and the one-time hint flags,
 * which read true until they are cleared.
 */
public class AppPrefs {
    private static final String NAME = "AppPrefs";
    public final SharedPreferences preferences;

    private AppPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public String getString(String key) {
        // Missing keys read as null here; the getInt and getBoolean overloads without a default
        // return 0 and false.
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** A one-time flag: true until {@link #putBoolean(Context, String, Boolean)} clears it. */
    public static boolean getBoolean(Context context, String key) {
        return getInstance(context).preferences.getBoolean("flag_" + key, true);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        getInstance(context).putBoolean("flag_" + key, value);
    }
}
