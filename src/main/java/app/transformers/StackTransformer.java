/*
 * Calls stack only for pages right of the centre, at a position above 0; pages at or left of the
 * centre are left untouched here.
 */
package app.transformers;

import android.view.View;

/**
 * Stack: the leaving page slides off the top of a stack, uncovering the next page lying still beneath it.
 */
public class StackTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        if (position > 0f) {
            stack(page, position, width);
        }
    }
}
