package com.gardevex.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * A view pager adapter.
 */
public class

StickerSubDataAdapter extends PagerAdapter {

    /**
     * Container for views. This class extends {@link PagerAdapter} so we have
     * to implement logics for managing views.
     */
    private ArrayList<View> views = new ArrayList<View>();

    /**
     * Constructor
     */
    public StickerSubDataAdapter() {

    }

    /**
     * Adds a new view to the end of this adapter.
     *
     * @param childview A new view
     * @return Position of this view
     * @see View
     */
    public int addView(View childview) {
        // Appending uses the current size as the index, so the returned position is the new last
        // index.
        return addView(childview, views.size());
    }

    /**
     * Adds a new view to this adapter.
     *
     * @param view     A new view
     * @param position Position of this view in the pager
     * @return Position of this view
     * @see View
     */
    public int addView(View view, int position) {
        // Inserting shifts later views up by one; a position outside 0 to size throws
        // IndexOutOfBoundsException.
        views.add(position, view);
        return position;
    }

    /**
     * Removes a view from the pager.
     *
     * @param pager The view pager
     * @param view  The view to remove
     * @return Position of the removed view
     * @see ViewPager
     * @see View
     */
    public int removeView(ViewPager pager, View view) {
        // If the view is not held, indexOf gives -1 and the removal call throws.
        return removeView(pager, views.indexOf(view));
    }

    /**
     * Removes a view with given position.
     *
     * @param pager    The view pager
     * @param position Position of a view
     * @return Position of the removed view
     * @see ViewPager
     * @see View
     */
    public int removeView(ViewPager pager, int position) {
        // ViewPager doesn't have a delete method; the closest is to set the
        // adapter again when you have deleted an item.
        pager.setAdapter(null);
        // Removal happens while the adapter is detached, so the pager never asks for an index that
        // no longer exists.
        views.remove(position);
        pager.setAdapter(this);
        return position;
    }

    /**
     * Gets the view at specified position.
     *
     * @param position Position of a view
     * @return The view at specified position
     * @see View
     */
    public View getView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page's key object is the view itself, as returned by instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position, so the list must not have changed since the page was
        // instantiated.
        container.removeView(views.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Views no longer in the list report POSITION_NONE so the pager drops their pages after
        // notifyDataSetChanged.
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }
}
