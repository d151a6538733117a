package com.gardevex.activity;

import static com.gardevex.ProgramStart.open;
import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startKeyboard;
import static com.gardevex.ProgramStart.startServer;
import static com.gardevex.ProgramStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.View;
import com.gardevex.view.MyKeyBoard;

import com.gardevex.Model.FancyFont;
import com.gardevex.Model.FancyFontModel;
import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.service.LatinIME;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings tab's screens, read back by the keyboard: key text size, fancy fonts, key sound. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private Application app;
    private SharedPreferences prefs;

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        Data.checkAPILevel();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the settings tab's row and the screen it starts. */
    private Activity fromSettings(int row) throws Exception {
        Activity home = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        home.findViewById(R.id.tab_settings).performClick();
        settle(800);
        tap(home.findViewById(row));
        return open(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theKeyTextSizeReachesTheKeyboard() throws Exception {
        LatinIME keyboard = startKeyboard(new EditText(app));
        Activity fonts = fromSettings(R.id.layoutfont);
        fonts.findViewById(R.id.btnlarge).performClick();
        int large = prefs.getInt("keypadtextSize", 0);
        Utils.keypadtextSize = 0;
        keyboard.onStartInputView(new EditorInfo(), false);
        assertEquals(large, Utils.keypadtextSize);
    }

    /** A finger drags the slider to progress and lets go. */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void theSuggestionSizeAndTheLandscapeHeightReachTheKeyboard() throws Exception {
        Activity fonts = fromSettings(R.id.layoutfont);
        drag(fonts.findViewById(R.id.seekBarTextSize), 7);
        drag(fonts.findViewById(R.id.seekBarLandHeight), 20);
        int landscape = prefs.getInt("keyboardHeightLand", 0);

        RuntimeEnvironment.setQualifiers("+land");
        startKeyboard(new EditText(app));
        TextView suggestion = ((View) LatinIME.themeMenulay.getParent()).findViewById(R.id.suggestion_1);
        assertEquals(27 * app.getResources().getDisplayMetrics().scaledDensity, suggestion.getTextSize(), 0.01);
        assertEquals(landscape, MyKeyBoard.keyboardHeight);
    }

    @Test
    public void aDownloadedFancyFontIsOfferedByTheKeyboard() throws Exception {
        Activity fonts = fromSettings(R.id.layoutfont);
        fonts.findViewById(R.id.rel_fancy).performClick();
        Activity fancy = open(shadowOf(app).getNextStartedActivity());
        ListView list = fancy.findViewById(R.id.listView1);
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) settle(100);
        int before = FancyFont.FancyFontList.size();
        list.getChildAt(0).findViewById(R.id.rl_item).performClick();
        for (int i = 0; i < 50 && FancyFont.FancyFontList.size() == before; i++) settle(100);
        // the new style sits before "More", with its glyph table, where the keyboard's grid offers it
        assertEquals(before + 1, FancyFont.FancyFontList.size());
        assertEquals("More", FancyFont.FancyFontList.get(before));
        assertEquals(before, FancyFont.stringarr.size());
        assertEquals("\uD835\uDC1A", FancyFont.stringarr.get(before - 1)[0]);
        assertEquals(",", FancyFont.stringarr.get(before - 1)[53]);

        // after a restart the keyboard offers the saved styles, the downloaded one too
        FancyFont.FancyFontList.clear();
        FancyFont.stringarr.clear();
        LatinIME keyboard = startKeyboard(new EditText(app));
        ((View) LatinIME.themeMenulay.getParent()).findViewById(R.id.ic_fancy).performClick();
        assertEquals(before + 1, FancyFont.FancyFontList.size());
        assertEquals("\uD835\uDC1A", FancyFont.stringarr.get(before - 1)[0]);

        // a server list longer than the row samples: the 24th row shows and downloads under the server's name
        FancyFontDownloadActivity screen = (FancyFontDownloadActivity) fancy;
        FancyFontModel served = screen.fancyFontList.get(1);
        while (screen.fancyFontList.size() < 24) screen.fancyFontList.add(new FancyFontModel(served.fileName, served.font_file, false));
        screen.adapter.notifyDataSetChanged();
        list.setSelection(23);
        settle(300);
        list.getChildAt(23 - list.getFirstVisiblePosition()).findViewById(R.id.rl_item).performClick();
        for (int i = 0; i < 50 && FancyFont.FancyFontList.size() == before + 1; i++) settle(100);
        assertEquals(served.fileName, FancyFont.FancyFontList.get(before));
    }

    @Test
    public void theChosenKeySoundIsWhatTheKeyboardPlays() throws Exception {
        Activity sound = fromSettings(R.id.layoutsound);
        tap(sound.findViewById(R.id.selectsounds));
        Activity sounds = open(shadowOf(app).getNextStartedActivity());
        GridView grid = sounds.findViewById(R.id.soundGrid);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(2, prefs.getInt("selectedSountID", 0));
        // the volume bar pushed to its end plays clicks at full volume
        android.widget.SeekBar volume = sound.findViewById(R.id.seekbarsound);
        volume.setProgress(volume.getMax());
        assertEquals(1f, prefs.getFloat("soundLevel", 0), 0.001f);

        LatinIME keyboard = startKeyboard(new EditText(app));
        keyboard.onPress('a');
        android.media.SoundPool clicks = org.robolectric.util.ReflectionHelpers.getField(keyboard, "clicks");
        assertTrue(shadowOf(clicks).wasResourcePlayed(Utils.soundList[2]));
    }
}
