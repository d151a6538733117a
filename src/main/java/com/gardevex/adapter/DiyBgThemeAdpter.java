/*
 * Drives a one-row settings list for choosing menu, background and text colors and an image blur
 * level, pushing each choice to the hosting DiyActivity and storing it through PreferenceManager.
 * getView inflates one layout holding four panels and shows one of them, chosen by the 'from'
 * string of the item that the row's item points to, then attaches that panel's listeners. Slider
 * changes go through three change listeners that each skip their first callback behind a flag,
 * while palette buttons open ColorPickerDialogBuilder dialogs whose OK handlers apply the chosen
 * color. Every color path writes the shared menu_color field before applying it, and the context
 * must be a DiyActivity because every handler casts it.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import com.gardevex.activity.DiyActivity;
import com.gardevex.preference.PreferenceManager;
import com.gardevex.staticData.Data;
import com.gardevex.view.ColorSeekBar;
import com.gardevex.view.CustomTextViewSubTitle;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

/**
 * A BaseAdapter whose getCount is fixed at 1, so only position 0 of items is ever rendered,
 * however long the list is.
 */
public class DiyBgThemeAdpter extends BaseAdapter {
    /**
     * menu_color starts at 0 and is scratch space for the last color from any slider or dialog,
     * not only the menu. currentBackgroundColor is -1, which as an ARGB int is opaque white, and
     * it seeds all three picker dialogs.
     */
    private int menu_color, currentBackgroundColor = -1;
    public Context context;
    /**
     * Gate for BgColorChangeListener. The first callback only sets this to true, and later
     * callbacks save and apply the color.
     */
    public boolean colorReady = false;
    /**
     * Gate for TextColorChangeListener, read and written through the static accessors below. It
     * starts false, so the first text-slider callback is skipped.
     */
    private boolean checkFontColor = false;
    private final LayoutInflater infalter;
    public ArrayList<CustomBgClass> items;

    /**
     * Caches the views of diy_bg_raw_item. It is stored as the row view's tag and is never used
     * with a RecyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public LinearLayout menuColorPreview;
        public LinearLayout textColorPreview;
        public LinearLayout bgColorPreview;
        public LinearLayout blurPreview;
        public ImageView bgImg;
        public ImageView textColorImg;
        public ImageView bgColorImg;
        private ColorSeekBar colorSeekBar, textcolorSlider, colorSeekBar1;
        public SeekBar blurSeekBar;
        public CustomTextViewSubTitle blurText;

        /**
         * Reads the outer adapter's context, so a holder can only be built inside a live adapter.
         */
        public ViewHolder(View view) {
            super(view);
            this.rootView = view;

            this.bgImg = this.rootView.findViewById(R.id.bg_img);
            this.textColorImg = this.rootView.findViewById(R.id.textColor_img);
            this.bgColorImg = this.rootView.findViewById(R.id.bg_img1);
            this.colorSeekBar = (ColorSeekBar) this.rootView.findViewById(R.id.colorSlider);
            this.textcolorSlider = (ColorSeekBar) this.rootView.findViewById(R.id.textcolorSlider);
            this.colorSeekBar1 = (ColorSeekBar) this.rootView.findViewById(R.id.colorSlider1);
            this.menuColorPreview = this.rootView.findViewById(R.id.background_preview);
            this.textColorPreview = this.rootView.findViewById(R.id.textColor_preview);
            this.bgColorPreview = this.rootView.findViewById(R.id.bg_preview);
            this.blurPreview = this.rootView.findViewById(R.id.blur_preview);
            this.blurSeekBar = this.rootView.findViewById(R.id.blur_image);
            this.blurText = this.rootView.findViewById(R.id.blur_txt);

            // Each slider gets a 0–100 range and a saved bar position under its own preference
            // key, with 15 as the default. These keys are the same ones the change listeners
            // write, so a slider reopens where the user left it.
            this.textcolorSlider.setMaxPosition(100);
            this.textcolorSlider.setColorSeeds(R.array.material_colors);
            this.textcolorSlider.setColorBarPosition(PreferenceManager.getIntData(context, "colorBarTextPosition", 15));
            this.textcolorSlider.setBarHeight(3.0f);
            this.textcolorSlider.setThumbHeight(20.0f);
            this.textcolorSlider.setBarMargin(10.0f);

            this.colorSeekBar.setMaxPosition(100);
            this.colorSeekBar.setColorSeeds(R.array.material_colors);
            this.colorSeekBar.setColorBarPosition(PreferenceManager.getIntData(context, "colorBarMenuPosition", 15));
            this.colorSeekBar.setBarHeight(3.0f);
            this.colorSeekBar.setThumbHeight(20.0f);
            this.colorSeekBar.setBarMargin(10.0f);

            this.colorSeekBar1.setMaxPosition(100);
            this.colorSeekBar1.setColorSeeds(R.array.material_colors);
            this.colorSeekBar1.setColorBarPosition(PreferenceManager.getIntData(context, "colorBarBgPosition", 15));
            this.colorSeekBar1.setBarHeight(3.0f);
            this.colorSeekBar1.setThumbHeight(20.0f);
            this.colorSeekBar1.setBarMargin(10.0f);

        }

