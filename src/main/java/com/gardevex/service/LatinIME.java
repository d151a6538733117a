package com.gardevex.service;

import android.inputmethodservice.InputMethodService;

/**
 * The keyboard: the input-method service the system binds once the user enables and picks it.
 * Screens reach the running keyboard through ims.
 */
public class LatinIME extends InputMethodService {
    public static InputMethodService ims;

    @Override
    public void onCreate() {
        super.onCreate();
        ims = this;
    }

    @Override
    public void onDestroy() {
        if (ims == this) {
            ims = null;
        }
        super.onDestroy();
    }
}
