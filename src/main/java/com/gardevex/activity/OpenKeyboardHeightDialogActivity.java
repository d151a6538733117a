/*
 * Shows a dialog with a seekbar that resizes the soft keyboard live: each move computes a pixel
 * height, stores it in Utils.DynamicKeyboardHeight and the theme preferences, and calls
 * LatinIME.changeHeight. start launches the activity with a Params mode that selects the theme,
 * and onCreate then builds the dialog at once. While the dialog is open the "oendialog" flag is
 * true; closing it clears the flag and finishes the activity. Cancel restores the height and
 * progress stored before the dialog opened, Default applies a third of the screen height, and OK
 * keeps what the seekbar already saved.
 */
package com.gardevex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gardevex.Utility.Utils;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import java.io.Serializable;

public class OpenKeyboardHeightDialogActivity extends AppCompatActivity {
    /**
     * Static, so it holds the caller's application context past this activity's lifetime.
     */
    private static Context mContext;
    public Context appContext;
    public LayoutInflater inflater;
    /**
     * A third of the display height in pixels, set in onCreate; the seekbar formula maps progress
     * 50 to exactly this value.
     */
    private int defaultKeyboardHeight = 0;
    private AlertDialog alertDialog1;
    public SeekBar heightSeekBar;
    /**
     * Static, so every instance and all dialog listeners share one preferences handle and editor.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;



    /**
     * Serializable so it can travel as an intent extra keyed by its canonical class name; onCreate
     * reads it back under the same key.
     */
    public static final class Params implements Serializable {
        public enum Mode {DIALOG, DIALOG_NO_TOOLBAR, NORMAL, NORMAL_NO_TOOLBAR}

        private final Mode displayMode;

        public Params(final Mode input_mode) {
            displayMode = input_mode;
        }

        public Mode getDisplayMode() {
            return displayMode;
        }
    }

    public static void start(final Context context,
                             final Params params,
                             String packageName) {
        mContext = context.getApplicationContext();
        final Intent i = new Intent(context,
                OpenKeyboardHeightDialogActivity.class);
        i.putExtra(Params.class.getCanonicalName(), params);
        // a caller that is not an activity (the keyboard) always needs a new task
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the given package name does not match this app's package (matches treats it as a
        // regex), the activity starts in a new, cleared task.
        if (packageName != null) {
            if (!packageName.matches(context.getPackageName())) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }

        context.startActivity(i);
    }


    public void alertSimpleListView(Context context) {
        // The preferences are reloaded only when the static field is still null, since onCreate
        // normally sets them first.
        if (preferences == null) {
            preferences = getApplicationContext()
                    .getSharedPreferences(PreferenceKeys.THEME_PREFS,
                            Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = this.inflater.inflate(R.layout.app_keyoardheight, null);
        LinearLayout heightDefaultLayout = view.findViewById(R.id.height_default);
        LinearLayout heightCancelLayout = view.findViewById(R.id.height_cancle);
        LinearLayout heightOkLayout = view.findViewById(R.id.height_ok);
        heightSeekBar = view.findViewById(R.id.seekbarportraitkey);


        // A stored progress of 0 counts as none, which is why the seekbar never saves 0; without a
        // stored value the bar starts at 50, the midpoint that maps to the default height.
        if (Utils.DynamicKeyboardHeight != -1 && preferences.getInt("progressDefault", 0) != 0) {
            // The progress is set before the change listener is attached, so this initial value
            // does not write preferences or resize the keyboard.
            heightSeekBar.setProgress(preferences.getInt("progressDefault", 0));
        } else {
            heightSeekBar.setProgress(50);
        }

        // The fallback for Cancel and the target for Default: a screen 1920 px tall gives 640.
        int defaultHeight = getResources().getDisplayMetrics().heightPixels / 3;
        // Captured before any seekbar movement, so Cancel can put back the progress the dialog
        // opened with.
        final int savedProgress = preferences.getInt("progressDefault", 0);

        heightCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reads "keyboard_Height", a different key from the "keyboardHeight" that
                // this dialog writes.
                Utils.DynamicKeyboardHeight = preferences.getInt("keyboard_Height", defaultHeight);
                Log.w("msg", "height simple height_default :----" + Utils.DynamicKeyboardHeight);
                editor.putInt("keyboardHeight", Utils.DynamicKeyboardHeight);
                editor.putInt("height", Utils.DynamicKeyboardHeight);
                editor.putInt("progressDefault", savedProgress);
                editor.putBoolean("oendialog", false);
                editor.commit();
                alertDialog1.dismiss();
                LatinIME latinIME = (LatinIME) LatinIME.ims;
                latinIME.changeHeight();
                finish();
            }
        });

        heightDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("msg","height simple default :----"+defaultHeight);

                // Default writes only the height keys; the stored progress keeps its last value.
                Utils.DynamicKeyboardHeight = defaultHeight;
                Log.w("msg", "height simple height_default :----" + Utils.DynamicKeyboardHeight);
                editor.putInt("keyboardHeight", Utils.DynamicKeyboardHeight);
                editor.putInt("height", Utils.DynamicKeyboardHeight);
                editor.commit();
                alertDialog1.dismiss();
                LatinIME latinIME = (LatinIME) LatinIME.ims;
                latinIME.changeHeight();
                finish();
            }
        });
        heightOkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The seekbar saves each change as it happens, so OK only closes the dialog.
                Log.w("msg", "height ok :----");
                alertDialog1.dismiss();
                finish();
            }
        });

        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The theme menu and the keyboard view are hidden while the height changes.
                LatinIME.themeMenulay.setVisibility(View.GONE);
                LatinIME.kv.setVisibility(View.GONE);
                int temp_seekbarheight_keyboard =heightSeekBar.getProgress();
                // Progress 0 is saved as 1 because 0 means "no saved progress" in the check that
                // opens the dialog.
                if (temp_seekbarheight_keyboard==0){
                    editor.putInt("progressDefault",1);
                }else {
                    editor.putInt("progressDefault",temp_seekbarheight_keyboard);
                }
                // Progress is offset from the midpoint, so with a 640 px base, progress 70 adds 20
                // dp converted to pixels and progress 30 subtracts the same.
                Utils.DynamicKeyboardHeight = OpenKeyboardHeightDialogActivity.this.defaultKeyboardHeight + Utils.pxFromDp(getApplicationContext(), temp_seekbarheight_keyboard - 50);
                Log.w("msg", "height simple seekbarportrai temp_DynamicKeyboardHeight----" + Utils.DynamicKeyboardHeight);
                editor.putInt("keyboardHeight", Utils.DynamicKeyboardHeight);
                editor.putInt("height", Utils.DynamicKeyboardHeight);
                // commit writes synchronously, so the new height is stored before changeHeight
                // runs.
                editor.commit();
                LatinIME latinIME = (LatinIME) LatinIME.ims;
                latinIME.changeHeight();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

        });
        builder.setView(view);
        // Back presses and outside touches cannot close the dialog, so only its buttons end it.
        builder.setCancelable(false);
        alertDialog1 = builder.create();
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        // Every button dismisses the dialog, so this listener clears "oendialog" and finishes on
        // each way out.
        alertDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                editor.putBoolean("oendialog", false);
                editor.commit();
                alertDialog1.dismiss();
                finish();
            }
        });
        WindowManager.LayoutParams lp = alertDialog1.getWindow().getAttributes();
        // A negative y moves the dialog 350 px up from its gravity position.
        lp.y = -350;
        alertDialog1.getWindow().setAttributes(lp);
        // A transparent window background lets the inflated layout supply the visible background.
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final Params params = (Params) getIntent().getSerializableExtra(
                Params.class.getCanonicalName());
        preferences = getSharedPreferences(PreferenceKeys.THEME_PREFS, MODE_PRIVATE);
        editor = preferences.edit();
        appContext = getApplicationContext();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The base for the seekbar formula.
        this.defaultKeyboardHeight = displayMetrics.heightPixels / 3;
        // Marks the dialog as open until the dismiss listener clears the flag.
        editor.putBoolean("oendialog", true);
        editor.commit();

        // setTheme has to run before super.onCreate for the chosen style to apply.
        switch (params.getDisplayMode()) {
            case DIALOG:
                setTheme(R.style.AppDialogTheme);
                break;
            case DIALOG_NO_TOOLBAR:
                setTheme(R.style.AppDialogTheme_NoActionBar);
                break;
            case NORMAL:
                setTheme(R.style.AppTheme);
                break;
            case NORMAL_NO_TOOLBAR:
                setTheme(R.style.AppTheme_NoActionBar);
                break;
        }

        super.onCreate(savedInstanceState);
        // The inflater has to be set before alertSimpleListView, which inflates the dialog layout
        // with it.
        inflater = getLayoutInflater();

        alertSimpleListView(OpenKeyboardHeightDialogActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forces the soft keyboard's visibility to toggle through the input method service.
     */
    public void showKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(
                InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
    }
}
