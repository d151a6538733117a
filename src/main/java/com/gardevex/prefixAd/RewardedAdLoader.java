/*
 * Manages one process-wide rewarded video ad through static fields and reports whether the user
 * earned the reward. loadAd, gated on the installer check, takes the MobileAds rewarded instance
 * and requests the primary unit, preferring a non-empty remote-config id over the string resource.
 * A failed load falls back once to the backup unit. showVideoAd clears the reward flag, installs
 * its own listener and shows the ad, and done receives the flag when the video closes or fails.
 * loadAd must run before any show or reload, since those methods use mRewardedVideoAd directly.
 */
package com.gardevex.prefixAd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.gardevex.staticData.Data;
import com.vn.neon.gardevex.R;

public class RewardedAdLoader {
    public static RewardedVideoAd mRewardedVideoAd;
    public static boolean isVideoAdLoaded;
    /**
     * Set true by onRewarded in any installed listener. showVideoAd resets it to false before each
     * show so a reward from an earlier video is not reported again.
     */
    public static boolean rewarded;

    /**
     * Releases the SDK instance and clears the field, so loadAd must run again before any further
     * load or show.
     */
    public static void destroyAd(Context context) {

        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(context);
        }
        mRewardedVideoAd = null;
    }

    public static boolean isAdLoaded(Context context) {
        // The installer check comes first, so when it fails this returns false even for a loaded
        // ad.
        if (Data.verifyInstallerId(context) && mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            return true;
        } else {
            return false;
        }
    }

    public static void loadAd(Context context) {
        if (Data.verifyInstallerId(context)) {
            // Takes the SDK's rewarded instance for this context; all loading and showing methods
            // act on this shared field.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            loadRewardedVideoAd(context);
        }
    }

    public static void loadRewardedVideoAd(final Context context) {

        AdRequest adRequest = new AdRequest.Builder().build();
        String rewardVideoAdID = "";
        if (!Data.remoteConfig.getString(Data.admob_rewarded).equals("")) {
            rewardVideoAdID = Data.remoteConfig.getString(Data.admob_rewarded);
        } else {
            rewardVideoAdID = context.getString(R.string.admob_rewarded);
        }

        Log.w("msg", "admob_rewarded== " + rewardVideoAdID);

        mRewardedVideoAd.loadAd(rewardVideoAdID, adRequest);

        // This listener keeps the chain going: closing reloads the primary unit, and a failed
        // primary load switches to the backup unit.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.w("msg", "onRewarded");
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedVideoAd(context);
                Log.w("msg", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.w("msg", "onRewardedVideoAdFailedToLoad " + i);
                reLoadRewardedVideoAd(context);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.w("msg", "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
    }

    /**
     * Backup-unit counterpart of loadRewardedVideoAd. A failure here only clears the reward flag
     * and does not retry, and closing a backup ad reloads the backup unit.
     */
    public static void reLoadRewardedVideoAd(final Context context) {

        AdRequest adRequest = new AdRequest.Builder().build();
        String rewardVideoAdID = "";
        if (!Data.remoteConfig.getString(Data.back_admob_rewarded).equals("")) {
            rewardVideoAdID = Data.remoteConfig.getString(Data.back_admob_rewarded);
        } else {
            rewardVideoAdID = context.getString(R.string.back_admob_rewarded);
        }

        Log.w("msg", "admob_rewarded== " + rewardVideoAdID);

        mRewardedVideoAd.loadAd(rewardVideoAdID, adRequest);

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.w("msg", "onRewarded");
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                reLoadRewardedVideoAd(context);
                Log.w("msg", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.w("msg", "onRewardedVideoAdFailedToLoad " + i);
                rewarded = false;
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.w("msg", "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
    }

    public interface mCallBack {
        void done(boolean rewarded);
    }

    /**
     * Does nothing when the installer check fails, so done is never called in that case and the
     * caller must not wait on it.
     */
    public static void showVideoAd(final Context context, mCallBack callBack) {
        if (Data.verifyInstallerId(context)) {
            rewarded = false;
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewarded(RewardItem rewardItem) {
                    Log.w("msg", "onRewarded");
                    rewarded = true;
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // The primary unit is requested again before done runs, which also reinstalls
                    // the load-time listener.
                    loadRewardedVideoAd(context);
                    Log.w("msg", "onRewardedVideoAdClosed");
                    callBack.done(rewarded);
                }

                @SuppressLint("WrongConstant")
                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    // Failure reports done with the flag as reset above, so the caller receives
                    // false unless onRewarded already fired.
                    Toast.makeText(context, "Video AD is not available ... please try again", Toast.LENGTH_LONG).show();
                    reLoadRewardedVideoAd(context);
                    callBack.done(rewarded);
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoStarted() {
                }

                @Override
                public void onRewardedVideoCompleted() {
                }
            });
            // Swapping in this listener removes the load-time backup fallback until the reload on
            // close installs it again; a failed load here goes straight to the backup unit.
            mRewardedVideoAd.show();
        }
    }
}
