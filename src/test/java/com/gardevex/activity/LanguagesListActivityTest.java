package com.gardevex.activity;

import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startKeyboard;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.vn.neon.gardevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A language ticked in the list is saved and the keyboard offers it. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesListActivityTest {

    @Test
    public void aTickedLanguageIsSavedAndOfferedByTheKeyboard() throws Exception {
        Activity screen = Robolectric.buildActivity(LanguagesListActivity.class).setup().get();
        settle(300);
        ListView list = screen.findViewById(R.id.listlang);
        int russian = ListOnlineThemeActivity.langs_code.indexOf("русский (Russian)");
        list.getAdapter().getView(russian, null, list).findViewById(R.id.rl_lang).performClick();

        String saved = RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceKeys.THEME_PREFS, 0)
                .getString("SelectedLanguages", "");
        assertTrue(saved, saved.contains("русский (Russian)"));

        startKeyboard(new EditText(screen));
        assertTrue(Utils.langueges.contains("русский (Russian)"));
    }
}
