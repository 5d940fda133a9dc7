/*
 * Only alpha changes, falling linearly with distance: 1 at centre, 0.5 at ±0.5 and 0 at ±1.
 */
package app.transformers;

import android.view.View;

/**
 * Draw from back: the pages slide and fade, the next page drawn out of the background.
 */
public class DrawFromBackTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        page.setAlpha(1f - Math.abs(position));
    }
}
