/*
 * Applies only right of centre: at position 0.4 the alpha is 0.6 and the scale is 0.75 + 0.25 ×
 * 0.6 = 0.9, while the left page keeps the base slide.
 */
package app.transformers;

import android.view.View;

/**
 * Depth: the leaving page slides away; the next page waits behind it, fading in and growing from three quarters of its size.
 */
public class DepthPageTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        if (position > 0f) {
            stack(page, position, width);
            page.setAlpha(1f - position);
            scale(page, 0.75f + 0.25f * (1f - position));
        }
    }
}
