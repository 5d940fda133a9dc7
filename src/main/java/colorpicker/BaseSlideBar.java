/*
 * Provides the drag and draw behaviour shared by the picker's slide bars. A touch centres the
 * selector under the finger; setSelectorX clamps it, stores its place as a fraction from 0 to 1
 * and asks the linked ColorPickerView to recompute its colour. Subclasses supply readAttributes,
 * which the constructor calls before it builds the paints and the selector; initSelectorPosition,
 * run once after the first layout, when widths are known; and updatePaint for the gradient.
 * colorPickerView must be set before the first touch, because setSelectorX and getColor use it
 * without a null check.
 */
package colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belnonor.tamillyricsvideomaker.utils.colorPickerDialog.ColorPickerView;

/**
 * A horizontal bar under the colour wheel with a selector the user drags. selectorPosition runs
 * from 0 at the left end to 1 at the right end; the subclass turns it into the colour.
 */
public abstract class BaseSlideBar extends FrameLayout {
    /**
     * getColor and setSelectorX read this without a null check; getPreferenceName tolerates null.
     */
    public ColorPickerView colorPickerView;
    /**
     * The left edge's share of the free travel; it starts at 1, the right end, until a touch or
     * initSelectorPosition moves the selector.
     */
    public float selectorPosition = 1f;
    /**
     * The constructor copies this into the selector right after readAttributes returns, so only a
     * value set by then is shown.
     */
    public Drawable selectorDrawable;
    /**
     * Defaults that readAttributes may override; together with borderSize they are copied into
     * borderPaint once in the constructor, so later changes leave the border as it was.
     */
    public int borderColor = Color.BLACK;
    public int borderSize = 2;
    /**
     * The selector's x in pixels is the stored position; PreferenceHelper saves that x.
     */
    public final ImageView selector;
    /**
     * notifyColor fills this paint through updatePaint; onDraw paints it over the whole bar
     * beneath the border.
     */
    public final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs from the superclass constructor, before any subclass field initializers, so a
        // value it writes to a subclass field that has an initializer is overwritten when that
        // initializer runs.
        readAttributes(attrs);
        // FrameLayout skips onDraw by default; without this the gradient and border would never be
        // drawn.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderSize);
        selector = new ImageView(context);
        selector.setImageDrawable(selectorDrawable);
        // WRAP_CONTENT keeps the drawable's own width, and that measured width sets the bar's free
        // travel in setSelectorX.
        addView(selector, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // Measured widths are zero before layout, so the start position waits for the first global
        // layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the start position is set once and later
                // layout passes leave a dragged selector where it is.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initSelectorPosition();
            }
        });
    }

    public abstract void readAttributes(AttributeSet attrs);

    /**
     * Runs once, after the first layout, when getMeasuredWidth has a value.
     */
    public abstract void initSelectorPosition();

    /**
     * Must give the paint the bar's gradient; notifyColor calls it before each redraw.
     */
    public abstract void updatePaint(Paint paint);

    public abstract int computeColor();

    /**
     * The wheel's colour, which the bar shows as a gradient.
     */
    public int getColor() {
        // Throws NullPointerException when no picker is attached yet.
        return colorPickerView.pureColor;
    }

    public String getPreferenceName() {
        // Returns null both when no picker is attached and when the picker has no name.
        return colorPickerView == null ? null : colorPickerView.preferenceName;
    }

    public float getSelectorPosition() {
        return selectorPosition;
    }

    /**
     * Moves the selector's left edge to x, kept within the bar, and updates the picker's colour.
     */
    public void setSelectorX(int x) {
        // The free travel is the bar's width minus the selector's: a 300 px bar with a 40 px
        // selector gives 260, and x = 130 then gives position 0.5.
        int range = getMeasuredWidth() - selector.getMeasuredWidth();
        // With those sizes x = -20 becomes 0 and x = 400 becomes 260, so the selector never leaves
        // the bar.
        x = Math.max(0, Math.min(x, range));
        selector.setX(x);
        // With a free travel of 0, as before layout, x is clamped to 0 and the float division 0f /
        // 0 gives NaN.
        selectorPosition = (float) x / range;
        // The picker recomputes its colour after every move, including moves that the clamp
        // absorbs.
        colorPickerView.updateColor();
    }

    /**
     * Repaints the gradient for a new wheel colour.
     */
    public void notifyColor() {
        // The gradient is rebuilt from the current wheel colour; invalidate then schedules onDraw
        // to show it.
        updatePaint(colorPaint);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch at x = 150 with a 40 px selector puts the selector's left edge at 130; down,
        // move and up are all handled the same way.
        setSelectorX((int) event.getX() - selector.getMeasuredWidth() / 2);
        // Returning true claims the gesture, so the following move events keep arriving here.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), colorPaint);
        // The border is stroked over the same full rectangle after the gradient, so it stays on
        // top.
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
    }
}
