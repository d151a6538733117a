package com.gardevex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gardevex.Fragment.BackgroundThemeFragment;
import com.gardevex.Fragment.EffectThemeFragment;
import com.gardevex.Fragment.FontThemeFragment;
import com.gardevex.Fragment.GifBackgroundThemeFragment;
import com.gardevex.Fragment.GravityThemeFragment;
import com.gardevex.Fragment.KeyThemeFragment;
import com.gardevex.Fragment.SoundThemeFragment;
import com.gardevex.Manager.ThemePrefrenceManager;
import com.gardevex.Model.CustomBgClass;
import com.gardevex.Model.CustomBgTitle;
import com.gardevex.Model.ThemeSaveModel;
import com.gardevex.Utility.Utils;
import com.gardevex.adapter.DiyBgThemeAdpter;
import com.gardevex.adapter.DiyFontThemeAdpter;
import com.gardevex.adapter.DiyGravityThemeAdpter;
import com.gardevex.adapter.DiyKeyThemeAdpter;
import com.gardevex.adapter.DiySoundThemeAdpter;
import com.gardevex.adapter.TabTitlesAdapter;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.service.LatinIME;
import com.gardevex.staticData.Data;
import com.google.android.material.tabs.TabLayout;
import com.vn.neon.gardevex.R;
import com.yalantis.ucrop.UCrop;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The DIY theme editor, opened from the settings row and from a theme's Edit: a live preview, the
 * option tabs (background, GIF background, keys, font, touch effect, gravity effect, sound), the
 * setting titles each tab pushes and one setting panel at a time. Save writes the theme under
 * Data.DiyDefaultTheme, where My Themes finds it, and applies it to the keyboard.
 */
public class DiyActivity extends AppCompatActivity {

    /** Width of the cropped background. */
    public static int crop_weight = 1080;

    public interface effectCallback {
        void changeTouchEffect();
    }

    public interface gifDialogInterface {
        void show();

        void dismiss();
    }

    public interface touchEffectCallback {
        void changetouchEffect();
    }

    /** The setting panel each title opens, by title (the panels' own tags). */
    private static final Map<String, String> SETTING_TAGS = new HashMap<>();

    static {
        SETTING_TAGS.put("Text Color", "text_color");
        SETTING_TAGS.put("Menu Color", "menu_color");
        SETTING_TAGS.put("Blur", "blur");
        SETTING_TAGS.put("Bg Color", "bg_color");
        SETTING_TAGS.put("Color", "font_color");
        SETTING_TAGS.put("Size", "font_size");
        SETTING_TAGS.put("Shadow", "font_shaddow");
        SETTING_TAGS.put("Suggest Color", "suggest_text_color");
        SETTING_TAGS.put("Suggest Size", "suggest_text_size");
        SETTING_TAGS.put("Transparancy", "key_trans");
        SETTING_TAGS.put("Height", "key_height");
        SETTING_TAGS.put("Volume", "key_volume");
    }

    private static DiyActivity current;

    private ImageView previewBg;
    private View previewMenu;
    private LinearLayout previewKeys;
    private TextView hintText;
    private View settingLayout;
    private RecyclerView settingTitles;
    private ListView settingPanel;
    private ArrayList<CustomBgTitle> titles = new ArrayList<>();
    private String settingFrom = "from_bg";
    private int settingPosition;

    private Bitmap background;
    private Bitmap sharpBackground;
    private String gifBackground = "";
    private int textColor = Color.WHITE;
    private int hintColor = Color.WHITE;
    private int menuColor = Color.WHITE;
    private boolean menuColorChanged;
    private int keyTextSize = 14;
    private int suggestionSize = 50;
    private int shadow;
    private int keyTransparency = 255;
    private int keyHeight;
    private int soundId;
    private String fontPath = "Default";
    private Typeface font = Typeface.DEFAULT;
    /** Key skins in the order key() takes them: key, key pressed, delete, delete pressed, dot, dot pressed, space, space pressed, popup. */
    private String[] keyImages;
    private boolean changed;
    private ProgressDialog gifDialog;

