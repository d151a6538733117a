package com.led.colorful.keyboard.base.utils;

import android.util.Log;

/**
 * The keyboard engine's log wrapper.
 */
public class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
