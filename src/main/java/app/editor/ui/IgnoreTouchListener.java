/*
 * A touch listener that does nothing and returns false, so every touch event goes on to the view's
 * other handling.
 */
package app.editor.ui;

import android.view.MotionEvent;
import android.view.View;

public class IgnoreTouchListener implements View.OnTouchListener {
    public IgnoreTouchListener(SwapImageAdapter adapter) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
