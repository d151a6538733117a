/*
 * TextView that loads a font named by its typeface XML attribute from the assets fonts folder. It
 * caches the loaded Typeface per font string in one static map shared by every view.
 */
package com.gardevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.vn.neon.gardevex.R;

import java.util.HashMap;
import java.util.Map;

public class AnyTextView extends AppCompatTextView {

    /**
     * Entries are added but never removed; a font whose load throws is not stored, so the next
     * view with that value tries again.
     */
    public static Map<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * This constructor has no attributes, so no custom font is applied.
     */
    public AnyTextView(Context context) {
        super(context);
    }

    public static void setTypeface(AttributeSet attributeSet, TextView textView) {
        // Skipped in the layout editor, where assets are not loaded.
        if (!textView.isInEditMode()) {
            Context context = textView.getContext();
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.typeface});
            String font = typedArray.getString(0);
            Typeface typeface;
            if (typefaceCache.containsKey(font)) {
                textView.setTypeface(typefaceCache.get(font));
            } else {
                try {
                    typeface = Typeface.createFromAsset(textView.getContext().getAssets(), context.getString(R.string.assets_fonts_folder) + font);
                    typefaceCache.put(font, typeface);
                    textView.setTypeface(typeface);
                } catch (Exception e) {
                    // keep the default typeface when the font asset can't be loaded
                }
            }
            // Reached on both the cached and loading paths, since the catch swallows failures.
            typedArray.recycle();
        }
    }

    public AnyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(attributeSet, this);
    }

    public AnyTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setTypeface(attributeSet, this);
    }
}
