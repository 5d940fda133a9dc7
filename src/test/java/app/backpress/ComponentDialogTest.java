/*
 * Checks under Robolectric that a shown ComponentDialog reaches RESUMED, hands back presses to an
 * enabled dispatcher callback, and dismisses itself when no callback is enabled.
 */
package app.backpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComponentDialogTest {

    @Test
    public void backPressGoesToTheDispatcher() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A theme id of 0 makes the dialog use the default dialog theme.
        ComponentDialog dialog = new ComponentDialog(activity, 0);
        // A one-element array, so the anonymous callback can count into it.
        int[] handled = {0};
        androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handled[0]++;
            }
        };
        // Bound to the dialog's own lifecycle, so the callback follows the dialog's started state.
        dialog.getOnBackPressedDispatcher().addCallback(dialog, callback);
        dialog.show();
        // Runs the posted work so the lifecycle moves on to RESUMED before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(Lifecycle.State.RESUMED, dialog.getLifecycle().getCurrentState());

        dialog.onBackPressed();
        assertEquals(1, handled[0]);
        // The callback consumed the press, so the dialog stays open.
        assertTrue(dialog.isShowing());

        // With no enabled callback, the press falls back to the dialog's own handling.
        callback.setEnabled(false);
        dialog.onBackPressed();
        // Lets the dismissal posted by the default handling finish before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, handled[0]);
        assertFalse(dialog.isShowing());
    }
}
