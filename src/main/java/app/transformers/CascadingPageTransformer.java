/*
 * For a page right of centre, stacking cancels the slide and translationY of −position × height
 * lifts it; at 0.5 it sits half a page up.
 */
package app.transformers;

import android.view.View;

/**
 * Cascade: the next page drops down from above onto the place of the leaving page, which slides away.
 */
public class CascadingPageTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        if (position > 0f) {
            stack(page, position, width);
            page.setTranslationY(-position * height);
        }
    }
}
