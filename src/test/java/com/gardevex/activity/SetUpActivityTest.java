package com.gardevex.activity;

import static com.gardevex.ProgramStart.enableAndSelectKeyboard;
import static com.gardevex.ProgramStart.phoneKeyboardIsDefault;
import static com.gardevex.ProgramStart.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.gardevex.preference.PreferenceManager;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.receivers.RgbInputMethodChangedReceiver;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The setup wizard's two steps and the settings poller. */
@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        phoneKeyboardIsDefault();
    }

    @Test
    public void stepOneOpensImeSettingsAndThePollerBringsTheWizardBack() throws Exception {
        SetUpActivity wizard = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        settle(200);
        wizard.findViewById(R.id.guide_step_one_ripple_layout).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(wizard).getNextStartedActivity().getAction());

        // The user is in Settings and ticks the keyboard there.
        ActivityManager.RunningAppProcessInfo settings = new ActivityManager.RunningAppProcessInfo();
        settings.processName = "com.android.settings";
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(settings));
        RgbInputMethodChangedReceiver poller = new RgbInputMethodChangedReceiver(app, true);
        poller.run();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        enableOnly();
        poller.run();

        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(SetUpActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
    }

    @Test
    public void focusAfterEachStepRecordsItAndTheLastGoesHome() throws Exception {
        SetUpActivity wizard = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        settle(200);
        enableOnly();
        wizard.onWindowFocusChanged(true);
        assertTrue(PreferenceManager.getBooleanData(wizard, PreferenceKeys.STAP_1_COMPLETE));
        assertFalse(PreferenceManager.getBooleanData(wizard, PreferenceKeys.STAP_2_COMPLETE));
        assertEquals(null, shadowOf(wizard).getNextStartedActivity());

        enableAndSelectKeyboard();
        wizard.onWindowFocusChanged(true);
        assertTrue(PreferenceManager.getBooleanData(wizard, PreferenceKeys.STAP_2_COMPLETE));
        assertEquals(ListOnlineThemeActivity.class.getName(),
                shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    private void enableOnly() {
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), LatinIME.class.getName(), "GardeVex", null)));
    }
}
