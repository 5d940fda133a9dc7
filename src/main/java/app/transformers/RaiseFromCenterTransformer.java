/*
 * Changes only the incoming page, the one at a position above 0: it moves down by half the height
 * times its position and is scaled by 1 minus the position.
 */
package app.transformers;

import android.view.View;

/**
 * Raise from centre: the next page rises from the middle of the leaving page, growing to full size.
 */
public class RaiseFromCenterTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        // Pages at or left of the centre get no transformation here.
        if (position > 0f) {
            stack(page, position, width);
            page.setTranslationY(position * height / 2f);
            scale(page, 1f - position);
        }
    }
}
