/*
 * Text view that forces the platform default bold typeface in each of its three constructors,
 * overriding any typeface from XML attributes; drawing is left entirely to the superclass.
 */
package com.gardevex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        this.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(Typeface.DEFAULT_BOLD);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
