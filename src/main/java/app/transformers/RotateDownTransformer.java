/*
 * Rotates each page by -15 degrees per unit of position about a pivot on its bottom edge.
 */
package app.transformers;

import android.view.View;

/**
 * Rotate down: the pages swing like a wheel turning around a point below the bottom edge.
 */
public class RotateDownTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        // At position 1 the page is turned -15 degrees about its bottom edge.
        page.setPivotY(height);
        page.setRotation(-15f * position);
    }
}