    public static final String[] KEY_FILES = {"key_unpresed.png", "key_presed.png", "delkey_unpresed.png", "delkey_presed.png",
            "dotkey_unpresed.png", "dotkey_presed.png", "spacekey_unpresed.png", "spacekey_presed.png", "popup_bg.png"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tabs get this editor and its callbacks through their constructors, so after a
        // rotation or a restore they are made anew below rather than re-created empty.
        super.onCreate(null);
        setContentView(R.layout.activity_diy);
        current = this;
        previewBg = findViewById(R.id.diy_preview_bg);
        previewMenu = findViewById(R.id.diy_preview_menu);
        previewKeys = findViewById(R.id.diy_preview_keys);
        hintText = findViewById(R.id.diy_hint_text);
        settingLayout = findViewById(R.id.diy_setting_layout);
        settingTitles = findViewById(R.id.diy_setting_titles);
        settingPanel = findViewById(R.id.diy_setting_panel);
        settingTitles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(settingTitles);
        settingTitles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position >= 0 && position < titles.size()) {
                        getDiy_bgsetting(titles.get(position).getFrom(), position);
                    }
                }
            }
        });
        keyHeight = getResources().getDimensionPixelSize(R.dimen.diy_preview_key_height);
        textColor = getIntent().getIntExtra("textColor", Color.WHITE);
        hintColor = getIntent().getIntExtra("hintColor", Color.WHITE);
        loadEditedTheme();
        for (char letter : "QWERTY".toCharArray()) {
            TextView key = new TextView(this);
            key.setText(String.valueOf(letter));
            key.setGravity(android.view.Gravity.CENTER);
            previewKeys.addView(key, new LinearLayout.LayoutParams(0, keyHeight, 1));
        }
        refreshPreview();

        final ArrayList<Fragment> tabs = new ArrayList<>();
        tabs.add(new BackgroundThemeFragment(this));
        tabs.add(new GifBackgroundThemeFragment(this, new gifDialogInterface() {
            @Override
            public void show() {
                gifDialog = ProgressDialog.show(DiyActivity.this, null, getString(R.string.diy_downloading));
            }

            @Override
            public void dismiss() {
                if (gifDialog != null && gifDialog.isShowing()) {
                    gifDialog.dismiss();
                }
            }
        }));
        tabs.add(new KeyThemeFragment(this));
        tabs.add(new FontThemeFragment(this));
        tabs.add(new EffectThemeFragment(this, () -> changed = true));
        tabs.add(new GravityThemeFragment(this, () -> changed = true));
        tabs.add(new SoundThemeFragment(this));
        final String[] names = getResources().getStringArray(R.array.diy_tabs);
        ViewPager pager = findViewById(R.id.diy_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names[position];
            }
        });
        ((TabLayout) findViewById(R.id.diy_tabs)).setupWithViewPager(pager);
        findViewById(R.id.diy_back).setOnClickListener(v -> finish());
        findViewById(R.id.diy_save).setOnClickListener(v -> askName());
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** Edit starts from the theme's own files and colours. */
    private void loadEditedTheme() {
        Intent intent = getIntent();
        if (!intent.getBooleanExtra("thmeEdit", false)) {
            return;
        }
        String folder = intent.getStringExtra("folderName");
        if (folder != null) {
            for (String name : new String[]{Data.DiyThemeDiyBgName, "keyboard_image.webp", "Keyboard_image.webp", "keyboard_image.png"}) {
                if (new File(folder, name).isFile()) {
                    background = BitmapFactory.decodeFile(new File(folder, name).getPath());
                    sharpBackground = background;
                    break;
                }
            }
            // what the user doesn't change keeps the value the theme was saved with
            try {
                JSONObject config = new JSONObject(FileUtils.readFileToString(new File(folder, Data.DiyThemeDiyConfigName), "UTF-8"));
                soundId = config.optInt("selectedSountID", soundId);
                keyTransparency = config.optInt("KeyTrans", keyTransparency);
                keyTextSize = config.optInt("textsize", keyTextSize);
                shadow = config.optInt("text_shadow_value", shadow);
                menuColor = config.optInt("menu_color_final", menuColor);
                menuColorChanged = config.optBoolean("menu_color_check_save", menuColorChanged);
                suggestionSize = config.optInt("suggestiontextsize", suggestionSize);
                gifBackground = config.optString("gif_bg_image", gifBackground);
            } catch (IOException | JSONException e) {
                Log.w("msg", "DIY theme without its config: " + e);
            }
        }
        String keyPath = intent.getStringExtra("keyPath");
        if (keyPath != null && new File(keyPath, KEY_FILES[0]).isFile()) {
            keyImages = new String[KEY_FILES.length];
            for (int i = 0; i < KEY_FILES.length; i++) {
                keyImages[i] = new File(keyPath, KEY_FILES[i]).getPath();
            }
        }
        String editedFont = intent.getStringExtra("fontPath");
        if (editedFont != null && new File(editedFont).isFile()) {
            setKeyFont(editedFont);
        }
        changed = false;
    }

    public static float convertPixelsToDp(int px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public void settitle_Bg(ArrayList<CustomBgTitle> bgTitles) {
        titles = bgTitles;
        settingTitles.setAdapter(new TabTitlesAdapter(titles));
    }

    /** Shows the panel of the tab's setting at position; each panel shows the item its position names. */
    public void getDiy_bgsetting(String from, int position) {
        settingFrom = from;
        settingPosition = position;
        ArrayList<CustomBgClass> items = new ArrayList<>();
        for (CustomBgTitle title : titles) {
            String tag = SETTING_TAGS.get(title.getTitle());
            items.add(new CustomBgClass(0, tag == null ? title.getTitle() : tag, position));
        }
        if (items.isEmpty()) {
            return;
        }
        BaseAdapter adapter;
        switch (from) {
            case "from_font":
                adapter = new DiyFontThemeAdpter(this, items);
                break;
            case "from_key":
                adapter = new DiyKeyThemeAdpter(this, items);
                break;
            case "from_sound":
                adapter = new DiySoundThemeAdpter(this, items);
                break;
            case "from_effect":
            case "from_gravity":
                adapter = new DiyGravityThemeAdpter(this, items, false);
                break;
            default:
                adapter = new DiyBgThemeAdpter(this, items, false);
        }
        settingPanel.setAdapter(adapter);
    }

    public void refreshDiyBgAdapter() {
        getDiy_bgsetting(settingFrom, settingPosition);
    }

    public void ShowDiySetting() {
        settingLayout.setVisibility(View.VISIBLE);
    }

    public void hideDiySetting() {
        settingLayout.setVisibility(View.GONE);
    }

    public void showDiyhintText() {
        hintText.setVisibility(View.VISIBLE);
    }

    public static void hideDiyhintText() {
        if (current != null) {
            current.hintText.setVisibility(View.GONE);
        }
    }

    public void showDiyhintTextsize(int size) {
        suggestionSize = size;
        changed = true;
        hintText.setVisibility(View.VISIBLE);
        refreshPreview();
    }

    public void showDiyTextShadow(int radius) {
        shadow = radius;
        changed = true;
        refreshPreview();
    }

    public void setKeyboardBackgrounds(Bitmap bitmap) {
        background = bitmap;
        sharpBackground = bitmap;
        gifBackground = "";
        changed = true;
        Glide.clear(previewBg);
        refreshPreview();
    }

    public void setGifKeyboardBackgrounds(String path) {
        gifBackground = path;
        changed = true;
        Glide.with(this).load(new File(path)).asGif().into(previewBg);
    }

    public void setBgcolor(int color) {
        Bitmap bitmap = Bitmap.createBitmap(crop_weight / 4, Math.max(1, Utils.DynamicKeyboardHeight / 4), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        setKeyboardBackgrounds(bitmap);
    }

    /** Blurs the chosen background by scaling it down by the progress and back up. */
    public void setImageBlur(int progress) {
        if (sharpBackground == null) {
            return;
        }
        int factor = 1 + progress;
        Bitmap small = Bitmap.createScaledBitmap(sharpBackground, Math.max(1, sharpBackground.getWidth() / factor),
                Math.max(1, sharpBackground.getHeight() / factor), true);
        background = Bitmap.createScaledBitmap(small, sharpBackground.getWidth(), sharpBackground.getHeight(), true);
        changed = true;
        refreshPreview();
    }

    public void setKeyboardTextColor(int color) {
        textColor = color;
        changed = true;
        refreshPreview();
    }

    public void setDiyHintColor(int color) {
        hintColor = color;
        changed = true;
        refreshPreview();
    }

    public void setMenu_Color(int color) {
        menuColor = color;
        menuColorChanged = true;
        changed = true;
        refreshPreview();
    }

    public void setKey_size(int progress) {
        keyTextSize = progress;
        changed = true;
        refreshPreview();
    }

    public void setKey_height(int height) {
        keyHeight = height;
        changed = true;
        refreshPreview();
    }

    public void setTransparncy(int alpha) {
        keyTransparency = alpha;
        changed = true;
        refreshPreview();
    }

    public void setKeyFont(String path) {
        try {
            font = Typeface.createFromFile(path);
            fontPath = path;
        } catch (RuntimeException e) {
            Toast.makeText(this, R.string.diy_font_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        changed = true;
        refreshPreview();
    }

    /** A font that ships with the app or the system: kept for the preview; the keyboard keeps its font file. */
    public void setOfflinFont(Typeface typeface) {
        font = typeface;
        fontPath = "Default";
        changed = true;
        refreshPreview();
    }

    public void key(Context context, String destPath, String keyUnpressed, String keyPressed, String delKeyUnpressed, String delKeyPressed,
                    String dotKeyUnpressed, String dotKeyPressed, String spaceKeyUnpressed, String spaceKeyPressed, String popupBg) {
        keyImages = new String[]{keyUnpressed, keyPressed, delKeyUnpressed, delKeyPressed, dotKeyUnpressed, dotKeyPressed,
                spaceKeyUnpressed, spaceKeyPressed, popupBg};
        changed = true;
        refreshPreview();
    }

    public void loadSound(Context context, int position) {
        soundId = position;
        changed = true;
    }

    /** The touch effect or sound was picked: bring the preview back into view. */
    public void showPreview() {
        findViewById(R.id.diy_preview).setVisibility(View.VISIBLE);
    }

    public void showPreviewForGravity() {
        showPreview();
    }

    private void refreshPreview() {
        if (background != null) {
            previewBg.setImageBitmap(background);
        }
        if (menuColorChanged) {
            previewMenu.setBackgroundColor(menuColor);
        }
        hintText.setTextColor(hintColor);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + suggestionSize / 10f);
        Bitmap keySkin = keyImages == null ? null : BitmapFactory.decodeFile(keyImages[0]);
        for (int i = 0; i < previewKeys.getChildCount(); i++) {
            TextView key = (TextView) previewKeys.getChildAt(i);
            if (keySkin != null) {
                key.setBackground(new BitmapDrawable(getResources(), keySkin));
            } else {
                key.setBackgroundResource(R.drawable.key_unpresed28);
            }
            key.getBackground().setAlpha(keyTransparency);
            key.setTextColor(textColor);
            key.setTypeface(font);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, keyTextSize + 4);
            key.setShadowLayer(shadow, 2, 2, getResources().getColor(R.color.diy_setting_text_shadow_color));
            key.getLayoutParams().height = keyHeight;
        }
        previewKeys.requestLayout();
    }

    private void askName() {
        if (!changed) {
            Toast.makeText(this, R.string.diy_nothing_changed, Toast.LENGTH_SHORT).show();
            return;
        }
        final EditText name = new EditText(this);
        name.setId(R.id.diy_theme_name);
        name.setHint(R.string.diy_theme_name);
        if (getIntent().getBooleanExtra("fromDiyList", false) && getIntent().getStringExtra("folderName") != null) {
            name.setText(new File(getIntent().getStringExtra("folderName")).getName());
        }
        new AlertDialog.Builder(this).setTitle(R.string.diy_save).setView(name)
                .setPositiveButton(R.string.diy_save, (dialog, which) -> save(name.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Writes the theme folder My Themes reads (background, preview, keys, config.json) and applies it. */
    void save(String name) {
        if (name.isEmpty() || name.contains("/")) {
            Toast.makeText(this, R.string.diy_name_needed, Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(Data.DiyDefaultTheme, name);
        try {
            File keys = new File(folder, Data.DiyThemeKeyName);
            if (!keys.isDirectory() && !keys.mkdirs()) {
                throw new IOException("cannot create " + keys);
            }
            String bgPath = "";
            if (background != null) {
                bgPath = new File(folder, Data.DiyThemeDiyBgName).getPath();
                writeJpeg(background, bgPath);
            }
            writeJpeg(capturePreview(), new File(folder, Data.DiyThemePreviewName).getPath());
            if (keyImages != null) {
                for (int i = 0; i < KEY_FILES.length; i++) {
                    if (keyImages[i] != null && new File(keyImages[i]).isFile()) {
                        copy(new File(keyImages[i]), new File(keys, KEY_FILES[i]));
                    }
                }
            }
            // the font stays where it was downloaded: the keyboard takes any path holding "Default"
            // (as the theme folder's does) for the system font
            String fontFile = fontPath;
            JSONObject config = new JSONObject();
            config.put("text_color", textColor).put("hint_color", hintColor).put("live_preview_color", textColor)
                    .put("font_path", fontFile).put("keyboard_gif_bigPreview", gifBackground).put("keyboard_gif_smallPreview", gifBackground)
                    .put("gif_bg_image", gifBackground).put("isPreviewColorChange", false).put("menu_color_check_save", menuColorChanged)
                    .put("text_shadow", shadow > 0).put("menu_color_final", menuColor).put("text_shadow_value", shadow)
                    .put("KeyTrans", keyTransparency).put("selectedSountID", soundId).put("suggestiontextsize", suggestionSize)
                    .put("textsize", keyTextSize).put("prevEnable", PreferenceManager.getBooleanData(this, "prevEnable", true))
                    .put("keyboardHeight", Utils.DynamicKeyboardHeight);
            FileUtils.writeStringToFile(new File(folder, Data.DiyThemeDiyConfigName), config.toString(), "UTF-8");

            ThemeSaveModel theme = new ThemeSaveModel(this, name, bgPath, keyImages != null, "diy", "", textColor, hintColor, fontFile,
                    false, menuColorChanged, shadow > 0, config.getBoolean("prevEnable"), textColor, menuColor, keyTransparency,
                    soundId, suggestionSize, keyTextSize, shadow, gifBackground, gifBackground, gifBackground, Utils.DynamicKeyboardHeight);
            // the effects picked in the tabs wait under their "_tmp" names until the theme is saved
            PreferenceManager.saveData(this, "touch_effect_on", PreferenceManager.getBooleanData(this, "touch_effect_on_tmp", false));
            PreferenceManager.saveData(this, "touch_effect_path", PreferenceManager.getStringData(this, "touch_effect_path_tmp"));
            PreferenceManager.saveData(this, "effect_on", PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
            PreferenceManager.saveData(this, "effect_path", PreferenceManager.getStringData(this, "effect_path_tmp"));
            apply(this, theme, keys);
        } catch (Exception e) {
            Toast.makeText(this, R.string.diy_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Data.isMyThemeRefreshNeeded = true;
        Toast.makeText(this, R.string.diy_saved, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, KeyboardOpenTestActivity.class));
        finish();
    }

    /** Makes a DIY theme the keyboard's: its settings, background and the key skins in its Key folder. */
    public static void apply(Context context, ThemeSaveModel theme, File keys) {
        ThemePrefrenceManager.setTheme(context, theme, false);
        Utils.themeSaveModel = theme;
        PreferenceManager.saveData(context, "isKeyFromDIy", "true");
        PreferenceManager.saveData(context, "rgb_keyboard_on", "false");
        String[] skinKeys = {"key_unpresed_bitmap", "key_presed_bitmap", "del_unpresed_bitmap", "delkey_presed_bitmap",
                "dot_unpresed_bitmap", "dotkey_presed_bitmap", "spacekey_unpresed", "spacekey_presed", "popup_bg"};
        for (int i = 0; i < skinKeys.length; i++) {
            File skin = new File(keys, KEY_FILES[i]);
            PreferenceManager.saveData(context, skinKeys[i], skin.isFile() ? skin.getPath() : "");
        }
        if (LatinIME.ims != null) {
            ((LatinIME) LatinIME.ims).refreshKeyboard();
        }
    }

    private Bitmap capturePreview() {
        View preview = findViewById(R.id.diy_preview);
        if (preview.getWidth() == 0 || preview.getHeight() == 0) {
            return background != null ? background : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Copies a file into the theme; an edited theme's own files stay where they are. */
    private static void copy(File from, File to) throws IOException {
        if (!from.getCanonicalPath().equals(to.getCanonicalPath())) {
            FileUtils.copyFile(from, to);
        }
    }

    private static void writeJpeg(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop started from the background tab returns here.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            Uri output = UCrop.getOutput(data);
            Bitmap cropped = output == null ? null : BitmapFactory.decodeFile(output.getPath());
            if (cropped != null) {
                Data.diyGfSelected = false;
                setKeyboardBackgrounds(cropped);
                refreshDiyBgAdapter();
            }
        }
    }
}
