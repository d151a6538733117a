/*
 * Adapts a list of strings into image cells for an AdapterView. Entries containing ":offline" show
 * a drawable looked up by name, and other entries get their background cleared. Lifting a finger
 * on a cell while mode is 0 sends that cell's position to the LatinIME instance held in
 * LatinIME.ims. Row views are reused through a ViewHolder kept in each view's tag.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class ArtAdapter extends BaseAdapter {
    private LayoutInflater infalter;
    public ArrayList<String> items = null;
    public Context context = null;
    /**
     * Only mode 0 makes touches reach the input method; any other value leaves cells inert.
     */
    public int mode = 0;

    public ArtAdapter(Context context, ArrayList<String> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return items.size();
    }

    public String getItem(int i) {
        return (String) items.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Resolves a drawable name in this app's package to its resource id; getIdentifier gives 0
     * when no drawable has that name.
     */
    public int getResId(String s) {
        return context.getResources().getIdentifier(s, "drawable", context.getPackageName());
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder=null;
        if (view == null) {
            holder= new ViewHolder();
            view = infalter.inflate(R.layout.item_emoji_art, null);
            holder.imageView = (ImageView) view.findViewById(R.id.imageView1);
            view.setTag(holder);
         }else
            holder = (ViewHolder) view.getTag();

            // Offline items carry a drawable name before the last ':'
            if(items.get(position).contains(":offline")){
                holder.imageView.setImageURI(null);
                // For "heart:offline" the name looked up is "heart"; the null URI first drops any
                // image a reused view still holds.
                holder.imageView.setBackgroundResource(getResId(items.get(position).substring(0, items.get(position).lastIndexOf(":"))));
        } else {
                // Clears the background a recycled cell may still carry from an offline item.
                holder.imageView.setBackgroundResource(0);
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction()==MotionEvent.ACTION_UP){
                        if(mode==0)
                            ((LatinIME) LatinIME.ims).clickeventHeartEmoji(position);
                    }

                // Returning true consumes every touch event, so the cell gets no click handling of
                // its own.
                return true;
            }
        });

        return view;

    }


    public class ViewHolder {
       public ImageView imageView;

    }

}
