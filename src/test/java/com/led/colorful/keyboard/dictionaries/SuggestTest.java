package com.led.colorful.keyboard.dictionaries;

import static com.gardevex.ProgramStart.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** How suggestions are ranked: completions by use, then (with correction on) near misses; case follows the typing. */
@RunWith(RobolectricTestRunner.class)
public class SuggestTest {

    private Suggest loaded(boolean correction) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Suggest suggest = new Suggest(context);
        suggest.setCorrectionMode(correction, 2, 1, 1);
        final boolean[] done = {false};
        suggest.setupSuggestionsForKeyboard(Collections.singletonList(new DictionaryAddOnAndBuilder("en", "dictionaries/en.txt")),
                new DictionaryBackgroundLoader.Listener() {
                    public void onDictionaryLoadingStarted(Dictionary dictionary) {
                    }

                    public void onDictionaryLoadingDone(Dictionary dictionary) {
                        done[0] = true;
                    }

                    public void onDictionaryLoadingFailed(Dictionary dictionary, Throwable exception) {
                    }
                });
        for (int i = 0; i < 50 && !done[0]; i++) settle(100);
        assertTrue(done[0]);
        return suggest;
    }

    @Test
    public void completionsComeMostUsedFirstAndNearMissesOnlyWithCorrection() throws Exception {
        Suggest plain = loaded(false);
        List<String> th = plain.getSuggestions("th", 10);
        assertEquals("the", th.get(0));
        assertTrue(th.containsAll(List.of("that", "this", "they")));
        assertTrue(plain.getSuggestions("helo", 5).isEmpty());
        assertEquals("The", plain.getSuggestions("Th", 1).get(0));

        Suggest correcting = loaded(true);
        assertTrue(correcting.getSuggestions("helo", 5).contains("hello"));
        assertFalse(correcting.getSuggestions("the", 5).contains("the"));
        assertTrue(correcting.isValidWord("Hello"));
    }
}
