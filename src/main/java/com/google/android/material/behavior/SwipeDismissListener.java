package com.google.android.material.behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class SwipeDismissListener implements AccessibilityViewCommand {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissListener(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean perform(View child, CommandArguments arguments) {
        boolean dismiss = false;
        // When B(child) is false the event is not handled, and false lets other handlers act.
        if (this.behavior.canSwipeDismissView(child)) {
            boolean isRtl;
            if (ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL) {
                isRtl = true;
            } else {
                isRtl = false;
            }
            // dismiss is true for e == 0 in RTL and for e == 1 in LTR. It only decides the sign of
            // the offset below.
            if (this.behavior.swipeDirection == 0) {
                if (isRtl)
                    dismiss = true;
            } else if (this.behavior.swipeDirection == 1) {
                if (!isRtl)
                    dismiss = true;
            }
            // Move the view fully off screen towards the side it is dismissed to
            int width = child.getWidth();
            if (dismiss) {
                width = -width;
            }
            ViewCompat.offsetLeftAndRight(child, width);
            child.setAlpha(0f);

            // The callback is optional, and when set it must be an l_2.
            if (behavior.listener != null)
                behavior.listener.onDismiss(child);
            return true;
        }
        return false;
    }
}
