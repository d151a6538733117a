/*
 * Shows a row of tab titles in a RecyclerView, and tapping a title smooth-scrolls that same
 * RecyclerView to the tapped position. The RecyclerView is captured when the adapter is attached.
 * The view holder also offers two methods that switch the title text between two colours.
 */
package com.gardevex.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.Model.CustomBgTitle;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class TabTitlesAdapter extends RecyclerView.Adapter<TabTitlesAdapter.ViewHolder> {

    private RecyclerView parentRecycler;
    private ArrayList<CustomBgTitle> data;

    public TabTitlesAdapter(ArrayList<CustomBgTitle> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored for the click handler in ViewHolder, which has no other reference to the list it
        // sits in.
        parentRecycler = recyclerView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String title = data.get(position).getTitle();
        holder.txt_tab_title.setText(title);
        // Only the last title hides title_view; with 4 titles, only position 3 does. The else
        // branch restores visibility because holders are recycled between positions.
        if (position == data.size() - 1) {
            Log.w("msg","pos=="+position);
            holder.title_view.setVisibility(View.GONE);
        }else{
            holder.title_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_tab_title, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txt_tab_title;
        private View title_view;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_tab_title = itemView.findViewById(R.id.txt_tab_title);
            title_view = itemView.findViewById(R.id.title_view);
            // Clicks are taken on the container child, not on itemView itself.
            itemView.findViewById(R.id.container).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the holder's current place in the adapter, so the scroll
            // targets the tapped title even after items shift.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }

        /**
         * showText sets the highlight colour, and hideText sets the text back to white.
         */
        public void showText() {
            txt_tab_title.setTextColor(Color.parseColor("#B8B8FF"));
        }

        public void hideText() {
            txt_tab_title.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

}
