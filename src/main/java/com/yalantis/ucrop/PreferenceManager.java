/*
 * Static helpers read and write single values in the one private SharedPreferences file named by
 * PreferenceKeys.THEME_PREFS, so every getter sees what any saveData overload stored under the
 * same key. Each method checks the context first: with a null context, getters return false, 0 or
 * an empty string, and setters do nothing. Most reads also catch exceptions, such as a
 * ClassCastException when the key holds another type, and return the same neutral value instead.
 */
package com.yalantis.ucrop;

import com.gardevex.preference.PreferenceKeys;
import android.content.Context;

public class PreferenceManager {

    /**
     * A stored false, a missing key and a failed read all come back as false, so callers cannot
     * tell them apart.
     */
    public static boolean getBooleanData(Context context,String key) {
        if (context == null)
            return false;
        else
        {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
            }
            catch (Exception e)
            {
                return false;
            }
        }
    }


    /**
     * A stored 0, a missing key and a failed read all return 0.
     */
    public static int getIntData(Context context,String key) {
        if (context == null)
            return 0;
        else
        {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getInt(key, 0);
            }
            catch (Exception e)
            {
                return 0;
            }
        }
    }

    public static String getStringData(Context context,String key) {
        if (context == null)
            return "";
        else
        {
            // The key is tested against PreferenceKeys.APP_VERSION_CODE used as a regular
            // expression. Only a matching key has its read wrapped so that a failure returns an
            // empty string.
            if(key.matches(PreferenceKeys.APP_VERSION_CODE))
            {
                try {
                    return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getString(key, "");
                }
                catch (Exception e)
                {
                    return "";
                }
            }
            else
            {
                // Unlike the branch above, a failure here, for example on a key that holds an int,
                // is thrown to the caller.
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getString(key, "");
            }

        }
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getter called right afterwards already sees the new value.
     */
    public static void saveData(Context context, String key, String value) {

        if (context == null)
            return;
        else
            context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
    /**
     * With a context, a missing key yields defValue. A null context or a failed read yields false
     * whatever defValue is; for example, getBooleanData(null, k, true) returns false.
     */
    public static boolean getBooleanData(Context context,String key, boolean defValue) {
        if (context == null)
            return false;
        else
        {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getBoolean(key, defValue);
            }
            catch (Exception e)
            {
                return false;
            }
        }
    }


    /**
     * As with the boolean overload, a null context or a failed read returns 0 rather than
     * defValue; for example, getIntData(null, k, 5) returns 0.
     */
    public static int getIntData(Context context,String key, int defValue) {
        if (context == null)
            return 0;
        else
        {
            try {
                return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getInt(key, defValue);
            }
            catch (Exception e)
            {
                return 0;
            }
        }
    }

    public static void saveData(Context context, String key, int value) {

        if (context == null)
            return;
        else
            context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
    /**
     * A boolean written here can be read back by either getBooleanData overload. Reading the same
     * key with getIntData fails inside its try and returns 0.
     */
    public static void saveData(Context context, String key, boolean value) {

        if (context == null)
            return;
        else
            context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void saveData(Context context, String key, float value) {

        if (context == null)
            return;
        else
            context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
    }

}
