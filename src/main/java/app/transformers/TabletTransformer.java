/*
 * Turns each page about its vertical axis by -30 degrees per unit of position, so a page one width
 * away stands at -30 degrees.
 */
package app.transformers;

import android.view.View;

/**
 * Tablet: the sliding pages are turned away from the viewer like tablets seen at an angle.
 */
public class TabletTransformer extends BaseTransformer {

    @Override
    public void onTransform(View page, float position, float width, float height) {
        page.setRotationY(-30f * position);
    }
}
