/*
 * All pages are stacked; the left page pivots at its top-left corner and rotates −90 × position,
 * so at −0.5 it is turned 45 degrees with alpha 0.5.
 */
package app.transformers;

import android.view.View;

/**
 * Hinge: the leaving page hangs from its top left corner and swings down out of view while fading.
 */
public class HingeTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        stack(page, position, width);
        if (position < 0f) {
            page.setPivotX(0f);
            page.setPivotY(0f);
            page.setRotation(-90f * position);
            page.setAlpha(1f + position);
        }
    }
}
