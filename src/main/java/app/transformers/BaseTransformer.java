/*
 * Every frame, transformPage first restores each property that any subclass changes, so no effect
 * from another transformer or an earlier position lingers. It then calls onTransform only for
 * pages within one page of centre. stack and scale are shared building blocks for the subclasses.
 */
package app.transformers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Resets the page to its plain sliding state, hides pages that are a whole page or more away, and
 * lets the subclass apply its transition to pages within one page of the centre. position is -1 for
 * the page on the left, 0 for the centred page and 1 for the page on the right.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        float width = page.getWidth(), height = page.getHeight();
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setPivotX(width / 2f);
        page.setPivotY(height / 2f);
        // Pages at exactly ±1 are hidden here but still passed to onTransform, which may set the
        // alpha again.
        page.setAlpha(Math.abs(position) < 1f ? 1f : 0f);
        if (Math.abs(position) <= 1f) {
            onTransform(page, position, width, height);
        }
    }

    /**
     * Keeps the page where the centred page is, undoing the pager's own sliding.
     */
    public static void stack(View page, float position, float width) {
        // For example, at position 0.5 on a 1080-wide page the pager has shifted the page 540 to
        // the right, and this moves it 540 back.
        page.setTranslationX(-position * width);
    }

    public static void scale(View page, float scale) {
        page.setScaleX(scale);
        page.setScaleY(scale);
    }

    public abstract void onTransform(View page, float position, float width, float height);
}
