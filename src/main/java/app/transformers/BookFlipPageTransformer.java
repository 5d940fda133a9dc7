/*
 * Every page is stacked in place; only the page left of centre rotates, by 90 × position degrees
 * about its left edge, so −0.5 gives −45.
 */
package app.transformers;

import android.view.View;

/**
 * Book flip: the leaving page turns on its left edge like a book leaf, uncovering the next page beneath.
 */
public class BookFlipPageTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        stack(page, position, width);
        if (position < 0f) {
            page.setPivotX(0f);
            page.setRotationY(90f * position);
        }
    }
}
