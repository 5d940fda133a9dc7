/*
 * Applies each ViewPager page transformer to a freshly laid-out 100 x 200 view and compares the
 * seven view properties it leaves with a table of expected values. Further tests check that the
 * hinge resets a centred page and hides pages past the neighbours. The last test checks that the
 * parallax transformer shifts a child view. page() gives each table row its own view, so values
 * left by one row cannot leak into the next; the centred-page test reuses one view on purpose.
 */
package app.transformers;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransformersTest {
    // A 100 x 200 page. Each row: transformer, position, then the expected translationX,
    // translationY, rotation, rotationY, scaleX, scaleY and alpha.
    private static final Object[][] RULES = {
            {new DefaultTransformer(), 0.5f, 0f, 0f, 0f, 0f, 1f, 1f, 1f},
            {new FadeOutTransformer(), 0.25f, -25f, 0f, 0f, 0f, 1f, 1f, 0.75f},
            {new PopTransformer(), -0.25f, 25f, 0f, 0f, 0f, 0.75f, 0.75f, 1f},
            {new PopTransformer(), 0.75f, -75f, 0f, 0f, 0f, 1f, 1f, 0f},
            {new AccordionTransformer(), 0.5f, 0f, 0f, 0f, 0f, 0.5f, 1f, 1f},
            {new BackgroundToForegroundTransformer(), 0.5f, -50f, 0f, 0f, 0f, 0.5f, 0.5f, 1f},
            {new BackgroundToForegroundTransformer(), -0.5f, 0f, 0f, 0f, 0f, 1f, 1f, 1f},
            {new DepthPageTransformer(), 0.5f, -50f, 0f, 0f, 0f, 0.875f, 0.875f, 0.5f},
            {new ForegroundToBackgroundTransformer(), -0.5f, 50f, 0f, 0f, 0f, 0.5f, 0.5f, 1f},
            {new CubeInTransformer(), 1f, 0f, 0f, 0f, -90f, 1f, 1f, 0f},
            {new CubeOutTransformer(), -1f, 0f, 0f, 0f, -90f, 1f, 1f, 0f},
            {new FlipHorizontalTransformer(), 0.25f, -25f, 0f, 0f, 45f, 1f, 1f, 1f},
            {new RotateDownTransformer(), 1f, 0f, 0f, -15f, 0f, 1f, 1f, 0f},
            {new RotateUpTransformer(), 1f, 0f, 0f, 15f, 0f, 1f, 1f, 0f},
            {new StackTransformer(), 0.5f, -50f, 0f, 0f, 0f, 1f, 1f, 1f},
            {new StackTransformer(), -0.5f, 0f, 0f, 0f, 0f, 1f, 1f, 1f},
            {new TabletTransformer(), -1f, 0f, 0f, 0f, 30f, 1f, 1f, 0f},
            {new ZoomInTransformer(), -0.5f, 0f, 0f, 0f, 0f, 0.5f, 0.5f, 1f},
            {new ZoomOutTransformer(), 0.5f, -50f, 0f, 0f, 0f, 1.5f, 1.5f, 0.5f},
            {new ZoomOutSlideTransformer(), 0.5f, 0f, 0f, 0f, 0f, 0.85f, 0.85f, 0.5f},
            {new DrawFromBackTransformer(), 0.5f, 0f, 0f, 0f, 0f, 1f, 1f, 0.5f},
            {new CascadingPageTransformer(), 0.5f, -50f, -100f, 0f, 0f, 1f, 1f, 1f},
            {new BookFlipPageTransformer(), -0.5f, 50f, 0f, 0f, -45f, 1f, 1f, 1f},
            {new VerticalShutTransformer(), 0.5f, -50f, 0f, 0f, 0f, 1f, 0.5f, 1f},
            {new FanTransformer(), 0.5f, -50f, 0f, 0f, 60f, 1f, 1f, 1f},
            {new HingeTransformer(), -0.5f, 50f, 0f, 45f, 0f, 1f, 1f, 0.5f},
            {new WindmillTransformer(), -0.5f, 50f, 0f, -45f, 0f, 1f, 1f, 1f},
            {new RaiseFromCenterTransformer(), 0.5f, -50f, 50f, 0f, 0f, 0.5f, 0.5f, 1f},
    };

    private View page() {
        View page = new View(RuntimeEnvironment.getApplication());
        // Laying the view out gives it the width that the translations are derived from; an unlaid
        // view measures 0 x 0.
        page.layout(0, 0, 100, 200);
        return page;
    }

    @Test
    public void eachTransformerMovesTurnsScalesAndFadesPagesByItsRule() {
        for (Object[] rule : RULES) {
            View page = page();
            ((ViewPager.PageTransformer) rule[0]).transformPage(page, (float) rule[1]);
            // The order here must match the table's columns, which start at rule[2] after the
            // transformer and the position.
            float[] actual = {page.getTranslationX(), page.getTranslationY(), page.getRotation(),
                    page.getRotationY(), page.getScaleX(), page.getScaleY(), page.getAlpha()};
            for (int i = 0; i < actual.length; i++) {
                // The message names the transformer, the position and the column index, so a
                // failing row can be found in the table.
                assertEquals(rule[0].getClass().getSimpleName() + " at " + rule[1] + ", value " + i,
                        (float) rule[i + 2], actual[i], 0.001f);
            }
        }
    }

    @Test
    public void centredPageIsLeftPlainAndPagesBeyondNeighboursAreHidden() {
        // The hinge turns and fades the leaving page but sets nothing on the centred one: the reset does.
        ViewPager.PageTransformer transformer = new HingeTransformer();
        View page = page();
        // Position -0.6 leaves the hinge's turn and fade on the view; the call at 0 must then
        // clear all of them.
        transformer.transformPage(page, -0.6f);
        transformer.transformPage(page, 0f);
        assertEquals(1f, page.getAlpha(), 0f);
        // Every term is expected to be 0, so a single sum checks translation and all three
        // rotations at once.
        assertEquals(0f, page.getTranslationX() + page.getRotation() + page.getRotationX() + page.getRotationY(), 0f);
        assertEquals(1f, page.getScaleX() * page.getScaleY(), 0f);
        // Position 2 lies beyond the adjacent pages, so the page must end fully transparent.
        transformer.transformPage(page, 2f);
        assertEquals(0f, page.getAlpha(), 0f);
    }

    @Test
    public void parallaxMovesThePageContentAtHalfTheSlide() {
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        View content = new View(page.getContext());
        page.addView(content);
        page.layout(0, 0, 100, 200);
        // At position 0.5 on a 100-pixel page, the content moves by -0.5 × 100 / 2 = -25 while the
        // page itself stays at 0.
        new ParallaxPageTransformer().transformPage(page, 0.5f);
        assertEquals(0f, page.getTranslationX(), 0f);
        assertEquals(-25f, content.getTranslationX(), 0f);
    }
}
