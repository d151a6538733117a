package com.gardevex.Model;

/**
 * A downloadable fancy font: its name (the table's file name), the table's URL, and whether it
 * is on the phone already.
 */
public class FancyFontModel {
    public String fileName;
    public String font_file;
    public boolean isOffline;

    public FancyFontModel(String fileName, String font_file, boolean isOffline) {
        this.fileName = fileName;
        this.font_file = font_file;
        this.isOffline = isOffline;
    }

    public String getFont_file() {
        return font_file;
    }
}
