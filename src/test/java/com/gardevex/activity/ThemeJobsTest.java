package com.gardevex.activity;

import static com.gardevex.ProgramStart.enableAndSelectKeyboard;
import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startKeyboard;
import static com.gardevex.ProgramStart.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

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

import java.io.File;

/** The theme jobs from the home screen, against the stand-in server: J4 online RGB themes, J5 template themes. */
@RunWith(RobolectricTestRunner.class)
public class ThemeJobsTest {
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
        enableAndSelectKeyboard();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits until the condition holds, running the main looper and background work meanwhile. */
    private static void until(java.util.function.BooleanSupplier condition) throws Exception {
        boolean held = condition.getAsBoolean();
        for (int i = 0; i < 100 && !held; i++) {
            settle(100);
            held = condition.getAsBoolean();
        }
        assertTrue(held);
    }

    /** A ripple layout passes its click listener to its child, which is what a finger hits. */
    private static void tap(View view) {
        (view instanceof MaterialRippleLayout ? ((ViewGroup) view).getChildAt(0) : view).performClick();
    }

    @Test
    public void anOnlineRgbThemeIsDownloadedAppliedAndShownByTheKeyboard() throws Exception {
        startKeyboard(new EditText(app));
        Activity home = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        home.findViewById(R.id.tab_online).performClick();
        settle(300);
        RecyclerView grid = home.findViewById(R.id.gridView1);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2 && grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.liner).performClick();
        Intent detail = nextStarted();
        assertEquals(RgbThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Neon Blue", detail.getStringExtra("theme_name"));

        Activity screen = Robolectric.buildActivity(RgbThemeDetailActivity.class, detail).setup().get();
        settle(600);
        tap(screen.findViewById(R.id.ripple_download_diract));
        TextView button = screen.findViewById(R.id.button_downloaddir);
        until(() -> button.getText().toString().equals("APPLY"));
        settle(600);
        tap(screen.findViewById(R.id.ripple_download_diract));
        until(() -> {
            Intent next = nextStarted();
            return next != null && KeyboardOpenTestActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("true", prefs.getString("rgb_keyboard_on", ""));
        assertTrue(new File(Data.RGbTheme_Download_Path + "Neon Blue/config.json").isFile());
        assertEquals("Neon Blue", prefs.getString("themeName", ""));
        assertNotNull(LatinIME.kv);
        assertEquals(Data.RGbTheme_Download_Path + "Neon Blue/Keyboard_image.webp", prefs.getString("keyboard_bg_path", ""));
    }

    @Test
    public void aTemplateThemeIsOpenedFromTheHomeDownloadedAndApplied() throws Exception {
        startKeyboard(new EditText(app));
        Activity home = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        GridView themes = home.findViewById(R.id.home_theme_grid);
        until(() -> themes.getAdapter() != null && themes.getAdapter().getCount() == 2);
        View first = themes.getAdapter().getView(0, null, themes);
        first.findViewById(R.id.mView).performClick();
        Intent detail = nextStarted();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Galaxy", detail.getStringExtra("name"));

        Activity screen = Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get();
        GridView recommended = screen.findViewById(R.id.theme_grid);
        until(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 2);
        settle(600);
        tap(screen.findViewById(R.id.ripple_download_diract));
        TextView button = screen.findViewById(R.id.button_downloaddir);
        until(() -> button.getText().toString().equals("APPLY"));
        settle(600);
        tap(screen.findViewById(R.id.ripple_download_diract));
        until(() -> {
            Intent next = nextStarted();
            return next != null && KeyboardOpenTestActivity.class.getName().equals(next.getComponent().getClassName());
        });
        String folder = Data.Theme_Download_Path + "Galaxy";
        assertTrue(new File(folder, "key_presed.png").isFile());
        assertEquals(folder + "/key_unpresed.png", prefs.getString("key_unpresed_bitmap", ""));
        assertEquals(folder + "/keyboard_image.webp", prefs.getString("keyboard_bg_path", ""));
        assertEquals("Galaxy", prefs.getString("themeName", ""));
    }
}
