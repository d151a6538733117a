/*
 * Shows one editing row whose controls change with the "from" tag of a chosen item: menu colour (a
 * picker image and a colour bar), key transparency, or key height. Every change is written at once
 * to the THEME_PREFS preferences and pushed to the hosting activity, so the context must be a
 * DiyActivity. The row and its listeners share static flags in Data and Utils: Data.isMenuColor
 * decides whether colour-bar moves count as menu colour or background colour. The key height is
 * one third of the screen height plus an offset from the seek bar.
 */
package com.gardevex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class DiyKeyThemeAdpter extends BaseAdapter {
    public ArrayList<CustomBgClass> items;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    private final LayoutInflater infalter;
    /**
     * Set in the constructor to one third of the display height in pixels, for example 1920 / 3 =
     * 640; the height slider moves away from this base.
     */
    private int defaultKeyboardHeight = 0;
    /**
     * Starting colour given to the picker dialog.
     */
    private int currentBackgroundColor = Color.WHITE;
    /**
     * Gates colour-bar callbacks in background mode: the first callback only sets this to true,
     * and later callbacks apply the colour.
     */
    public boolean bgColorReady = false;

    private ProgressDialog pd;
    /**
     * Last colour picked from the dialog or the colour bar; in background mode the colour bar also
     * stores its colour here.
     */
    private int menu_color;
    /**
     * Latest key height worked out by the height slider; read through getHeight().
     */
    private int height;


    public DiyKeyThemeAdpter(Context context, ArrayList<CustomBgClass> items) {
        this.context = context;
        this.items = items;

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        defaultKeyboardHeight = outMetrics.heightPixels / 3;
        // One preferences object and one editor are shared by every listener below, and each
        // change is committed synchronously.
        prefs = context.getSharedPreferences(
                PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


    }



    @Override
    public int getCount() {
        // Only one row is ever built, so getView sees only position 0, and items must hold at
        // least one element.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;


        // A new row is inflated only when there is no view to reuse; a reused row gets its holder
        // back from the tag.
        if (view == null) {
            view = infalter.inflate(R.layout.diy_key_raw_item, null);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Log.w("msg ", "key_trans _From------------" + items.get(position).getPosition());
        Log.w("msg ", "key_trans _From------------" + items.get(0).getFrom());


        // The row's item holds an index, and the item at that index supplies the tag. The match is
        // by substring and the tests run in order, so a tag holding both "menu_color" and
        // "key_trans" takes this branch. If no tag matches, the views keep whatever visibility
        // they had before.
        if (items.get(items.get(position).getPosition()).getFrom().contains("menu_color")) {
            // Only this branch sets the flag; the other branches leave it as it was.
            Data.isMenuColor = true;


            viewHolder.bgImage.setVisibility(View.VISIBLE);
            viewHolder.backgroundPreview.setVisibility(View.VISIBLE);

            viewHolder.bgImage.setOnClickListener(new OpenColorPickerListener());
            viewHolder.colorSlider.setOnColorChangeListener(new ColorBarChangeListener());


            viewHolder.keyTransPreview.setVisibility(View.GONE);

        } else if (items.get(items.get(position).getPosition()).getFrom().contains("key_trans")) {
            viewHolder.keyTransPreview.setVisibility(View.VISIBLE);
            viewHolder.keyHeightPreview.setVisibility(View.GONE);

            viewHolder.bgImage.setVisibility(View.GONE);
            viewHolder.backgroundPreview.setVisibility(View.GONE);

//**************************** KEY TRANS BAR ************************************************************************

            int progress = (Utils.transparentKeytmp * 100 / 255);
            // Utils.transparentKeytmp is on a 0–255 scale and is shown as a whole percentage, for
            // example 128 * 100 / 255 = 50 (integer division).
            viewHolder.percentageText.setText(progress + "%");

            // The progress is set before the listener is attached, so restoring the saved value
            // does not run the listener created below.
            viewHolder.keyTransSeekBar.setProgress(Utils.transparentKeytmp);
            viewHolder.keyTransSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The static value is updated before the activity is called, so setTransparncy
                    // and any later bind both see the new value.
                    Utils.transparentKeytmp = progress;
                    int percentage = progress * 100 / 255;
                    viewHolder.percentageText.setText(percentage + "%");

                    prefsEditor.putBoolean("key_trans", true);
                    prefsEditor.commit();

                    ((DiyActivity) context).setTransparncy(Utils.transparentKeytmp);

                    prefsEditor.commit();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else if (items.get(items.get(position).getPosition()).getFrom().contains("key_height")) {
            Log.w("msg", "key_height----------------");
            viewHolder.keyTransPreview.setVisibility(View.GONE);
            viewHolder.keyHeightPreview.setVisibility(View.VISIBLE);

            viewHolder.bgImage.setVisibility(View.GONE);
            viewHolder.backgroundPreview.setVisibility(View.GONE);

//**************************** KEY HEIGHT BAR ************************************************************************


            viewHolder.keyHeightSeekBar.setProgress(prefs.getInt("height_progress", 50));

            // A one-element array lets the anonymous listener update the value. A progress of 73
            // reads as 100%, and the default of 50 shows 50 * 100 / 73 = 68%.
            final int heightPercentageCalculation[] = {prefs.getInt("height_progress", 50) * 100 / 73};
            viewHolder.heightPercentageText.setText(heightPercentageCalculation[0] + " %");
            viewHolder.keyHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    Log.w("msg", "onProgressChange===");
                    prefsEditor.putBoolean("portrait_key_height", true);
                    prefsEditor.commit();
                    // A progress of 0 is stored as 1, so the saved progress is never 0; the
                    // percentage and height below still use the raw 0.
                    if (progress == 0) {
                        prefsEditor.putInt("height_progress", 1);
                    } else {
                        prefsEditor.putInt("height_progress", progress);
                    }
                    heightPercentageCalculation[0] = progress * 100 / 73;
                    viewHolder.heightPercentageText.setText(heightPercentageCalculation[0] + " %");

                    // A progress of 50 keeps the base height, and each step above or below 50 adds
                    // or removes whatever Utils.pxFromDp returns for progress − 50.
                    height = defaultKeyboardHeight + Utils.pxFromDp(context, progress - 50);

                    // The same height goes under three keys, and all of them are committed
                    // together below.
                    prefsEditor.putInt("keyboardHeight", getHeight());
                    prefsEditor.putInt("height", getHeight());
                    ((DiyActivity) context).setKey_height(getHeight());


                    prefsEditor.putInt("height_tmp", getHeight());
                    prefsEditor.commit();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        }


        return view;


    }

    /**
     * Only a holder of view references, kept in the row's tag. The adapter does not bind it
     * through RecyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView bgImage;
        public ColorSeekBar colorSlider;
        public LinearLayout backgroundPreview;
        public SeekBar keyTransSeekBar;
        public SeekBar keyHeightSeekBar;
        public CustomTextViewSubTitle percentageText;
        public CustomTextViewSubTitle heightPercentageText;
        public LinearLayout keyTransPreview;
        public LinearLayout keyHeightPreview;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            bgImage = (ImageView) rootView.findViewById(R.id.bg_img);
            colorSlider = (ColorSeekBar) this.rootView.findViewById(R.id.colorSlider);
            backgroundPreview = (LinearLayout) this.rootView.findViewById(R.id.background_preview);

            keyTransSeekBar = (SeekBar) this.rootView.findViewById(R.id.key_trans_seekBar);
            keyHeightSeekBar = (SeekBar) this.rootView.findViewById(R.id.key_height_seekBar);
            percentageText = (CustomTextViewSubTitle) this.rootView.findViewById(R.id.percentage);
            heightPercentageText = (CustomTextViewSubTitle) this.rootView.findViewById(R.id.height_percentage);
            keyTransPreview = (LinearLayout) this.rootView.findViewById(R.id.key_trans_preview);
            keyHeightPreview = (LinearLayout) this.rootView.findViewById(R.id.key_height_preview);

            colorSlider.setMaxPosition(100);
            colorSlider.setColorSeeds(R.array.material_colors);
            // The colour bar is restored from the saved menu position on a 0–100 scale, with 15 as
            // the default.
            colorSlider.setColorBarPosition(prefs.getInt("colorBarMenuPosition", 15));
            colorSlider.setBarHeight(3);
            colorSlider.setThumbHeight(20);
            colorSlider.setBarMargin(10);


        }
    }


    /**
     * Bound to the colour image in the menu-colour row.
     */
    public class OpenColorPickerListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showColorPicker();
        }
    }

    /**
     * The dialog is cannot be cancelled and is kept in pd so that hideProgress can close it.
     */
    private void showProgress() {

        pd = new ProgressDialog(context);
        pd.setMessage("Please Wait...");
        pd.setCancelable(false);
        pd.setTitle(context.getResources().getString(com.wang.avi.R.string.app_name));
        pd.show();
    }

    /**
     * Does nothing unless a dialog exists and is showing; any exception from dismissing is
     * swallowed.
     */
    private void hideProgress() {
        try {
            if (pd != null && pd.isShowing()) {
                try {
                    pd.dismiss();
                } catch (Exception e) {
                } finally {
                    pd.dismiss();
                }
            }
        } catch (Exception ee) {
        }
    }


    /**
     * Saves the colour together with a flag saying a menu colour was chosen, and commits both at
     * once.
     */
    public void saveMenuColor(int menu_color) {
        prefsEditor.putBoolean("menu_color_check", true);
        prefsEditor.putInt("menu_color", menu_color);
        prefsEditor.commit();

    }

    private int getMenuColor() {
        return menu_color;
    }

    private void setMenuColor(int menu_color) {
        this.menu_color = menu_color;
    }

    /**
     * Only the OK button has an effect: it stores the colour, saves it and passes it to the
     * activity. Live selection and Cancel do nothing.
     */
    public void showColorPicker() {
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
                        setMenuColor(selectedColor);
                        saveMenuColor(getMenuColor());
                        ((DiyActivity) context).setMenu_Color(getMenuColor());

                        // Builds a list of uppercase hex lines from the dialog's non-null colours,
                        // skipping null slots.
                        StringBuilder stringBuilder = null;
                        if (allColors != null) {
                            for (Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (stringBuilder == null)
                                    stringBuilder = new StringBuilder("Color List:");
                                stringBuilder.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(context.getResources().getColor(android.R.color.holo_blue_bright))
                .build()
                .show();

    }

    /**
     * Handles colour-bar moves. The colour is stored in menu_color first. Data.isMenuColor then
     * decides whether it is saved and applied as the menu colour, or applied as the background
     * colour with its own bar position. In each mode the first callback only sets that mode's
     * ready flag.
     */
    public class ColorBarChangeListener implements ColorSeekBar.OnColorChangeListener {

        /**
         * The outer adapter can still create it, because it is an inner class.
         */
        private ColorBarChangeListener() {
        }

        @Override
        public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
            setMenuColor(color);

            Log.w("msg ", " setMenu_Color11---------" + Data.isMenuColor);
            if (Data.isMenuColor) {
                Log.w("msg ", " C01221 setMenu_Color---------" + Data.checkMenuColor);
                if (Data.checkMenuColor) {
                    prefsEditor.putInt("colorBarMenuPosition", colorBarPosition);
                    prefsEditor.commit();


                    saveMenuColor(getMenuColor());
                    ((DiyActivity) context).setMenu_Color(getMenuColor());
                } else {
                    // the first callback after binding is skipped
                    Data.checkMenuColor = true;
                }
            } else {
                // In background mode only the bar position is saved; the colour goes straight to
                // the activity through setBgcolor.
                if (bgColorReady) {
                    prefsEditor.putInt("colorBarBgPosition", colorBarPosition);
                    prefsEditor.commit();


                    ((DiyActivity) context).setBgcolor(getMenuColor());
                } else {
                    bgColorReady = true;
                }
            }
        }
    }

    /**
     * Returns the value last computed by the height slider, or 0 before the first move.
     */
    private int getHeight() {
        return height;
    }

}
