package com.gardevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.balysv.materialripple.MaterialRippleLayout;

import com.gardevex.activity.SplashScreenActivity;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubserver.StubServer;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program under Robolectric as a phone would: the real mApp, then the launcher's
 * SplashScreenActivity, following every screen it opens; prints each screen's class and saves a
 * PNG of it under target/screens/, against the stand-in server on a free port.
 * Run with: mvn -B test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    /**
     * Starts the stand-in server on a free port and points the app at it (the gardevex.server
     * setting); call before the app's classes read it, that is in @BeforeClass.
     */
    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer(new File("stubs/server/data"));
        System.setProperty("gardevex.server", server.start(0));
        return server;
    }

    @Test
    public void start() throws Exception {
        startProcessProviders();
        phoneKeyboardIsDefault();
        Activity screen = show(Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
        screen = follow(screen);
        System.out.println("ArtMoji categories stored from the server: "
                + RuntimeEnvironment.getApplication().getSharedPreferences("THEME_PREFS", 0).getString("art_name", ""));
        // The user enables and picks the keyboard in the system settings, then comes back.
        enableAndSelectKeyboard();
        screen.onWindowFocusChanged(true);
        screen = follow(screen);

        // The system starts the keyboard for a text field and the user types on it.
        EditText field = new EditText(screen);
        LatinIME keyboard = startKeyboard(field);
        type("Hello world");
        System.out.println("typed into the editor: " + field.getText());
        capture((View) LatinIME.themeMenulay.getParent(), "LatinIME", View.MeasureSpec.AT_MOST);
    }

    /** Binds the keyboard to a text field as the system does: create, input view, start input. */
    public static LatinIME startKeyboard(EditText field) {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        InputConnection connection = field.onCreateInputConnection(info);
        info.packageName = field.getContext().getPackageName();
        View input = ime.onCreateInputView();
        ime.setInputView(input);
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ReflectionHelpers.ClassParameter.from(InputConnection.class, connection),
                ReflectionHelpers.ClassParameter.from(EditorInfo.class, info),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        ime.onStartInputView(info, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ime;
    }

    /** A finger on the key with this code: down, then up at its centre. */
    public static void touch(int code, boolean lift) throws Exception {
        press(code, 0, lift);
    }

    /** A finger held on the key until its long press acts, then lifted. */
    public static void longPress(int code) throws Exception {
        press(code, 1000, true);
    }

    private static void press(int code, long holdMillis, boolean lift) throws Exception {
        for (Keyboard.Key key : LatinIME.kv.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                long now = SystemClock.uptimeMillis();
                float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
                LatinIME.kv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                if (holdMillis > 0) settle(holdMillis);
                if (lift) LatinIME.kv.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** The keyboard as the window lays it out and draws it. */
    public static Bitmap drawn() throws Exception {
        if (!LatinIME.kv.isAttachedToWindow()) {
            // the system shows the keyboard's window for the field
            ReflectionHelpers.callInstanceMethod(LatinIME.ims.getWindow(), "setToken",
                    ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, new android.os.Binder()));
            LatinIME.ims.getWindow().show();
        }
        View input = (View) LatinIME.themeMenulay.getParent();
        capture(input, "LatinIMETest", View.MeasureSpec.AT_MOST);
        Bitmap bitmap = Bitmap.createBitmap(LatinIME.kv.getWidth(), LatinIME.kv.getHeight(), Bitmap.Config.ARGB_8888);
        LatinIME.kv.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A ripple layout passes its click listener to its child, which is what a finger hits. */
    public static void tap(View view) {
        (view instanceof MaterialRippleLayout ? ((ViewGroup) view).getChildAt(0) : view).performClick();
    }

    /** Types through the key view's listener, as its key taps do: shift before capitals. */
    public static void type(String text) {
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(LatinIME.kv, "getOnKeyboardActionListener");
        for (char c : text.toCharArray()) {
            if (Character.isUpperCase(c) && !LatinIME.caps) {
                keys.onKey(Keyboard.KEYCODE_SHIFT, null);
            }
            keys.onKey(Character.toLowerCase(c), null);
        }
    }

    /** Android creates the manifest's providers as the process starts; Robolectric only when asked. */
    public static void startProcessProviders() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.vn.neon.gardevex.lifecycle-process");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.vn.neon.gardevex.com.squareup.picasso");
    }

    /** A phone always has a default keyboard: the system's own, before the user picks this one. */
    public static void phoneKeyboardIsDefault() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
    }

    public static void enableAndSelectKeyboard() {
        ServiceInfo service = new ServiceInfo();
        service.packageName = RuntimeEnvironment.getApplication().getPackageName();
        service.name = LatinIME.class.getName();
        InputMethodManager imm = RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(service.packageName, service.name, "GardeVex", null)));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(service.packageName, service.name).flattenToShortString());
    }

    /** Lets the screen's timers, background threads and posted work run, then follows what it opened. */
    public static Activity follow(Activity screen) throws Exception {
        while (true) {
            Intent next = null;
            for (int i = 0; i < 60 && next == null; i++) {
                settle(100);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return screen;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = show(Robolectric.buildActivity(cls, next));
        }
    }

    /** Waits until the condition holds, running the main looper and background work meanwhile. */
    public static void until(java.util.function.BooleanSupplier condition) throws Exception {
        boolean held = condition.getAsBoolean();
        for (int i = 0; i < 100 && !held; i++) {
            settle(100);
            held = condition.getAsBoolean();
        }
        org.junit.Assert.assertTrue(held);
    }

    /** The list's child at position, once the list has been filled (lists from the server fill late). */
    public static View child(ViewGroup list, int position) throws Exception {
        until(() -> list.getChildAt(position) != null);
        return list.getChildAt(position);
    }

    /** Starts the screen the intent names and lets its loading run. */
    public static Activity open(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle(1500);
        return screen;
    }

    /** Taps the home's drawer item and opens the screen it starts. */
    public static Activity fromDrawer(int item) throws Exception {
        Activity home = Robolectric.buildActivity(com.gardevex.activity.ListOnlineThemeActivity.class).setup().get();
        home.findViewById(item).performClick();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis / 2);
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    public static Activity show(ActivityController<? extends Activity> controller) throws Exception {
        Activity activity = controller.setup().get();
        settle(200);
        System.out.println("screen: " + activity.getClass().getName());
        capture(activity.getWindow().getDecorView(), activity.getClass().getSimpleName(), View.MeasureSpec.EXACTLY);
        return activity;
    }

    /** Lays the view out on a phone-sized page and saves a PNG of it under target/screens/. */
    public static void capture(View root, String name, int heightMode) throws Exception {
        Bitmap bitmap = null;
        for (int pass = 0; pass < 2; pass++) {
            // the first pass lets image loaders that wait for a laid-out view start; the second draws their result
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, heightMode));
            root.layout(0, 0, 480, root.getMeasuredHeight());
            root.getViewTreeObserver().dispatchOnPreDraw();
            bitmap = Bitmap.createBitmap(480, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            settle(400);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
