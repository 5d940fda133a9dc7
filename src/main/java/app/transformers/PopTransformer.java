/*
 * Scales each page by 1 minus its distance from the centre while that distance is under 0.5, and
 * hides it beyond that.
 */
package app.transformers;

import android.view.View;

/**
 * Pop: the pages stay in place; a page shows only in the middle half of the move, shrinking away from full size.
 */
public class PopTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        stack(page, position, width);
        if (Math.abs(position) < 0.5f) {
            // At position 0.25 the scale is 0.75, so the smallest size ever shown is just over
            // half.
            scale(page, 1f - Math.abs(position));
        } else {
            page.setAlpha(0f);
        }
    }
}
