package com.led.colorful.keyboard.dictionaries;

import android.content.Context;

/**
 * Builds the dictionaries the keyboard suggests from; mApp makes one per process.
 */
public class ExternalDictionaryFactory {
    private final Context context;

    public ExternalDictionaryFactory(Context context) {
        this.context = context.getApplicationContext();
    }
}
