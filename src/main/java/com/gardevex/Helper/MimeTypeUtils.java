package com.gardevex.Helper;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * The MIME type of a file from its extension ("image/jpeg" for a.jpg); "image/*" when unknown.
 */
public class MimeTypeUtils {

    public static String getMimeType(String path) {
        int dot = path.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "image/*" : type;
    }
}
