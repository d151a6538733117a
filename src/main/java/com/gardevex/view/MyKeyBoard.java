/*
 * Keyboard subclass that forces the keyboard to a requested height and recomputes every key's
 * height and y position from it. The constructor picks the XML row mode, which decides whether a
 * digit row is loaded. It stores the height and derives a spacing of 16% of that height, then
 * calls refresh. refresh chooses a row height from the language code, the number-row preference
 * and the mode, and setKeyHeight then restacks the keys row by row. mKeyHeight and keyboardHeight
 * are static, so every new instance overwrites the values all existing instances read.
 */
package com.gardevex.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.util.Log;

import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

public class MyKeyBoard extends Keyboard {

    /**
     * Row height from the most recent refresh of any instance; setKeyHeight reads it to advance
     * each row.
     */
    public static int mKeyHeight;
    public Context context;
    /**
     * Running y position built up by setKeyHeight; it starts at 0 and is only ever increased.
     */
    public int yOffset;
    public int rowGap;
    public int keyboardMode;
    /**
     * The 40 is replaced in the constructor by 16% of the keyboard height; this is the height
     * given to the number row.
     */
    public int extraSpacing = 40;
    public boolean keyNumberOn;
    public SharedPreferences themePrefs;
    /**
     * Static, so getHeight on every instance returns the height passed to the latest constructor.
     */
    public static int keyboardHeight = 0;

    public MyKeyBoard(Context context, int xmlLayoutResId, int height, int mode) {
        // With a non-zero mode id, Keyboard keeps rows with no mode or with that mode; with 0,
        // rows tagged with a mode, such as the digit row, are skipped.
        super(context, xmlLayoutResId, numberRowMode(context, mode));

        keyboardMode = 0;
        themePrefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        keyboardMode = mode;
        keyboardHeight = height ;
        Log.w("msg","keyboard getWidth --"+ keyboardHeight);
        // Integer arithmetic, for example a height of 800 gives 16 * 800 / 100 = 128.
        extraSpacing = (16 * keyboardHeight) / 100;
        // Must run after keyboardHeight and extraSpacing are set, because refresh reads both.
        refresh();
    }

    /** The letter layouts' digit row (keyboardMode number_row) is read in when refresh() takes the top row for the number row. */
    private static int numberRowMode(Context context, int mode) {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        // Returns number_row only when mode is 0, no language-change flag is stored, the input is
        // not a numeric password and the number-row preference is on; otherwise it returns 0.
        return mode == 0 && prefs.getInt("flg_lang_change", 0) == 0 && !LatinIME.isNumPwd
                && prefs.getBoolean("keynumber_on", false) ? R.id.number_row : 0;
    }

    @Override
    public Keyboard.Key createKeyFromXml(Resources res, Keyboard.Row parent, int x, int y,
            XmlResourceParser parser) {
        return super.createKeyFromXml(res, parent, x, y, parser);
    }

    @Override
    public int getHeight() {
        // Reports the requested height rather than the height the base class computed from the XML
        // rows.
        return keyboardHeight;
    }

    @Override
    public int[] getNearestKeys(int x, int y) {
        Key aKey;
        // Returns the index of the first key whose area contains the point, or an empty array;
        // unlike the base class, no nearby keys are added.
        Key[] aObject = (Key[]) this.getKeys().toArray(new Key[this.getKeys().size()]);
        //key列を走査
        for (int cntData = 0, aKeyEnd = aObject.length; cntData < aKeyEnd; cntData++) {
            aKey = aObject[cntData];
            if (aKey.isInside(x, y)) {         //取り扱うものがあるかどうかを判定
                return new int[]{cntData};
            }
        }
        return new int[0];
    }

