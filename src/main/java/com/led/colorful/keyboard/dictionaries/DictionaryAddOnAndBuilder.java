package com.led.colorful.keyboard.dictionaries;

import android.content.Context;

/**
 * Says which dictionary serves a keyboard language and builds it.
 */
public class DictionaryAddOnAndBuilder {
    private final String language;
    private final String asset;

    /** asset: the word list's asset path, or null for the contacts dictionary. */
    public DictionaryAddOnAndBuilder(String language, String asset) {
        this.language = language;
        this.asset = asset;
    }

    public String getLanguage() {
        return language;
    }

    public Dictionary createDictionary(Context context) {
        return asset == null ? new Dictionary.Contacts(context) : new Dictionary.AssetWords(context, language, asset);
    }
}
