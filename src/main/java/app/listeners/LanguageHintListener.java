package app.listeners;

import android.app.Activity;

import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * Listener of the one-time language hint: a tap on the target or outside it closes the hint.
 */
public class LanguageHintListener extends TapTargetView.Listener {
    public final Activity activity;

    public LanguageHintListener(Activity activity) {
        this.activity = activity;
    }
}