        /**
         * Static accessors that hand the private sliders to getView when it wires listeners.
         */
        public static ColorSeekBar getTextColorSlider(ViewHolder viewHolder) {
            return viewHolder.textcolorSlider;
        }

        public static ColorSeekBar getColorSeekBar(ViewHolder viewHolder) {
            return viewHolder.colorSeekBar;
        }

        public static ColorSeekBar getColorSeekBar1(ViewHolder viewHolder) {
            return viewHolder.colorSeekBar1;
        }

    }

    /**
     * Resetting Data.checkMenuColor here re-arms the menu slider's skip-first gate each time a new
     * adapter is built. That flag is static and shared, unlike colorReady and checkFontColor.
     */
    public DiyBgThemeAdpter(Context context, ArrayList<CustomBgClass> arrayList, boolean z) {
        this.context = context;
        this.items = arrayList;
        Data.checkMenuColor = false;
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Static accessors over menu_color and checkFontColor. Each setter returns the value it
     * stored.
     */
    public static int getMenuColor(DiyBgThemeAdpter diyBgThemeAdpter) {
        return diyBgThemeAdpter.menu_color;
    }

    public static int setMenuColor(DiyBgThemeAdpter diyBgThemeAdpter, int i) {
        diyBgThemeAdpter.menu_color = i;
        return i;
    }

    public static boolean getCheckFontColor(DiyBgThemeAdpter diyBgThemeAdpter) {
        return diyBgThemeAdpter.checkFontColor;
    }

    public static boolean setCheckFontColor(DiyBgThemeAdpter diyBgThemeAdpter, boolean bo) {
        diyBgThemeAdpter.checkFontColor = bo;
        return bo;
    }

    /**
     * Stores the color under "menu_color" and sets "menu_color_check" to true, so a saved menu
     * color can be told apart from none.
     */
    public void saveMenuColor(int i) {
        PreferenceManager.saveData(this.context, "menu_color_check", true);
        PreferenceManager.saveData(this.context, "menu_color", i);
    }

    /**
     * Handles the menu slider. i is the bar position and i3 is the color, while i2 is ignored.
     */
    public class MenuColorChangeListener implements ColorSeekBar.OnColorChangeListener {

        private MenuColorChangeListener() {
        }

        @Override
        public void onColorChangeListener(int i, int i2, int i3) {
            DiyBgThemeAdpter.this.menu_color = i3;
            // The first callback after the adapter is built only sets the static flag. Later ones
            // save the bar position and color and apply them through DiyActivity.setMenu_Color.
            if (Data.checkMenuColor) {
                PreferenceManager.saveData(DiyBgThemeAdpter.this.context, "colorBarMenuPosition", i);
                DiyBgThemeAdpter.this.saveMenuColor(DiyBgThemeAdpter.this.menu_color);
                ((DiyActivity) context).setMenu_Color(DiyBgThemeAdpter.this.menu_color);
                return;
            }
            Data.checkMenuColor = true;
        }
    }

    /**
     * Handles the background slider. Once colorReady is set, each change saves the bar position,
     * clears "gif_select" and calls setBgcolor.
     */
    public class BgColorChangeListener implements ColorSeekBar.OnColorChangeListener {

        private BgColorChangeListener() {
        }

        @Override
        public void onColorChangeListener(int i, int i2, int i3) {
            DiyBgThemeAdpter.this.menu_color = i3;
            // When the flag is false, nothing is saved or applied, and the flag is set below so
            // that the next callback goes through.
            if (DiyBgThemeAdpter.this.colorReady) {
                PreferenceManager.saveData(DiyBgThemeAdpter.this.context, "colorBarBgPosition", i);
                PreferenceManager.saveData(DiyBgThemeAdpter.this.context, "gif_select", false);
                ((DiyActivity) context).setBgcolor(DiyBgThemeAdpter.this.menu_color);
                return;
            }
            DiyBgThemeAdpter.this.colorReady = true;
        }
    }

    /**
     * Handles the text slider, gated by checkFontColor in the same skip-first way. It saves only
     * the bar position, and the color itself goes straight to setKeyboardTextColor.
     */
    public class TextColorChangeListener implements ColorSeekBar.OnColorChangeListener {

        private TextColorChangeListener() {
        }

        @Override
        public void onColorChangeListener(int i, int i2, int i3) {
            DiyBgThemeAdpter.this.menu_color = i3;
            if (DiyBgThemeAdpter.getCheckFontColor(DiyBgThemeAdpter.this)) {
                PreferenceManager.saveData(DiyBgThemeAdpter.this.context, "colorBarTextPosition", i);
                ((DiyActivity) context).setKeyboardTextColor(DiyBgThemeAdpter.this.menu_color);

                return;
            }
            DiyBgThemeAdpter.setCheckFontColor(DiyBgThemeAdpter.this, true);
        }
    }

    /**
     * Opens the text color dialog when the text preview image is tapped.
     */
    public class TextColorClickListener implements View.OnClickListener {

        private TextColorClickListener() {
        }

        @Override
        public void onClick(View view) {
            DiyBgThemeAdpter.this.showTextColorPicker();
        }
    }


    /**
     * Opens the menu color dialog when bgImg is tapped in the menu panel.
     */
    public class MenuColorClickListener implements View.OnClickListener {

        private MenuColorClickListener() {
        }

        @Override
        public void onClick(View view) {
            DiyBgThemeAdpter.this.showMenuColorPicker();
        }
    }

    /**
     * Shows a flower-wheel picker with density 12 and a hex edit field. Choosing a color while the
     * wheel is open does nothing, and only OK applies it.
     */
    public void showBgColorPicker() {
        ColorPickerDialogBuilder.with(context)
                .setTitle("Choose Background Color")
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int i) {
            }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
            // i is the chosen color. Cancel closes the dialog without any change.
            @Override
            public void onClick(DialogInterface dialogInterface, int i, Integer[] numArr) {
                DiyBgThemeAdpter.this.menu_color = i;
                // Applied as the background only, as the background slider does; the saved menu
                // color stays.
                PreferenceManager.saveData(DiyBgThemeAdpter.this.context, "gif_select", false);
                ((DiyActivity) context).setBgcolor(DiyBgThemeAdpter.this.menu_color);
            if (numArr != null) {
                StringBuilder stringBuilder = null;
                for (Integer num : numArr) {
                    if (num != null) {
                        if (stringBuilder == null) {
                            stringBuilder = new StringBuilder("Color List:");
                        }
                        stringBuilder.append("\r\n#" + Integer.toHexString(num).toUpperCase());
                    }
                }
            }
        }
    }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}).showColorEdit(true).setColorEditTextColor(this.context.getResources().getColor(android.R.color.holo_blue_bright)).build().show();

}


