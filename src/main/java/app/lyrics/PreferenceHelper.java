/*
 * Opens the private settings file through the given context; callers read and write directly
 * through the public preferences field.
 */
package app.lyrics;

import android.content.Context;
import android.content.SharedPreferences;

/** The settings: "Tamil" holds the lyrics language, 0 the song's own, 1 English. */
public class PreferenceHelper {
    public final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
