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
        // false when the view cannot be dismissed.
        if (this.behavior.canSwipeDismissView(child)) {
            boolean isRtl;
            if (ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL) {
                isRtl = true;
            } else {
                isRtl = false;
            }
            // dismiss is true when the swipe goes left. It only decides the sign of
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

            // The listener is optional.
            if (behavior.listener != null)
                behavior.listener.onDismiss(child);
            return true;
        }
        return false;
    }
}
