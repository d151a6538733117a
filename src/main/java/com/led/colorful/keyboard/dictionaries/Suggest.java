package com.led.colorful.keyboard.dictionaries;

import android.content.Context;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Suggests words for what is being typed from the keyboard's dictionaries: completions of the
 * word first, the most used first; with correction on, also words a few edits away.
 */
public class Suggest {
    private final Context context;
    private final List<Dictionary> dictionaries = new ArrayList<>();
    private boolean autoCorrect;
    private int maxLengthDiff = 2;
    private int maxDistance = 2;
    private int minimumWordLength = 1;
    private String previousWord;

    public Suggest(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCorrectionMode(boolean autoCorrect, int maxLengthDiff, int maxDistance, int minimumWordLength) {
        this.autoCorrect = autoCorrect;
        this.maxLengthDiff = maxLengthDiff;
        this.maxDistance = maxDistance;
        this.minimumWordLength = minimumWordLength;
    }

    /** A new sentence: the previous word no longer counts. */
    public void resetNextWordSentence() {
        previousWord = null;
    }

    public void setupSuggestionsForKeyboard(List<DictionaryAddOnAndBuilder> builders, DictionaryBackgroundLoader.Listener listener) {
        dictionaries.clear();
        for (DictionaryAddOnAndBuilder builder : builders) {
            Dictionary dictionary = builder.createDictionary(context);
            dictionaries.add(dictionary);
            DictionaryBackgroundLoader.loadDictionaryInBackground(listener, dictionary);
        }
    }

    public boolean isValidWord(CharSequence word) {
        for (Dictionary dictionary : dictionaries) {
            if (dictionary.isValidWord(word)) return true;
        }
        return false;
    }

    public List<String> getSuggestions(CharSequence typed, int max) {
        String word = typed.toString().toLowerCase(Locale.ROOT);
        Map<String, Integer> completions = new HashMap<>();
        Map<String, Integer> corrections = new HashMap<>();
        if (word.length() >= minimumWordLength) {
            for (Dictionary dictionary : dictionaries) {
                for (Map.Entry<String, Integer> entry : dictionary.getWords().entrySet()) {
                    String candidate = entry.getKey();
                    if (candidate.startsWith(word) && !candidate.equals(word)) {
                        completions.merge(candidate, entry.getValue(), Math::max);
                    } else if (autoCorrect && !candidate.equals(word)
                            && Math.abs(candidate.length() - word.length()) <= maxLengthDiff
                            && distance(word, candidate) <= maxDistance) {
                        corrections.merge(candidate, entry.getValue(), Math::max);
                    }
                }
            }
        }
        List<String> out = new ArrayList<>();
        for (String candidate : Dictionary.sortedByUse(completions)) {
            if (out.size() < max) out.add(matchCase(typed, candidate));
        }
        // the nearest corrections first, the most used first among equally near ones
        List<String> nearest = new ArrayList<>(Dictionary.sortedByUse(corrections));
        nearest.sort(Comparator.comparingInt(candidate -> distance(word, candidate)));
        for (String candidate : nearest) {
            if (out.size() < max) out.add(matchCase(typed, candidate));
        }
        return out;
    }

    /** A capital first letter typed stays a capital in the suggestion. */
    private static String matchCase(CharSequence typed, String candidate) {
        return typed.length() > 0 && Character.isUpperCase(typed.charAt(0))
                ? Character.toUpperCase(candidate.charAt(0)) + candidate.substring(1) : candidate;
    }

    /** Edits (insert, delete, replace) from a to b. */
    static int distance(String a, String b) {
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) row[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diagonal = above;
            }
        }
        return row[b.length()];
    }
}
