/*
 * A settings screen for typing options: the numeric row, swipe input and its colour, word
 * prediction, suggestions, emoji prediction, auto-correction and contact suggestions. onCreate
 * opens the THEME_PREFS store with one shared editor, binds the views, applies the remote-config
 * navigation and ad rules, copies stored or static values into the check boxes, and only then
 * attaches the handlers. Each option can change in two ways: tapping its row flips the box and
 * commits, and the box's own checked-change listener commits the new state. Several handlers also
 * copy the value into static fields on Utils, and the suggestion, emoji, auto-correction and
 * contact options do nothing but show a toast unless word prediction is on.
 */
package com.gardevex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.led.colorful.keyboard.dictionaries.Dictionary;
import com.led.colorful.keyboard.dictionaries.DictionaryAddOnAndBuilder;
import com.led.colorful.keyboard.dictionaries.DictionaryBackgroundLoader;
import com.led.colorful.keyboard.dictionaries.Suggest;
import com.gardevex.Utility.Utils;
import com.gardevex.adapter.ColorGridAdapter;
import com.gardevex.mApp;
import com.gardevex.permission.PermissionManager;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.prefixAd.BannerAds;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

import java.util.List;

/**
 * Every write goes through the single editor created in initPref, and each change is committed at
 * once, so no separate save step is needed when the screen closes.
 */
public class DiyTypinActivity extends Activity {

    /**
     * Valid only after initPref has run in onCreate; every handler and initValue read from it, so
     * they must not run earlier.
     */
    private SharedPreferences prefs;
    /**
     * One editor is shared by all handlers, and each handler commits right after its puts, so
     * values are never left pending between taps.
     */
    private SharedPreferences.Editor edit;
    public CheckBox numericCheck;
    public CheckBox wordPredictionCheck;
    public CheckBox suggestionCheck;

    public CheckBox emojiPredictionCheck;
    public CheckBox autoCorrectionCheck;
    public CheckBox contactsSuggestionCheck;

    public RelativeLayout emojiPredictionLayout;
    public RelativeLayout autoCorrectionLayout;
    public RelativeLayout contactsSuggestionLayout;

    private CheckBox chkSwipe;
    private RelativeLayout swipe;
    public RelativeLayout numericLayout;
    public ImageView swipeColorButton;
    private View swipeColorView;
    public RelativeLayout wordPredictionLayout;
    public RelativeLayout suggestionLayout;

    public MaterialRippleLayout prefBackLayout;

    /**
     * These static accessors hand private state to the anonymous listeners, which reach the
     * editor, prefs, swipe box and colour preview through them rather than through the fields
     * directly.
     */
    public static SharedPreferences.Editor getEditor(DiyTypinActivity diyTypinActivity) {
        return diyTypinActivity.edit;
    }
    public static CheckBox getChkSwipe(DiyTypinActivity diyTypinActivity) {
        return diyTypinActivity.chkSwipe;
    }
    public static void callOpenColorGridDialog(final DiyTypinActivity diyTypinActivity) {
        diyTypinActivity.openColorGridDialog();
    }
    public static SharedPreferences getPrefs(DiyTypinActivity diyTypinActivity) {
        return diyTypinActivity.prefs;
    }
    public static View getSwipeColorView(DiyTypinActivity diyTypinActivity) {
        return diyTypinActivity.swipeColorView;
    }

    /**
     * All lookups depend on setContentView(R.layout.activity_diy_typin) having run first; a view
     * missing from that layout leaves its field null, and initValue or setAllClick would then fail
     * on it.
     */
    private void findViewByIds() {
        emojiPredictionCheck = (CheckBox) findViewById(R.id.checkemojiprediction);
        autoCorrectionCheck = (CheckBox) findViewById(R.id.checkautocorrection);
        contactsSuggestionCheck = (CheckBox) findViewById(R.id.checkcontactsugge);
        numericCheck = (CheckBox) findViewById(R.id.check_numeric);

        emojiPredictionLayout = (RelativeLayout) findViewById(R.id.relemojiprediction);
        autoCorrectionLayout = (RelativeLayout) findViewById(R.id.relautocurract);
        contactsSuggestionLayout = (RelativeLayout) findViewById(R.id.relcontactsugge);

        prefBackLayout = findViewById(R.id.pref_back_layout);
        numericLayout = findViewById(R.id.rel_numeric);
        swipeColorButton = findViewById(R.id.swipeColorBtn);
        swipeColorView = findViewById(R.id.swipeColorview);
        swipe = findViewById(R.id.swipe);
        chkSwipe = findViewById(R.id.chkSwipe);
        wordPredictionLayout = findViewById(R.id.relwordprediction);
        wordPredictionCheck = findViewById(R.id.checkboxwordprediction);
        suggestionLayout = findViewById(R.id.relsuggestion);
        suggestionCheck = findViewById(R.id.checkboxsuggestion);
    }

