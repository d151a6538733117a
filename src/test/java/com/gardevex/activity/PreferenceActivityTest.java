package com.gardevex.activity;

import static com.gardevex.ProgramStart.startKeyboard;
import static com.gardevex.ProgramStart.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.gardevex.Utility.Utils;
import com.gardevex.service.LatinIME;
import com.gardevex.view.MyKeyBoard;
import com.vn.neon.gardevex.R;

import org.junit.Test;
import android.text.InputType;
import static org.junit.Assert.assertEquals;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The keyboard preferences set in the app are what the keyboard then uses. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {


    @Test
    public void keyPreviewOffCapsOffAndTheNumberRowOnReachTheKeyboard() {
        Activity screen = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        tap(screen.findViewById(R.id.relpopuponkeypress));
        tap(screen.findViewById(R.id.relnum_emojianimation));
        tap(screen.findViewById(R.id.relautocapitalization));

        EditText sentence = new EditText(screen);
        sentence.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        startKeyboard(sentence);
        assertFalse(Utils.isPreviewEnabled);
        assertFalse(LatinIME.caps);
        // the fade animation stays off as the screen shows it
        assertEquals(R.style.KeyPreviewAnimation, Utils.popup.getAnimationStyle());
        assertTrue(((MyKeyBoard) LatinIME.kv.getKeyboard()).keyNumberOn);
        assertEquals('1', LatinIME.kv.getKeyboard().getKeys().get(0).codes[0]);
        assertEquals(43, LatinIME.kv.getKeyboard().getKeys().size());

        tap(screen.findViewById(R.id.relnum_emojianimation));
        startKeyboard(new EditText(screen));
        assertEquals('q', LatinIME.kv.getKeyboard().getKeys().get(0).codes[0]);
    }
}
