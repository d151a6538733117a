package com.gardevex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that draws a breathing ripple behind its content while its animation is enabled, to
 * show which setup step to tap next.
 */
public class BreathRippleView extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public BreathRippleView(Context context) {
        this(context, null);
    }

    public BreathRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.rgb(0, 229, 255));
    }

    public void setAnimEnabled(boolean enabled) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        if (enabled) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        invalidate();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        setAnimEnabled(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        paint.setAlpha((int) (160 * (1 - fraction)));
        float radius = Math.min(getWidth(), getHeight()) / 2f * (0.6f + 0.4f * fraction);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
