/*
 * Shows a single-choice language picker in a dialog window and saves the chosen keyboard language
 * to shared preferences for the input method. A caller launches it through start with a Params
 * display mode, and onCreate turns that mode into a theme before building the dialog. Tapping a
 * row writes the language name, its index and the Indic flags to the theme preferences and to the
 * separate "indicFlag" file. It also updates static fields in Utils and asks LatinIME.ims to
 * reload its keyboard. Closing the dialog ends the activity and forces the soft keyboard open,
 * while the negative button opens LanguagesListActivity instead.
 */
package com.gardevex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public class OpenLanguageDialogActivity extends AppCompatActivity {
    /**
     * Carries the display mode through the launch Intent as a Serializable extra keyed by this
     * class's canonical name; onCreate reads it back under the same key.
     */
    public static final class Params implements Serializable {
        private final Mode displayMode;

        /**
         * Each value maps to one theme in onCreate: the DIALOG values give a dialog window, and
         * the NO_TOOLBAR variants drop the action bar.
         */
        public enum Mode {
            DIALOG,
            DIALOG_NO_TOOLBAR,
            NORMAL,
            NORMAL_NO_TOOLBAR
        }

        public Params(Mode displayMode) {
            this.displayMode = displayMode;
        }

        public Mode getDisplayMode() {
            return displayMode;
        }
    }

    private AlertDialog.Builder alertDialog;

    /**
     * Opened on first use by alertSimpleListView; editor is only valid after that call, and every
     * selection handler writes through it.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Static wrapper that forwards to setIndic_Lang on the given instance, writing s as
     * indic_lang_name in the "indicFlag" preferences.
     */
    public static void applyIndicLang(OpenLanguageDialogActivity openLanguageDialogActivity, Context context, String s) {
        openLanguageDialogActivity.setIndic_Lang(context,s);
    }

    /**
     * A non-null from that does not match the package name adds NEW_TASK and CLEAR_TASK, which a
     * non-activity context needs to start an activity. String.matches treats the package name as a
     * regular expression that must cover the whole string. A null from, or the app's own package,
     * launches into the caller's task; a caller that is not an activity (the keyboard) always
     * needs a new task.
     */
    public static void start(Context context, Params params, String from) {
        Intent intent = new Intent(context, OpenLanguageDialogActivity.class);
        intent.putExtra(Params.class.getCanonicalName(), params);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (from != null && !from.matches(context.getPackageName())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate for the window to use it. A missing extra
        // makes getDisplayMode throw on null; the exception is printed and the manifest theme
        // stays.
        try {
            Params openLanguageDialogActivityParams = (Params) getIntent().getSerializableExtra(Params.class.getCanonicalName());
            switch (openLanguageDialogActivityParams.getDisplayMode()) {
                case DIALOG:
                    setTheme(R.style.AppDialogTheme);
                    break;
                case DIALOG_NO_TOOLBAR:
                    setTheme(R.style.AppDialogTheme_NoActionBar);
                    break;
                case NORMAL:
                    setTheme(R.style.AppTheme);
                    break;
                case NORMAL_NO_TOOLBAR:
                    setTheme(R.style.AppTheme_NoActionBar);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        // Fills the shared language-code list on first use, so the selection handlers can look up
        // indexes in it.
        if (ListOnlineThemeActivity.langs_code.size() <= 0) {
            LanguagesListActivity.addLang_code();
        }
        try {
            // Any failure while building the dialog is swallowed, leaving the activity open with
            // no dialog.
            alertSimpleListView(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void alertSimpleListView(Context context) {
        if (prefs == null) {
            prefs = getApplicationContext().getSharedPreferences(PreferenceKeys.THEME_PREFS, MODE_PRIVATE);
            editor = prefs.edit();
        }

        // Preselects the saved lang_name; a name missing from the list, or no saved name at all,
        // selects row 0.
        int pos = Utils.langueges.indexOf(prefs.getString("lang_name", ""));
        if (pos == -1)
            pos = 0;

        // finalList is the same object as Utils.langueges, not a copy. Removing "More Languages"
        // therefore changes the shared list for every user of it, and the dialog rows then line up
        // with Utils.langueges.get(which) below.
        ArrayList<String> finalList = Utils.langueges;

        Log.w("msg", "6 " + pos);
        finalList.remove("More Languages");

        final CharSequence[] items_array = finalList.toArray(new CharSequence[finalList.size()]);

        alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Select Language");
        // Each row tap already commits its choice, so Ok only closes the activity and brings the
        // keyboard back.
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                    finish();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) showKeyboard();
                }
            }
        });

        // Leaves without reopening the keyboard and starts LanguagesListActivity in a new, cleared
        // task.
        alertDialog.setNegativeButton("Add More Language", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                    finish();
                    Intent viewIntent = new Intent(context, LanguagesListActivity.class);
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(viewIntent);

                }
            }
        });

        // Set only on API 17 and later. It closes the activity however the dialog goes away, such
        // as back or an outside touch, so the activity never stays open without its dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                    finish();
                    showKeyboard();
                }
            }
        });

        // Each tap applies the language at once rather than waiting for Ok; which indexes
        // Utils.langueges, the same list the rows came from.
        alertDialog.setSingleChoiceItems(items_array, pos, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String lang_name;
                try {
                    lang_name = Utils.langueges.get(which);
                    Log.w("msg", "LoadLanguageList " + lang_name);
                } catch (Resources.NotFoundException e) {
                    Log.w("msg", "12245 LatinIME " + e.getMessage());
                    return;
                } catch (Exception ex) {
                    Log.w("msg", "12245 LatinIME " + ex.getMessage());
                    return;
                }
                try {
                    if (lang_name.contains("More Languages")) {
                        Intent viewIntent = new Intent(context, LanguagesListActivity.class);
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(viewIntent);
                        return;
                    }
                } catch (Exception e) {
                    Log.e("msg", "12328 LatinIME " + e.getMessage());
                    return;
                }
                try {
                    // selectedLang first holds the row index; the non-Indic branch later replaces
                    // it with the language-code index.
                    Utils.backupWord.clear();
                    Utils.selectedLang = which;
                    if (lang_name.contains("English")) {
                        try {
                            if (ListOnlineThemeActivity.langs_code == null) {
                                LanguagesListActivity.addLang_code();
                            }
                            editor.putString("KeyboardLangName", "English (UK)");
                            editor.putString("indic_lang", "English");
                            editor.putBoolean("indic", false);
                            editor.putString("lang_name", lang_name);
                            editor.commit();

                            // Holds the label's position in langs_code, or -1 when the label is
                            // not listed there.
                            Utils.CurrentLang = ListOnlineThemeActivity.langs_code.indexOf(lang_name);
                            editor.putInt("CurrentLang", Utils.CurrentLang);
                            editor.commit();
                            Log.w("msg", "Lang====" + Utils.CurrentLang);
                            // Together these leave indic_lang_name as English and indic_lang_flg
                            // as 0 in the indicFlag preferences.
                            applyIndicLang(OpenLanguageDialogActivity.this, context, "English");
                            setIndicData(context, 0);
                        } catch (Exception e) {
                            Log.e("msg", "12244 LatinIME " + e.getMessage());
                        }
                    } else {
                        try {
                            if (!lang_name.contains("Indic")) {
                                try {
                                    setIndicData(context, 0);
                                    Log.w("msg", "188 Language Position " + which);
                                    editor.putBoolean("indic", false);
                                    if (ListOnlineThemeActivity.langs_code.size() <= 0) {
                                        LanguagesListActivity.addLang_code();
                                    }
                                    // Both indexes become the langs_code position rather than the
                                    // dialog row, and -1 for a label missing from it.
                                    Utils.selectedLang = ListOnlineThemeActivity.langs_code.indexOf(lang_name);
                                    Utils.CurrentLang = ListOnlineThemeActivity.langs_code.indexOf(lang_name);
                                    editor.putInt("CurrentLang", Utils.CurrentLang);
                                    editor.commit();

                                    Log.w("msg", "Utils.CurrentLang==" + Utils.CurrentLang);
                                    Log.w("msg", "Utils.CurrentLang==" + lang_name);

                                    editor.putString("KeyboardLangName", lang_name);
                                    editor.putString("lang_name", lang_name);
                                    editor.commit();

                                } catch (Exception ex) {
                                    Log.e("msg", "12308 LatinIME " + ex.getMessage());
                                }
                            } else {
                                // A failure while resetting skips the indic lookup below
                                try {
                                    // Indic labels reset the keyboard to index 0 and English, and
                                    // store the whole current list as a JSON array under
                                    // SelectedLanguages.
                                    Utils.CurrentLang = 0;
                                    editor.putInt("CurrentLang", Utils.CurrentLang);
                                    editor.commit();

                                    Utils.selectedLang = 0;
                                    Utils.flg_lang_change = 0;
                                    JSONArray arr = new JSONArray(Utils.langueges);
                                    editor.putString("SelectedLanguages", arr.toString());
                                    editor.putInt("CurrLang", 0);
                                    editor.putInt("SelectLang", 0);
                                    Log.w("msg", "SelectLang" + 0);
                                    editor.putString("SelectLangName", "English");
                                    Log.w("msg", "SelectLangName" + Utils.selectLangName);
                                    editor.putInt("flg_lang_change", 0);
                                    editor.commit();
                                    Log.w("msg", "lang--" + Utils.selectLangName);

                                    try {
                                        int i = 0;
                                        // Finds the label in Utils.FullNameString, ignoring case,
                                        // and stores its position as indic_lang_flg. setIndicData
                                        // also resets indic_lang_name to English, which the
                                        // bracket step below then overwrites; with no match the
                                        // flag keeps its old value.
                                        for (String string : Utils.FullNameString) {
                                            Log.w("msg", "Language Name " + string);
                                            if (string.equalsIgnoreCase(lang_name)) {
                                                setIndicData(context, i);
                                                Log.w("msg", "Language Position " + i);
                                            }
                                            i++;
                                        }
                                    } catch (Exception ex) {
                                        Log.e("msg", "12276 LatinIME " + ex.getMessage());
                                    }
                                    try {
                                        // The Indic name is the text between the first "(" and the
                                        // first ")". For "Xyz (Abc)" the brackets sit at 4 and 8,
                                        // giving "Abc", so KeyboardLangName becomes "Abc - Indic".
                                        // With no closing bracket, substring throws and lang_name
                                        // is not saved either.
                                        if (lang_name.indexOf("(") != -1) {

                                            int start_brcktIndx = lang_name.indexOf("(");
                                            int end_brcktIndx = lang_name.indexOf(")");

                                            Log.w("msg",
                                                    "indic_lang_name==" + lang_name.substring(start_brcktIndx + 1, end_brcktIndx));

                                            editor.putString("indic_lang", lang_name.substring(start_brcktIndx + 1, end_brcktIndx));
                                            editor.putString("KeyboardLangName", lang_name.substring(start_brcktIndx + 1, end_brcktIndx) + " - Indic");
                                            applyIndicLang(OpenLanguageDialogActivity.this, context, lang_name.substring(start_brcktIndx + 1, end_brcktIndx));
                                            editor.putBoolean("indic", true);

                                        }

                                        editor.putString("lang_name", lang_name);
                                        editor.commit();
                                    } catch (Exception exx) {
                                        Log.e("msg", "12289 LatinIME " + exx.getMessage());

                                    }
                                } catch (Exception e) {
                                    Log.e("msg", "12289 LatinIME " + e.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            Log.e("msg", "12312 LatinIME " + e.getMessage());
                        }
                    }

                    // Runs after every branch and rewrites CurrLang and SelectLang from the Utils
                    // fields. SelectLangName comes from Utils.selectLangName, which this class
                    // never sets. The keyboard reload that follows needs LatinIME.ims to be a
                    // running LatinIME; otherwise the exception is only logged.
                    editor.putInt("CurrLang", Utils.CurrentLang);
                    editor.putInt("SelectLang", Utils.selectedLang);
                    editor.putString("SelectLangName", Utils.selectLangName);
                    editor.commit();

                    ((LatinIME) LatinIME.ims).SetSelectKeyBoard();

                } catch (Exception e) {
                    Log.e("msg", "12324 LatinIME " + e.getMessage());
                }
            }
        }).show();


    }

    /**
     * Stores the given number as indic_lang_flg and always resets indic_lang_name to English, so
     * any Indic name must be written after this call.
     */
    public void setIndicData(Context context, int IndicFlag) {
        try {
            Log.w("msg", "openlangDialog setIndicData " + IndicFlag);
            SharedPreferences.Editor edt = context.getSharedPreferences("indicFlag", Context.MODE_PRIVATE).edit();
            edt.putInt("indic_lang_flg", IndicFlag);
            edt.putString("indic_lang_name", "English");
            edt.commit();
        } catch (Exception e) {
            Log.e("msg", "12386 LatinIME " + e.getMessage());
        }
    }

    /**
     * Changes only indic_lang_name and leaves indic_lang_flg as it was.
     */
    private void setIndic_Lang(Context mContext, String indic_lang) {
        try {
            SharedPreferences.Editor edt = mContext.getSharedPreferences("indicFlag", Context.MODE_PRIVATE).edit();
            edt.putString("indic_lang_name", indic_lang);
            edt.commit();
        } catch (Exception e) {
            Log.e("msg", "12343 LatinIME " + e.getMessage());
        }
    }

    //Following Method is used to show Keyboard.
    public void showKeyboard() {
        // Toggles the soft keyboard, so it is hidden instead if it is already showing; SHOW_FORCED
        // keeps it up until it is hidden explicitly.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
