/*
 * Feeds a list-style view with one tile per OnlineRGBModel. getView inflates a tile or reuses one,
 * loads its preview with Glide behind a randomly picked loading drawable, shows the app name, and
 * sets a tap that opens RgbThemeDetailActivity with that item's fields before finishing the
 * current screen. The list is held by reference, so the count, the items and the tap data are all
 * read from it at the moment they are needed. goToApp is a separate helper that opens a store page
 * for a package name.
 */
package com.gardevex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardevex.Model.OnlineRGBModel;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;
import java.util.Random;

public class OnlineThemeDetailAdapter extends BaseAdapter {

    private ArrayList<OnlineRGBModel> staticThemeData;
    public LayoutInflater inflater;
    private final Context activity;
    private Random rand;
    /**
     * Placeholder choices for image loading; theme_loding2 appears twice, at index 0 and at index
     * 4.
     */
    public int[] loadingDrawables;

    public OnlineThemeDetailAdapter(Context context, ArrayList<OnlineRGBModel> staticThemeData) {
        this.loadingDrawables = new int[]{R.drawable.theme_loding2, R.drawable.theme_loding3, R.drawable.theme_loding4, R.drawable.theme_loding1, R.drawable.theme_loding2};
        this.activity = context;
        this.staticThemeData = staticThemeData;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return staticThemeData.size();
    }

    @Override
    public Object getItem(int position) {
        return staticThemeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflation builds a ViewHolder; a recycled view carries its holder in the
        // tag, so rebinding skips the child lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommended_theme, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        OnlineRGBModel themeModel = staticThemeData.get(position);
        rand = new Random();
        // nextInt(length - 1) yields 0 to length - 2, so with five entries the index is 0 to 3;
        // the same drawable serves as placeholder and as error image, so a failed load keeps the
        // look of the loading tile.
        int random = rand.nextInt(loadingDrawables.length - 1);
        Glide.with(activity)
                .load(staticThemeData.get(position).getPreview_image())
                .placeholder(loadingDrawables[random])
                .error(loadingDrawables[random])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).
                skipMemoryCache(true)
                .into(holder.previewImage);
        holder.nameText.setText(staticThemeData.get(position).getApp_name());

        // Each bind sets a new listener, which replaces the one left from the view's previous
        // position; position is captured from this call.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, RgbThemeDetailActivity.class);
                // Each extra is read from the list when the tile is tapped, not from themeModel
                // taken at bind time.
                intent.putExtra("app_name", staticThemeData.get(position).getApp_name());
                intent.putExtra("theme_name", staticThemeData.get(position).getTheme_name());
                intent.putExtra("big_preview", staticThemeData.get(position).getBig_preview());
                intent.putExtra("rgb_theme", staticThemeData.get(position).getRgb_theme());
                intent.putExtra("font_file", staticThemeData.get(position).getFont_file());
                intent.putExtra("preview_image", staticThemeData.get(position).getPreview_image());
                activity.startActivity(intent);
                ((Activity) activity).finish();
            }
        });

        return convertView;
    }

    @SuppressLint("WrongConstant")
    public void goToApp(Context context, String appName, String packageName) {
        // The web store URL is tried first; if no activity can handle it, the call retries with
        // the market scheme, and any other exception shows a toast instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
        // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK together with
        // NEW_DOCUMENT opens it as a separate document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            Toast.makeText(context, "Error,Try Again Later",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Holds the looked-up image, tap target and name views of one tile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage;
        public View rootView;
        public View clickArea;
        public TextView nameText;

        public ViewHolder(View v) {
            super(v);
            rootView = v;
            previewImage = (ImageView) v.findViewById(R.id.imageView1);
            clickArea = rootView.findViewById(R.id.mView);
            nameText =  rootView.findViewById(R.id.textView1);

        }

    }
}
