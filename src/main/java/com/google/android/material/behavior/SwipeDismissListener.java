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
        // When canSwipeDismissView(child) is false, false is returned so other handlers can act.
        if (this.behavior.canSwipeDismissView(child)) {
            boolean isRtl;
            if (ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL) {
                isRtl = true;
            } else {
                isRtl = false;
            }
            // dismiss is true for START_TO_END in RTL and for END_TO_START in LTR. It only decides
            // the sign of the offset below.
            if (this.behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
                if (isRtl)
                    dismiss = true;
            } else if (this.behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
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

            // The behavior's OnDismissListener is optional.
            if (behavior.listener != null)
                behavior.listener.onDismiss(child);
            return true;
        }
        return false;
    }
}
