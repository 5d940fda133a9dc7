/*
 * Checks that the dismiss action of SwipeDismissListener slides a 100-pixel view a full width
 * toward the side its swipe direction names, resolving start and end by layout direction. It also
 * checks that the view fades to alpha 0 and is reported to the behavior's listener.
 */
package com.google.android.material.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeDismissListenerTest {

    /**
     * Returns the view's left edge after the action. dismissed is a one-slot array so the
     * anonymous listener can hand back the view it received.
     */
    private static int dismissedLeft(int swipeDirection, int layoutDirection, View[] dismissed) {
        // The app's manifest leaves RTL support off; a caller with RTL layouts has it on.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutDirection(layoutDirection);
        // Measuring and laying out over 0..100 gives a width of 100 and a left of 0, so the
        // expected lefts are +100 and -100.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 40);
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(swipeDirection);
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View v) {
                dismissed[0] = v;
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
        assertTrue(new SwipeDismissListener(behavior).perform(view, null));
        assertSame(view, dismissed[0]);
        assertEquals(0f, view.getAlpha(), 0f);
        return view.getLeft();
    }

    @Test
    public void dismissActionMovesTheViewToItsSide() {
        View[] dismissed = new View[1];
        int ltr = View.LAYOUT_DIRECTION_LTR;
        int rtl = View.LAYOUT_DIRECTION_RTL;
        assertEquals(100, dismissedLeft(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, ltr, dismissed));
        // In RTL, start to end runs right to left, so the view ends at -100.
        assertEquals(-100, dismissedLeft(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, rtl, dismissed));
        assertEquals(-100, dismissedLeft(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START, ltr, dismissed));
        assertEquals(100, dismissedLeft(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START, rtl, dismissed));
        // With any direction allowed, the RTL view still moves right, to 100.
        assertEquals(100, dismissedLeft(SwipeDismissBehavior.SWIPE_DIRECTION_ANY, rtl, dismissed));
    }
}
