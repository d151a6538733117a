package com.gardevex.Helper;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.vn.neon.gardevex.R;

import java.io.File;

/**
 * A content Uri for a file the app shares or hands to another app (the app's FileProvider).
 */
public class LegacyCompatFileProvider {

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getString(R.string.file_provider), file);
    }
}
