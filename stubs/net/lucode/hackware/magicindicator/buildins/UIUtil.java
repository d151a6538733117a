/* Stand-in for MagicIndicator (not served by any registry here): the indicator, navigator and title views this code uses, joined to a ViewPager. */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public class UIUtil {
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
