package com.gardevex.service;

import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startKeyboard;
import static com.gardevex.ProgramStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import com.gardevex.ProgramStart;
import org.robolectric.annotation.GraphicsMode;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardevex.Utility.Utils;
import com.gardevex.activity.ListOnlineThemeActivity;
import com.gardevex.activity.OpenKeyboardHeightDialogActivity;
import com.gardevex.activity.OpenLanguageDialogActivity;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.view.MyKeyBoard;
import com.vn.neon.gardevex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The keyboard as the system runs it: typing and theme, language, height, toolbar, ad strip. */
@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
    }

    private EditText field(int inputType) {
        EditText field = new EditText(host);
        field.setInputType(inputType);
        return field;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void typingCommitsLettersWithShiftSpaceDeleteAndSymbols() throws Exception {
        EditText field = field(InputType.TYPE_CLASS_TEXT);
        startKeyboard(field);
        type("Hi yoo");
        LatinIME ime = (LatinIME) LatinIME.ims;
        ime.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("Hi yo", field.getText().toString());
        // shift is for one letter
        assertFalse(LatinIME.caps);

        ime.onKey(Keyboard.KEYCODE_MODE_CHANGE, null);
        assertEquals('1', LatinIME.kv.getKeyboard().getKeys().get(0).codes[0]);
        ime.onKey(-2830, null);
        assertEquals('q', LatinIME.kv.getKeyboard().getKeys().get(0).codes[0]);
    }

    @Test
    public void numberAndEmailFieldsGetTheirKeys() {
        startKeyboard(field(InputType.TYPE_CLASS_PHONE));
        assertTrue(LatinIME.isNumPwd);
        assertEquals('1', LatinIME.kv.getKeyboard().getKeys().get(0).codes[0]);

        startKeyboard(field(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS));
        assertFalse(LatinIME.isNumPwd);
        assertTrue(LatinIME.isEmailAddress);
        assertEquals('q', LatinIME.kv.getKeyboard().getKeys().get(0).codes[0]);
    }

    private static File skin(Application app, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingerTypesOnEveryKeyAndShowsItsPreview() throws Exception {
        EditText field = field(InputType.TYPE_CLASS_TEXT);
        field.setImeOptions(EditorInfo.IME_ACTION_SEND);
        int[] sent = {0};
        field.setOnEditorActionListener((view, action, event) -> (sent[0] = action) > 0);
        startKeyboard(field);
        ProgramStart.drawn();
        ProgramStart.touch(-1, true);
        ProgramStart.touch('h', true);
        assertEquals("H", Utils.tt.getText().toString());
        ProgramStart.touch(32, true);
        ProgramStart.touch('i', true);
        ProgramStart.touch(-5, true);
        ProgramStart.touch('o', true);
        ProgramStart.touch(-4, true);
        assertEquals("H o", field.getText().toString());
        assertEquals(EditorInfo.IME_ACTION_SEND, sent[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAppliedThemeShowsTheRestingSkinAndTheHeldOne() throws Exception {
        File background = skin(app, "bg.png", Color.BLACK);
        app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).edit()
                .putInt("textColorCode", Color.RED)
                .putString("keyboard_bg_path", background.getPath())
                .putString("key_unpresed_bitmap", skin(app, "key_unpresed.png", Color.GREEN).getPath())
                .putString("key_presed_bitmap", skin(app, "key_presed.png", Color.BLUE).getPath()).commit();
        startKeyboard(field(InputType.TYPE_CLASS_TEXT));

        assertEquals(Color.RED, Utils.textColorCode);
        View input = (View) LatinIME.themeMenulay.getParent();
        assertTrue(input.getBackground() instanceof BitmapDrawable);
        Keyboard.Key q = LatinIME.kv.getKeyboard().getKeys().get(0);
        int x = q.x + q.width / 5, y = q.y + q.height * 4 / 5;
        assertEquals(Color.GREEN, ProgramStart.drawn().getPixel(x, y));
        ProgramStart.touch('q', false);
        assertEquals(Color.BLUE, ProgramStart.drawn().getPixel(x, y));
    }

    @Test
    public void longPressOnSpaceOpensTheLanguageDialogAndTheChoiceChangesTheKeysAndWords() throws Exception {
        app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).edit()
                .putString("SelectedLanguages", "[\"English\",\"русский (Russian)\"]").commit();
        startKeyboard(field(InputType.TYPE_CLASS_TEXT));
        Utils.LongpressListener.LongClickListenerForLanguageDialog(true);
        Intent dialog = nextStarted();
        assertEquals(OpenLanguageDialogActivity.class.getName(), dialog.getComponent().getClassName());

        Robolectric.buildActivity(OpenLanguageDialogActivity.class, dialog).setup();
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle(100);
        assertEquals('й', LatinIME.kv.getKeyboard().getKeys().get(0).codes[0]);
        assertEquals("русский (Russian)", app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).getString("KeyboardLangName", ""));
        // and the suggestions come from the Russian words
        settle(500);
        type("прив");
        assertEquals("привет", ((TextView) ((View) LatinIME.themeMenulay.getParent()).findViewById(R.id.suggestion_1)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSwipeAcrossTheLettersTypesTheWord() throws Exception {
        app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).edit().putBoolean("swipeEnable", true).commit();
        EditText field = field(InputType.TYPE_CLASS_TEXT);
        startKeyboard(field);
        ProgramStart.drawn();
        long start = SystemClock.uptimeMillis();
        int step = 0;
        for (char c : "hello".toCharArray()) {
            for (Keyboard.Key key : LatinIME.kv.getKeyboard().getKeys()) {
                if (key.codes[0] != c) continue;
                if (step == 0) {
                    LatinIME.kv.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, key.x + key.width / 2f, key.y + key.height / 2f, 0));
                }
                LatinIME.kv.dispatchTouchEvent(MotionEvent.obtain(start, start + 300L * ++step, MotionEvent.ACTION_MOVE, key.x + key.width / 2f, key.y + key.height / 2f, 0));
                if (c == 'o') {
                    LatinIME.kv.dispatchTouchEvent(MotionEvent.obtain(start, start + 300L * step, MotionEvent.ACTION_UP, key.x + key.width / 2f, key.y + key.height / 2f, 0));
                }
            }
        }
        settle(100);
        assertEquals("helo", field.getText().toString());
    }

    @Test
    public void theHeightSliderResizesTheKeyboard() throws Exception {
        startKeyboard(field(InputType.TYPE_CLASS_TEXT));
        OpenKeyboardHeightDialogActivity.start(app, new OpenKeyboardHeightDialogActivity.Params(
                OpenKeyboardHeightDialogActivity.Params.Mode.DIALOG), "other.app");
        Robolectric.buildActivity(OpenKeyboardHeightDialogActivity.class, nextStarted()).setup();
        SeekBar slider = ShadowDialog.getLatestDialog().findViewById(R.id.seekbarportraitkey);
        slider.setProgress(80);

        assertEquals(Utils.DynamicKeyboardHeight, MyKeyBoard.keyboardHeight);
        assertEquals(Utils.DynamicKeyboardHeight, app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).getInt("height", 0));
        assertEquals(View.VISIBLE, LatinIME.kv.getVisibility());
        int taller = MyKeyBoard.keyboardHeight;
        slider.setProgress(20);
        assertTrue(MyKeyBoard.keyboardHeight < taller);
    }

    @Test
    public void theToolbarOpensTheAppAndTheMenuItsDialogs() {
        startKeyboard(field(InputType.TYPE_CLASS_TEXT));
        View input = (View) LatinIME.themeMenulay.getParent();
        input.findViewById(R.id.ic_theme).performClick();
        Intent home = nextStarted();
        assertEquals(ListOnlineThemeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("fromKbd", false));

        input.findViewById(R.id.ic_menu).performClick();
        assertEquals(View.VISIBLE, input.findViewById(R.id.keyboard_menu_panel).getVisibility());
        input.findViewById(R.id.menu_height).performClick();
        assertEquals(OpenKeyboardHeightDialogActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theAdStripShowsUntilTheUserClosesIt() throws Exception {
        startKeyboard(field(InputType.TYPE_CLASS_TEXT));
        settle(1000);
        View input = (View) LatinIME.themeMenulay.getParent();
        View frame = input.findViewById(R.id.keyboard_ad_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());

        frame.findViewById(R.id.ad_close).performClick();
        assertEquals(View.GONE, frame.getVisibility());
        assertTrue(app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).getBoolean("keyboard_ad_close", false));
        startKeyboard(field(InputType.TYPE_CLASS_TEXT));
        settle(1000);
        assertEquals(View.GONE, ((View) LatinIME.themeMenulay.getParent()).findViewById(R.id.keyboard_ad_frame).getVisibility());
    }

    @Test
    public void theSuggestionStripCompletesTheWordAndATapCommitsIt() throws Exception {
        EditText field = field(InputType.TYPE_CLASS_TEXT);
        startKeyboard(field);
        settle(500);
        type("hel");
        View input = (View) LatinIME.themeMenulay.getParent();
        TextView first = input.findViewById(R.id.suggestion_1);
        String suggestion = first.getText().toString();
        assertTrue(suggestion.startsWith("hel") && suggestion.length() > 3);

        first.performClick();
        assertEquals(suggestion + " ", field.getText().toString());

        // with suggestions switched off in the typing settings the strip stays empty
        app.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0).edit().putBoolean("suggestionEnable", false).commit();
        startKeyboard(field(InputType.TYPE_CLASS_TEXT));
        type("hel");
        assertEquals("", ((TextView) ((View) LatinIME.themeMenulay.getParent()).findViewById(R.id.suggestion_1)).getText().toString());
    }
}
