package com.led.colorful.keyboard.dictionaries;

import androidx.core.util.Pair;

import io.reactivex.functions.Function;

/**
 * Stateless shared INSTANCE. Input must be a Pair, or the cast throws ClassCastException.
 */
public final class PairDictionaryLoader implements Function {
    public static final PairDictionaryLoader INSTANCE = new PairDictionaryLoader();

    // Hands the pair to the background loader and passes it on unchanged.
    @Override
    public final Object apply(Object obj) throws Exception {
        Pair pair = (Pair) obj;
        // The same pair object is returned after loading.
        DictionaryBackgroundLoader.loadPair(pair);
        return pair;
    }
}
