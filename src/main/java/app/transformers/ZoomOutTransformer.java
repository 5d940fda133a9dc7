/*
 * Calls stack, then grows each page by its distance from the centre and fades it by the same
 * amount.
 */
package app.transformers;

import android.view.View;

/**
 * Zoom out: the pages stay in place; the leaving page swells and fades as the next one shrinks into view.
 */
public class ZoomOutTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        stack(page, position, width);
        // At position -0.4 the page is 1.4 times as large, with alpha 0.6.
        scale(page, 1f + Math.abs(position));
        page.setAlpha(1f - Math.abs(position));
    }
}
