/*
 * Animates a gradient fill: each draw paints the whole view with a mirrored three-color linear
 * gradient, then shifts the gradient's local matrix further right and schedules another draw.
 * Sizes come from the RainbowTextView styleable with dp defaults converted by DpConverter, and
 * scrollOffset carries the shift from one frame to the next.
 */
package com.gardevex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.led.colorful.keyboard.R;

/*
Draws a horizontally scrolling rainbow gradient over the whole view.
 */

public class GridLinesView extends View {

    private TypedArray styledAttributes;
    /**
     * Accumulated horizontal shift in pixels, grown by scrollStep on every frame and reset to zero
     * once it reaches 30000.
     */
    private float scrollOffset;
    private float scrollStep;
    private Paint paint;
    private Matrix matrix;
    private float gradientWidth;
    private int[] gradientColors = {0xFF6FFFDD, 0xFFFD00CD, 0xFFFBD786};
    private float speed = 1;
    private LinearGradient gradient;

    public GridLinesView(Context context) {
        super(context);
        init(context, null);
    }

    public GridLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GridLinesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void init(Context context, AttributeSet attrs) {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.RainbowTextView);;
        // Defaults use the system density: at density 2.0, 150 dp becomes 300 px and 5 dp becomes
        // 10 px.
        gradientWidth    = styledAttributes.getDimension(0, DpConverter.dpToPx(150));
        scrollStep       = styledAttributes.getDimension(1, DpConverter.dpToPx(5));
        speed            = styledAttributes.getFloat(1, speed);
        styledAttributes.recycle();
        matrix           = new Matrix();
        // MIRROR tiling repeats the gradient reflected beyond gradientWidth, so any translation
        // still fills the view with color.
        gradient         = new LinearGradient(0, 0, gradientWidth, 0, gradientColors, null, Shader.TileMode.MIRROR);
        paint.setShader(gradient);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient != null) {
            if (matrix != null) {
                // The rect is in local coordinates, so it covers the whole view wherever the
                // view sits within its parent.
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                scrollOffset += scrollStep;
                if (scrollOffset >= 30000) {
                    scrollOffset = 0;
                }
                // The new translation shows on the next draw, since the rect above was painted
                // with the old matrix; with a 10 px step the offset reaches 30000 after 3000
                // frames and starts over.
                matrix.setTranslate(scrollOffset, 0);
                gradient.setLocalMatrix(matrix);
            }
        }
        // Posting an invalidate with no delay from inside onDraw keeps the view redrawing
        // continuously while it is drawn.
        postInvalidateDelayed(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Converts dp to px using the system display density.
     */
    public static final class DpConverter {
        /**
         * Math.round rounds half up, so 150 dp at density 2.75 gives 412.5 and then 413 px.
         */
        public static int dpToPx(float dp) {
            return Math.round(dp * getDisplayMetrics2().density);
        }

        public static DisplayMetrics getDisplayMetrics2() {
            return Resources.getSystem().getDisplayMetrics();
        }

    }
}
