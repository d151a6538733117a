/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): no network, it serves one plain placeholder ad and calls the listeners as the SDK does. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
