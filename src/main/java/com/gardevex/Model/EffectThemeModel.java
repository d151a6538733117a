package com.gardevex.Model;

/**
 * A touch-effect pack from the server: its id, name, preview image and zip.
 */
public class EffectThemeModel {
    private final String id;
    private final String name;
    private final String preview;
    private final String zipFilePath;

    public EffectThemeModel(String id, String name, String preview, String zipFilePath) {
        this.id = id;
        this.name = name;
        this.preview = preview;
        this.zipFilePath = zipFilePath;
    }

    public String getName() {
        return name;
    }

    public String getPreview() {
        return preview;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }
}
