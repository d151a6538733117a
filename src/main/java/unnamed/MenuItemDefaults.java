/*
 * Each static method forwards the given text to the matching setter on the menu item and returns
 * that setter's result, so callers can chain further calls.
 */
package unnamed;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

// Static forms of SupportMenuItem's default methods.
public final class MenuItemDefaults {
    /**
     * The text reaches the item exactly as passed, null included.
     */
    public static MenuItem setContentDescription(SupportMenuItem menuItem, CharSequence charSequence) {
        return menuItem.setContentDescription(charSequence);
    }

    public static MenuItem setTooltipText(SupportMenuItem menuItem, CharSequence charSequence) {
        return menuItem.setTooltipText(charSequence);
    }
}
