package com.led.colorful.keyboard.dictionaries;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Words with how often they are used, loaded once (in the background) from a source: a word-list
 * asset ("word frequency" per line) or the phone's contact names.
 */
public abstract class Dictionary {
    private final String name;
    private volatile Map<String, Integer> words;

    protected Dictionary(String name) {
        this.name = name;
    }

    public String getDictionaryName() {
        return name;
    }

    protected abstract Map<String, Integer> readWords() throws Exception;

    public final void loadDictionary() throws Exception {
        if (words == null) {
            words = readWords();
        }
    }

    public boolean isLoaded() {
        return words != null;
    }

    public boolean isValidWord(CharSequence word) {
        return words != null && words.containsKey(word.toString().toLowerCase(Locale.ROOT));
    }

    public int getFrequency(String word) {
        Integer frequency = words == null ? null : words.get(word.toLowerCase(Locale.ROOT));
        return frequency == null ? 0 : frequency;
    }

    /** Every word, for the suggester to rank. */
    public Map<String, Integer> getWords() {
        return words == null ? Collections.emptyMap() : words;
    }

    /** A word list shipped as an asset. */
    public static class AssetWords extends Dictionary {
        private final Context context;
        private final String asset;

        public AssetWords(Context context, String name, String asset) {
            super(name);
            this.context = context.getApplicationContext();
            this.asset = asset;
        }

        @Override
        protected Map<String, Integer> readWords() throws Exception {
            Map<String, Integer> words = new HashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length > 0 && !parts[0].isEmpty()) {
                        words.put(parts[0].toLowerCase(Locale.ROOT), parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
                    }
                }
            }
            return words;
        }
    }

    /** The names in the phone's contacts, each part a word. */
    public static class Contacts extends Dictionary {
        private final Context context;

        public Contacts(Context context) {
            super("contacts");
            this.context = context.getApplicationContext();
        }

        @Override
        protected Map<String, Integer> readWords() {
            Map<String, Integer> words = new HashMap<>();
            try (Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    if (name == null) continue;
                    for (String part : name.split("\\s+")) {
                        if (!part.isEmpty()) words.merge(part.toLowerCase(Locale.ROOT), 200, Integer::sum);
                    }
                }
            }
            return words;
        }
    }

    static List<String> sortedByUse(Map<String, Integer> candidates) {
        List<String> list = new ArrayList<>(candidates.keySet());
        list.sort((a, b) -> {
            int byUse = Integer.compare(candidates.get(b), candidates.get(a));
            return byUse != 0 ? byUse : a.compareTo(b);
        });
        return list;
    }
}
