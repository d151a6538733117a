/*
 * Builds the single-row settings panel of the DIY screen for keyboard font color, font size,
 * suggestion text size, suggestion text color and text shadow. It writes each change both to the
 * THEME_PREFS preferences and to the hosting DiyActivity for a live preview. getView looks up the
 * item whose index is stored in the item at the bound position and tests that item's getFrom
 * string to pick one of five panels. It then hides the other four panels and attaches fresh
 * listeners. Both color dialogs and both color seek bars pass their color through the shared
 * menu_color field before handing it on, and two shared flags make the first seek bar callback
 * routed to each flag set the flag without saving or applying anything. The context must be a
 * DiyActivity, since the panels and their listeners cast it to one.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.gardevex.Model.CustomBgClass;
import com.gardevex.Utility.Utils;
import com.gardevex.activity.DiyActivity;
import com.gardevex.preference.PreferenceKeys;
import com.gardevex.staticData.Data;
import com.gardevex.view.ColorSeekBar;
import com.gardevex.view.CustomTextViewSubTitle;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class DiyFontThemeAdpter extends BaseAdapter {
    /**
     * Read twice per bind: the entry at the bound position supplies an index via getPosition, and
     * the entry at that index supplies the getFrom string that picks the panel.
     */
    public ArrayList<CustomBgClass> items;
    /**
     * One editor on the THEME_PREFS file is shared by every listener, and each change is written
     * with commit, which saves synchronously on the calling thread.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    private final LayoutInflater infalter;
    public Context context;
    /**
     * Hand-off slot for the latest color from either dialog or either color seek bar; it is set
     * just before the same value is read back and applied.
     */
    private int menu_color;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it are seen on the
     * next bind.
     */
    public DiyFontThemeAdpter(Context context, ArrayList<CustomBgClass> all_array) {
        this.context = context;
        items = all_array;
        infalter = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = this.context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }


    /**
     * Always one row, so the list view only binds position 0.
     */
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Not limited by getCount; an index past the end of items throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The ViewHolder is created once per inflated row and kept in the view's tag, so a
        // recycled convertView reuses its looked-up children instead of searching again.
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout params declared on the root of
            // diy_font_raw_item are not applied.
            convertView = infalter.inflate(R.layout.diy_font_raw_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The substring tests run in this order and the first match wins, e.g. a getFrom of
        // "suggest_text_size" fails the first two tests and opens the suggestion-size panel.
        if (items.get(items.get(position).getPosition()).getFrom().contains("font_color")) {
            ((DiyActivity) context).hideDiyhintText();
            // Each branch shows exactly one of the five panels and hides the rest, which matters
            // because a recycled row may still show the previous panel.
            holder.fontColorPreview.setVisibility(View.VISIBLE);
            holder.fontSizePreview.setVisibility(View.GONE);
            holder.suggTextColorLayout.setVisibility(View.GONE);
            holder.suggTextSizeLayout.setVisibility(View.GONE);
            holder.textShadowPreview.setVisibility(View.GONE);
            // Listeners are replaced on every bind: the image opens the font-color dialog and the
            // color seek bar feeds TextColorChangeListener.
            holder.bgImage.setOnClickListener(new FontColorClickListener());
            holder.fontColorSeekBar.setOnColorChangeListener(new TextColorChangeListener());
        } else if (items.get(items.get(position).getPosition()).getFrom().contains("font_size")) {
            ((DiyActivity) context).hideDiyhintText();
            holder.fontColorPreview.setVisibility(View.GONE);
            holder.fontSizePreview.setVisibility(View.VISIBLE);
            holder.suggTextColorLayout.setVisibility(View.GONE);
            holder.suggTextSizeLayout.setVisibility(View.GONE);
            holder.textShadowPreview.setVisibility(View.GONE);
            Log.w("msg", "keyboardfonttext_size_tmp==" + prefs.getInt("keyboardfonttext_size_tmp", 15));
            // The bar starts at the saved size (15 when unset) and the label shows it as a share
            // of 25 with integer division, e.g. 15 * 100 / 25 = 60 % and 13 gives 52 %.
            holder.fontSizeSeekBar.setProgress(prefs.getInt("keyboardfonttext_size_tmp",15));
            // One-element array so the anonymous listener below can update the value, since
            // captured locals must be effectively final.
            final int[] fontSizeProgress = {(prefs.getInt("keyboardfonttext_size_tmp",15) * 100 / 25)};
            holder.fontSizePercentage.setText(fontSizeProgress[0] + "%");
            holder.fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Inside the callback the bar is set to the stored "keyboardfont_progress"
                    // value, or to the new progress when that key is absent.
                    holder.fontSizeSeekBar.setProgress(prefs.getInt("keyboardfont_progress", progress));
                    Log.w("msg", " Setting progress--------------------------" + progress);
                    DiyActivity.convertPixelsToDp((int) context.getResources().getDimension(R.dimen.key_text_size) + progress, context);
                    // Saves the new size under both "key_size" and "keyboardfonttext_size_tmp",
                    // the key the next bind restores. It also sets the "text_size" and
                    // "saveclickfontsizechanges_size" flags and passes the size to setKey_size for
                    // the preview.
                    prefsEditor.putBoolean("text_size", true);
                    prefsEditor.putInt("key_size", progress);
                    ((DiyActivity) context).setKey_size(progress);
                    prefsEditor.putInt("keyboardfonttext_size_tmp", progress);
                    prefsEditor.putBoolean("saveclickfontsizechanges_size", true);
                    fontSizeProgress[0] = progress * 100 / 25;
                    holder.fontSizePercentage.setText(fontSizeProgress[0] + "%");
                    Log.w("msg", "setting onProgressChanged -----------------");
                    prefsEditor.commit();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else if (items.get(items.get(position).getPosition()).getFrom().contains("suggest_text_size")) {
            holder.fontColorPreview.setVisibility(View.GONE);
            holder.fontSizePreview.setVisibility(View.GONE);
            holder.suggTextColorLayout.setVisibility(View.GONE);
            holder.suggTextSizeLayout.setVisibility(View.VISIBLE);
            holder.textShadowPreview.setVisibility(View.GONE);
            ((DiyActivity) context).showDiyhintText();
            // With "sugg_first" set, the bar and label show 50 and the preview is not resized;
            // otherwise the saved "suggestion_size" (default Utils.suggestiontextsize) is shown
            // and sent to showDiyhintTextsize.
            holder.suggSeekBar.setMax(100);
            int progress = 50;
            if (prefs.getBoolean("sugg_first", false)) {
                holder.suggSeekBar.setProgress(50);
            } else {
                progress = prefs.getInt("suggestion_size", Utils.suggestiontextsize);
                holder.suggSeekBar.setProgress(progress);
                ((DiyActivity) context).showDiyhintTextsize(progress);
            }
            // The label shows the local progress, which is either 50 or the saved size, matching
            // the bar.
            holder.suggPercentage.setText(progress + " %");
            holder.suggSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Each move saves the size, sets "chenge_suggestionsize" and clears
                    // "sugg_first", so later binds restore the saved value instead of 50.
                    prefsEditor.putInt("suggestion_size", progress);
                    holder.suggPercentage.setText(progress + " %");
                    ((DiyActivity) context).showDiyhintTextsize(progress);
                    prefsEditor.putBoolean("chenge_suggestionsize", true);
                    prefsEditor.putBoolean("sugg_first", false);
                    prefsEditor.commit();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else if (items.get(items.get(position).getPosition()).getFrom().contains("suggest_text_color")) {
            holder.fontColorPreview.setVisibility(View.GONE);
            holder.fontSizePreview.setVisibility(View.GONE);
            holder.suggTextColorLayout.setVisibility(View.VISIBLE);
            holder.suggTextSizeLayout.setVisibility(View.GONE);
            holder.textShadowPreview.setVisibility(View.GONE);
            // Tapping this image opens the hint-color dialog, while the hint color seek bar is
            // handled by HintColorChangeListener.
            holder.fontColorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHintColorDialog();
                }
            });
            holder.hintColorSeekBar.setOnColorChangeListener(new HintColorChangeListener());
        } else if (items.get(items.get(position).getPosition()).getFrom().contains("font_shaddow")) {
            holder.fontColorPreview.setVisibility(View.GONE);
            holder.fontSizePreview.setVisibility(View.GONE);
            holder.suggTextColorLayout.setVisibility(View.GONE);
            holder.suggTextSizeLayout.setVisibility(View.GONE);
            holder.textShadowPreview.setVisibility(View.VISIBLE);
            // Shadow strength is kept from 0 to 100 under "shadow_progress" (0 when unset) and
            // shown unchanged as a percent.
            holder.fontShadowSeekBar.setMax(100);
            holder.fontShadowSeekBar.setProgress(prefs.getInt("shadow_progress", 0));
            final int[] shadowProgress = {prefs.getInt("shadow_progress", 0)};
            holder.shadowPercentage.setText(shadowProgress[0] + " %");
            holder.fontShadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    prefsEditor.putInt("shadow_progress", progress);
                    shadowProgress[0] = progress;
                    holder.shadowPercentage.setText(shadowProgress[0] + " %");
                    // After committing, the activity receives progress / 30 with integer division,
                    // so 0-29 gives 0, 30-59 gives 1, 60-89 gives 2 and 90-100 gives 3.
                    prefsEditor.commit();
                    ((DiyActivity) context).showDiyTextShadow(progress / 30);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        // When getFrom matches none of the five names, no visibility is changed and a recycled row
        // keeps its earlier panel and listeners.
        return convertView;
    }

    /**
     * Static accessors that take the adapter explicitly; setMenuColor returns the value it stored.
     */
    public static int getMenuColor(DiyFontThemeAdpter adpter) {
        return adpter.menu_color;
    }

    public static int setMenuColor(DiyFontThemeAdpter adpter, int menu_color) {
        adpter.menu_color = menu_color;
        return menu_color;
    }

    /**
     * Opaque white in ARGB, used as the starting color of both picker dialogs and not reassigned
     * in this class.
     */
    private int currentBackgroundColor = 0xffffffff;

    /**
     * Reads an int from the THEME_PREFS file, returning defaultValue when the key is absent.
     */
    private int getDiyPrefrenceInt(String prefKey, int defaultValue) {

        return prefs.getInt(prefKey, defaultValue);
    }

    /**
     * Persists the chosen color under "menu_color" and sets "menu_color_check". The font-color
     * dialog writes to this key; the hint-color dialog does not.
     */
    public void saveMenuColor(int menu_color) {
        prefsEditor.putBoolean("menu_color_check", true);
        prefsEditor.putInt("menu_color", menu_color);
        prefsEditor.commit();
    }

    /**
     * The private constructor means only the adapter creates it, as it does for bgImage in the
     * font-color panel.
     */
    public class FontColorClickListener implements View.OnClickListener {
        private FontColorClickListener() {}

        @Override
        public void onClick(View view) {
            showFontColorDialog();
        }
    }

    /**
     * Shows a flower-style color wheel with density 12 and a hex edit field, starting at
     * currentBackgroundColor. On OK the color goes through menu_color, is saved by saveMenuColor
     * and is applied with setKeyboardTextColor. Picking without pressing OK changes nothing
     * because the selection listener is empty, and cancel runs no code.
     */
    public void showFontColorDialog() {

        ColorPickerDialogBuilder
                .with(context)
                .setTitle("Choose ic_choosecolor")
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {


                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        setMenuColor(DiyFontThemeAdpter.this, selectedColor);
                        saveMenuColor(getMenuColor(DiyFontThemeAdpter.this));
                        ((DiyActivity) context).setKeyboardTextColor(getMenuColor(DiyFontThemeAdpter.this));
                        // Builds a "Color List:" text with one uppercase hex line per non-null
                        // color, e.g. 0xFFFF0000 becomes #FFFF0000; it stays null when allColors
                        // is null or holds only nulls.
                        String allColorsString = null;
                        if (allColors != null) {
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (allColorsString == null) {
                                        allColorsString = "Color List:";
                                    }
                                    allColorsString += "\r\n#"
                                            + Integer.toHexString(color)
                                            .toUpperCase();
                                }
                            }
                        }
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).showColorEdit(true)
                .setColorEditTextColor(context.getResources().getColor(android.R.color.holo_blue_bright))
                .build().show();
    }

    /**
     * Same picker as showFontColorDialog, but OK sends the color to setDiyHintColor and writes
     * nothing to preferences.
     */
    public void showHintColorDialog() {

        ColorPickerDialogBuilder
                .with(context)
                .setTitle("Choose ic_choosecolor")
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {


                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Same flow as the font dialog, but the color is applied as the hint
                        // color, and the saved font color under "menu_color" stays.
                        setMenuColor(DiyFontThemeAdpter.this, selectedColor);
                        ((DiyActivity) context).setDiyHintColor(getMenuColor(DiyFontThemeAdpter.this));
                        String allColorsString = null;
                        if (allColors != null) {
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (allColorsString == null) {
                                        allColorsString = "Color List:";
                                    }
                                    allColorsString += "\r\n#"
                                            + Integer.toHexString(color)
                                            .toUpperCase();
                                }
                            }
                        }
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).showColorEdit(true)
                .setColorEditTextColor(context.getResources().getColor(android.R.color.holo_blue_bright))
                .build().show();
    }

    /**
     * Caches the child views of one diy_font_raw_item row; its root goes to the
     * RecyclerView.ViewHolder constructor even though this BaseAdapter binds the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public CustomTextViewSubTitle fontSizePercentage;
        public SeekBar fontSizeSeekBar;
        public ColorSeekBar fontColorSeekBar;
        public ImageView fontColorImage;
        public ImageView bgImage;
        public LinearLayout fontSizePreview;
        public LinearLayout fontColorPreview;
        public LinearLayout suggTextColorLayout;
        public LinearLayout suggTextSizeLayout;
        public ColorSeekBar hintColorSeekBar;
        public SeekBar suggSeekBar;
        public CustomTextViewSubTitle suggPercentage;
        public LinearLayout textShadowPreview;
        public CustomTextViewSubTitle shadowPercentage;
        public SeekBar fontShadowSeekBar;

        /**
         * An inner, non-static class, so the constructor can read the adapter's prefs.
         */
        public ViewHolder(View view) {
            super(view);
            rootView = view;
            fontColorPreview = (LinearLayout) rootView.findViewById(R.id.font_color_preview);
            fontSizePercentage = rootView.findViewById(R.id.fontsize_percentage);
            suggPercentage = rootView.findViewById(R.id.sugg_percentage);
            shadowPercentage = rootView.findViewById(R.id.shadow_percentage);
            fontSizePreview = (LinearLayout) rootView.findViewById(R.id.font_size_preview);
            suggTextColorLayout = (LinearLayout) rootView.findViewById(R.id.sugg_text_color);
            suggTextSizeLayout = (LinearLayout) rootView.findViewById(R.id.sugg_text_size);
            textShadowPreview = (LinearLayout) rootView.findViewById(R.id.text_shadow_preview);
            bgImage = rootView.findViewById(R.id.bg_img);
            fontColorImage = rootView.findViewById(R.id.setting_fontcolor_img);
            fontColorSeekBar = (ColorSeekBar) rootView.findViewById(R.id.setting_fontcolorseekbar);
            fontSizeSeekBar = (SeekBar) rootView.findViewById(R.id.setting_fontsizeseekbar);
            suggSeekBar = (SeekBar) rootView.findViewById(R.id.sugge_seekBarTextSize);
            hintColorSeekBar = (ColorSeekBar) rootView.findViewById(R.id.setting_hintcolor);
            fontShadowSeekBar = (SeekBar) rootView.findViewById(R.id.setting_fontshadow);
            // Both color seek bars use positions up to 100 over the material_colors seeds and
            // restore their last position from "colorBarTextPosition" or "colorBarHintPosition",
            // 15 when unset.
            fontColorSeekBar.setMaxPosition(100);
            fontColorSeekBar.setColorSeeds(R.array.material_colors);
            fontColorSeekBar.setColorBarPosition(prefs.getInt("colorBarTextPosition", 15));
            fontColorSeekBar.setBarHeight(3);
            fontColorSeekBar.setThumbHeight(20);
            fontColorSeekBar.setBarMargin(10);


            hintColorSeekBar.setMaxPosition(100);
            hintColorSeekBar.setColorSeeds(R.array.material_colors);
            hintColorSeekBar.setColorBarPosition(prefs.getInt("colorBarHintPosition", 15));
            hintColorSeekBar.setBarHeight(3);
            hintColorSeekBar.setThumbHeight(20);
            hintColorSeekBar.setBarMargin(10);

        }
    }


    /**
     * Flags shared by both listeners below. While a flag is false, the next callback routed to it
     * only sets it to true and neither saves nor applies the color. Later callbacks save the bar
     * position and apply the color.
     */
    public boolean textColorInitialized = false;
    public boolean hintColorInitialized = false;

    /**
     * Listener for the font-color seek bar, where Data.isTextColor picks the target. When true it
     * saves "colorBarTextPosition" and recolors the keyboard text. When false it saves
     * "colorBarHintPosition" and recolors the hint, gated by the hint flag it shares with
     * HintColorChangeListener.
     */
    public class TextColorChangeListener implements ColorSeekBar.OnColorChangeListener {
        private TextColorChangeListener() {}

        @Override
        public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
            // menu_color is updated on every callback, including one that a flag swallows.
            setMenuColor(DiyFontThemeAdpter.this, color);
            Log.w("msg ", " setMenu_Color11---------" + Data.isMenuColor);
            if (Data.isTextColor) {
                if (textColorInitialized) {
                    prefsEditor.putInt("colorBarTextPosition", colorBarPosition);
                    prefsEditor.commit();
                    ((DiyActivity) context).setKeyboardTextColor(getMenuColor(DiyFontThemeAdpter.this));
                } else {
                    textColorInitialized = true;
                }
            } else if (hintColorInitialized) {
                prefsEditor.putInt("colorBarHintPosition", colorBarPosition);
                prefsEditor.commit();
                ((DiyActivity) context).setDiyHintColor(getMenuColor(DiyFontThemeAdpter.this));
            } else {
                hintColorInitialized = true;
            }
        }
    }

    /**
     * Always targets the hint color and shares hintColorInitialized with TextColorChangeListener,
     * so whichever of them fires first while the flag is false takes the skipped callback.
     */
    public class HintColorChangeListener implements ColorSeekBar.OnColorChangeListener {
        private HintColorChangeListener() {}

        @Override
        public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
            setMenuColor(DiyFontThemeAdpter.this, color);
            Log.w("msg ", " setMenu_Color11---------" + Data.isMenuColor);
            if (hintColorInitialized) {
                prefsEditor.putInt("colorBarHintPosition", colorBarPosition);
                prefsEditor.commit();
                ((DiyActivity) context).setDiyHintColor(getMenuColor(DiyFontThemeAdpter.this));
            } else {
                hintColorInitialized = true;
            }
        }
    }
}
