package com.gardevex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The native-ad template of its screen: the same view as FontDialogTemplateView.
 */
public class TemplateView extends FontDialogTemplateView {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
