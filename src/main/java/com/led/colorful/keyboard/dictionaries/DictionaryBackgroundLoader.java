package com.led.colorful.keyboard.dictionaries;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads dictionaries off the main thread and tells a listener, on the main thread, how it went.
 */
public class DictionaryBackgroundLoader {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onDictionaryLoadingStarted(Dictionary dictionary);

        void onDictionaryLoadingDone(Dictionary dictionary);

        void onDictionaryLoadingFailed(Dictionary dictionary, Throwable exception);
    }

    public static void loadDictionaryInBackground(Listener listener, Dictionary dictionary) {
        MAIN.post(() -> listener.onDictionaryLoadingStarted(dictionary));
        // loadPair through the project's Rx step (PairDictionaryLoader), on the loader thread
        Observable.just(Pair.create(dictionary, listener)).subscribeOn(Schedulers.from(LOADER))
                .map(PairDictionaryLoader.INSTANCE).subscribe();
    }

    /** Loads on the calling thread. */
    public static void loadDictionary(Dictionary dictionary) {
        try {
            dictionary.loadDictionary();
        } catch (Exception e) {
            Log.w("msg", "dictionary " + dictionary.getDictionaryName() + " failed to load: " + e);
        }
    }

    /** Loads the pair's dictionary on the calling thread and reports to the pair's listener. */
    public static void loadPair(Pair<Dictionary, Listener> pair) {
        try {
            pair.first.loadDictionary();
            MAIN.post(() -> pair.second.onDictionaryLoadingDone(pair.first));
        } catch (Exception e) {
            MAIN.post(() -> pair.second.onDictionaryLoadingFailed(pair.first, e));
        }
    }
}
