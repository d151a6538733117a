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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J15: the keyboard preferences set in the app are what the keyboard then uses. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {


    @Test
    public void keyPreviewOffAndTheNumberRowOnReachTheKeyboard() {
        Activity screen = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        tap(screen.findViewById(R.id.relpopuponkeypress));
        tap(screen.findViewById(R.id.relnum_emojianimation));

        startKeyboard(new EditText(screen));
        assertFalse(Utils.isPreviewEnabled);
        assertTrue(((MyKeyBoard) LatinIME.kv.getKeyboard()).keyNumberOn);
    }
}
