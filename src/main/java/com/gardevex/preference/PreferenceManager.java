/*
 * Static helpers read and write single typed values in one private SharedPreferences file named by
 * PreferenceKeys.THEME_PREFS, so every key from every caller shares that file. Each writer does
 * nothing when the context is null and saves with apply(). Each reader falls back to the type's
 * zero value (0, 0.0f, false or an empty string) when the context is null, and most also catch
 * read errors and return that same zero value.
 */
package com.gardevex.preference;

import android.content.Context;

public class PreferenceManager {

    /**
     * Returns the stored int, or 0 when the key is absent, the context is null or the read throws,
     * for example when the key holds a value of another type.
     */
    public static int getIntData(Context context, String priffKey) {
        if (context != null) {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getInt(priffKey, 0);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * apply() returns before the disk write, but the in-memory copy is updated at once, so a read
     * right after this call sees the new value.
     */
    public static void saveData(Context context, String priffKey, int value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putInt(priffKey, value).apply();
    }

    public static void saveData(Context context, String priffKey, String value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putString(priffKey, value).apply();
    }

    public static String getStringData(Context context, String priffKey) {
        if (context == null) {
            return "";
        }
        // The key is used as a regular expression that must match the whole of priffKey; only for
        // a matching key is a failed read turned into an empty string, while for any other key an
        // exception from getString reaches the caller.
        if (priffKey.matches(PreferenceKeys.APP_VERSION_CODE)) {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getString(priffKey, "");
            } catch (Exception e) {
                return "";
            }
        } else {
            return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getString(priffKey, "");
        }
    }

    public static boolean getBooleanData(Context context, String priffKey) {
        if (context != null) {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getBoolean(priffKey, false);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void saveData(Context context, String priffKey, boolean value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putBoolean(priffKey, value).apply();
    }

    public static void saveData(Context context, String priffKey, float value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putFloat(priffKey, value).apply();
    }

    /**
     * Only a missing key yields optValue, while a null context or a failed read still gives 0; for
     * example, with optValue 5 and no stored entry the result is 5, but with a null context it is
     * 0.
     */
    public static int getIntData(Context context, String priffKey, int optValue) {
        if (context != null) {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getInt(priffKey, optValue);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * A missing key yields optValue; a null context or a failed read yields an empty string
     * whatever optValue is.
     */
    public static String getStringData(Context context, String priffKey, String optValue) {
        if (context != null) {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getString(priffKey, optValue);
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }


    public static float getFloatData(Context context, String priffKey, float optVal) {
        if (context != null) {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getFloat(priffKey, optVal);
            } catch (Exception e) {
                return 0.0f;
            }
        } else {
            return 0.0f;
        }
    }

    /**
     * optVal is returned only for a missing key; a null context or a failed read gives false even
     * when optVal is true.
     */
    public static boolean getBooleanData(Context context, String priffKey, boolean optVal) {
        if (context != null) {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getBoolean(priffKey, optVal);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
