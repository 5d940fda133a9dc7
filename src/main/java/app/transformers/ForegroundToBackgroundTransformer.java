/*
 * Only the page left of centre changes: it is stacked and scaled by 1 + position, so at −0.3 it is
 * drawn at 0.7 size.
 */
package app.transformers;

import android.view.View;

/**
 * Foreground to background: the leaving page stays in place and shrinks into the background while the next one slides in.
 */
public class ForegroundToBackgroundTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        if (position < 0f) {
            stack(page, position, width);
            scale(page, 1f + position);
        }
    }
}
