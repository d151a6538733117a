/*
 * Holds one theme listing as six strings set by the constructor. Getters exist for all six, but
 * setters exist only for the three link and preview fields, so name, screenshot and user_hit can
 * change only through their public fields.
 */
package com.gardevex.Model;

public class OnlineThemeModel {

    public String name;
    public String screenshot;
    public String theme_small_preview;
    public String theme_direct_download_link;
    public String effect_download_link;
    public String user_hit;

    /**
     * user_hit is the third parameter although it is declared last, so arguments must follow this
     * order, not the field order. Every parameter is a String, so a mix-up compiles without error.
     */
    public OnlineThemeModel(String name, String screenshot, String user_hit, String theme_small_preview, String theme_direct_download_link, String effect_download_link) {
        this.name = name;
        this.screenshot = screenshot;
        this.user_hit = user_hit;
        this.theme_small_preview = theme_small_preview;
        this.theme_direct_download_link = theme_direct_download_link;
        this.effect_download_link = effect_download_link;
    }

    public String getEffect_download_link() {
        return effect_download_link;
    }

    public String getName() {
        return name;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public String getTheme_direct_download_link() {
        return theme_direct_download_link;
    }

    public String getTheme_small_preview() {
        return theme_small_preview;
    }

    /**
     * The name keeps the lowercase u, so callers must spell it getuser_hit exactly.
     */
    public String getuser_hit() {
        return user_hit;
    }

    public void setEffect_download_link(String effect_download_link) {
        this.effect_download_link = effect_download_link;
    }

    public void setTheme_direct_download_link(String theme_direct_download_link) {
        this.theme_direct_download_link = theme_direct_download_link;
    }

    public void setTheme_small_preview(String theme_small_preview) {
        this.theme_small_preview = theme_small_preview;
    }

}
