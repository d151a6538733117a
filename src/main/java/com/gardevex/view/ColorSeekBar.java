package com.gardevex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour slider for the DIY panels: a bar shaded through the colour seeds, positions 0..max; a
 * touch moves the thumb and reports the position and the colour under it.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private int[] seeds = {Color.BLACK, Color.WHITE};
    private int maxPosition = 100;
    private int position;
    private float barHeight = 2;
    private float thumbHeight = 20;
    private float barMargin = 5;
    private OnColorChangeListener listener;
    private boolean initialSent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSeeds(int arrayResId) {
        String[] colors = getResources().getStringArray(arrayResId);
        seeds = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            seeds[i] = Color.parseColor(colors[i]);
        }
        invalidate();
    }

    public void setMaxPosition(int max) {
        maxPosition = Math.max(1, max);
        invalidate();
    }

    public void setColorBarPosition(int value) {
        position = Math.max(0, Math.min(maxPosition, value));
        invalidate();
        notifyListener();
    }

    public void setBarHeight(float dp) {
        barHeight = dp;
        requestLayout();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp;
        requestLayout();
    }

    public void setBarMargin(float dp) {
        barMargin = dp;
        requestLayout();
    }

    /** The first listener hears the starting colour at once; every listener hears the thumb's moves. */
    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        listener = onColorChangeListener;
        if (!initialSent) {
            initialSent = true;
            notifyListener();
        }
    }

    public int getColor() {
        float at = (float) position / maxPosition * (seeds.length - 1);
        int i = Math.min((int) at, seeds.length - 2);
        float f = at - i;
        int a = seeds[i], b = seeds[i + 1];
        return Color.rgb((int) (Color.red(a) + f * (Color.red(b) - Color.red(a))),
                (int) (Color.green(a) + f * (Color.green(b) - Color.green(a))),
                (int) (Color.blue(a) + f * (Color.blue(b) - Color.blue(a))));
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onColorChangeListener(position, 0, getColor());
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (dp(thumbHeight) + 2 * dp(barMargin));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = dp(thumbHeight) / 2, right = getWidth() - left, middle = getHeight() / 2f;
        paint.setShader(new LinearGradient(left, 0, right, 0, seeds, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, middle - dp(barHeight) / 2, right, middle + dp(barHeight) / 2, paint);
        paint.setShader(null);
        paint.setColor(getColor());
        canvas.drawCircle(left + (right - left) * position / maxPosition, middle, dp(thumbHeight) / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float left = dp(thumbHeight) / 2, width = Math.max(1, getWidth() - 2 * left);
            setColorBarPosition(Math.round((event.getX() - left) / width * maxPosition));
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
