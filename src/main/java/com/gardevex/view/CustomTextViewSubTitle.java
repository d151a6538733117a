/*
 * Subtitle text view that loads Poppins-Medium.ttf from the app assets in each constructor;
 * setType runs after super, so the font overrides any typeface given in XML.
 */
package com.gardevex.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextViewSubTitle extends AppCompatTextView {
    public CustomTextViewSubTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Typeface.createFromAsset throws when the asset is missing, so construction fails without the
     * font file.
     */
    private void setType(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Poppins-Medium.ttf");
        setTypeface(typeface);
    }

    public CustomTextViewSubTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public CustomTextViewSubTitle(Context context) {
        super(context);
        setType(context);
    }
}
