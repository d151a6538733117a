/*
 * Shows text emoticons as tappable text cells. On a tap, the entry's text is handed to the running
 * LatinIME instance through addTextHeartEmoji.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.Model.ArtMojiModelSimpleIME;
import com.gardevex.service.LatinIME;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class StickerTabImageDetailAdapter extends RecyclerView.Adapter<StickerTabImageDetailAdapter.ViewHolder> {

    public ArrayList<ArtMojiModelSimpleIME> emojiModels;
    public Context context;

    public StickerTabImageDetailAdapter(Context context, ArrayList<ArtMojiModelSimpleIME> models) {
        this.context = context;
        // Keeps the caller's list itself, so later changes to that list show up on the next bind.
        this.emojiModels = models;
    }

    @Override
    public int getItemCount() {
        return emojiModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
        holder.emojiText.setText(emojiModels.get(position).getTextMoji());
        // The click reads the list at tap time, using the position captured when the cell was
        // bound. It casts the static LatinIME.ims field, which must hold a LatinIME.
        holder.emojiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LatinIME)LatinIME.ims).addTextHeartEmoji(emojiModels.get(position).getTextMoji());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching to it, so the row gets layout params
        // suited to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emojitabdetailimage, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView emojiText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view with id img_emoji is treated as a TextView here.
            emojiText = itemView.findViewById(R.id.img_emoji);
        }
    }
}
