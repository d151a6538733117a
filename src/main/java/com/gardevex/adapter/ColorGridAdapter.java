/*
 * Supplies grid cells that each show one color from the given array as a centered circle. Every
 * cell is built in code on each call: a padded RelativeLayout wrapping a square ImageView whose
 * background is a tinted copy of the circular shape drawable.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vn.neon.gardevex.R;

public class ColorGridAdapter extends BaseAdapter {

    public Context context=null;
    public int[] colors;
    public int size ;

    public ColorGridAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
        // getDimension returns pixels as a float and the cast truncates, so 24.6 becomes 24.
        size=(int) context.getResources().getDimension(R.dimen.color_size);
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int i) {
        return colors[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        RelativeLayout relativeLayout=new RelativeLayout(context);
        relativeLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
        relativeLayout.setPadding(10,10,10,10);
        ImageView imageView=new ImageView(context);

        // The drawable from getDrawable is mutated so setColor does not affect other uses of the
        // same resource; each cell still sets its own color before display.
        GradientDrawable proressDrawable = (GradientDrawable)context.getResources().getDrawable(R.drawable.circular_shape).mutate();
        // getItem boxes the color as an Integer; the cast unboxes it back to the ARGB int.
        proressDrawable.setColor((int) getItem(pos));

        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.JELLY_BEAN)
            imageView.setBackgroundDrawable(proressDrawable);
        else
            imageView.setBackground(proressDrawable);
        // The circle is size by size pixels, centered inside the 10-pixel padding.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(size,size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        relativeLayout.addView(imageView);
        return relativeLayout;
    }
}
