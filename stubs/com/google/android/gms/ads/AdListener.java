/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): no network, it serves one plain placeholder ad and calls the listeners as the SDK does. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }
}
