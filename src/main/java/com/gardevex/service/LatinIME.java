package com.gardevex.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.SoundPool;
import android.os.Vibrator;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.inputmethod.EditorInfoCompat;

import com.gardevex.Utility.Utils;
import com.gardevex.mApp;
import com.gardevex.activity.DiySettingActivity;
import com.gardevex.activity.DiySoundActivity;
import com.gardevex.activity.FancyFontDownloadActivity;
import com.gardevex.activity.FontListActivity;
import com.gardevex.activity.LanguagesListActivity;
import com.gardevex.activity.ListOnlineThemeActivity;
import com.gardevex.activity.OpenKeyboardHeightDialogActivity;
import com.gardevex.activity.OpenLanguageDialogActivity;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.prefixAd.SmallNativeAdListner;
import com.gardevex.staticData.Data;
import com.gardevex.view.MyKeyBoard;
import com.gardevex.view.MyKeyboardView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.led.colorful.keyboard.dictionaries.Dictionary;
import com.led.colorful.keyboard.dictionaries.DictionaryBackgroundLoader;
import com.led.colorful.keyboard.dictionaries.ExternalDictionaryFactory;
import com.led.colorful.keyboard.dictionaries.Suggest;
import com.vn.neon.gardevex.R;

import android.Manifest;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.Toast;

import com.gardevex.permission.RecordAudio_Permission;
import com.gardevex.Model.ArtMojiModelSimpleIME;
import com.gardevex.adapter.TextMojiListAdpter;
import com.google.gson.reflect.TypeToken;

import androidx.viewpager.widget.ViewPager;

import android.content.ClipDescription;
import android.net.Uri;
import android.widget.EditText;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardevex.Model.TabCategoryModel;
import com.gardevex.adapter.GifTabCategoriesAdapter;
import com.ixdarex.android.core.network.ApiClient;
import com.ixdarex.android.core.response.impl.GifsResponse;
import com.ixdarex.android.demo.search.adapter.SimpleImEGifSearchAdapter;
import com.ixdarex.android.demo.search.adapter.decorations.KeyboardGifSearchItemDecoration;
import com.ixdarex.android.demo.search.adapter.view.IGifSearchView;
import com.ixdarex.android.sdk.presenter.impl.SearchSuggestionPresenter;
import com.ixdarex.android.sdk.view.ISearchSuggestionView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import android.content.ClipboardManager;
import android.widget.GridView;
import android.widget.ListView;

import com.gardevex.Model.FancyFont;
import com.gardevex.adapter.ClipboardAdapter;
import com.gardevex.adapter.FancyFontAdapter;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.HashMap;

import emoji.Actions.EmojiActions;
import emoji.Actions.TextMojiActions;
import emoji.FrecencyStore;
import emoji.Parser.CodesArrayParser;
import emoji.TextFrecencyStore;

import org.json.JSONArray;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The keyboard: the input-method service the system binds once the user enables and picks it.
 * It shows the themed key view (kv) under the toolbar (themeMenulay), commits what is typed to
 * the current editor, and applies the theme and settings the app saved. Screens reach the running
 * keyboard through ims.
 */
