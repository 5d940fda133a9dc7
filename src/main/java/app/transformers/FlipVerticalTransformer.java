/*
 * Rotation about the horizontal axis is −180 × position; from |position| 0.5, where the page is
 * edge-on, its alpha drops to 0 and the other page shows.
 */
package app.transformers;

import android.view.View;

/**
 * Vertical flip: the page turns over around its horizontal axis, showing the next page on its back.
 */
public class FlipVerticalTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        stack(page, position, width);
        page.setRotationX(-180f * position);
        page.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
    }
}
