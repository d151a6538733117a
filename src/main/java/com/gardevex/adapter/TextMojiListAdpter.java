/*
 * Pages text emoticons for a pager built on ArtMojiPagerAdpter, with one page per category name.
 * Each page is a two-column vertical grid of StickerTabImageDetailAdapter cells. Every page is
 * given the same mojiModels list, so each page shows the same entries. addnewData swaps that list
 * for any pages built afterwards.
 */
package com.gardevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.Model.ArtMojiModelSimpleIME;
import com.vn.neon.gardevex.R;

import emoji.Adpter.ArtMojiPagerAdpter;

import java.util.ArrayList;

public class TextMojiListAdpter extends ArtMojiPagerAdpter {


    public ArrayList<ArtMojiModelSimpleIME> mojiModels;
    public Context context;

    public ArrayList<String> categoryNames;
    private RecyclerView mEmojiReyclerView;

    public TextMojiListAdpter(Context context, ArrayList<ArtMojiModelSimpleIME> mojiModels, ArrayList<String> categoryNames) {
        super(context);
        this.context = context;
        this.mojiModels = mojiModels;
        this.categoryNames = categoryNames;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        super.destroyItem(container, position, o);
    }

    @Override
    public int getCount() {
        return categoryNames.size();
    }

    @Override
    public View getView(int position) {
        // A fresh RecyclerView is inflated for each page request and stored in mEmojiReyclerView,
        // which therefore refers to the latest page built.
        mEmojiReyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.emoji_category_item1, null, false);
        mEmojiReyclerView.setHasFixedSize(true);
        // No off-screen item views are cached, so cells scrolled out go straight to the recycled
        // view pool.
        mEmojiReyclerView.setItemViewCacheSize(0);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        mEmojiReyclerView.setLayoutManager(layoutManager);
        StickerTabImageDetailAdapter mAndroidAdapter = new StickerTabImageDetailAdapter(context, mojiModels);
        mEmojiReyclerView.setAdapter(mAndroidAdapter);
        return mEmojiReyclerView;
    }

    public void addnewData(ArrayList<ArtMojiModelSimpleIME> mojiModels) {
        this.mojiModels = mojiModels;
        // Each existing page's StickerTabImageDetailAdapter still holds the old list reference, so
        // only pages built after this call show the new data.
        notifyDataSetChanged();
    }
}
