/*
 * Collects static helpers for converting between dp and pixels, copying files, reading total RAM
 * and preparing destination files in the app's private files directory. The dp/pixel helpers draw
 * on different sources: the system densityDpi, the context's or system's xdpi, or the context's
 * density factor. Results from different pairs therefore need not agree. The two file-preparing
 * methods only compute a path and delete any old file; the caller must create and write it.
 */
package com.gardevex.Utility;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GifskeyUtils {
    /**
     * Rounds to a whole pixel, so 10 dp at 480 dpi gives 10 × 3.0 = 30.0.
     */
    public static float convertDpToPixel(float f) {
        return (float) Math.round(getDensityScale() * f);
    }

    /**
     * Failures are swallowed, though the streams are still closed; callers cannot tell a
     * copy failed.
     */
    public static void copyFile(File file, File file2) {
        Log.w("msg", "copyFile" + file + "dst" + file2);
        try (InputStream fileInputStream = new FileInputStream(file);
             OutputStream fileOutputStream = new FileOutputStream(file2)) {
            byte[] bArr = new byte[1024];
            while (true) {
                int read = fileInputStream.read(bArr);
                // read returns -1 at end of stream, which falls to the else branch and ends the
                // copy.
                if (read > 0) {
                    fileOutputStream.write(bArr, 0, read);
                } else {
                    // These explicit closes repeat what try-with-resources does on exit; closing
                    // these file streams a second time has no further effect.
                    fileInputStream.close();
                    fileOutputStream.close();
                    return;
                }
            }
        } catch (IOException unused) {
        }
    }

    public static int dpToPx(Context context, int i) {
        // Uses the physical horizontal dpi rather than the density bucket, so 10 at xdpi 320 gives
        // 10 × 2.0 = 20.
        return Math.round(((float) i) * (context.getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    // Scale factor of the system display relative to the 160 dpi baseline
    private static float getDensityScale() {
        return Resources.getSystem().getDisplayMetrics().densityDpi / 160.0f;
    }

    @SuppressLint("WrongConstant")
    public static long getRAMSize(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Divides bytes by 1024 × 1024 to get mebibytes; below SDK 16, where totalMem does not
        // exist, the result is 0.
        return Build.VERSION.SDK_INT >= 16 ? memoryInfo.totalMem / 1048576 : 0;
    }

    public static File makeDirectoryAndCreateFile(Context context, String str) {
        // mkdirs also creates any missing parent directories, and its boolean result is ignored.
        File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "tenorGif" + File.separator);
        file.mkdirs();
        // The file name is "tenorGif" followed by str, so a str of ".gif" gives tenorGif.gif; an
        // existing file is deleted so the caller writes into an empty file.
        File file2 = new File(context.getFilesDir().getAbsolutePath() + File.separator + "tenorGif" + File.separator + "tenorGif" + str);
        Log.e("MS", "destFile-->" + file2.getAbsolutePath());
        if (file2.exists()) {
            file2.delete();
        }
        return file2;
    }

    public static File makeDirectoryAndCreateFile_Image(Context context, String str) {
        File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "share_emoji" + File.separator);
        // Uses mkdir, which creates only the final directory, unlike the mkdirs call in the
        // tenorGif variant.
        file.mkdir();
        File file2 = new File(context.getFilesDir().getAbsolutePath() + File.separator + "share_emoji" + File.separator + "share_emoji" + str);
        Log.w("msg", "destFile11-->" + file2.getAbsolutePath());
        if (file2.exists()) {
            file2.delete();
        }
        return file2;
    }

    public static int pxToDp(Context context, int i) {
        // Reads xdpi from the system display, so this reverses dpToPx(Context, int) only when the
        // context's xdpi equals the system's.
        context.getResources();
        return Math.round(((float) i) / (Resources.getSystem().getDisplayMetrics().xdpi / 160.0f));
    }

    public static float convertPixelsToDp(float f) {
        // Reverses convertDpToPixel with rounding, so 30 px at 480 dpi gives 10.0.
        return (float) Math.round(f / getDensityScale());
    }

    public static float dpToPx(Context context, float f) {
        // The result is not rounded and uses the context's density factor, so 10 dp at density
        // 2.75 gives 27.5.
        return f * context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, float f) {
        return f / context.getResources().getDisplayMetrics().density;
    }
}
