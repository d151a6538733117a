package com.led.colorful.keyboard.dictionaries;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.gardevex.Utility.Utils;
import com.gardevex.activity.LanguagesListActivity;
import com.gardevex.activity.ListOnlineThemeActivity;
import com.gardevex.preference.PreferenceKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the dictionaries the keyboard suggests from: the word list of the keyboard language
 * (assets dictionaries/, English when the language has none), and the contact names when the
 * user turned contact suggestions on and the app may read contacts.
 */
public class ExternalDictionaryFactory {
    private final Context context;

    public ExternalDictionaryFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<DictionaryAddOnAndBuilder> getBuildersForKeyboard(Context context) {
        List<DictionaryAddOnAndBuilder> builders = new ArrayList<>();
        String asset = "dictionaries/" + languageCode() + ".txt";
        builders.add(new DictionaryAddOnAndBuilder(languageCode(), exists(asset) ? asset : "dictionaries/en.txt"));
        boolean contacts = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0)
                .getBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false);
        if (contacts && context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            builders.add(new DictionaryAddOnAndBuilder("contacts", null));
        }
        return builders;
    }

    /** The ISO code of the keyboard language, from its name in the language list. */
    private String languageCode() {
        if (ListOnlineThemeActivity.langs_code == null) {
            LanguagesListActivity.addLang_code();
        }
        String name = Utils.CurrentLang >= 0 && Utils.CurrentLang < ListOnlineThemeActivity.langs_code.size()
                ? ListOnlineThemeActivity.langs_code.get(Utils.CurrentLang) : "English";
        if (name.contains("English") || name.contains("Indic")) return "en";
        String[][] codes = {{"français", "fr"}, {"German", "de"}, {"español", "es"}, {"italiano", "it"},
                {"português", "pt"}, {"русский", "ru"}, {"Nederlands", "nl"}, {"polski", "pl"}, {"Türkçe", "tr"}};
        for (String[] code : codes) {
            if (name.contains(code[0])) return code[1];
        }
        return "en";
    }

    private boolean exists(String asset) {
        try {
            String[] files = context.getAssets().list("dictionaries");
            return files != null && Arrays.asList(files).contains(asset.substring("dictionaries/".length()));
        } catch (IOException e) {
            return false;
        }
    }
}