    public void refresh() {

        // The number row is considered only when no language change is flagged and LatinIME is not
        // in numeric-password input; the catch treats a failed preference read as off.
        if ((themePrefs.getInt("flg_lang_change", 0)) == 0 && !LatinIME.isNumPwd) {
            try {
                keyNumberOn = themePrefs.getBoolean("keynumber_on", false);
            } catch (Exception e) {
                keyNumberOn = false;
            }

        } else {
            keyNumberOn = false;

        }

        // Example for language 39 at height 800: with the number row on, 800 / 5 = 160; with it
        // off, 800 / 4 = 200.
        if (keyboardMode == 0) {
            Log.w("msg", "MyKeyboard--");
            switch (Utils.CurrentLang) {
                case 39:
                case 44:
                case 48:
                     {
                         if(keyNumberOn){
                             mKeyHeight = (keyboardHeight) / 5;
                         }else mKeyHeight = (keyboardHeight) / 4;
                        break;
                    }

                default:
                    // For other languages at height 800 with extraSpacing 128: languages 31, 51
                    // and 58 get 672 / 5 = 134, and the rest get 672 / 4 = 168.
                    if (keyNumberOn) {
                        Log.w("msg", "MyKeyboard_set 00--");
                        switch (Utils.CurrentLang) {
                            case 31:
                            case 51:
                            case 58:
                            {
                                mKeyHeight = (keyboardHeight - extraSpacing) / 5;
                                break;
                            }
                            default:
                                mKeyHeight = (keyboardHeight - extraSpacing) / 4;
                        }
                    } else {

                        Log.w("msg", "MyKeyboard_set 00else--");
                        switch (Utils.CurrentLang) {
                            case 31:
                            case 51:
                            case 58:
                            {
                                // This preference defaults to true, giving four rows; when it is
                                // false, the height is split into five rows.
                                boolean keyNomverothersel = themePrefs.getBoolean("keynumberother_lang", true);

                                if (keyNomverothersel) {
                                    mKeyHeight = (keyboardHeight) / 4;
                                } else mKeyHeight = (keyboardHeight) / 5;


                                break;
                            }
                            default:
                                mKeyHeight = (keyboardHeight) / 4;
                        }
                    }
                    break;
            }
        } else if (keyNumberOn) {
            Log.w("msg", "MyKeyboard_set else true---------------------------------");
            mKeyHeight = (keyboardHeight - extraSpacing) / 4;
        } else {
            Log.w("msg", "MyKeyboard_set  else false---------------------------------");
            mKeyHeight = (keyboardHeight) / 4;
        }
        // Cleared before setKeyHeight, which adds it to every row step.
        rowGap = 0;
        setKeyHeight(mKeyHeight);
        getNearestKeys(0, 0);

    }

    @Override
    public void setKeyHeight(int height) {
        // Walks the keys in list order and relies on them being grouped row by row. Each time a
        // key's y rises above the last row's, yOffset advances by mKeyHeight + rowGap.
        int laseCurrentRow = 0;
        for (Key key : getKeys()) {
            key.height = height;

            int currentY = key.y;
            if (0 != currentY) {
                if (currentY - laseCurrentRow > 0) {
                    if (key.label != null) {
                        yOffset += mKeyHeight + rowGap;
                    } else {
                        yOffset += mKeyHeight + rowGap;
                    }
                    laseCurrentRow = currentY;
                }
                if (keyNumberOn) {
                    // Shifts each lower row up so it starts right under the shorter number row.
                    // Example: with mKeyHeight 168 and extraSpacing 128, row two goes to 168 - 40
                    // = 128 and row three to 336 - 40 = 296; four such rows plus the number row
                    // total 800.
                    key.y = yOffset - (mKeyHeight - extraSpacing);
                } else {
                    key.y = yOffset;
                }
                continue;
            } else {
                // The top row holds the number keys when they are switched on.
                if (keyNumberOn) {
                    // Top-row keys get the short extraSpacing height instead of the full row
                    // height.
                    key.height = extraSpacing;
                    key.y = yOffset;
                    laseCurrentRow = currentY;
                }
            }
        }
        // The base method only sets the default height for keys created later; the keys updated
        // above are not changed by it.
        super.setKeyHeight(height);
    }
}
