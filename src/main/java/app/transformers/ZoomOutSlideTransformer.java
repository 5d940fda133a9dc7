/*
 * Scales each page by 1 minus its distance from the centre, never below 0.85, and sets its alpha
 * the same way, never below 0.5.
 */
package app.transformers;

import android.view.View;

/**
 * Zoom out slide: the pages shrink to at most 85 % and dim to half while sliding.
 */
public class ZoomOutSlideTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        // At position 0.3 the scale is max(0.85, 0.7) = 0.85 while the alpha is 0.7.
        scale(page, Math.max(0.85f, 1f - Math.abs(position)));
        page.setAlpha(Math.max(0.5f, 1f - Math.abs(position)));
    }
}
