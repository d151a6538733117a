package com.ixdarex.android.core.model.impl;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One GIF of a search: its id, whether it has sound, its placeholder colour and its formats, keyed
 * "GIF_TINY", "GIF", "MP4" ... (the API's "tinygif", "gif", "mp4" ...).
 */
public class Result {
    private String id;
    @SerializedName("hasaudio")
    private boolean hasAudio;
    @SerializedName("bg_color")
    private String bgColor;
    private List<Map<String, Media>> media;

    public String getId() {
        return id;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public String getPlaceholderColorHex() {
        return bgColor != null && bgColor.matches("#[0-9a-fA-F]{6}") ? bgColor : "#000000";
    }

    public List<Map<String, Media>> getMedias() {
        List<Map<String, Media>> medias = new ArrayList<>();
        if (media != null) {
            for (Map<String, Media> formats : media) {
                Map<String, Media> named = new HashMap<>();
                for (Map.Entry<String, Media> format : formats.entrySet()) {
                    named.put(formatName(format.getKey()), format.getValue());
                }
                medias.add(named);
            }
        }
        return medias;
    }

    /** "tinygif" → "GIF_TINY", "mediumgif" → "GIF_MEDIUM", "gif" → "GIF", "mp4" → "MP4". */
    static String formatName(String key) {
        String upper = key.toUpperCase(java.util.Locale.ROOT);
        return upper.endsWith("GIF") && upper.length() > 3 ? "GIF_" + upper.substring(0, upper.length() - 3) : upper;
    }
}
