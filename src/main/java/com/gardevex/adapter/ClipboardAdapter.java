/*
 * Lists clipboard strings, one row per entry. Each row has text that pastes the clip through the
 * LatinIME context and a delete icon that removes the entry. The list is the one passed in, so
 * deletions change the caller's list too.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class ClipboardAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<String> clips = new ArrayList<>();
    public Context context;

    public ClipboardAdapter(Context context,ArrayList<String> list) {
        this.context = context;
        this.clips = list;

        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return clips.size();
    }

    @Override
    public Object getItem(int i) {
        return clips.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view argument is not reused.
        View v= inflater.inflate(R.layout.item_clip,null);

        final TextView txt_title= v.findViewById(R.id.clip_txt);
        ImageView img_del= v.findViewById(R.id.img_del);
        txt_title.setText(clips.get(position));
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Removes by the position captured when the row was built; an out-of-range
                    // index is swallowed by the empty catch.
                    clips.remove(position);
                    notifyDataSetChanged();
                }catch (Exception e){}

            }
        });
        // Tapping the text hands the clip to LatinIME.addClip, so the context must be that service
        // or the cast throws.
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((LatinIME)context).addClip(clips.get(position));

            }
        });
        return v;
    }
}
