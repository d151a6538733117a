package com.gardevex.activity;

import static com.gardevex.ProgramStart.enableAndSelectKeyboard;
import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startKeyboard;
import static com.gardevex.ProgramStart.tap;
import static com.gardevex.ProgramStart.until;
import static com.gardevex.ProgramStart.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import org.robolectric.util.ReflectionHelpers;

/** The theme jobs from the home screen, against the stand-in server: online RGB themes, template themes. */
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

    /** Waits until the screen is started (other screens started meanwhile are passed over). */
    private void untilStarted(Class<?> screen) throws Exception {
        until(() -> {
            Intent next = nextStarted();
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
    }


    /** The detail screen's one button: Download, then, once it reads APPLY, Apply, which opens the keyboard's test screen. */
    private void downloadAndApply(Activity screen) throws Exception {
        settle(600);
        tap(screen.findViewById(R.id.ripple_download_diract));
        TextView button = screen.findViewById(R.id.button_downloaddir);
        until(() -> button.getText().toString().equals("APPLY"));
        settle(600);
        tap(screen.findViewById(R.id.ripple_download_diract));
        untilStarted(KeyboardOpenTestActivity.class);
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
        downloadAndApply(screen);
        assertEquals("true", prefs.getString("rgb_keyboard_on", ""));
        assertTrue(new File(Data.RGbTheme_Download_Path + "Neon Blue/config.json").isFile());
        assertEquals("Neon Blue", prefs.getString("themeName", ""));
        assertNotNull(LatinIME.kv);
        assertEquals(Data.RGbTheme_Download_Path + "Neon Blue/Keyboard_image.webp", prefs.getString("keyboard_bg_path", ""));
        // the running keyboard's next input shows the theme's gradient colours
        LatinIME.ims.onStartInputView(new EditorInfo(), false);
        int[] colours = ReflectionHelpers.getField(LatinIME.kv, "neonColors");
        assertEquals(Color.parseColor(prefs.getString("rgb_g_color_Val", "")), colours[1]);
        assertEquals(Color.parseColor("#6699DD"), colours[5]);

        // My Themes lists it once, in a card a finger can hit, whose tap opens its dialog
        Activity mine = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        mine.findViewById(R.id.tab_my_themes).performClick();
        until(() -> mine.findViewById(R.id.diy_RgbThemedata) != null && ((RecyclerView) mine.findViewById(R.id.diy_RgbThemedata)).getChildCount() > 0);
        RecyclerView rgb = mine.findViewById(R.id.diy_RgbThemedata);
        settle(1000);
        assertEquals(1, rgb.getAdapter().getItemCount());
        com.gardevex.ProgramStart.capture(mine.getWindow().getDecorView(), "MyThemes", View.MeasureSpec.EXACTLY);
        View card = rgb.getChildAt(0).findViewById(R.id.rgb_cardviewTheme);
        assertTrue(card.getHeight() > 40);
        card.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // applied again from My Themes, the sixth colour is still the theme's own
        prefs.edit().putString("rgb_r3_color_Val", "").apply();
        tap(dialog.findViewById(R.id.lay_apply));
        assertEquals("#6699DD", prefs.getString("rgb_r3_color_Val", ""));
    }

    @Test
    public void aTemplateThemeIsOpenedFromTheHomeDownloadedAndApplied() throws Exception {
        startKeyboard(new EditText(app));
        Activity home = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        GridView themes = home.findViewById(R.id.home_theme_grid);
        until(() -> themes.getAdapter() != null && themes.getAdapter().getCount() == 2);
        View first = themes.getAdapter().getView(0, null, themes);
        first.findViewById(R.id.mView).performClick();
        assertFalse(home.isFinishing());
        Intent detail = nextStarted();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Galaxy", detail.getStringExtra("name"));

        Activity screen = Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get();
        GridView recommended = screen.findViewById(R.id.theme_grid);
        until(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 2);
        downloadAndApply(screen);
        String folder = Data.Theme_Download_Path + "Galaxy";
        assertTrue(new File(folder, "key_presed.png").isFile());
        assertEquals(folder + "/key_unpresed.png", prefs.getString("key_unpresed_bitmap", ""));
        assertEquals(folder + "/keyboard_image.webp", prefs.getString("keyboard_bg_path", ""));
        assertEquals("Galaxy", prefs.getString("themeName", ""));
        // opened again, the screen says the theme is applied
        Activity again = Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get();
        assertEquals("APPLIED", ((TextView) again.findViewById(R.id.button_downloaddir)).getText().toString());
    }

    /** The files a template theme's download leaves, as the stand-in server's pack holds them. */
    private static void installTemplateTheme(String name) throws Exception {
        java.nio.file.Path from = new File("stubs/server/data/GardeVex/Themes/" + name).toPath();
        java.nio.file.Path to = new File(Data.Theme_Download_Path + name).toPath();
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from)) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path target = to.resolve(from.relativize(file).toString());
                if (java.nio.file.Files.isDirectory(file)) java.nio.file.Files.createDirectories(target);
                else java.nio.file.Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The My Themes grid that lists the themes. */
    private static GridView listed(View view) {
        if (view.getId() == R.id.defaulttheme_gridView && ((GridView) view).getAdapter() != null
                && ((GridView) view).getAdapter().getCount() >= 2) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = listed(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens My Themes and taps the named theme (null: the built-in one); returns the theme dialog that opens. */
    private cn.refactor.lib.colordialog.RGbThemeDialog openMyTheme(String name) throws Exception {
        Activity home = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        home.findViewById(R.id.tab_my_themes).performClick();
        until(() -> listed(home.getWindow().getDecorView()) != null);
        GridView mine = listed(home.getWindow().getDecorView());
        int position = -1;
        for (int i = 0; i < mine.getAdapter().getCount(); i++) {
            com.gardevex.Model.StaticThemeModel theme = (com.gardevex.Model.StaticThemeModel) mine.getAdapter().getItem(i);
            if (name == null ? "static".equals(theme.from) : String.valueOf(theme.folderName).endsWith("/" + name)) position = i;
        }
        assertTrue(position >= 0);
        if (name == null) position = 0;
        tap(mine.getAdapter().getView(position, null, mine).findViewById(R.id.set_layout_click));
        settle(300);
        cn.refactor.lib.colordialog.RGbThemeDialog shown = null;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof cn.refactor.lib.colordialog.RGbThemeDialog) shown = (cn.refactor.lib.colordialog.RGbThemeDialog) dialog;
        }
        assertNotNull(shown);
        return shown;
    }

    @Test
    public void myThemesListsAnInstalledThemeAndAppliesIt() throws Exception {
        startKeyboard(new EditText(app));
        installTemplateTheme("Sunset");
        openMyTheme("Sunset").findViewById(R.id.lay_apply).performClick();
        untilStarted(KeyboardOpenTestActivity.class);
        String folder = Data.Theme_Download_Path + "Sunset";
        assertEquals(folder + "/keyboard_image.webp", prefs.getString("keyboard_bg_path", ""));
        assertEquals(folder + "/Top_Icons/ic_setting11.webp", prefs.getString("ic_menu", ""));
    }

    @Test
    public void aThemeIsEditedSharedAndDeleted() throws Exception {
        installTemplateTheme("Sunset");
        openMyTheme("Sunset").findViewById(R.id.lay_edit).performClick();
        Intent edit = nextStarted();
        assertEquals(DiyActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("thmeEdit", false));

        openMyTheme(null).findViewById(R.id.lay_share).performClick();
        assertEquals(Intent.ACTION_SEND, nextStarted().getAction());

        openMyTheme("Sunset").findViewById(R.id.lay_delete).performClick();
        settle(200);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertTrue(!new File(Data.Theme_Download_Path + "Sunset").exists());
    }

    @Test
    public void theSettingsTabOpensAboutWithItsPrivacyPolicyAndUpdateCheck() throws Exception {
        Activity home = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        home.findViewById(R.id.tab_settings).performClick();
        settle(800);
        tap(home.findViewById(R.id.layoutaboutus));
        Intent about = nextStarted();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        tap(screen.findViewById(R.id.privacy_lyout));
        Intent privacy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(app.getString(R.string.privacy_policy), privacy.getDataString());

        // the installed version is the one remote config advertises: nothing to update
        prefs.edit().putInt(PreferenceKeys.VERSION_CODE, 1).commit();
        tap(screen.findViewById(R.id.update_lyout));
        assertEquals("No Update Avaiable", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