/**
 * Returns the list entry itself, and the position serves as the id. Indexes past the list size
 * throw from ArrayList.get.
 */
@Override
public Object getItem(int position) {
        return this.items.get(position);
        }

@Override
public long getItemId(int position) {
        return (long) position;
        }

        /**
         * Same dialog setup as showBgColorPicker, but OK saves the color through saveMenuColor and
         * then applies it with setMenu_Color.
         */
        public void showMenuColorPicker() {
        ColorPickerDialogBuilder.with(this.context).setTitle("Choose ic_choosecolor").initialColor(this.currentBackgroundColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
public void onColorSelected(int i) {
        }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
public void onClick(DialogInterface dialogInterface, int i, Integer[] numArr) {
        DiyBgThemeAdpter.this.menu_color = i;
        // Saved before it is applied, so the stored menu color matches what DiyActivity shows. No
        // slider position is written, so the menu slider keeps its old bar position.
        DiyBgThemeAdpter.this.saveMenuColor(DiyBgThemeAdpter.this.menu_color);
        ((DiyActivity) context).setMenu_Color(DiyBgThemeAdpter.this.menu_color);
        if (numArr != null) {
        StringBuilder stringBuilder = null;
        for (Integer num : numArr) {
        if (num != null) {
        if (stringBuilder == null) {
        stringBuilder = new StringBuilder("Color List:");
        }
        stringBuilder.append("\r\n#" + Integer.toHexString(num).toUpperCase());
        }
        }
        }
        }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialogInterface, int i) {
        }
        }).showColorEdit(true).setColorEditTextColor(this.context.getResources().getColor(android.R.color.holo_blue_bright)).build().show();
        }

        /**
         * Same dialog setup, but OK only calls setKeyboardTextColor. Nothing is written to
         * preferences here, unlike the text slider path.
         */
        public void showTextColorPicker() {
        ColorPickerDialogBuilder.with(this.context).setTitle("Choose Text Color").initialColor(this.currentBackgroundColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
        public void onColorSelected(int i) {
        }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
        public void onClick(DialogInterface dialogInterface, int i, Integer[] numArr) {
        DiyBgThemeAdpter.this.menu_color = i;
        ((DiyActivity) context).setKeyboardTextColor(DiyBgThemeAdpter.this.menu_color);
        if (numArr != null) {
        StringBuilder stringBuilder = null;
        for (Integer num : numArr) {
        if (num != null) {
        if (stringBuilder == null) {
        stringBuilder = new StringBuilder("Color List:");
        }
        stringBuilder.append("\r\n#" + Integer.toHexString(num).toUpperCase());
        }
        }
        }
        }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialogInterface, int i) {
        }
        }).showColorEdit(true).setColorEditTextColor(this.context.getResources().getColor(android.R.color.holo_blue_bright)).build().show();
        }

