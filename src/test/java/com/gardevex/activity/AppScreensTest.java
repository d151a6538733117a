package com.gardevex.activity;

import static com.gardevex.ProgramStart.fromDrawer;
import static com.gardevex.ProgramStart.open;
import static com.gardevex.ProgramStart.settle;
import static com.gardevex.ProgramStart.startProcessProviders;
import static com.gardevex.ProgramStart.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.preference.PreferenceKeys;
import com.gardevex.receivers.NotificationPublisher;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home drawer's screens against the stand-in server: wallpapers, games, ArtMoji, voice language; the reminder. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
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
        startProcessProviders();
        Data.checkAPILevel();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The first child of the first shown list with the id inside the screen. */
    private static View firstCell(View root, int id) throws Exception {
        for (int i = 0; i < 50; i++) {
            View list = root.findViewById(id);
            if (list instanceof ViewGroup && ((ViewGroup) list).getChildCount() > 0) return ((ViewGroup) list).getChildAt(0);
            settle(100);
        }
        throw new AssertionError("nothing listed");
    }

    private Intent waitForStarted(String action) throws Exception {
        for (int i = 0; i < 50; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && (action.equals(next.getAction()) || next.getComponent() != null && action.equals(next.getComponent().getClassName()))) return next;
            if (next == null) settle(100);
        }
        throw new AssertionError(action + " not started");
    }

    @Test
    public void aWallpaperIsBrowsedDownloadedAndSet() throws Exception {
        Activity wallpapers = fromDrawer(R.id.drawer_wallpaper);
        firstCell(wallpapers.getWindow().getDecorView(), R.id.recyclerView).findViewById(R.id.wallpaper_preview).performClick();
        Activity full = open(waitForStarted(WallpaperFullScreenActivity.class.getName()));
        full.findViewById(R.id.button_set_wallpaper).performClick();
        Intent use = waitForStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, use.getAction());
        assertEquals("image/jpeg", use.getType());
    }

    @Test
    public void aGameIsListedAndPlayedFromItsLink() throws Exception {
        Activity games = fromDrawer(R.id.drawer_game);
        firstCell(games.getWindow().getDecorView(), R.id.rv_game_list).findViewById(R.id.cardviewTheme).performClick();
        Intent play = waitForStarted(GameActivity.class.getName());
        Activity game = open(play);
        assertTrue(play.getStringExtra("game_link").endsWith("Games/Block_Drop.html"));
        assertEquals(play.getStringExtra("game_link"), shadowOf((WebView) game.findViewById(R.id.webView)).getLastLoadedUrl());

        // the game centre's launcher shortcut
        com.gardevex.ProgramStart.tap(games.findViewById(R.id.shortcut_rel_layout));
        assertEquals("gamecenter", app.getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts().get(0).getId());
    }

    @Test
    public void anArtMojiCategoryIsAddedToTheKeyboard() throws Exception {
        prefs.edit().putString("art_name", "[]").commit();
        Activity art = fromDrawer(R.id.drawer_artmoji);
        View cell = firstCell(art.getWindow().getDecorView(), R.id.art_grid);
        String category = ((android.widget.TextView) cell.findViewById(R.id.text_category)).getText().toString();
        // the server's texts arrive unchanged
        assertEquals("(♥‿♥)", ((android.widget.TextView) cell.findViewById(R.id.text_previewimage)).getText().toString());
        cell.findViewById(R.id.text_previewimage).performClick();
        assertTrue(prefs.getString("art_name", "").contains("\"" + category + "\""));

        // the row reads as its name above its sample; the screen's back button can be hit
        assertTrue(cell.findViewById(R.id.text_category).getBottom() <= cell.findViewById(R.id.real_preview).getTop());
        View back = art.findViewById(R.id.BackButton);
        assertTrue(back.getHeight() > 40);
        back.performClick();
        assertTrue(art.isFinishing());
    }

    @Test
    public void aVoiceTypingLanguageIsChosen() throws Exception {
        // the phone's speech recogniser answers which languages it knows
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                getResultExtras(true).putStringArrayList(android.speech.RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
                        new java.util.ArrayList<>(java.util.Arrays.asList("en-IN", "fr-FR", "de-DE")));
            }
        }, new android.content.IntentFilter(android.speech.RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS));
        Activity voice = fromDrawer(R.id.drawer_voice);
        ListView languages = (ListView) firstCell(voice.getWindow().getDecorView(), R.id.lst).getParent();
        languages.getChildAt(1).performClick();
        assertEquals("fr-FR", prefs.getString("lang_pos", ""));
    }

    @Test
    public void theSettingsScreenOpensWithRowsThatSayWhatTheyOpen() throws Exception {
        Activity settings = fromDrawer(R.id.drawer_setting);
        com.gardevex.ProgramStart.capture(settings.getWindow().getDecorView(), "DiySettingActivity", View.MeasureSpec.EXACTLY);
        ViewGroup font = settings.findViewById(R.id.layoutfont);
        assertTrue(font.getHeight() > 40);
        assertTrue(font.indexOfChild(settings.findViewById(R.id.ic_setting_font)) >= 0);
        assertEquals("Font & size", ((android.widget.TextView) font.getChildAt(1)).getText().toString());

        settings.findViewById(R.id.layoutaboutus).performClick();
        Activity about = open(waitForStarted(AboutUsActivity.class.getName()));
        com.gardevex.ProgramStart.tap(about.findViewById(R.id.sharefriend_layout));
        Intent share = waitForStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(text.indexOf("play.google.com"), text.lastIndexOf("play.google.com"));

        // once ads are removed the screens hide their banner's frame, which their layouts hold
        prefs.edit().putBoolean("is_remove_ads", true).commit();
        for (Class<? extends Activity> screen : java.util.Arrays.asList(DiySettingActivity.class, FontActivity.class,
                GravityListActivity.class, ArtMojiActivity.class)) {
            Robolectric.buildActivity(screen).setup();
        }
    }

    @Test
    public void theFirstRunSetsTheDailyReminder() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        com.gardevex.ProgramStart.until(() -> shadowOf(app.getSystemService(android.app.AlarmManager.class)).peekNextScheduledAlarm() != null);
        android.app.PendingIntent alarm = shadowOf(app.getSystemService(android.app.AlarmManager.class)).peekNextScheduledAlarm().operation;
        Intent fires = shadowOf(alarm).getSavedIntent();
        assertEquals(NotificationPublisher.class.getName(), fires.getComponent().getClassName());
        assertEquals(app.getString(R.string.notification_body), fires.getStringExtra(NotificationPublisher.NOTIFICATION_BODY_KEY));
        assertTrue(shadowOf(alarm).isImmutable());
    }

    @Test
    public void theReminderPostsANotificationThatOpensTheApp() throws Exception {
        new NotificationPublisher().onReceive(app, new Intent(app, NotificationPublisher.class)
                .putExtra(NotificationPublisher.NOTIFICATION_KEY, "1").putExtra(NotificationPublisher.NOTIFICATION_BODY_KEY, "New themes"));
        java.util.List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opens.getComponent().getClassName());
        assertNotNull(opens.getStringExtra("pushkey"));
    }
}
