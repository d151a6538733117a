package com.led.colorful.keyboard.dictionaries;

import io.reactivex.functions.Function;

/**
 * Stateless, so the single INSTANCE can be shared by every stream. Throws ClassCastException when
 * given anything but a Dictionary.
 */
public final class DictionaryLoader implements Function {
    public static final DictionaryLoader INSTANCE = new DictionaryLoader();

    // Hands the dictionary to the background loader and passes it on unchanged.
    @Override
    public final Object apply(Object value) throws Exception {
        Dictionary dictionary = (Dictionary) value;
        // Loading is a side effect here; the stream element passes through unchanged.
        DictionaryBackgroundLoader.loadDictionary(dictionary);
        return dictionary;
    }
}
