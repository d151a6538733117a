/* Stand-in for QuadFlask colorpicker (not served by any registry here): a working colour-wheel picker with the builder members this code calls. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** A wheel of dots: hue round the circle, saturation out from the centre; a touch picks the nearest. */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int density;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        this.density = Math.max(2, density);
        this.selectedColor = initialColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** The colour at (x, y) relative to the wheel's centre, for a wheel of the given radius. */
    static int colorAt(float dx, float dy, float radius) {
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 2f * 0.9f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float dot = radius / density / 2f;
        for (int ring = 0; ring <= density; ring++) {
            float r = radius * ring / density;
            int dots = Math.max(1, ring * 6);
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                float dx = (float) (r * Math.cos(angle)), dy = (float) (r * Math.sin(angle));
                paint.setColor(colorAt(dx, dy, radius));
                canvas.drawCircle(cx + dx, cy + dy, dot, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            selectedColor = colorAt(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f, getWidth() / 2f * 0.9f);
            if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