    /**
     * The navigation bar is hidden only when the remote-config flag hide_navigation_view_enabled
     * is true; otherwise the window keeps its default system UI.
     */
    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    private void hidenavView() {
        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY together with HIDE_NAVIGATION lets a swipe from the edge show the bar
        // for a moment, after which it hides again without the app resetting the flags.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void initPref() {

        // MODE_PRIVATE limits this store to the app; the same THEME_PREFS file is read by getPrefs
        // in the handlers, so keys written here and read there must match exactly.
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, Activity.MODE_PRIVATE);
        edit = prefs.edit();
    }

    /**
     * This runs before setAllClick, so the setChecked calls here fire no listeners and write
     * nothing back; only the on-screen state is set.
     */
    private void initValue() {
        // "numeric_on" defaults to true, so on a fresh install the numeric box shows as checked
        // even though nothing has been stored yet.
        if (prefs.getBoolean("numeric_on", true)) {
            numericCheck.setChecked(true);
        } else {
            numericCheck.setChecked(false);
        }

        // The preview circle is filled from the static Utils.swipeColorCode, not from the
        // "swipeColorCode" key in prefs, so it shows whatever value that static field holds at
        // this point.
        GradientDrawable shape = (GradientDrawable) getResources().getDrawable(R.drawable.circular_shape);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // A colour code of -1 is treated as unset and replaced with -14521120, the first entry
            // of the palette in openColorGridDialog; any other value is used as-is.
            shape.setColor(Utils.swipeColorCode == -1 ? -14521120 : Utils.swipeColorCode);
            swipeColorView.setBackground(shape);
        } else {
            shape.setColor(Utils.swipeColorCode == -1 ? -14521120 : Utils.swipeColorCode);
            swipeColorView.setBackgroundDrawable(shape);
        }

        // Swipe defaults to off when "swipeEnable" has never been written.
        chkSwipe.setChecked(prefs.getBoolean("swipeEnable", false));
        // Word prediction and suggestion state come from the static Utils fields, not from prefs,
        // unlike the numeric, swipe, auto-correction, contact and emoji boxes.
        wordPredictionCheck.setChecked(Utils.isWordPrediction);

        if (Utils.SuggestionView) {
            suggestionCheck.setChecked(true);
        } else {
            suggestionCheck.setChecked(false);
        }

        // Auto-correction and contact suggestions both default to off when their keys are absent.
        if (prefs.getBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, false)) {
            autoCorrectionCheck.setChecked(true);
        } else {
            autoCorrectionCheck.setChecked(false);
        }

        if (prefs.getBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false)) {
            contactsSuggestionCheck.setChecked(true);
        } else {
            contactsSuggestionCheck.setChecked(false);
        }
        emojiPredictionCheck.setChecked(prefs.getBoolean("isEmojiSuggestion", false));

    }

    /**
     * Builds a dialog containing a grid of colour swatches; picking a swatch stores the colour,
     * repaints the preview circle and closes the dialog.
     */
    private void openColorGridDialog() {

        // The click handler uses the grid position as a direct index into this array, so
        // ColorGridAdapter must show the entries in the same order; the 36 entries fill nine rows
        // of four columns.
        int[] colors = {
                -14521120,
                -1092784,
                -1294214,
                -5552196,
                -12627531,

                -14575885,
                -10011977,
                -14273992,
                -8825528,
                -16611119,

                -16742021,
                -16757440,
                -13154481,
                -10453621,
                -16728876,

                -12434878,
                -10354454,
                -11922292,
                -6381922,
                -8825528,

                -2937041,
                -12756226,
                -12232092,
                -14983648,
                -37120,

                -10011977,
                -8708190,
                -16725933,
                -16540699,
                -720809,

                -769226,
                -16742021,
                -2818048,
                -16752540,
                -14606047,
                -16728155};

        // Padding and spacing of 20 are applied only on API level 20 (KITKAT_WATCH) and above;
        // older devices get the grid's default spacing.
        GridView colorGridView = new GridView(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            colorGridView.setPadding(20, 20, 20, 20);
            colorGridView.setVerticalSpacing(20);
            colorGridView.setHorizontalSpacing(20);
        }
        // The dialog is final so the item listener can dismiss it after a pick.
        final Dialog dialog = new Dialog(this);
        colorGridView.setNumColumns(4);
        colorGridView.setGravity(Gravity.CENTER);
        colorGridView.setColumnWidth(2);
        ColorGridAdapter colorGridAdapter = new ColorGridAdapter(getApplicationContext(), colors);
        colorGridView.setAdapter(colorGridAdapter);

        colorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the first swatch (position 0) sets swipeColorCode to
                // -14521120 in both the static field and prefs.
                Utils.swipeColorCode = colors[position];

                // The static field is updated first and then written to prefs, so the running
                // keyboard and the stored value agree right after the commit.
                DiyTypinActivity.getEditor(DiyTypinActivity.this).putInt("swipeColorCode", Utils.swipeColorCode);
                DiyTypinActivity.getEditor(DiyTypinActivity.this).commit();

                // The repaint uses the same -1 fallback as initValue, so the preview always ends
                // up matching what initValue would show.
                GradientDrawable shape = (GradientDrawable) getResources().getDrawable(R.drawable.circular_shape);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    shape.setColor(Utils.swipeColorCode == -1 ? -14521120 : Utils.swipeColorCode);
                    DiyTypinActivity.getSwipeColorView(DiyTypinActivity.this).setBackground(shape);
                } else {
                    shape.setColor(Utils.swipeColorCode == -1 ? -14521120 : Utils.swipeColorCode);
                    DiyTypinActivity.getSwipeColorView(DiyTypinActivity.this).setBackgroundDrawable(shape);
                }

                // The dialog closes only after a swatch is chosen; dismissing it any other way
                // leaves the colour unchanged.
                dialog.dismiss();
            }
        });
        dialog.setTitle("Choose swipe ic_choosecolor");
        dialog.setContentView(colorGridView);
        dialog.show();
    }

    /**
     * Each row tap is handled twice over: the row listener flips the box, and that setChecked then
     * triggers the box's own checked-change listener, which commits the same value a second time.
     */
    private void setAllClick() {
        numericLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The new value is the opposite of what the box shows now: a checked box stores
                // false and unchecks, an unchecked box stores true and checks.
                if (numericCheck.isChecked()) {
                    edit.putBoolean("numeric_on", false);
                    numericCheck.setChecked(false);
                } else {
                    edit.putBoolean("numeric_on", true);
                    numericCheck.setChecked(true);
                }

                // A single commit covers both branches.
                edit.commit();

            }
        });
        // Handles taps on the box itself and the setChecked calls made by the row handler above;
        // either way "numeric_on" ends up equal to the box state.
        numericCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                edit.putBoolean("numeric_on", isChecked);
                edit.commit();

            }
        });
        // Besides storing "swipeEnable", this keeps Utils.swipeEnable in step so code reading the
        // static field sees the change without rereading prefs.
        chkSwipe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                edit.putBoolean("swipeEnable", isChecked);
                edit.commit();
                Utils.swipeEnable = isChecked;

            }
        });

        swipe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Writes prefs and the static field before calling setChecked, so by the time the
                // chkSwipe listener runs, both already hold the value it writes again.
                if (chkSwipe.isChecked()) {

                    edit.putBoolean("swipeEnable", false);
                    edit.commit();
                    Utils.swipeEnable = false;
                    chkSwipe.setChecked(false);
                } else {

                    edit.putBoolean("swipeEnable", true);
                    edit.commit();
                    Utils.swipeEnable = true;
                    chkSwipe.setChecked(true);
                }

            }
        });
        // Goes through the static helper because openColorGridDialog is private to this class.
        swipeColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DiyTypinActivity.callOpenColorGridDialog(DiyTypinActivity.this);
            }
        });
        // Back simply finishes the activity; every option has already been committed, so nothing
        // is lost.
        prefBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toggles word prediction in both Utils.isWordPrediction and "isWordPrediction"; the
        // suggestion, emoji, auto-correction and contact handlers below read one of these two to
        // decide whether to act.
        wordPredictionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wordPredictionCheck.isChecked()) {
                    Utils.isWordPrediction = false;
                    edit.putBoolean("isWordPrediction", Utils.isWordPrediction);
                    edit.commit();
                    wordPredictionCheck.setChecked(false);
                } else {
                    Utils.isWordPrediction = true;
                    edit.putBoolean("isWordPrediction", Utils.isWordPrediction);
                    edit.commit();
                    wordPredictionCheck.setChecked(true);
                }
            }
        });


        // Handles direct taps on the word prediction box, and also runs again after each row tap
        // above because of the setChecked there.
        wordPredictionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Utils.isWordPrediction = isChecked;
                edit.putBoolean("isWordPrediction", Utils.isWordPrediction);
                edit.commit();
            }
        });



        // Suggestions are gated on the stored "isWordPrediction" read with a default of true, so
        // when the key is absent the gate is open; the emoji, contact and auto-correction handlers
        // check Utils.isWordPrediction instead.
        suggestionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When word prediction is off, only the toast appears, and neither
                // "suggestionEnable" nor Utils.SuggestionView changes.
                if (getPrefs(DiyTypinActivity.this).getBoolean("isWordPrediction", true)) {
                    if (suggestionCheck.isChecked()) {
                        edit.putBoolean("suggestionEnable", false);
                        edit.commit();
                        Utils.SuggestionView = false;
                        suggestionCheck.setChecked(false);
                    } else {
                        edit.putBoolean("suggestionEnable", true);
                        edit.commit();
                        Utils.SuggestionView = true;
                        suggestionCheck.setChecked(true);
                    }
                } else {
                    Toast.makeText(DiyTypinActivity.this, "Please Enable WordModel Prediction", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Applies the same prefs gate as the row; when it is open, "suggestionEnable" and
        // Utils.SuggestionView both take the box's new state.
        suggestionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (getPrefs(DiyTypinActivity.this).getBoolean("isWordPrediction", true)) {
                    edit.putBoolean("suggestionEnable", isChecked);
                    edit.commit();
                    Utils.SuggestionView = isChecked;
                } else {
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!isChecked);
                    buttonView.setOnCheckedChangeListener(this);
                    Toast.makeText(DiyTypinActivity.this, "Please Enable WordModel Prediction", Toast.LENGTH_SHORT).show();
                }
            }
        });

        emojiPredictionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Utils.isWordPrediction) {
                    edit.putBoolean("isEmojiSuggestion", isChecked);
                    edit.commit();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Turning contact suggestions off is immediate, but turning them on first goes through
        // PermissionManager with READ_CONTACTS, and the box and flag are set from whichever
        // callback runs.
        contactsSuggestionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isWordPrediction) {
                    // The current state is read from prefs, not from the check box, so a stored
                    // true always leads to the off branch whatever the box shows.
                    if (getPrefs(DiyTypinActivity.this).getBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false)) {
                        contactsSuggestionCheck.setChecked(false);
                        getEditor(DiyTypinActivity.this).putBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false);
                        getEditor(DiyTypinActivity.this).commit();
                    } else {
                        // Only the callbacks decide the outcome: doNext stores true and checks the
                        // box, noPermission stores false and unchecks it, so a refusal never
                        // leaves the flag on.
                        PermissionManager.doPermissionTask(DiyTypinActivity.this,
                                new PermissionManager.callBack() {
                                    @Override
                                    public void doNext() {
                                        // A new Suggest is built for this activity and given the
                                        // keyboard's dictionary builders; all three loader
                                        // callbacks are empty, so loading runs with no progress or
                                        // failure reported here.
                                        Suggest typeWriterSuggstion = new Suggest(DiyTypinActivity.this);
                                        typeWriterSuggstion.setCorrectionMode(true, 2, 3, 1);
                                        typeWriterSuggstion.resetNextWordSentence();
                                        List<DictionaryAddOnAndBuilder> dictionaryBuilders = mApp.getExternalDictionaryFactory(DiyTypinActivity.this).getBuildersForKeyboard(DiyTypinActivity.this);
                                        // When no builders come back, dictionary setup is skipped,
                                        // but the option is still switched on below.
                                        if (dictionaryBuilders != null) {
                                            typeWriterSuggstion.setupSuggestionsForKeyboard(dictionaryBuilders, new DictionaryBackgroundLoader.Listener() {
                                                @Override
                                                public void onDictionaryLoadingStarted(Dictionary dictionary) {
                                                }
                                                @Override
                                                public void onDictionaryLoadingDone(Dictionary dictionary) {
                                                }
                                                @Override
                                                public void onDictionaryLoadingFailed(Dictionary dictionary, Throwable exception) {
                                                }
                                            });
                                        }

                                        contactsSuggestionCheck.setChecked(true);
                                        getEditor(DiyTypinActivity.this).putBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, true);
                                        getEditor(DiyTypinActivity.this).commit();
                                    }

                                    @Override
                                    public void noPermission(boolean permissionDenied) {
                                        // Clears the flag even when it was already false, so the
                                        // stored value and the box always match after this path.
                                        contactsSuggestionCheck.setChecked(false);
                                        getEditor(DiyTypinActivity.this).putBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false);
                                        getEditor(DiyTypinActivity.this).commit();
                                    }
                                }
                                , new String[]{Manifest.permission.READ_CONTACTS});
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Like the contact row, the current state comes from prefs rather than the box, and one
        // commit after the branch stores whichever value was chosen.
        autoCorrectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isWordPrediction) {
                    if (getPrefs(DiyTypinActivity.this).getBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, false)) {
                        autoCorrectionCheck.setChecked(false);
                        getEditor(DiyTypinActivity.this).putBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, false);
                    } else {
                        autoCorrectionCheck.setChecked(true);
                        getEditor(DiyTypinActivity.this).putBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, true);
                    }
                    getEditor(DiyTypinActivity.this).commit();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Emoji prediction can change in either direction only when Utils.isWordPrediction is
        // true; otherwise both branches only show the toast and leave "isEmojiSuggestion"
        // unchanged.
        emojiPredictionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiPredictionCheck.isChecked()) {
                    if (Utils.isWordPrediction) {
                        edit.putBoolean("isEmojiSuggestion", false);
                        edit.commit();
                        emojiPredictionCheck.setChecked(false);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (Utils.isWordPrediction) {
                        edit.putBoolean("isEmojiSuggestion", true);
                        edit.commit();
                        emojiPredictionCheck.setChecked(true);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Stores the box's new state in "isEmojiSuggestion" only while Utils.isWordPrediction is
        // true; this includes the setChecked calls made by the emoji row above.
        emojiPredictionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Utils.isWordPrediction) {
                    edit.putBoolean("isEmojiSuggestion", isChecked);
                    edit.commit();
                } else {
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!isChecked);
                    buttonView.setOnCheckedChangeListener(this);
                    Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The banner shows only when the remote flag is_all_screen_bottom_ad_enabled is true and the
     * stored "is_remove_ads" is false; in every other case the ad area is hidden.
     */
    public void checkAndShowAdWithRemote(){
        if (Data.remoteConfig.getBoolean(Data.is_all_screen_bottom_ad_enabled)) {
            if (PreferenceManager.getBooleanData(this, "is_remove_ads")) {
                BannerAds.hideLay(this);
            } else {
                BannerAds.loadAdmob_BannerADs(this);
            }
        } else {
            BannerAds.hideLay(this);
        }
    }

    /**
     * Order matters: prefs must exist before initValue reads them, views must be bound before
     * anything touches them, and initValue must come before setAllClick so its setChecked calls
     * don't trigger commits.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_typin);

        initPref();
        findViewByIds();
        hideView();
        checkAndShowAdWithRemote();
        initValue();
        setAllClick();
    }

    /**
     * The banner is destroyed before the activity's own teardown.
     */
    @Override
    public void onDestroy() {
        BannerAds.destroyAd(this);
        super.onDestroy();
    }

    /**
     * Ad pause and resume follow the activity's lifecycle, so the banner is paused while the
     * screen is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        BannerAds.pauseAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(this);
    }
}
