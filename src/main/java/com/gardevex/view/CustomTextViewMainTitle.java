/*
 * Text view that applies the Poppins-Medium.ttf font from the app assets in every constructor;
 * because setType runs after super, this font replaces any typeface the XML attributes set.
 */
package com.gardevex.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextViewMainTitle extends AppCompatTextView {
    public CustomTextViewMainTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Typeface.createFromAsset throws if the asset cannot be found, so building this view fails
     * when the font file is absent.
     */
    private void setType(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Poppins-Medium.ttf");
        setTypeface(typeface);
    }

    public CustomTextViewMainTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public CustomTextViewMainTitle(Context context) {
        super(context);
        setType(context);
    }
}
