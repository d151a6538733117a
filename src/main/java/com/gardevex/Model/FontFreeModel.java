package com.gardevex.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A key font (name, where it comes from, preview, font file), and the answer of getDIYFont.php
 * listing them.
 */
public class FontFreeModel {
    @SerializedName("name")
    public String name;
    public String fromfont;
    @SerializedName("largePreviewImg")
    public String preview_img;
    @SerializedName("fontFile")
    public String font_file;
    @SerializedName("font_list")
    public List<FontFreeModel> fontList = new ArrayList<>();

    public FontFreeModel(String name, String fromfont, String preview_img, String font_file) {
        this.name = name;
        this.fromfont = fromfont;
        this.preview_img = preview_img;
        this.font_file = font_file;
    }

    public String getName() {
        return name;
    }

    public String getFromfont() {
        return fromfont;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public String getFont_file() {
        return font_file;
    }

    public List<FontFreeModel> getFontList() {
        return fontList;
    }
}
