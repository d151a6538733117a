/*
 * Shows GIF category names as a tab strip and tracks one selected position, drawn with a highlight
 * text colour and a selected background. The selection changes either from a row tap, which also
 * notifies the registered listener, or from setCurrentSelectedPosition. Both paths refresh only
 * the previous and the new rows.
 */
package com.gardevex.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.Model.TabCategoryModel;
import com.vn.neon.gardevex.R;

import java.util.ArrayList;

public class GifTabCategoriesAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no tab is selected, so every row binds with the unselected colour and background
     * until a selection is made.
     */
    private int currentSelectedPosition = -1;
    private int selectedTextColor;
    private int nonSelectedTextColor;
    private ArrayList<TabCategoryModel> categories;
    private TabCategorySelectionListener selectionListener;

    public GifTabCategoriesAdapter(ArrayList<TabCategoryModel> categories, int selectedColor, int unSelectedColor) {
        this.categories = categories;
        selectedTextColor = Color.parseColor("#B8B8FE");
        nonSelectedTextColor = Color.parseColor("#ffffff");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gif_category_, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryItemHolder itemHolder = (CategoryItemHolder) holder;
        itemHolder.tabTitleView.setText(categories.get(position).getName());

        // The state is decided by comparing against the stored position, so a recycled holder
        // shows the correct look on every rebind.
        itemHolder.tabTitleView.setTextColor(position == currentSelectedPosition
                ? selectedTextColor
                : nonSelectedTextColor);
        itemHolder.tabTitleView1.setBackgroundResource(position == currentSelectedPosition ? R.drawable.selected_state : R.color.diy_main_bg_color);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Sets the selection from outside without calling the listener; only the old and new rows
     * change look, so only those two are refreshed.
     */
    public void setCurrentSelectedPosition(int newPosition) {
        int lastPosition = currentSelectedPosition;
        currentSelectedPosition = newPosition;
        notifyItemChanged(lastPosition);
        notifyItemChanged(currentSelectedPosition);
    }

    public void setSelectionListener(TabCategorySelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface TabCategorySelectionListener {
        void onCategorySelected(TabCategoryModel tabCategoryModel, int position);
    }

    public class CategoryItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tabTitleView;
        public TextView tabTitleView1;

        public CategoryItemHolder(View itemView) {
            super(itemView);

            tabTitleView = itemView.findViewById(R.id.category_title);
            tabTitleView1 = itemView.findViewById(R.id.category_title1);
            itemView.setOnClickListener(CategoryItemHolder.this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be NO_POSITION (-1) during a layout change; the tap is then
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            int lastPosition = currentSelectedPosition;
            currentSelectedPosition = getAdapterPosition();

            if (selectionListener != null) {
                // The listener receives the adapter index plus one, so tapping the first tab
                // reports position 1 along with its model.
                selectionListener.onCategorySelected(categories.get(getAdapterPosition()), getAdapterPosition() + 1);
            }

            notifyItemChanged(lastPosition);
            notifyItemChanged(currentSelectedPosition);
        }
    }
}