public class LatinIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    public static InputMethodService ims;
    public static MyKeyboardView kv;
    public static View themeMenulay;
    public static boolean caps;
    public static boolean isLandscape;
    public static boolean isFancyFontDisplay;
    public static boolean tmpShowSuggestion;
    public static boolean isRichContentGIFSupported;
    public static boolean isChatApp;
    /** The GIF panel's spinners, hidden by its cells once the first GIF binds. */
    public static View gifMainProgressView, gifSearchCategoryProgressView;
    public static boolean isNumPwd;
    public static boolean isEmailAddress;
    public static String TextforHandleDelete;
    public static int DELETE_CODE_COUNTER;

    /** Layouts by script; a language not named here types on QWERTY. */
    private static final int[] LATIN_LAYOUTS = {R.xml.kbd_qwerty, R.xml.kbd_azerty, R.xml.kbd_qwertz};
    private static FrameLayout adFrame;
    private final ArrayList<String> clips = new ArrayList<>();
    private SpeechRecognizer recognizer;
    private final ArrayList<ArrayList<ArtMojiModelSimpleIME>> artPages = new ArrayList<>();
    private int artPage;
    private GifPanel gifPanel;
    /** The GIF panel's search box while the panel is open: the keys type into it. */
    private InputConnection gifSearch;
    private SimpleImEGifSearchAdapter<GifPanel> gifAdapter;
    private ImageView gravityEffect;
    private ImageView touchEffect;

    private SharedPreferences prefs;
    private View inputView;
    private View menuPanel;
    private MyKeyBoard keyboard;
    private boolean symbols;
    private Suggest suggest;
    /** The word being typed, up to the cursor. */
    private final StringBuilder word = new StringBuilder();
    private TextView[] suggestionViews;
    private boolean autoCorrect;
    private boolean emojiSuggestion;
    /** Word-to-emoji pairs offered beside the words when emoji suggestions are on (assets/dictionaries/emoji.txt). */
    private final HashMap<String, String> emojiNames = new HashMap<>();
    private SoundPool clicks;
    private final java.util.Map<Integer, Integer> clickIds = new java.util.HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ims = this;
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, MODE_PRIVATE);
        SmallNativeAdListner.appContext = getApplicationContext();
        loadLanguages();
        loadEmojiNames();
        // what the user copies is kept, newest first, for the clipboard panel
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(() -> {
            ClipData clip = clipboard.getPrimaryClip();
            CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(this);
            if (text != null && text.length() > 0) {
                clips.remove(text.toString());
                clips.add(0, text.toString());
            }
        });
    }

    /** Word-to-emoji pairs for emoji suggestions, from assets/dictionaries/emoji.txt ("word emoji" a line). */
    private void loadEmojiNames() {
        try (java.io.BufferedReader lines = new java.io.BufferedReader(new java.io.InputStreamReader(
                getAssets().open("dictionaries/emoji.txt"), java.nio.charset.StandardCharsets.UTF_8))) {
            for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                String[] pair = line.trim().split(" ", 2);
                if (pair.length == 2) emojiNames.put(pair[0], pair[1]);
            }
        } catch (java.io.IOException e) {
            Log.w("msg", "no emoji names: " + e);
        }
    }

    /** The dictionaries of the keyboard language, loaded in the background. */
    private void loadDictionaries() {
        ExternalDictionaryFactory factory = mApp.getExternalDictionaryFactory(this);
        if (factory == null) {
            factory = new ExternalDictionaryFactory(this);
        }
        suggest = new Suggest(this);
        suggest.setCorrectionMode(autoCorrect, 2, 2, 1);
        suggest.setupSuggestionsForKeyboard(factory.getBuildersForKeyboard(this), new DictionaryBackgroundLoader.Listener() {
            @Override
            public void onDictionaryLoadingStarted(Dictionary dictionary) {
            }

            @Override
            public void onDictionaryLoadingDone(Dictionary dictionary) {
            }

            @Override
            public void onDictionaryLoadingFailed(Dictionary dictionary, Throwable exception) {
                Log.w("msg", "dictionary " + dictionary.getDictionaryName() + " failed: " + exception);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (ims == this) {
            ims = null;
        }
        if (recognizer != null) {
            recognizer.destroy();
        }
        super.onDestroy();
    }

    /** The user's languages (prefs SelectedLanguages, the three English layouts by default) and the one in use. */
    private void loadLanguages() {
        if (ListOnlineThemeActivity.langs_code == null) {
            LanguagesListActivity.addLang_code();
        }
        Utils.langueges.clear();
        try {
            JSONArray saved = new JSONArray(prefs.getString("SelectedLanguages", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                Utils.langueges.add(saved.getString(i));
            }
        } catch (Exception e) {
            Utils.langueges.clear();
        }
        if (Utils.langueges.isEmpty()) {
            Utils.langueges.addAll(Arrays.asList("English", "English(AZERTY)", "English(QWERTZ)"));
        }
        Utils.CurrentLang = prefs.getInt("CurrentLang", 0);
    }

    /** The key layout for a language of ListOnlineThemeActivity.langs_code. */
    public static int layoutFor(int lang) {
        if (ListOnlineThemeActivity.langs_code == null) {
            LanguagesListActivity.addLang_code();
        }
        String name = lang >= 0 && lang < ListOnlineThemeActivity.langs_code.size()
                ? ListOnlineThemeActivity.langs_code.get(lang) : "English";
        if (name.contains("Indic") || name.contains("Chinese-")) return R.xml.kbd_qwerty;
        if (name.matches(".*(AZERTY|français|België).*")) return R.xml.kbd_azerty;
        if (name.matches(".*(QWERTZ|German|čeština|slovenčina|hrvatski|magyar).*")) return R.xml.kbd_qwertz;
        if (name.matches(".*(Arabic|Persian|Urdu).*")) return R.xml.kbd_arabic;
        if (name.matches(".*(Russian|Ukrainian|Bulgarian|Serbian|Belarusian|Kirghiz|Macedonain).*")) return R.xml.kbd_cyrillic;
        if (name.contains("Greek")) return R.xml.kbd_greek;
        if (name.contains("Hebrew")) return R.xml.kbd_hebrew;
        if (name.contains("Hindi")) return R.xml.kbd_devanagari;
        if (name.contains("Georgian")) return R.xml.kbd_georgian;
        if (name.contains("Thai")) return R.xml.kbd_thai;
        if (name.contains("Korean")) return R.xml.kbd_korean;
        if (name.contains("Japanese")) return R.xml.kbd_kana;
        if (name.contains("注音")) return R.xml.kbd_zhuyin;
        return R.xml.kbd_qwerty;
    }

    public static boolean isLatinLayout(int lang) {
        int layout = layoutFor(lang);
        for (int latin : LATIN_LAYOUTS) {
            if (latin == layout) return true;
        }
        return false;
    }

    @Override
    public View onCreateInputView() {
        inputView = LayoutInflater.from(this).inflate(R.layout.keyboard_input, null);
        kv = inputView.findViewById(R.id.kv);
        themeMenulay = inputView.findViewById(R.id.theme_menu_bar);
        menuPanel = inputView.findViewById(R.id.keyboard_menu_panel);
        adFrame = inputView.findViewById(R.id.keyboard_ad_frame);
        gravityEffect = inputView.findViewById(R.id.effect_gravity);
        touchEffect = inputView.findViewById(R.id.effect_touch);
        suggestionViews = new TextView[]{inputView.findViewById(R.id.suggestion_1),
                inputView.findViewById(R.id.suggestion_2), inputView.findViewById(R.id.suggestion_3)};
        for (TextView view : suggestionViews) {
            view.setOnClickListener(v -> pickSuggestion(((TextView) v).getText().toString()));
        }
        kv.setOnKeyboardActionListener(this);
        // the key view shows its own previews (pressEvent); Android's fail on keys drawn without a label
        kv.setPreviewEnabled(false);
        kv.set_longPressed(pressed -> OpenLanguageDialogActivity.start(this,
                new OpenLanguageDialogActivity.Params(OpenLanguageDialogActivity.Params.Mode.DIALOG), editorPackage()));
        wireToolbar();
        return inputView;
    }

    private String editorPackage() {
        EditorInfo info = getCurrentInputEditorInfo();
        return info == null ? null : info.packageName;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        int cls = attribute.inputType & InputType.TYPE_MASK_CLASS;
        int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
        isNumPwd = cls == InputType.TYPE_CLASS_NUMBER || cls == InputType.TYPE_CLASS_PHONE;
        isEmailAddress = cls == InputType.TYPE_CLASS_TEXT && (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        boolean password = variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
        Utils.SuggestionView = prefs.getBoolean("suggestionEnable", true);
        tmpShowSuggestion = cls == InputType.TYPE_CLASS_TEXT && !password && Utils.SuggestionView;
        isRichContentGIFSupported = Arrays.asList(EditorInfoCompat.getContentMimeTypes(attribute)).contains("image/gif");
        isChatApp = isRichContentGIFSupported;
        Utils.isCapsOn = prefs.getBoolean("capsEnable", true);
        caps = Utils.isCapsOn && (attribute.initialCapsMode != 0 || (attribute.inputType & InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) != 0)
                && cls == InputType.TYPE_CLASS_TEXT && !password;
        // a style picked before (hashString, kept across restarts) shows and types again in fields that take any text
        String style = prefs.getString("hashString", null);
        isFancyFontDisplay = style != null && cls == InputType.TYPE_CLASS_TEXT && !password && !isEmailAddress;
        if (isFancyFontDisplay) {
            FancyFont.myValues = new Gson().fromJson(style, new TypeToken<HashMap<Integer, String>>() {
            }.getType());
        }
        symbols = false;
        word.setLength(0);
        // the typing options as they are now, and the dictionaries of the language in use
        Utils.isWordPrediction = prefs.getBoolean("isWordPrediction", true);
        autoCorrect = prefs.getBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, false);
        emojiSuggestion = prefs.getBoolean("isEmojiSuggestion", false);
        loadDictionaries();
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        refreshKeyboard();
        showAdStrip();
    }

    /** Reads the saved theme and settings again and rebuilds the keys with them. */
    public void refreshKeyboard() {
        if (kv == null) {
            return;
        }
        Utils.textColorCode = prefs.getInt("textColorCode", Color.WHITE);
        Utils.keypadtextSize = prefs.getInt("keypadtextSize", 14);
        Utils.isPreviewEnabled = prefs.getBoolean("prevEnable", true);
        Utils.popupAnim = prefs.getBoolean("popupAnim", false);
        Utils.isApplyFancy = prefs.getBoolean("isapply_fancy", false);
        Utils.swipeEnable = prefs.getBoolean("swipeEnable", false);
        int height = isLandscape ? prefs.getInt("keyboardHeightLand", Utils.KeyboardHeight) : prefs.getInt("height", Utils.KeyboardHeight);
        Utils.DynamicKeyboardHeight = height > 0 ? height : Utils.KeyboardHeight;
        if (prefs.getBoolean("soundEnable", true)) {
            clickSound();
        }
        setKeys();
        // init() sets up the paints (the RGB ones too) that the theme is then applied with
        kv.init();
        kv.setupNeonPaint(null);
        applyTheme();
        if (prefs.contains("suggetiontextsize")) {
            for (TextView view : suggestionViews) {
                view.setTextSize(prefs.getInt("suggetiontextsize", 16));
            }
        }
        kv.invalidateAllKeys();
    }

    private void setKeys() {
        int layout = isNumPwd ? R.xml.kbd_numbers : symbols ? R.xml.kbd_symbols : layoutFor(Utils.CurrentLang);
        keyboard = new MyKeyBoard(this, layout, Utils.DynamicKeyboardHeight, isNumPwd || symbols ? 1 : 0);
        keyboard.setShifted(caps);
        kv.setKeyboard(keyboard);
    }

    /** Skins, background and toolbar icons from the applied theme's files, else the app's own. */
    private void applyTheme() {
        NinePatchDrawable keyUnpressed = skin("key_unpresed_bitmap", R.drawable.key_unpresed28);
        NinePatchDrawable keyPressed = skin("key_presed_bitmap", R.drawable.key_presed28);
        NinePatchDrawable delPressed = skin("delkey_presed_bitmap", R.drawable.delkey_presed28);
        Drawable background = background();
        kv.setOnlineKeyboard(keyUnpressed, keyPressed, res(R.drawable.btn_space20), res(R.drawable.btn_shift_off20),
                res(R.drawable.btn_shift_on20), res(R.drawable.btn_back20), res(R.drawable.btn_enter20), background,
                res(R.drawable.arrow_2), res(R.drawable.arrow_1), res(R.drawable.arrow_4), res(R.drawable.arrow_3),
                skin("spacekey_presed", R.drawable.spacekey_presed28), skin("spacekey_unpresed", R.drawable.spacekey_unpresed28),
                delPressed, delPressed, res(R.drawable.sidekey_presed28), res(R.drawable.sidekey_unpresed28),
                skin("dot_unpresed_bitmap", R.drawable.dotkey_unpresed28), skin("dotkey_presed_bitmap", R.drawable.dotkey_presed28));
        inputView.setBackground(background);
        gifBackground();
        icon(R.id.ic_menu, "ic_menu");
        icon(R.id.ic_theme, "ic_theme");
        icon(R.id.ic_emoji, "ic_emoji");
        icon(R.id.ic_fancy, "ic_fancy");
        icon(R.id.ic_voice, "ic_voice");
        icon(R.id.ic_keyboard, "ic_keyboard");
        Bitmap object = prefs.getBoolean("effect_on", false) ? packImage(prefs.getString("effect_path", "")) : null;
        gravityEffect.setImageBitmap(object);
        gravityEffect.setVisibility(object == null ? View.GONE : View.VISIBLE);
        touchEffect.setImageBitmap(prefs.getBoolean("touch_effect_on", false) ? packImage(prefs.getString("touch_effect_path", "")) : null);
        FancyFontButtonHide();
    }

    /** The image an effect pack's folder holds (the packs hold one each). */
    private static Bitmap packImage(String folder) {
        File[] files = folder == null || folder.isEmpty() ? null : new File(folder).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Bitmap bitmap = decode(file.getPath());
                if (bitmap != null) return bitmap;
            }
        }
        return null;
    }

    private NinePatchDrawable res(int id) {
        return (NinePatchDrawable) getResources().getDrawable(id, null);
    }

    private NinePatchDrawable skin(String key, int fallback) {
        Bitmap bitmap = decode(prefs.getString(key, ""));
        return bitmap == null ? res(fallback) : stretchable(bitmap);
    }

    /** A GIF background (a DIY theme's) plays behind the keys once Glide has decoded its frames. */
    private void gifBackground() {
        String gif = prefs.getString("keyboardGif_bg_image", "");
        if (!gif.isEmpty() && new File(gif).isFile()) {
            Glide.with(this).load(new File(gif)).asGif().into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable frames, GlideAnimation<? super GifDrawable> animation) {
                    inputView.setBackground(frames);
                    frames.start();
                }
            });
        }
    }

    private Drawable background() {
        Bitmap bitmap = decode(prefs.getString("keyboard_bg_path", ""));
        return bitmap == null ? new ColorDrawable(getResources().getColor(R.color.keyboard_bg, null))
                : new BitmapDrawable(getResources(), bitmap);
    }

    private void icon(int viewId, String key) {
        Bitmap bitmap = decode(prefs.getString(key, ""));
        if (bitmap != null) {
            ((ImageView) inputView.findViewById(viewId)).setImageBitmap(bitmap);
        }
    }

    private static Bitmap decode(String path) {
        return path == null || path.isEmpty() || !new File(path).isFile() ? null : BitmapFactory.decodeFile(path);
    }

    /** A key skin from a plain image: its middle third stretches, its edges keep their size. */
    private NinePatchDrawable stretchable(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        ByteBuffer chunk = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        chunk.put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 9);
        chunk.putInt(0).putInt(0);
        chunk.putInt(0).putInt(0).putInt(0).putInt(0);
        chunk.putInt(0);
        chunk.putInt(w / 3).putInt(w - w / 3);
        chunk.putInt(h / 3).putInt(h - h / 3);
        for (int i = 0; i < 9; i++) {
            chunk.putInt(1);
        }
        return new NinePatchDrawable(getResources(), bitmap, chunk.array(), new Rect(), null);
    }

    private void wireToolbar() {
        inputView.findViewById(R.id.ic_menu).setOnClickListener(v ->
                menuPanel.setVisibility(menuPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        inputView.findViewById(R.id.ic_keyboard).setOnClickListener(v -> {
            menuPanel.setVisibility(View.GONE);
            showPanel(null);
        });
        inputView.findViewById(R.id.ic_emoji).setOnClickListener(v -> showEmoji());
        inputView.findViewById(R.id.ic_voice).setOnClickListener(v -> startVoice());
        inputView.findViewById(R.id.panel_art).setOnClickListener(v -> showArtMoji());
        inputView.findViewById(R.id.panel_gif).setOnClickListener(v -> showGifs());
        inputView.findViewById(R.id.ic_fancy).setOnClickListener(v -> {
            FancyFont.loadSaved(this);
            GridView grid = new GridView(this);
            grid.setNumColumns(3);
            grid.setAdapter(new FancyFontAdapter(this, FancyFont.FancyFontList, inputView.getWidth()));
            showPanel(grid);
        });
        inputView.findViewById(R.id.panel_clipboard).setOnClickListener(v -> {
            ListView list = new ListView(this);
            list.setAdapter(new ClipboardAdapter(this, clips));
            showPanel(list);
        });
        inputView.findViewById(R.id.panel_emoji).setOnClickListener(v -> showEmoji());
        inputView.findViewById(R.id.panel_textmoji).setOnClickListener(v -> showPanel(new TextMojiActions(this, inputView,
                getCurrentInputConnection(), text -> {
                    onText(text);
                    TextFrecencyStore.getInstance(this).recordUsage(text);
                }, this).GetViews()));
        inputView.findViewById(R.id.ic_theme).setOnClickListener(v -> openApp(
                new Intent(this, ListOnlineThemeActivity.class).putExtra("fromKbd", true)));
        inputView.findViewById(R.id.menu_language).setOnClickListener(v -> OpenLanguageDialogActivity.start(this,
                new OpenLanguageDialogActivity.Params(OpenLanguageDialogActivity.Params.Mode.DIALOG), editorPackage()));
        inputView.findViewById(R.id.menu_height).setOnClickListener(v -> OpenKeyboardHeightDialogActivity.start(this,
                new OpenKeyboardHeightDialogActivity.Params(OpenKeyboardHeightDialogActivity.Params.Mode.DIALOG), editorPackage()));
        inputView.findViewById(R.id.menu_setting).setOnClickListener(v -> openApp(new Intent(this, DiySettingActivity.class)));
        inputView.findViewById(R.id.menu_sound).setOnClickListener(v -> openApp(new Intent(this, DiySoundActivity.class)));
        inputView.findViewById(R.id.menu_font).setOnClickListener(v -> openApp(new Intent(this, FontListActivity.class)));
        inputView.findViewById(R.id.menu_share).setOnClickListener(v -> openApp(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + getPackageName()), null)));
    }

    private void showEmoji() {
        showPanel(new EmojiActions(this, inputView, getCurrentInputConnection(), codes -> {
            onText(CodesArrayParser.parseLabel(codes));
            FrecencyStore.getInstance(this).recordUsage(codes);
        }, this).GetViews());
    }

    /** A panel in the keys' place, with the panels' tabs above it; null brings the keys back. */
    private void showPanel(View panel) {
        gifSearch = null;
        word.setLength(0);
        ViewGroup frame = inputView.findViewById(R.id.keyboard_panel);
        frame.removeAllViews();
        if (panel != null) {
            frame.addView(panel);
        }
        int shown = panel == null ? View.GONE : View.VISIBLE;
        frame.setVisibility(shown);
        inputView.findViewById(R.id.keyboard_panel_tabs).setVisibility(shown);
        inputView.findViewById(R.id.keys_frame).setVisibility(panel == null ? View.VISIBLE : View.GONE);
    }

    private void openApp(Intent intent) {
        menuPanel.setVisibility(View.GONE);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The small native ad above the keys, unless ads are removed, it is switched off or the user closed it. */
    private void showAdStrip() {
        boolean wanted = !prefs.getBoolean("is_remove_ads", false) && !prefs.getBoolean("keyboard_ad_close", false)
                && Data.remoteConfig.getBoolean(Data.keyboard_up_smallad_native_banner_ad_enabled);
        if (!wanted) {
            hideFrameAds();
            return;
        }
        if (SmallNativeAdListner.AdmobNativeAd == null) {
            SmallNativeAdListner.loadAdmobNative(this);
            kv.postDelayed(this::showAdStrip, 500);
            return;
        }
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(this).inflate(R.layout.keyboard_native_ad, adFrame, false);
        SmallNativeAdListner.populateUnifiedNativeAdView(SmallNativeAdListner.AdmobNativeAd, adView);
        adFrame.removeAllViews();
        adFrame.addView(adView);
        adFrame.setVisibility(View.VISIBLE);
    }

    public static void hideFrameAds() {
        if (adFrame != null) {
            adFrame.removeAllViews();
            adFrame.setVisibility(View.GONE);
        }
    }

    /** Rebuilds the keys at Utils.DynamicKeyboardHeight and shows them again after a height drag. */
    public void changeHeight() {
        if (kv == null) return;
        setKeys();
        kv.setVisibility(View.VISIBLE);
        themeMenulay.setVisibility(View.VISIBLE);
        kv.requestLayout();
    }

    /** Loads the layout of the language now in Utils.CurrentLang. */
    public void SetSelectKeyBoard() {
        if (kv == null) return;
        symbols = false;
        setKeys();
        kv.init();
        kv.invalidateAllKeys();
        loadDictionaries();
    }

    /** A fancy-font style was tapped in the keyboard's grid: letters are typed and shown in it; the last cell ("More") opens the app's fancy fonts. */
    public void FancyFontItemClick(int position) {
        if (position >= FancyFont.stringarr.size()) {
            openApp(new Intent(this, FancyFontDownloadActivity.class));
            return;
        }
        String[] table = FancyFont.stringarr.get(position);
        HashMap<Integer, String> map = new HashMap<>();
        for (int i = 0; i < 26; i++) {
            map.put('a' + i, table[i]);
            map.put('A' + i, table[26 + i]);
        }
        FancyFont.myValues = map;
        Utils.SelectedFancyFont = position;
        Utils.isApplyFancy = true;
        isFancyFontDisplay = true;
        prefs.edit().putString("hashString", new Gson().toJson(map)).putBoolean("isapply_fancy", true).apply();
        FancyFontButtonHide();
        showPanel(null);
        kv.invalidateAllKeys();
    }

    /** Voice typing in the voice-typing language: asks for the microphone first, then commits what the recogniser heard. */
    private void startVoice() {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            openApp(new Intent(this, RecordAudio_Permission.class));
            return;
        }
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(this);
            recognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onResults(Bundle results) {
                    ArrayList<String> heard = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    if (heard != null && !heard.isEmpty()) {
                        onText(heard.get(0));
                    }
                }

                @Override
                public void onReadyForSpeech(Bundle params) {
                }

                @Override
                public void onBeginningOfSpeech() {
                }

                @Override
                public void onRmsChanged(float rmsdB) {
                }

                @Override
                public void onBufferReceived(byte[] buffer) {
                }

                @Override
                public void onEndOfSpeech() {
                }

                @Override
                public void onError(int error) {
                    Toast.makeText(LatinIME.this, R.string.voice_not_heard, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPartialResults(Bundle partialResults) {
                }

                @Override
                public void onEvent(int eventType, Bundle params) {
                }
            });
        }
        recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, prefs.getString("lang_pos", "en-IN")));
    }

    /** The ArtMoji panel: a page per category chosen in the app (art_name), from the texts the splash stored (art_data). */
    private void showArtMoji() {
        ArrayList<String> names = new ArrayList<>();
        artPages.clear();
        try {
            JSONArray categories = new JSONArray(prefs.getString("art_data", "[]"));
            ArrayList<String> chosen = new Gson().fromJson(prefs.getString("art_name", "[]"), new TypeToken<ArrayList<String>>() {
            }.getType());
            for (int i = 0; i < categories.length(); i++) {
                String name = categories.getJSONObject(i).keys().next();
                if (chosen != null && !chosen.contains(name)) continue;
                JSONArray texts = categories.getJSONObject(i).getJSONArray(name);
                ArrayList<ArtMojiModelSimpleIME> page = new ArrayList<>();
                for (int j = 0; j < texts.length(); j++) {
                    page.add(new ArtMojiModelSimpleIME(String.valueOf(j), texts.getString(j), name));
                }
                names.add(name);
                artPages.add(page);
            }
        } catch (JSONException e) {
            names.clear();
            artPages.clear();
        }
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.container);
        pager.setAdapter(new TextMojiListAdpter(this, new ArrayList<>(), names) {
            @Override
            public View getView(int position) {
                // each page shows its own category
                mojiModels = artPages.get(position);
                return super.getView(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                artPage = position;
            }
        });
        artPage = 0;
        showPanel(pager);
    }

    /** The GIF panel: a search box, the suggested words for a search and the GIFs found. */
    private void showGifs() {
        View panel = LayoutInflater.from(this).inflate(R.layout.gif_panel, null);
        gifMainProgressView = panel.findViewById(R.id.gif_main_progress);
        gifSearchCategoryProgressView = panel.findViewById(R.id.gif_category_progress);
        RecyclerView categories = panel.findViewById(R.id.gif_categories);
        categories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView results = panel.findViewById(R.id.gif_results);
        results.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        results.addItemDecoration(new KeyboardGifSearchItemDecoration(4));
        gifPanel = new GifPanel(categories);
        gifAdapter = new SimpleImEGifSearchAdapter<>(gifPanel, this::commitGif);
        results.setAdapter(gifAdapter);
        EditText box = panel.findViewById(R.id.gif_search_box);
        box.setShowSoftInputOnFocus(false);
        panel.findViewById(R.id.gif_search_go).setOnClickListener(v -> {
            String query = box.getText().toString().trim();
            gifSearchCategoryProgressView.setVisibility(View.VISIBLE);
            new SearchSuggestionPresenter(gifPanel).getSearchSuggestions(query);
            searchGifs(query);
        });
        showPanel(panel);
        // the keys stay under the panel and type into its search box
        inputView.findViewById(R.id.keys_frame).setVisibility(View.VISIBLE);
        gifSearch = box.onCreateInputConnection(new EditorInfo());
    }

    private void searchGifs(String query) {
        gifMainProgressView.setVisibility(View.VISIBLE);
        ApiClient.getInstance(this).search(ApiClient.getServiceIds(this), query, 20).enqueue(new Callback<GifsResponse>() {
            @Override
            public void onResponse(Call<GifsResponse> call, Response<GifsResponse> response) {
                gifMainProgressView.setVisibility(View.GONE);
                gifAdapter.setResults(response.body() == null ? new ArrayList<>() : response.body().getResults());
            }

            @Override
            public void onFailure(Call<GifsResponse> call, Throwable t) {
                gifMainProgressView.setVisibility(View.GONE);
                gifAdapter.setResults(new ArrayList<>());
            }
        });
    }

    /** A tapped GIF, downloaded and shared by its cell, goes into the editor as rich content. */
    private void commitGif(Uri contentUri) {
        InputConnection ic = getCurrentInputConnection();
        EditorInfo info = getCurrentInputEditorInfo();
        if (ic != null && info != null) {
            InputConnectionCompat.commitContent(ic, info, new InputContentInfoCompat(contentUri,
                    new ClipDescription("GIF", new String[]{"image/gif"}), null), InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
        }
    }

    /** The GIF panel as its presenter and cells see it. */
    private class GifPanel implements IGifSearchView, ISearchSuggestionView {
        private final RecyclerView categories;

        GifPanel(RecyclerView categories) {
            this.categories = categories;
        }

        @Override
        public Context getContext() {
            return LatinIME.this;
        }

        @Override
        public void onReceiveSearchSuggestionsSucceeded(String query, List<String> suggestions) {
            gifSearchCategoryProgressView.setVisibility(View.GONE);
            ArrayList<TabCategoryModel> tabs = new ArrayList<>();
            for (String suggestion : suggestions) {
                tabs.add(new TabCategoryModel(suggestion));
            }
            GifTabCategoriesAdapter adapter = new GifTabCategoriesAdapter(tabs, 0, 0);
            adapter.setSelectionListener((tab, position) -> searchGifs(tab.getName()));
            categories.setAdapter(adapter);
        }

        @Override
        public void onReceiveSearchSuggestionsFailed(String query, Exception error) {
            gifSearchCategoryProgressView.setVisibility(View.GONE);
        }
    }

    /** An ArtMoji text was tapped. */
    public void addTextHeartEmoji(String text) {
        onText(text);
    }

    /** The ArtMoji at position of the page shown. */
    public void clickeventHeartEmoji(int position) {
        if (artPage < artPages.size() && position < artPages.get(artPage).size()) {
            onText(artPages.get(artPage).get(position).getTextMoji());
        }
    }

    /** Pastes a clipboard entry tapped in the clipboard panel. */
    public void addClip(String text) {
        onText(text);
    }

    /** Shows the fancy-font toggle as on or off, and keeps it for typing and the keys' drawing. */
    public void FancyFontButtonHide() {
        prefs.edit().putBoolean("isapply_fancy", Utils.isApplyFancy).apply();
        if (inputView != null) {
            inputView.findViewById(R.id.ic_fancy).setAlpha(Utils.isApplyFancy ? 1f : 0.5f);
        }
    }

    /** Refreshes the suggestion strip for the word being typed. */
    public void showhintnewkeyboard(int keyCode, boolean fromSuggestion, Object typed, boolean isDelete) {
        if (suggestionViews == null) return;
        boolean shown = Utils.SuggestionView && Utils.isWordPrediction && tmpShowSuggestion && word.length() > 0;
        List<String> found = shown ? suggest.getSuggestions(word, suggestionViews.length) : new ArrayList<>();
        String emoji = shown && emojiSuggestion ? emojiNames.get(word.toString().toLowerCase()) : null;
        if (emoji != null) {
            found.add(Math.min(found.size(), suggestionViews.length - 1), emoji);
        }
        for (int i = 0; i < suggestionViews.length; i++) {
            suggestionViews[i].setText(i < found.size() ? found.get(i) : "");
        }
    }

    /** Replaces the word being typed with the tapped suggestion and a space. */
    private void pickSuggestion(String suggestion) {
        InputConnection ic = target();
        if (ic == null || suggestion.isEmpty()) return;
        ic.deleteSurroundingText(word.length(), 0);
        ic.commitText(suggestion + " ", 1);
        word.setLength(0);
        showhintnewkeyboard(0, true, null, false);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = target();
        if (ic == null || typeSwipedWord()) return;
        if (gifSearch != null && primaryCode == Keyboard.KEYCODE_DONE) {
            inputView.findViewById(R.id.gif_search_go).performClick();
            return;
        }
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                DELETE_CODE_COUNTER++;
                CharSequence selected = ic.getSelectedText(0);
                if (selected != null && selected.length() > 0) {
                    ic.commitText("", 1);
                } else {
                    // a surrogate pair (most emoji) goes as one
                    CharSequence before = ic.getTextBeforeCursor(2, 0);
                    boolean pair = before != null && before.length() == 2 && Character.isSurrogatePair(before.charAt(0), before.charAt(1));
                    ic.deleteSurroundingText(pair ? 2 : 1, 0);
                }
                if (word.length() > 0) word.setLength(word.length() - 1);
                break;
            case Keyboard.KEYCODE_SHIFT:
                caps = !caps;
                keyboard.setShifted(caps);
                kv.invalidateAllKeys();
                break;
            case Keyboard.KEYCODE_DONE:
                EditorInfo info = getCurrentInputEditorInfo();
                int action = info == null ? EditorInfo.IME_ACTION_NONE : info.imeOptions & EditorInfo.IME_MASK_ACTION;
                if ((info != null && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0)
                        && action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
                    ic.performEditorAction(action);
                } else {
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                }
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                symbols = true;
                setKeys();
                break;
            case -2830:
            case -2831:
                symbols = false;
                setKeys();
                break;
            default:
                if (primaryCode <= 0) break;
                if (autoCorrect && !Character.isLetter(primaryCode) && word.length() > 0 && !suggest.isValidWord(word)) {
                    // a word the dictionary doesn't know gives way to its best correction as it ends
                    List<String> best = suggest.getSuggestions(word, 1);
                    if (!best.isEmpty()) {
                        ic.deleteSurroundingText(word.length(), 0);
                        ic.commitText(best.get(0), 1);
                    }
                }
                String text = new String(Character.toChars(primaryCode));
                if (caps && Utils.isEnglishCharacter()) {
                    text = text.toUpperCase();
                }
                String fancy = isFancyFontDisplay && prefs.getBoolean("isapply_fancy", false) && Utils.isEnglish()
                        ? FancyFont.myValues.get(text.codePointAt(0)) : null;
                ic.commitText(fancy != null ? fancy : text, 1);
                if (Character.isLetter(primaryCode)) {
                    word.append(text);
                } else {
                    word.setLength(0);
                }
                if (caps && Character.isLetter(primaryCode)) {
                    // shift applies to one letter
                    caps = false;
                    keyboard.setShifted(false);
                    kv.invalidateAllKeys();
                }
        }
        if (primaryCode != Keyboard.KEYCODE_DELETE) {
            DELETE_CODE_COUNTER = 0;
        }
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            word.setLength(0);
        }
        showhintnewkeyboard(primaryCode, false, null, primaryCode == Keyboard.KEYCODE_DELETE);
    }

    /** The click sound the user chose (selectedSountID, a position in Utils.soundList) and vibration. */
    @Override
    public void onPress(int primaryCode) {
        if (Utils.isPreviewEnabled) {
            kv.pressEvent(primaryCode, getCurrentInputConnection());
        }
        if (prefs.getBoolean("soundEnable", true)) {
            float volume = prefs.getFloat("soundLevel", 0.5f);
            clicks.play(clickSound(), volume, volume, 1, 0, 1f);
        }
        if (prefs.getBoolean("vibEnable", true)) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(25);
        }
        // the touch effect's particle, loaded with the theme
        if (touchEffect != null && touchEffect.getDrawable() != null && keyboard != null) {
            for (Keyboard.Key key : keyboard.getKeys()) {
                if (key.codes.length > 0 && key.codes[0] == primaryCode) {
                    touchEffect.setTranslationX(key.x + key.width / 2f - touchEffect.getLayoutParams().width / 2f);
                    touchEffect.setTranslationY(key.y + key.height / 2f - touchEffect.getLayoutParams().height / 2f);
                    touchEffect.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    /** The chosen click sound's id in the pool, loading it the first time it is asked for. */
    private int clickSound() {
        int chosen = prefs.getInt("selectedSountID", 0);
        int sound = Utils.soundList[chosen >= 0 && chosen < Utils.soundList.length ? chosen : 0];
        if (clicks == null) {
            clicks = new SoundPool.Builder().setMaxStreams(2).build();
        }
        Integer id = clickIds.get(sound);
        if (id == null) {
            id = clicks.load(this, sound, 1);
            clickIds.put(sound, id);
        }
        return id;
    }

    @Override
    public void onRelease(int primaryCode) {
        if (touchEffect != null) {
            touchEffect.setVisibility(View.GONE);
        }
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = target();
        if (ic != null) ic.commitText(text, 1);
    }

    /** Where typing goes: the GIF panel's search box while it is open, else the app's field. */
    private InputConnection target() {
        return gifSearch != null ? gifSearch : getCurrentInputConnection();
    }

    /** A finger swiped across the letters (swipe typing): the word the key view read from it is typed. */
    private boolean typeSwipedWord() {
        if (!Utils.isSwipe) return false;
        Utils.isSwipe = false;
        onText(Utils.SwipeWords);
        word.setLength(0);
        word.append(Utils.SwipeWords);
        showhintnewkeyboard(0, false, null, false);
        return true;
    }

    @Override
    public void swipeLeft() {
        typeSwipedWord();
    }

    @Override
    public void swipeRight() {
        typeSwipedWord();
    }

    @Override
    public void swipeDown() {
        typeSwipedWord();
    }

    @Override
    public void swipeUp() {
        typeSwipedWord();
    }
}
