/*
 * Shows the keyboard's language names as list rows and switches the keyboard language when a row
 * is tapped. Each row is coloured by whether its full name matches "lang_name" in the theme
 * preferences. A tap on a "More Languages" row opens the language list screen. Any other tap
 * writes preference keys and static fields in Utils through one of three branches: English, Indic
 * or other. It then stores CurrLang, SelectLang and SelectLangName, asks the running LatinIME to
 * reload its keyboard, and redraws the list so the highlight moves.
 */
package com.gardevex.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevex.Utility.Utils;
import com.gardevex.activity.LanguagesListActivity;
import com.gardevex.activity.ListOnlineThemeActivity;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

/**
 * Adapter whose row count, items and ids all come straight from the items list, with the list
 * position used as the id.
 */
public class KeypadLangListAdapter extends BaseAdapter {
    /**
     * Called with no arguments once a real language row is tapped, after Utils.backupWord is
     * cleared and before any preference is written; may be null.
     */
    public lanClickInterface clickListener;
    /**
     * One editor is created in the constructor and reused for every commit in the click handler,
     * so puts from earlier steps go out with later commits.
     */
    public SharedPreferences.Editor prefsEditor;
    private LayoutInflater infalter;
    public ArrayList<String> items;
    public SharedPreferences prefs;
    public Context context = null;

    public interface lanClickInterface {
        void click();
    }

    public static void applyIndicLang(KeypadLangListAdapter keypadLangListAdapter, Context context, String str) {
        keypadLangListAdapter.setIndic_Lang(context, str);
    }

    public static void applySelectLangName(KeypadLangListAdapter keypadLangListAdapter, String str) {
        keypadLangListAdapter.setSelectLangName(str);
    }

    private void setIndic_Lang(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("indicFlag", 0);
        prefs.edit().commit();
    }

    /**
     * Keeps the text before the first "(", or else before the first ".", and stores it in
     * Utils.selectLangName. "(" is checked first, so "Ab.c (D)" becomes "Ab.c " with its trailing
     * space, and "Abc.x" becomes "Abc".
     */
    @TargetApi(11)
    private void setSelectLangName(String name) {
        if (name.contains("(")) {
            name = name.substring(0, name.indexOf("("));
        } else if (name.indexOf(".") >= 0) {
            name = name.substring(0, name.indexOf("."));
        }
        Utils.selectLangName = name;
    }

    /**
     * Holds the row's text and layout views, found once when a row is inflated and then reused
     * through the view tag.
     */
    public class ViewHolder {

        public TextView langText;
        public RelativeLayout langLayout;

        public ViewHolder(View v) {
            langText = (TextView) v.findViewById(R.id.textlang);
            langLayout = (RelativeLayout) v.findViewById(R.id.rel_lang);
        }
    }


