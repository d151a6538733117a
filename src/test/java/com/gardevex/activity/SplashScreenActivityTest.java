package com.gardevex.activity;

import static com.gardevex.ProgramStart.enableAndSelectKeyboard;
import static com.gardevex.ProgramStart.follow;
import static com.gardevex.ProgramStart.phoneKeyboardIsDefault;
import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.gardevex.preference.PreferenceKeys;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** First launch seeds the defaults and routes to setup or home. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private Context app;

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        phoneKeyboardIsDefault();
    }

    @Test
    public void firstLaunchSeedsDefaultsAndRoutesToSetup() throws Exception {
        Activity end = follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());

        assertEquals(SetUpActivity.class, end.getClass());
        SharedPreferences prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        assertFalse(prefs.getBoolean("isFrist_update_list_4", true));
        assertEquals("Simple Theme", prefs.getString("themeName", ""));
        assertEquals("staticTheme", prefs.getString("folderName", ""));
        assertEquals("background/bg_default.png", prefs.getString("iv_img_bg", ""));
        assertEquals("1", prefs.getString(PreferenceKeys.APP_VERSION_CODE, ""));
        assertTrue(new File(app.getFilesDir(), "keyboard_image.png").isFile());
        assertTrue(new JSONArray(prefs.getString("FancyFontList", "[]")).length() > 1);
        // the categories fetched from the server are stored for the keyboard's art panel
        assertEquals("[\"Love\",\"Happy\"]", prefs.getString("art_name", ""));
        assertEquals(2, new JSONArray(prefs.getString("art_data", "")).length());
        // their texts as the server wrote them
        assertTrue(prefs.getString("art_data", "").contains("ヽ(•‿•)ノ"));
    }

    @Test
    public void enabledAndSelectedKeyboardGoesHome() throws Exception {
        enableAndSelectKeyboard();
        Activity end = follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());

        assertEquals(ListOnlineThemeActivity.class, end.getClass());
        assertFalse(end.getIntent().getBooleanExtra("fromKbd", true));
    }

    @Test
    public void backPressBeforeTheDelayCancelsRouting() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.onBackPressed();
        settle(4000);

        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).getBoolean("isFrist_update_list_4", true));
    }
}
