/*
 * Builds a repeating grey and white checkerboard shader for one shared paint; until setBounds runs
 * the paint has no shader.
 */
package colorpicker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * A grey and white checkerboard paint, shown through the transparent end of the alpha bar.
 */
public class SlideBarPaint {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Sizes the squares so that two rows of them fill the given height.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        // Half the height, at least 1 px: a 20 px tall bar gives 10 px squares, and a height of 0
        // or 1 still gives 1 px squares. left and right are not used.
        int size = Math.max(1, (bottom - top) / 2);
        // One tile holds two squares each way; REPEAT on both axes then covers any width.
        Bitmap tile = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tile);
        canvas.drawColor(Color.WHITE);
        Paint grey = new Paint();
        grey.setColor(Color.LTGRAY);
        // Grey in the top-left and bottom-right quarters over the white fill makes a 2 × 2
        // checker.
        canvas.drawRect(0, 0, size, size, grey);
        canvas.drawRect(size, size, size * 2, size * 2, grey);
        // Every call builds a new bitmap and shader, which replace the previous ones.
        paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }
}
