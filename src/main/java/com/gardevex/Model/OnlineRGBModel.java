/*
 * Holds one theme entry as seven string fields, filled once by the constructor and readable or
 * replaceable through the getters, the setters or the public fields directly, since all three
 * reach the same state. Nothing is checked or converted, so null or empty values are stored and
 * returned exactly as given.
 */
package com.gardevex.Model;

public class OnlineRGBModel {

    public String id;
    public String preview_image;
    public String big_preview;
    public String theme_name;
    public String rgb_theme;
    public String font_file;
    public String app_name;

    /**
     * Parameter order matches field declaration order, id first and app_name last. All seven are
     * strings, so a swapped argument still compiles and lands in the wrong field.
     */
    public OnlineRGBModel(String id, String preview_image, String big_preview, String theme_name, String rgb_theme, String font_file, String app_name) {
        this.id = id;
        this.preview_image = preview_image;
        this.big_preview = big_preview;
        this.theme_name = theme_name;
        this.rgb_theme = rgb_theme;
        this.font_file = font_file;
        this.app_name = app_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getBig_preview() {
        return big_preview;
    }

    public String getFont_file() {
        return font_file;
    }

    public String getId() {
        return id;
    }

    public String getPreview_image() {
        return preview_image;
    }

    public String getRgb_theme() {
        return rgb_theme;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setBig_preview(String big_preview) {
        this.big_preview = big_preview;
    }

    public void setFont_file(String font_file) {
        this.font_file = font_file;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPreview_image(String preview_image) {
        this.preview_image = preview_image;
    }

    public void setRgb_theme(String rgb_theme) {
        this.rgb_theme = rgb_theme;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }
}
