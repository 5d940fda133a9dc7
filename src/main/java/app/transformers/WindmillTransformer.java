/*
 * Calls stack for every page and rotates it 90 degrees per unit of position about the view's
 * default pivot, its centre.
 */
package app.transformers;

import android.view.View;

/**
 * Windmill: the pages stay in place and turn like windmill sails around the page centre.
 */
public class WindmillTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        stack(page, position, width);
        // At position -0.5 the page is turned -45 degrees.
        page.setRotation(90f * position);
    }
}
