package com.gardevex.service;

import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startKeyboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardevex.activity.ListOnlineThemeActivity;
import com.vn.neon.gardevex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import emoji.FrecencyStore;

/** The keyboard's panels, opened from its toolbar as a user does: emoji, text emoticons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardPanelsTest {
    private Application app;
    private EditText field;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        field = new EditText(host);
        startKeyboard(field);
        // the panels' pagers fill their pages only in a shown window: the keyboard's is lent one
        View input = input();
        ((ViewGroup) input.getParent()).removeView(input);
        host.setContentView(input);
    }

    private static View input() {
        return (View) LatinIME.themeMenulay.getParent();
    }

    /** The cell at position of the panel's page, once the pager has laid it out. */
    private static View cell(int page, int position) throws Exception {
        ViewGroup panel = input().findViewById(R.id.keyboard_panel);
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 480, 600);
        ViewPager pager = panel.findViewById(R.id.container);
        pager.setCurrentItem(page, false);
        settle(100);
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 480, 600);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = (RecyclerView) pager.getChildAt(i);
            if (grid.getLeft() == pager.getScrollX()) return grid.getChildAt(position);
        }
        throw new AssertionError("page " + page + " not shown");
    }

    @Test
    public void anEmojiReachesTheEditorAndTheRecents() throws Exception {
        input().findViewById(R.id.ic_emoji).performClick();
        assertEquals(View.GONE, input().findViewById(R.id.keys_frame).getVisibility());
        cell(2, 0).performClick();
        assertEquals("\uD83D\uDC36", field.getText().toString());
        assertEquals("1f436", FrecencyStore.getInstance(app).getTopKeys().get(0));

        input().findViewById(R.id.panel_textmoji).performClick();
        cell(1, 1).performClick();
        assertEquals("\uD83D\uDC36:D", field.getText().toString());

        input().findViewById(R.id.ic_keyboard).performClick();
        assertEquals(View.VISIBLE, input().findViewById(R.id.keys_frame).getVisibility());
    }

    @Test
    public void aFancyFontStylesTheTypedLetters() throws Exception {
        input().findViewById(R.id.ic_fancy).performClick();
        android.widget.GridView styles = (android.widget.GridView) ((ViewGroup) input().findViewById(R.id.keyboard_panel)).getChildAt(0);
        com.gardevex.ProgramStart.tap(styles.getAdapter().getView(1, null, styles).findViewById(R.id.items_lay));
        com.gardevex.ProgramStart.type("Ab");
        assertEquals(com.gardevex.Model.FancyFont.stringarr.get(1)[26] + com.gardevex.Model.FancyFont.stringarr.get(1)[1], field.getText().toString());

        // not typed where it can't go (a password); typed again after Android restarts the keyboard's process
        EditText password = new EditText(app);
        password.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        startKeyboard(password);
        com.gardevex.ProgramStart.type("b");
        assertEquals("b", password.getText().toString());
        com.gardevex.Model.FancyFont.myValues = new java.util.HashMap<>();
        startKeyboard(field);
        com.gardevex.ProgramStart.type("b");
        assertTrue(field.getText().toString().endsWith(com.gardevex.Model.FancyFont.stringarr.get(1)[1] + com.gardevex.Model.FancyFont.stringarr.get(1)[1]));

        // a long press on ',' switches the style off, for typing and for the keys
        com.gardevex.ProgramStart.drawn();
        com.gardevex.ProgramStart.longPress(',');
        com.gardevex.ProgramStart.type("c");
        assertTrue(field.getText().toString().endsWith("c"));
        assertFalse(app.getSharedPreferences(com.gardevex.preference.PreferenceKeys.THEME_PREFS, 0).getBoolean("isapply_fancy", true));
    }

    @Test
    public void copiedTextIsListedAndATapPastesIt() throws Exception {
        android.content.ClipboardManager clipboard = app.getSystemService(android.content.ClipboardManager.class);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "first"));
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "second"));
        input().findViewById(R.id.ic_emoji).performClick();
        input().findViewById(R.id.panel_clipboard).performClick();
        android.widget.ListView clips = (android.widget.ListView) ((ViewGroup) input().findViewById(R.id.keyboard_panel)).getChildAt(0);
        assertEquals(2, clips.getAdapter().getCount());
        clips.getAdapter().getView(1, null, clips).findViewById(R.id.clip_txt).performClick();
        assertEquals("first", field.getText().toString());
    }

    @Test
    public void voiceTypingAsksForTheMicrophoneThenCommitsWhatWasHeard() throws Exception {
        input().findViewById(R.id.ic_voice).performClick();
        assertEquals(com.gardevex.permission.RecordAudio_Permission.class.getName(),
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        input().findViewById(R.id.ic_voice).performClick();
        android.speech.SpeechRecognizer recognizer = org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("en-IN", org.robolectric.Shadows.shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE));
        android.os.Bundle heard = new android.os.Bundle();
        heard.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.Arrays.asList("hello there")));
        org.robolectric.Shadows.shadowOf(recognizer).triggerOnResults(heard);
        assertEquals("hello there", field.getText().toString());
    }

    @Test
    public void anArtMojiOfAChosenCategoryReachesTheEditor() throws Exception {
        // what the splash stored from the server, and the categories chosen in the app
        app.getSharedPreferences("THEME_PREFS", 0).edit()
                .putString("art_data", "[{\"Love\":[\"(♥‿♥)\",\"♥‿♥\"]},{\"Happy\":[\"(＾▽＾)\",\"ヽ(•‿•)ノ\"]}]")
                .putString("art_name", "[\"Happy\"]").commit();
        input().findViewById(R.id.ic_emoji).performClick();
        input().findViewById(R.id.panel_art).performClick();
        ViewPager pages = input().findViewById(R.id.container);
        assertEquals(1, pages.getAdapter().getCount());
        cell(0, 1).performClick();
        assertEquals("ヽ(•‿•)ノ", field.getText().toString());
    }
}
