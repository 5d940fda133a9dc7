/*
 * Stacked pages rotate 120 × position degrees about their left edge: −60 degrees at −0.5 and 30
 * degrees at 0.25.
 */
package app.transformers;

import android.view.View;

/**
 * Fan: the pages stay in place and open like the blades of a fan around their left edge.
 */
public class FanTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        stack(page, position, width);
        page.setPivotX(0f);
        page.setRotationY(120f * position);
    }
}
