package com.gardevex.service;

import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startKeyboard;
import static com.gardevex.ProgramStart.type;
import static com.gardevex.ProgramStart.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.activity.ListOnlineThemeActivity;
import com.vn.neon.gardevex.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The keyboard's GIF panel searches the GIF API (the stand-in server) and sends a tapped GIF to the editor. */
@RunWith(RobolectricTestRunner.class)
public class GifPanelTest {
    private Uri received;

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @Before
    public void setUp() {
        Activity host = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        // a chat app's field, which takes GIFs as rich content
        EditText field = new EditText(host) {
            @Override
            public InputConnection onCreateInputConnection(EditorInfo info) {
                InputConnection connection = super.onCreateInputConnection(info);
                EditorInfoCompat.setContentMimeTypes(info, new String[]{"image/gif"});
                return InputConnectionCompat.createWrapper(connection, info, (content, flags, options) -> {
                    received = content.getContentUri();
                    return true;
                });
            }
        };
        startKeyboard(field);
        View input = (View) LatinIME.themeMenulay.getParent();
        ((ViewGroup) input.getParent()).removeView(input);
        host.setContentView(input);
        input.findViewById(R.id.ic_emoji).performClick();
        input.findViewById(R.id.panel_gif).performClick();
    }

    private static RecyclerView list(int id) throws Exception {
        return list(id, 50);
    }

    private static RecyclerView list(int id, int waits) throws Exception {
        RecyclerView list = ((View) LatinIME.themeMenulay.getParent()).findViewById(id);
        for (int i = 0; i < waits && (list.getAdapter() == null || list.getChildCount() == 0); i++) settle(100);
        return list;
    }

    /** Types the word on the keyboard's keys, which stay under the panel, and presses enter. */
    private static void search(String word) {
        View input = (View) LatinIME.themeMenulay.getParent();
        assertEquals(View.VISIBLE, input.findViewById(R.id.keys_frame).getVisibility());
        type(word);
        assertEquals(word, ((EditText) input.findViewById(R.id.gif_search_box)).getText().toString());
        ((LatinIME) LatinIME.ims).onKey(android.inputmethodservice.Keyboard.KEYCODE_DONE, null);
    }

    @Test
    public void aSearchedGifReachesTheEditor() throws Exception {
        search("cat");
        // the answers wait for the main thread: neither touches the panel from OkHttp's threads
        Thread.sleep(1000);
        assertNull(list(R.id.gif_categories, 0).getAdapter());
        assertEquals(3, list(R.id.gif_categories).getAdapter().getItemCount());
        RecyclerView gifs = list(R.id.gif_results);
        assertEquals(2, gifs.getAdapter().getItemCount());
        gifs.getChildAt(0).performClick();
        for (int i = 0; i < 50 && received == null; i++) settle(100);
        assertNotNull(received);
    }

    @Test
    public void aSearchWithNoGifsSaysSo() throws Exception {
        search("zebra");
        RecyclerView gifs = list(R.id.gif_results);
        assertEquals(1, gifs.getAdapter().getItemCount());
        assertNotNull(gifs.getChildAt(0).findViewById(R.id.no_results));
    }
}
