/*
 * Holds a StartActivity reference to serve as the MoreAppAdapter callback; it declares no methods
 * of its own.
 */
package app.listeners;

import com.belnonor.tamillyricsvideomaker.activities.StartActivity;

import app.editor.ui.MoreAppAdapter;

public class StartActivityCallback implements MoreAppAdapter.MoreAppCallback {

    public final StartActivity activity;

    public StartActivityCallback(StartActivity activity) {
        this.activity = activity;
    }
}
