/*
 * Provides one process-wide object built from the application context that packs item and sticker
 * event details into a Bundle. getInstance creates it lazily, and the two logging methods each
 * build a fresh Bundle per call.
 */
package emoji;

import android.content.Context;
import android.os.Bundle;

public class Analytics {
    private static Analytics instance = null;
    private Context context;

    public Analytics(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is used, through its application context; later calls return
     * the same instance and ignore their argument.
     */
    public static Analytics getInstance(Context context) {
        synchronized (Analytics.class) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics(context.getApplicationContext());
                }

                return instance;
            }
        }
    }



    /**
     * category is added as item_variant only when it is non-null. type is always put under
     * item_category, whatever its value.
     */
    public void logItemEvent(String action, String type, String category) {

        Bundle params = new Bundle();
        if (category != null) {
            params.putString("item_variant", category);
        }

        params.putString("item_category", type);

    }

    public void logStickerEvent(boolean dismiss, String sticker_category, int sticker_position) {
        Bundle params = new Bundle();
        params.putString("item_category", sticker_category);
        params.putInt("sticker_position", sticker_position);

    }



}
