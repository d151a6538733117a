package com.gardevex.activity;

import static com.gardevex.ProgramStart.child;
import static com.gardevex.ProgramStart.enableAndSelectKeyboard;
import static com.gardevex.ProgramStart.fromDrawer;
import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startKeyboard;
import static com.gardevex.ProgramStart.startProcessProviders;
import static com.gardevex.ProgramStart.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.gardevex.preference.PreferenceKeys;
import com.gardevex.service.LatinIME;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Touch and gravity effects from the home's drawer, key fonts: downloaded, applied, shown by the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class EffectAndFontJobsTest {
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
        startProcessProviders();
        Data.checkAPILevel();
        enableAndSelectKeyboard();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the grid's cell and waits until the keyboard's test screen opens. */
    private void pick(Activity screen, int position, int view) throws Exception {
        ViewGroup grid = screen.findViewById(R.id.gridView1);
        child(grid, position).findViewById(view).performClick();
        for (int i = 0; i < 50; i++) {
            settle(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && KeyboardOpenTestActivity.class.getName().equals(next.getComponent().getClassName())) return;
        }
        throw new AssertionError("the keyboard's test screen did not open");
    }

    private static View input() {
        return (View) LatinIME.themeMenulay.getParent();
    }

    @Test
    public void touchAndGravityEffectsAreDownloadedAndShownByTheKeyboard() throws Exception {
        LatinIME keyboard = startKeyboard(new EditText(app));
        pick(fromDrawer(R.id.drawer_effects), 1, R.id.imageView1);
        pick(fromDrawer(R.id.drawer_gravity), 1, R.id.imageView1);
        keyboard.onStartInputView(new EditorInfo(), false);
        assertEquals(View.VISIBLE, input().findViewById(R.id.effect_gravity).getVisibility());
        keyboard.onPress('q');
        assertEquals(View.VISIBLE, input().findViewById(R.id.effect_touch).getVisibility());
        keyboard.onRelease('q');
        assertEquals(View.GONE, input().findViewById(R.id.effect_touch).getVisibility());
    }

    @Test
    public void aKeyFontIsDownloadedAndUsedByTheKeys() throws Exception {
        LatinIME keyboard = startKeyboard(new EditText(app));
        Activity fonts = fromDrawer(R.id.drawer_font);
        ViewGroup grid = fonts.findViewById(R.id.gridView1);
        child(grid, 1).findViewById(R.id.liner).performClick();
        settle(300);
        assertEquals(KeyboardOpenTestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        File font = new File(prefs.getString("font_path", ""));
        for (int i = 0; i < 50 && font.length() == 0; i++) settle(100);
        assertTrue(font.length() > 0);
        keyboard.onStartInputView(new EditorInfo(), false);
        assertNotNull(LatinIME.kv.keyTypeface);
    }
}
