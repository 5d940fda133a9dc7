/*
 * Scales each page by 1 minus its distance from the centre: full size at 0, half size at ±0.5 and
 * nothing at ±1.
 */
package app.transformers;

import android.view.View;

/**
 * Zoom in: the pages grow from nothing to full size as they slide to the centre.
 */
public class ZoomInTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        scale(page, 1f - Math.abs(position));
    }
}
