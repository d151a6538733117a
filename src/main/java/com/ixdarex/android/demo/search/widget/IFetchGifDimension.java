package com.ixdarex.android.demo.search.widget;

public interface IFetchGifDimension {
    void onReceiveViewHolderDimension(String gifId, int width, int height, int orientation);
}
