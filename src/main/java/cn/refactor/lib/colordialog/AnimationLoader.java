package cn.refactor.lib.colordialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * The dialogs' open and close animations: a quick zoom and fade in, and the reverse.
 */
public class AnimationLoader {
    private static final long DURATION = 250;

    public static AnimationSet getInAnimation(Context context) {
        return zoom(0.5f, 1f, 0f, 1f);
    }

    public static AnimationSet getOutAnimation(Context context) {
        return zoom(1f, 0.5f, 1f, 0f);
    }

    private static AnimationSet zoom(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }
}
