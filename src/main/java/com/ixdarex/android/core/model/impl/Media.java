package com.ixdarex.android.core.model.impl;

/**
 * One format of a GIF: its address and size.
 */
public class Media {
    private String url;
    private int[] dims;

    public String getUrl() {
        return url;
    }

    public float getAspectRatio() {
        return dims == null || dims.length < 2 || dims[1] == 0 ? 1f : (float) dims[0] / dims[1];
    }
}
