/*
 * Provides one process-wide object built from the application context that packs text-emoticon and
 * sticker event details into a Bundle. getInstance creates it lazily. The item method uses keys
 * item_variant1 and item_category1, while the sticker method uses the same keys as Analytics.
 */
package emoji;

import android.content.Context;
import android.os.Bundle;

public class TextAnalytics {
    private static TextAnalytics instance = null;
    private Context context;

    public TextAnalytics(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's application context is kept; every later call returns the existing
     * instance regardless of its argument.
     */
    public static TextAnalytics getInstance(Context context) {
        synchronized (TextAnalytics.class) {
            synchronized (TextAnalytics.class) {
                if (instance == null) {
                    instance = new TextAnalytics(context.getApplicationContext());
                }

                return instance;
            }
        }
    }



    /**
     * category is stored as item_variant1 only when non-null, while type is always stored under
     * item_category1.
     */
    public void logTextItemEvent(String action, String type, String category) {

        Bundle params = new Bundle();
        if (category != null) {
            params.putString("item_variant1", category);
        }

        params.putString("item_category1", type);

    }

    public void logStickerEvent(boolean dismiss, String sticker_category, int sticker_position) {
        Bundle params = new Bundle();
        params.putString("item_category", sticker_category);
        params.putInt("sticker_position", sticker_position);

    }



}
