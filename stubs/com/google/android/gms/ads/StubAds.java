/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): no network, it serves one plain placeholder ad and calls the listeners as the SDK does. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts listener calls to the main looper, after the caller's current code, as the SDK does. */
public final class StubAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubAds() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