/**
 * Applies the seek bar's progress as image blur and keeps a percentage label in step with it.
 */
public class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public CustomTextViewSubTitle blurText;

    public BlurSeekBarListener(CustomTextViewSubTitle customTextViewSubTitle) {
        this.blurText = customTextViewSubTitle;
    }

    /**
     * Fires on every progress change, whether it comes from the user or from code. It reads the
     * progress from the bar rather than from i.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int progress = seekBar.getProgress();
        ((DiyActivity) context).setImageBlur(progress);
        // Integer percent scaled on 25 steps, for example progress 10 gives 1000 / 25 = 40, and
        // progress 7 gives 700 / 25 = 28 because the remainder is dropped.
        int i2 = (progress * 100) / 25;
        // Both the raw progress and the percent are stored, so getView can restore the bar and its
        // label without redoing the calculation.
        PreferenceManager.saveData(DiyBgThemeAdpter.this.context, "blur_progress", progress);
        PreferenceManager.saveData(DiyBgThemeAdpter.this.context, "blur_progress_per", i2);
        this.blurText.setText(i2 + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/**
 * Reuses the holder from the recycled view's tag, or inflates the layout and tags it with a new
 * holder. Image resources come from item n, but the panel is chosen by the item at index
 * items.get(n).getPosition(), which must be a valid index into items.
 */
