/*
 * Holds the colour drawable that paints a native ad template's background.
 */
package app.ads;

import android.graphics.drawable.ColorDrawable;

/** How a native ad template is drawn: its background. */
public class TemplateStyle {
    public ColorDrawable mainBackground;
}
