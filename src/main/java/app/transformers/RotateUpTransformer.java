/*
 * Rotates each page by +15 degrees per unit of position about a pivot on its top edge.
 */
package app.transformers;

import android.view.View;

/**
 * Rotate up: the pages swing like a wheel turning around a point above the top edge.
 */
public class RotateUpTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        // At position -1 the page is turned -15 degrees about its top edge.
        page.setPivotY(0f);
        page.setRotation(15f * position);
    }
}
