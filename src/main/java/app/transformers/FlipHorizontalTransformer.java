/*
 * Pages rotate 180 × position about their centre; alpha switches off at |position| 0.5, where the
 * page is edge-on at 90 degrees, so its back is not drawn.
 */
package app.transformers;

import android.view.View;

/**
 * Horizontal flip: the page turns over around its vertical axis, showing the next page on its back.
 */
public class FlipHorizontalTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        stack(page, position, width);
        page.setRotationY(180f * position);
        page.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
    }
}
