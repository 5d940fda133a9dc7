package swipedismiss;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import r0.d0_2;

import s0.g_2;

import w6.l_2;

public class SwipeDismissListener implements g_2 {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissListener(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean a(View child, g_2.a arguments) {
        boolean dismiss = false;
        // When B(child) is false the event is not handled, and false lets other handlers act.
        if (this.behavior.B(child)) {
            boolean isRtl;
            if (d0_2.s((View) child) == View.LAYOUT_DIRECTION_RTL) {
                isRtl = true;
            } else {
                isRtl = false;
            }
            // dismiss is true for e == 0 in RTL and for e == 1 in LTR. It only decides the sign of
            // the offset below.
            if (this.behavior.e == 0) {
                if (isRtl)
                    dismiss = true;
            } else if (this.behavior.e == 1) {
                if (!isRtl)
                    dismiss = true;
            }
            // Move the view fully off screen towards the side it is dismissed to
            int width = child.getWidth();
            if (dismiss) {
                width = -width;
            }
            d0_2.M(child, (int) width);
            child.setAlpha(0f);

            // The callback is optional, and when set it must be an l_2.
            if (behavior.b != null)
                ((l_2) behavior.b).a(child);
            return true;
        }
        return false;
    }
}
