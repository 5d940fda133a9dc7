/*
 * Calls stack for every page and squeezes its height by 1 minus its distance from the centre.
 */
package app.transformers;

import android.view.View;

/**
 * Vertical shut: the pages stay in place; the leaving page shuts to a line from top and bottom, the next one opens from it.
 */
public class VerticalShutTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        stack(page, position, width);
        // At position 0.5 the page is half as tall; at ±1 its height is zero.
        page.setScaleY(1f - Math.abs(position));
    }
}
