package com.gardevex;

import static com.gardevex.ProgramStart.phoneKeyboardIsDefault;
import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startProcessProviders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.gardevex.activity.SplashScreenActivity;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.AppOpenManager;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** What the process start sets up: remote config, device specifics, the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class mAppTest {

    @Test
    public void processStartLoadsRemoteDefaultsAndShowsTheAppOpenAdOnReturn() throws Exception {
        phoneKeyboardIsDefault();
        startProcessProviders();
        mApp app = mApp.getInstance();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // mApp's start-up thread sets the remote-config defaults last
        for (int i = 0; i < 100 && !Data.remoteConfig.getBoolean(Data.splash_interstitial_is_enabled); i++) {
            settle(100);
        }
        settle(300);

        assertTrue(Data.remoteConfig.getBoolean(Data.splash_interstitial_is_enabled));
        assertEquals("1", Data.remoteConfig.getString(Data.version_code));
        assertEquals(24, mApp.getDeviceSpecific().getApiLevel());
        AppOpenManager manager = app.appOpenManager;
        assertNotNull(manager);
        assertTrue(manager.isAdAvailable());
        assertEquals(app.getString(R.string.admob_open_ads), PreferenceManager.getStringData(app, "admob_open_ads"));

        Object first = appOpenAd(manager);
        splash.pause().stop();
        settle(1000);
        splash.start().resume();
        settle(500);
        // the ad was shown on return and, once dismissed, a fresh one was fetched
        assertTrue(manager.isAdAvailable());
        assertNotSame(first, appOpenAd(manager));
    }

    private static Object appOpenAd(AppOpenManager manager) throws Exception {
        Field field = AppOpenManager.class.getDeclaredField("appOpenAd");
        field.setAccessible(true);
        return field.get(manager);
    }
}