public View getView(int n, View view, ViewGroup viewHolder) {
    ViewHolder holder;

    if (view == null) {
        view = this.infalter.inflate(R.layout.diy_bg_raw_item, null);
        holder = new ViewHolder(view);
        view.setTag(holder);
    } else {
        holder = (ViewHolder) view.getTag();
    }
    holder.bgImg.setImageResource(this.items.get(n).getImageView());
    holder.textColorImg.setImageResource(this.items.get(n).getImageView());
    // Checks run in a fixed order: text_color, then menu_color, bg_color and blur, using contains.
    // A 'from' string that holds two of these tokens gets the first one that matches.
    if (this.items.get(this.items.get(n).getPosition()).getFrom().contains("text_color")) {
        holder.bgImg.setVisibility(View.GONE);
        holder.textColorPreview.setVisibility(View.VISIBLE);
        holder.menuColorPreview.setVisibility(View.GONE);
        holder.bgColorPreview.setVisibility(View.GONE);
        holder.blurPreview.setVisibility(View.GONE);
        holder.textColorImg.setOnClickListener(new TextColorClickListener());
        ViewHolder.getTextColorSlider(holder).setOnColorChangeListener(new TextColorChangeListener());
        return view;
    }
    if (this.items.get(this.items.get(n).getPosition()).getFrom().contains("menu_color")) {
        // Sets a static flag that the adapter itself never clears.
        Data.isMenuColor = true;
        holder.bgImg.setVisibility(View.VISIBLE);
        holder.menuColorPreview.setVisibility(View.VISIBLE);
        holder.bgColorPreview.setVisibility(View.GONE);
        holder.textColorPreview.setVisibility(View.GONE);
        holder.blurPreview.setVisibility(View.GONE);
        holder.bgImg.setOnClickListener(new MenuColorClickListener());
        ViewHolder.getColorSeekBar(holder).setOnColorChangeListener(new MenuColorChangeListener());
        return view;
    }
    if (this.items.get(this.items.get(n).getPosition()).getFrom().contains("bg_color")) {
        holder.bgImg.setVisibility(View.VISIBLE);
        holder.menuColorPreview.setVisibility(View.GONE);
        holder.textColorPreview.setVisibility(View.GONE);
        holder.bgColorPreview.setVisibility(View.VISIBLE);
        holder.blurPreview.setVisibility(View.GONE);
        // A new listener is attached on every getView call and replaces any that a recycled view
        // still held.
        holder.bgColorImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DiyBgThemeAdpter.this.showBgColorPicker();
            }
        });
        ViewHolder.getColorSeekBar1(holder).setOnColorChangeListener(new BgColorChangeListener());
        return view;
    }
    // Logs "blur " plus the row index under the "msg" tag before showing the blur panel.
    if (this.items.get(this.items.get(n).getPosition()).getFrom().contains("blur")) {
        StringBuilder sb = new StringBuilder();
        sb.append("blur ");
        sb.append(n);
        Log.w("msg", sb.toString());
        holder.menuColorPreview.setVisibility(View.GONE);
        holder.textColorPreview.setVisibility(View.GONE);
        holder.blurPreview.setVisibility(View.VISIBLE);
        holder.bgColorPreview.setVisibility(View.GONE);
        // The saved progress is restored before the new listener is attached, so the restore does
        // not go through the new BlurSeekBarListener.
        holder.blurSeekBar.setProgress(PreferenceManager.getIntData(context, "blur_progress", 0));
        holder.blurText.setText(PreferenceManager.getIntData(context, "blur_progress_per", 0) + " %");
        holder.blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(holder.blurText));
    }
    // Reached when the blur branch ran or when no token matched. In the no-match case, the
    // visibility of the panels is left as the inflated or recycled view already had it.
    return view;
}

/**
 * Always reports a single row, so getView is only ever asked for position 0.
 */
@Override
public int getCount() {
        return 1;
        }
        }