    /**
     * prefs points at the THEME_PREFS file, which getView reads for the highlight and the click
     * handler writes.
     */
    public KeypadLangListAdapter(Context context, ArrayList<String> items, lanClickInterface clickListener) {
        this.context = context;
        this.items = items;
        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        prefsEditor = prefs.edit();
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = clickListener;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows keep their ViewHolder in the tag, so only new rows are inflated.
        if (v == null) {
            v = infalter.inflate(R.layout.item_keypad_lang, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // holder2 is read from the same tag as holder, so both refer to the same ViewHolder.
        ViewHolder holder2 = (ViewHolder) v.getTag();
        // For display, the text from the last "." onward is dropped, so "a.b.c" shows as "a.b".
        // setSelectLangName cuts at the first "." instead.
        if (items.get(position).lastIndexOf(".") != -1) {
            String tempLan = items.get(position).substring(0, items.get(position).lastIndexOf("."));

            holder2.langText.setText(tempLan);
        } else {
            holder2.langText.setText(items.get(position));
        }

        // The comparison uses the full, unstripped item. With no "lang_name" saved, the default ""
        // matches no row unless an item is empty.
        if (prefs.getString("lang_name", "").equals(items.get(position))) {
            holder.langText.setTextColor(context.getResources().getColor(R.color.diy_fancyfont_selected));
        } else {
            holder.langText.setTextColor(context.getResources().getColor(R.color.diy_fancyfont_unselected));
        }

        // A new listener is attached on every bind and captures this row's position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches any item containing the phrase, not only an exact "More Languages" row.
                if (items.get(position).contains("More Languages")) {
                    Intent addIntent = new Intent(context, LanguagesListActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
                    // CLEAR_TASK clears any task already holding that screen.
                    addIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(addIntent);

                }
                else
                {
                    Utils.backupWord.clear();
                    if (clickListener != null) {
                        clickListener.click();
                    }


                    Utils.selectedLang = position;
                    // "English" is tested before "Indic", so a name containing both goes down the
                    // English branch.
                    if (items.get(Utils.selectedLang).contains("English")) {
                        prefsEditor.putString("KeyboardLangName", "English (UK)");
                        prefsEditor.putString("indic_lang", "English");
                        prefsEditor.putBoolean("indic", false);
                        prefsEditor.commit();

                        // Fills langs_code if it is still empty. Otherwise indexOf returns -1 and
                        // that -1 is stored as CurrentLang.
                        if (ListOnlineThemeActivity.langs_code.size() <= 0) {
                            LanguagesListActivity.addLang_code();
                        }
                        Utils.CurrentLang = ListOnlineThemeActivity.langs_code.indexOf(items.get(position));
                        prefsEditor.putString("lang_name", items.get(position));
                        prefsEditor.putInt("CurrentLang", Utils.CurrentLang);
                        prefsEditor.commit();
                        Log.w("msg", "Lang====" + Utils.CurrentLang);
                        applyIndicLang(KeypadLangListAdapter.this, context, "English");
                    } else {
                        if (items.get(position).contains("Indic")) {
                            // An Indic choice resets CurrentLang, selectedLang and flg_lang_change
                            // to 0 and saves Utils.langueges as a JSON array string.
                            Utils.CurrentLang = 0;
                            prefsEditor.putInt("CurrentLang", 0);
                            prefsEditor.commit();

                            Utils.selectedLang = 0;
                            Utils.flg_lang_change = 0;

                            JSONArray jsonArrayInputFromView = new JSONArray(Utils.langueges);
                            prefsEditor.putString("SelectedLanguages", jsonArrayInputFromView.toString());
                            prefsEditor.putInt("CurrLang", 0);
                            prefsEditor.putInt("SelectLang", 0);
                            Log.w("msg", "SelectLang0");
                            // This "English" value is written again at the end of the handler with
                            // Utils.selectLangName.
                            prefsEditor.putString("SelectLangName", "English");
                            Log.w("msg", "SelectLangName" + Utils.selectLangName);
                            prefsEditor.putInt("flg_lang_change", 0);
                            prefsEditor.commit();
                            Log.w("msg", "lang--" + Utils.selectLangName);


                            setIndicData(context, position, items.get(position));
                            // Takes the text between the first "(" and the first ")": "Xyz (Abc)"
                            // gives indic_lang "Abc" and KeyboardLangName "Abc - Indic". Without a
                            // ")", endpos is -1 and substring throws
                            // StringIndexOutOfBoundsException.
                            if (items.get(position).indexOf("(") != -1) {
                                int startpos = items.get(position).indexOf("(");
                                int endpos = items.get(position).indexOf(")");
                                Log.w("msg", "indic_lang_name==" + items.get(position).substring(startpos + 1, endpos));
                                prefsEditor.putString("indic_lang", items.get(position).substring(startpos + 1, endpos));
                                prefsEditor.putString("KeyboardLangName", items.get(position).substring(startpos + 1, endpos) + " - Indic");
                                applyIndicLang(KeypadLangListAdapter.this, context, items.get(position).substring(startpos + 1, endpos));

                                prefsEditor.putBoolean("indic", true);
                            }

                            prefsEditor.putString("lang_name", items.get(position));
                            prefsEditor.commit();
                        } else {
                            // For other languages, selectedLang and CurrentLang both become the
                            // item's index in langs_code, or -1 if it is absent.
                            setIndicData(context, position, items.get(position));
                            prefsEditor.putBoolean("indic", false);
                            if (ListOnlineThemeActivity.langs_code.size() <= 0) {
                                LanguagesListActivity.addLang_code();
                            }

                            Utils.selectedLang = ListOnlineThemeActivity.langs_code.indexOf(items.get(position));
                            Utils.CurrentLang = ListOnlineThemeActivity.langs_code.indexOf(items.get(position));
                            prefsEditor.putInt("CurrentLang", Utils.CurrentLang);
                            prefsEditor.putString("lang_name", items.get(position));
                            prefsEditor.commit();
                            Log.w("msg", "Utils.CurrentLang==" + items.get(position));
                            prefsEditor.putString("KeyboardLangName", items.get(position));
                            prefsEditor.commit();
                        }
                    }

                    // Sets Utils.selectLangName to the trimmed name so the step below can save it.
                    applySelectLangName(KeypadLangListAdapter.this, items.get(position));

                    // Shared by all three branches: copies the final static selection into
                    // preferences under the keys the Indic branch zeroed earlier.
                    prefsEditor.putInt("CurrLang", Utils.CurrentLang);
                    prefsEditor.putInt("SelectLang", Utils.selectedLang);
                    prefsEditor.putString("SelectLangName", Utils.selectLangName);
                    prefsEditor.commit();

                    ((LatinIME) LatinIME.ims).SetSelectKeyBoard();
                    // Reruns getView so the highlight follows the newly saved "lang_name".
                    notifyDataSetChanged();
                }

            }
        });
        return v;
    }

    /**
     * Saves the index of val in Utils.FullNameString as "indic_lang_flg" in the separate
     * "indicFlag" file, or 0 when val is not found. A miss and the first entry therefore store the
     * same value. position is not used.
     */
    public void setIndicData(Context context, int position, String val) {
        SharedPreferences Indicprefs = context.getSharedPreferences("indicFlag", 0);
        SharedPreferences.Editor editor = Indicprefs.edit();
        Log.w("msg", "indic_lang_flg " + val);
        Log.w("msg", "indic_lang_flg_pos " + Arrays.asList(Utils.FullNameString).indexOf(val));
        int beParentpos = Arrays.asList(Utils.FullNameString).indexOf(val);
        Log.w("msg", "keypad setIndicData " + beParentpos);
        if (beParentpos >= 0) {
            editor.putInt("indic_lang_flg", beParentpos);
        } else {
            editor.putInt("indic_lang_flg", 0);
        }
        // commit writes to storage synchronously before returning.
        editor.commit();
    }
}
