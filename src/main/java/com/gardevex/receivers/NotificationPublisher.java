package com.gardevex.receivers;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.gardevex.activity.SplashScreenActivity;
import com.vn.neon.gardevex.R;

/**
 * Posts a scheduled notification unless the splash screen is in the foreground. The body and
 * silent flag come from intent extras.
 */
public class NotificationPublisher extends BroadcastReceiver {

    public static String NOTIFICATION_KEY = "notification_key";
    public static String NOTIFICATION_BODY_KEY = "notification_body_key";
    public static String NOTIFICATION_SILENT_KEY = "notification_silent_key";
    public String channelId = "1";


    @SuppressLint("WakelockTimeout")
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.w("msg", "onReceive----------" + SplashScreenActivity.mIsInForegroundMod);
            Log.w("msg", "onReceive----------" + context);

            // This check skips the notification while the app is in front. A null context falls
            // through to the next line and throws, which the outer catch swallows.
            if (context != null && SplashScreenActivity.mIsInForegroundMod) {
                return;
            }
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Wakes the screen and CPU for 3000 ms when the device is not interactive. Both locks
            // are timed, so they release on their own.
            if ((Build.VERSION.SDK_INT > 20 && !pm.isInteractive()) || !pm.isScreenOn()) {
                pm.newWakeLock(
                        PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE
                        , "NotificationPublisher:MyLock").acquire(3000);
                pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NotificationPublisher:MyCpuLock").acquire(3000);
            }

            String notificationId = intent.getStringExtra(NOTIFICATION_KEY);
            String notificationBody = intent.getStringExtra(NOTIFICATION_BODY_KEY);
            boolean notificationSilent = intent.getBooleanExtra(NOTIFICATION_SILENT_KEY, false);
            Intent repeating_intent = new Intent(context, SplashScreenActivity.class);
            repeating_intent.putExtra("pushkey", notificationId);
            NotificationCompat.Builder builder = null;

            // The silent flag picks a named channel id, but setChannelId(channelId) below
            // overrides it with "1". Channel "1" is the one created on O and later.
            String myChannelId = "assassin_notification_default";
            if (notificationSilent) {
                myChannelId = "assassin_notification_default_nosound";
            }
            builder = new NotificationCompat.Builder(context, myChannelId)
                    .setContentTitle(context.getResources().getString(R.string.notification_title))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationBody))
                    .setContentText(notificationBody)
                    .setContentIntent(PendingIntent.getActivity(context, 0, repeating_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).setChannelId(channelId).setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            // Before O, sound and vibration come from builder defaults. From O onward they come
            // from the channel's settings instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (notificationSilent) {
                    builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
                } else {
                    builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_VIBRATE);
                }
            }

            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_banner);
            // The big-picture style replaces the big-text style set above, so the expanded view
            // shows the banner, not the full body text.
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(icon);
            if (Build.VERSION.SDK_INT < 21) {
                builder.setSmallIcon(R.drawable.bell);
                builder.setStyle(s);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
            } else {
                builder.setSmallIcon(R.drawable.bell);
                builder.setStyle(s);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
            }

            String name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.notification_description);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(description);
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                // Creating a channel that already exists is allowed, so doing this on every
                // receive is harmless.
                notificationManager.createNotificationChannel(channel);
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is the hash of the key extra, so the same key replaces its
            // earlier notification. A missing key throws here and nothing is posted.
            notificationManager.notify(notificationId.hashCode(), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
