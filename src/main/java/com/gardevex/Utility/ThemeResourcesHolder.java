/*
 * Defines a contract for supplying theme colors and drawables; the two @ColorInt methods return
 * packed ARGB ints, not resource IDs.
 */
package com.gardevex.Utility;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public interface ThemeResourcesHolder {
    @ColorInt
    int getHintTextColor();

    @ColorInt
    int getNameTextColor();

    ColorStateList getKeyTextColor();

    Drawable getKeyBackground();

    Drawable getKeyboardBackground();
}
