package com.gardevex.activity;

import static com.gardevex.ProgramStart.enableAndSelectKeyboard;
import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startKeyboard;
import static com.gardevex.ProgramStart.startServer;
import static com.gardevex.ProgramStart.tap;
import static com.gardevex.ProgramStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;
import com.gardevex.Fragment.KeyThemeFragment;
import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;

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

/** The DIY editor from the home's settings tab, its effect tabs and key fonts. */
@RunWith(RobolectricTestRunner.class)
public class DiyActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        com.gardevex.ProgramStart.startProcessProviders();
        prefs = app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        Data.checkAPILevel();
        // the app's folders are static, made when the first test ran: each test starts without themes
        FileUtils.deleteQuietly(new File(Data.file_path));
        enableAndSelectKeyboard();
    }

    private DiyActivity openEditor() throws Exception {
        Activity home = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        home.findViewById(R.id.tab_settings).performClick();
        settle(800);
        tap(home.findViewById(R.id.layoutbackground));
        Intent diy = shadowOf(app).getNextStartedActivity();
        assertEquals(DiyActivity.class.getName(), diy.getComponent().getClassName());
        return (DiyActivity) com.gardevex.ProgramStart.open(diy);
    }

    /** Moves the setting strip to the title at position, as a swipe does. */
    private static void showSetting(DiyActivity editor, int position) throws Exception {
        ((androidx.recyclerview.widget.RecyclerView) editor.findViewById(R.id.diy_setting_titles)).smoothScrollToPosition(position);
        settle(1000);
    }

    /** A finger on a colour slider, at a fraction of its width. */
    private static void slide(View bar, float at) {
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, bar.getWidth() * at, 5, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, bar.getWidth() * at, 5, 0));
    }

    private static void tab(DiyActivity editor, int position) throws Exception {
        ((ViewPager) editor.findViewById(R.id.diy_pager)).setCurrentItem(position);
        settle(1500);
    }

    /** The cell at position of a tab's grid, once the tab's list has come from the server. */
    private static View cell(DiyActivity editor, Class<?> tab, int position) throws Exception {
        for (androidx.fragment.app.Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return com.gardevex.ProgramStart.child((ViewGroup) fragment.getView().findViewById(R.id.gridView1), position);
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    /** Waits until the tab's download has finished and stored its setting under key. */
    private void downloaded(String key) throws Exception {
        until(() -> prefs.contains(key));
    }

    /** Saves under the name through the Save button's dialog. */
    private static void save(DiyActivity editor, String name) throws Exception {
        editor.findViewById(R.id.diy_save).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        if (name != null) ((EditText) dialog.findViewById(R.id.diy_theme_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
    }

    /** My Themes' list of DIY themes. */
    private RecyclerView myDiyThemes() throws Exception {
        Activity home = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        home.findViewById(R.id.tab_my_themes).performClick();
        for (int i = 0; i < 60; i++) {
            RecyclerView list = home.findViewById(R.id.diy_customRecyler);
            if (list != null && list.getAdapter() != null && list.getChildCount() > 0) return list;
            settle(100);
        }
        throw new AssertionError("no DIY theme listed");
    }

    @Test
    public void aThemeIsMadeSavedListedAppliedAndEdited() throws Exception {
        LatinIME keyboard = startKeyboard(new EditText(app));
        DiyActivity editor = openEditor();
        showSetting(editor, 3);
        slide(editor.findViewById(R.id.colorSlider1), 0.5f);
        showSetting(editor, 0);
        slide(editor.findViewById(R.id.textcolorSlider), 1f);
        tab(editor, 2);
        cell(editor, KeyThemeFragment.class, 0).findViewById(R.id.imageView1).performClick();
        downloaded("key_unpresed_bitmap_tmp");
        tab(editor, 6);
        cell(editor, com.gardevex.Fragment.SoundThemeFragment.class, 2).findViewById(R.id.imageView1).performClick();
        save(editor, "Mine");

        File folder = new File(Data.DiyDefaultTheme, "Mine");
        assertEquals(KeyboardOpenTestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(folder, "DiyPreview.jpg").isFile() && new File(folder, "Key/key_unpresed.png").isFile());
        assertEquals(Color.WHITE, new JSONObject(FileUtils.readFileToString(new File(folder, "config.json"), "UTF-8")).getInt("text_color"));
        assertEquals(folder + "/Key/key_unpresed.png", prefs.getString("key_unpresed_bitmap", ""));
        Bitmap shown = ((BitmapDrawable) ((View) LatinIME.themeMenulay.getParent()).getBackground()).getBitmap();
        assertEquals(BitmapFactory.decodeFile(folder + "/DiyBg.jpg").getPixel(0, 0), shown.getPixel(0, 0));

        RecyclerView mine = myDiyThemes();
        assertEquals("Mine", ((TextView) mine.getChildAt(0).findViewById(R.id.custom_theme_name)).getText().toString());
        mine.getChildAt(0).findViewById(R.id.custom_theme_edit).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        editor = Robolectric.buildActivity(DiyActivity.class, edit).setup().get();
        settle(1000);
        slide(editor.findViewById(R.id.textcolorSlider), 0f);
        save(editor, null);
        assertEquals(Color.BLACK, new JSONObject(FileUtils.readFileToString(new File(folder, "config.json"), "UTF-8")).getInt("text_color"));
        assertEquals(Color.BLACK, prefs.getInt("textColorCode", 0));
        // what the edit didn't touch stays as saved
        assertEquals(2, new JSONObject(FileUtils.readFileToString(new File(folder, "config.json"), "UTF-8")).getInt("selectedSountID"));
    }

    @Test
    public void theGifEffectFontAndSoundTabsReachTheKeyboardOnSave() throws Exception {
        LatinIME keyboard = startKeyboard(new EditText(app));
        DiyActivity editor = openEditor();
        tab(editor, 1);
        cell(editor, com.gardevex.Fragment.GifBackgroundThemeFragment.class, 0).findViewById(R.id.gif_imageView1).performClick();
        until(() -> !org.robolectric.util.ReflectionHelpers.<String>getField(editor, "gifBackground").isEmpty());
        tab(editor, 3);
        cell(editor, com.gardevex.Fragment.FontThemeFragment.class, 1).findViewById(R.id.relImage).performClick();
        downloaded("font_path_tmp");
        tab(editor, 4);
        cell(editor, com.gardevex.Fragment.EffectThemeFragment.class, 1).findViewById(R.id.imageView1).performClick();
        downloaded("touch_effect_path_tmp");
        tab(editor, 5);
        cell(editor, com.gardevex.Fragment.GravityThemeFragment.class, 1).findViewById(R.id.imageView1).performClick();
        downloaded("effect_path_tmp");
        tab(editor, 6);
        cell(editor, com.gardevex.Fragment.SoundThemeFragment.class, 2).findViewById(R.id.imageView1).performClick();
        settle(300);
        save(editor, "Effects");
        keyboard.onStartInputView(new android.view.inputmethod.EditorInfo(), false);
        View input = (View) LatinIME.themeMenulay.getParent();
        assertEquals(View.VISIBLE, input.findViewById(R.id.effect_gravity).getVisibility());
        keyboard.onPress('q');
        assertEquals(View.VISIBLE, input.findViewById(R.id.effect_touch).getVisibility());
        assertEquals(2, prefs.getInt("selectedSountID", 0));
        org.junit.Assert.assertNotNull(LatinIME.kv.keyTypeface);
        // the GIF background plays behind the keys
        until(() -> input.getBackground() instanceof com.bumptech.glide.load.resource.gif.GifDrawable);
    }

    @Test
    public void anEffectIsPickedAndSavedAfterTheEditorIsMadeAnew() throws Exception {
        org.robolectric.android.controller.ActivityController<DiyActivity> controller = Robolectric.buildActivity(DiyActivity.class).setup();
        settle(1500);
        tab(controller.get(), 4);
        // a rotation or a restore makes the editor anew from its saved state
        DiyActivity editor = controller.recreate().get();
        settle(1500);
        tab(editor, 4);
        cell(editor, com.gardevex.Fragment.EffectThemeFragment.class, 1).findViewById(R.id.imageView1).performClick();
        downloaded("touch_effect_path_tmp");
        save(editor, "Turned");
        assertTrue(new File(Data.DiyDefaultTheme, "Turned/config.json").isFile());
    }

    /** The background tab's first row: the gallery tile, then the photo picker's. */
    private static View backgroundTile(DiyActivity editor, int tile) throws Exception {
        ViewGroup row = (ViewGroup) cell(editor, com.gardevex.Fragment.BackgroundThemeFragment.class, 1);
        return row.getChildAt(tile).findViewWithTag("camera_image");
    }

    /** The crop screen the editor started: the user taps its crop button, and what it returns goes back to the editor. */
    private android.net.Uri crop(DiyActivity editor) throws Exception {
        Intent crop = null;
        for (int i = 0; i < 100 && crop == null; i++) {
            settle(100);
            for (org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
                 started != null && crop == null; started = shadowOf(editor).getNextStartedActivityForResult()) {
                if (started.intent.getComponent() != null && "com.yalantis.ucrop.UCropActivity".equals(started.intent.getComponent().getClassName())) crop = started.intent;
            }
        }
        Activity screen = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        settle(1500);
        shadowOf(screen).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        until(screen::isFinishing);
        shadowOf(editor).receiveResult(crop, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle(300);
        return com.yalantis.ucrop.UCrop.getOutput(shadowOf(screen).getResultIntent());
    }

    private static int previewColor(DiyActivity editor) {
        return ((BitmapDrawable) ((android.widget.ImageView) editor.findViewById(R.id.diy_preview_bg)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aGalleryPictureIsCroppedIntoTheBackground() throws Exception {
        DiyActivity editor = openEditor();
        backgroundTile(editor, 0).performClick();
        settle(300);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        crop(editor);
        assertEquals(Color.RED, previewColor(editor));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aSearchedPhotoIsDownloadedAndCroppedIntoTheBackground() throws Exception {
        DiyActivity editor = openEditor();
        backgroundTile(editor, 1).performClick();
        settle(300);
        Intent search = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(com.elnofen.pickerandroid.photopicker.presentation.UnsplashPickerActivity.class, search).setup().get();
        ((EditText) picker.findViewById(R.id.unsplash_picker_edit_text)).setText("ocean");
        picker.findViewById(R.id.unsplash_picker_search).performClick();
        android.widget.GridView photos = picker.findViewById(R.id.unsplash_picker_grid);
        for (int i = 0; i < 50 && photos.getCount() != 1; i++) settle(100);
        assertEquals(1, photos.getCount());
        photos.performItemClick(null, 0, 0);
        Intent show = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity shown = Robolectric.buildActivity(com.elnofen.pickerandroid.photopicker.presentation.PhotoShowActivity.class, show).setup().get();
        shown.findViewById(R.id.set_select).performClick();
        shadowOf(picker).receiveResult(show, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        assertTrue(picker.isFinishing());
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("key").endsWith("Ocean.png"));
        shadowOf(editor).receiveResult(search, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Bitmap cropped = BitmapFactory.decodeFile(crop(editor).getPath());
        assertEquals(cropped.getPixel(0, 0), previewColor(editor));
    }

    /** Types the colour into the open colour dialog's field and confirms it. */
    private static void pick(String colour) throws Exception {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> fields = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(fields, "#", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) fields.get(0)).setText(colour);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
    }

    @Test
    public void eachColourDialogKeepsToItsOwnColour() throws Exception {
        DiyActivity editor = openEditor();
        showSetting(editor, 1);
        tap(editor.findViewById(R.id.bg_img));
        pick("#FF0000");
        showSetting(editor, 3);
        tap(editor.findViewById(R.id.bg_img1));
        pick("#0000FF");
        // the background's colour leaves the saved menu colour
        assertEquals(Color.RED, prefs.getInt("menu_color", 0));

        tab(editor, 3);
        showSetting(editor, 0);
        tap(editor.findViewById(R.id.bg_img));
        pick("#00FF00");
        showSetting(editor, 3);
        tap(editor.findViewById(R.id.setting_fontcolor_img));
        pick("#0000FF");
        // the suggestions' colour leaves the saved font colour
        assertEquals(Color.GREEN, prefs.getInt("menu_color", 0));
    }

    @Test
    public void savingNeedsAChangeAndAName() throws Exception {
        DiyActivity editor = openEditor();
        editor.findViewById(R.id.diy_save).performClick();
        assertEquals(app.getString(R.string.diy_nothing_changed), ShadowToast.getTextOfLatestToast());
        showSetting(editor, 0);
        slide(editor.findViewById(R.id.textcolorSlider), 1f);
        save(editor, "  ");
        assertEquals(app.getString(R.string.diy_name_needed), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertFalse(new File(Data.DiyDefaultTheme).exists());
    }
}
