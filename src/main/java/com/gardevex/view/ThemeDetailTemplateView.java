package com.gardevex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The native-ad template of its screen: the same view as FontDialogTemplateView.
 */
public class ThemeDetailTemplateView extends FontDialogTemplateView {
    public ThemeDetailTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
