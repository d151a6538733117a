/*
 * Wraps the context given to every WebView constructor in getFixedContext. That method derives a
 * context whose resources use a blank Configuration, and falls back to the application instance if
 * creating it throws.
 */
package com.gardevex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.gardevex.mApp;

public class LollipopFixedWebView extends WebView {
    public static Context getFixedContext(Context context) {
        try {
            // createConfigurationContext returns a new context whose resources are built from the
            // passed, default-valued Configuration; the caller's context is left unchanged.
            return context.createConfigurationContext(new Configuration());
        } catch (Exception e) {
            return mApp.getInstance();
        }
    }

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * This WebView constructor exists from API 21; the annotation only silences lint for lower
     * minimum SDKs.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }
}
