package com.gardevex.activity;

import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startKeyboard;
import static com.gardevex.ProgramStart.tap;
import static com.gardevex.ProgramStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevex.preference.PreferenceKeys;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The typing options; switching suggestions off empties the keyboard's strip. */
@RunWith(RobolectricTestRunner.class)
public class DiyTypinActivityTest {

    @Test
    public void suggestionsSwitchedOffLeaveTheStripEmptyAndNeedWordPrediction() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        Activity screen = Robolectric.buildActivity(DiyTypinActivity.class).setup().get();
        tap(screen.findViewById(R.id.relsuggestion));
        assertFalse(prefs.getBoolean("suggestionEnable", true));

        startKeyboard(new EditText(screen));
        settle(500);
        type("hel");
        View input = (View) LatinIME.themeMenulay.getParent();
        assertEquals("", ((TextView) input.findViewById(R.id.suggestion_1)).getText().toString());

        // without word prediction the suggestion switch refuses
        prefs.edit().putBoolean("isWordPrediction", false).commit();
        tap(screen.findViewById(R.id.relsuggestion));
        assertFalse(prefs.getBoolean("suggestionEnable", true));
        assertTrue(ShadowToast.showedToast("Please Enable WordModel Prediction"));
    }

    @Test
    public void autoCorrectWordPredictionAndEmojiSuggestionsReachTheKeyboard() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        Activity screen = Robolectric.buildActivity(DiyTypinActivity.class).setup().get();
        tap(screen.findViewById(R.id.relautocurract));
        tap(screen.findViewById(R.id.relemojiprediction));
        assertTrue(prefs.getBoolean("isEmojiSuggestion", false));

        EditText field = new EditText(screen);
        startKeyboard(field);
        settle(500);
        type("love");
        View input = (View) LatinIME.themeMenulay.getParent();
        // beside the words
        assertEquals("\u2764", ((TextView) input.findViewById(R.id.suggestion_3)).getText().toString());
        type(" thnks ");
        assertEquals("love thanks ", field.getText().toString());

        // word prediction off empties the strip
        tap(screen.findViewById(R.id.relwordprediction));
        assertFalse(prefs.getBoolean("isWordPrediction", true));
        startKeyboard(new EditText(screen));
        settle(500);
        type("hel");
        assertEquals("", ((TextView) ((View) LatinIME.themeMenulay.getParent()).findViewById(R.id.suggestion_1)).getText().toString());
    }
}
