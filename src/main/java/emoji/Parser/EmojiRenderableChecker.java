package emoji.Parser;

import android.graphics.Paint;

/**
 * Whether the system font can draw an emoji, so the panel leaves out what would show as a box.
 */
public class EmojiRenderableChecker {
    private final Paint paint = new Paint();

    public boolean isRenderable(String emoji) {
        return paint.hasGlyph(emoji);
    }
}
