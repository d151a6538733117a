/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): no network, it serves one plain placeholder ad and calls the listeners as the SDK does. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
