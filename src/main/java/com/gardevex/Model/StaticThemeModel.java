/*
 * Holds every setting of one static keyboard theme: paths, colors, sizes, flags, the originating
 * pack and an Android Context. It is built by the 26-argument constructor, by the four-argument
 * constructor that sets only packName, name, fromAsset and from, or by the empty constructor plus
 * setters. Several fields, such as textsize, keyboardHeight, prevEnable and context, have no
 * getter and can be reached only as public fields. No method validates or converts anything.
 */
package com.gardevex.Model;

import android.content.Context;

public class StaticThemeModel {

    /**
     * Stored as passed and not read by any method here. Holding it keeps that Context reachable
     * for as long as this model is.
     */
    public Context context;
    /**
     * keyPath and Path are set only through setKeyPath, setPath or direct writes; neither
     * constructor touches them.
     */
    public String keyPath;
    public String Path;
    /**
     * Of these strings, bgPreviewPath, resizebgPath and themePreview are left null by every
     * constructor and must be set through their setters or the public fields.
     */
    public String name, packName, itemPath, bgPath, bgPreviewPath, resizebgPath, keyboard_gif_bigPreview, gif_bg_image, keyboard_gif_smallPreview, fontPath, folderName, themePreview;
    /**
     * Ten int fields that default to 0. The 26-argument constructor fills all ten, while the
     * four-argument and empty constructors leave them at 0.
     */
    public int textColor, hintColor, menu_color_final, live_preview_color, KeyTrans, textsize, suggestiontextsize, selectedSountID, text_shadow_value, keyboardHeight;
    /**
     * is_uploaded is not a parameter of any constructor, so it stays false until setIs_uploaded or
     * a direct write changes it.
     */
    public boolean menu_color_check_save, isPreviewColorChange, text_shadow, fromAsset, is_uploaded, prevEnable;
    public String from;


    /**
     * Positional constructor whose int and boolean arguments sit in long runs of the same type, so
     * swapped values compile without error. Its order also differs from declaration order:
     * suggestiontextsize comes before textsize here, so a call passing 14 then 18 in those slots
     * stores suggestiontextsize as 14 and textsize as 18.
     */
    public StaticThemeModel(Context context, String name, String folderName, String itemPath, String bgPath, String packName, int textColor, int hintColor, String fontPath, boolean isPreviewColorChange, boolean menu_color_check_save, boolean text_shadow, boolean prevEnable, int live_preview_color, int menu_color_final, int KeyTrans, int selectedSountID, int suggestiontextsize, int textsize, int text_shadow_value, String keyboard_gif_bigPreview, String keyboard_gif_smallPreview, String gif_bg_image, int keyboardHeight, boolean fromAsset, String from) {

        this.context = context;
        this.name = name;
        this.folderName = folderName;
        this.itemPath = itemPath;
        this.bgPath = bgPath;
        this.packName = packName;
        this.textColor = textColor;
        this.hintColor = hintColor;

        this.fontPath = fontPath;
        this.isPreviewColorChange = isPreviewColorChange;
        this.menu_color_check_save = menu_color_check_save;
        this.text_shadow = text_shadow;
        this.prevEnable = prevEnable;
        this.live_preview_color = live_preview_color;
        this.menu_color_final = menu_color_final;
        this.KeyTrans = KeyTrans;
        this.selectedSountID = selectedSountID;
        this.suggestiontextsize = suggestiontextsize;
        this.textsize = textsize;
        this.text_shadow_value = text_shadow_value;

        this.keyboard_gif_bigPreview = keyboard_gif_bigPreview;
        this.keyboard_gif_smallPreview = keyboard_gif_smallPreview;
        this.gif_bg_image = gif_bg_image;
        this.keyboardHeight = keyboardHeight;

        // fromAsset and from are the last two arguments, matching the last two parameters of the
        // four-argument constructor.
        this.fromAsset = fromAsset;
        this.from = from;
        this.is_uploaded = is_uploaded;
    }

    /**
     * Leaves every reference null, every int 0 and every boolean false, so callers must fill in
     * the fields afterwards.
     */
    public StaticThemeModel() {

    }

    /**
     * Getters and setters from here on exist only for some fields. menu_color_final,
     * menu_color_check_save, textsize, suggestiontextsize, keyboardHeight, folderName, fromAsset,
     * prevEnable and context have neither, and packName has a getter but no setter.
     */
    public String getBgPath() {
        return bgPath;
    }

    public String getBgPreviewPath() {
        return bgPreviewPath;
    }

    public String getFontPath() {
        return fontPath;
    }

    public String getFrom() {
        return from;
    }

    public String getGif_bg_image() {
        return gif_bg_image;
    }

    public int getHintColor() {
        return hintColor;
    }

    public boolean getIsPreviewColorChange() {
        return isPreviewColorChange;
    }

    public String getItemPath() {
        return itemPath;
    }

    public String getKeyPath() {
        return keyPath;
    }

    public int getKeyTrans() {
        return KeyTrans;
    }

    public String getKeyboard_gif_smallPreview() {
        return keyboard_gif_smallPreview;
    }

    public int getLive_preview_color() {
        return live_preview_color;
    }

    public String getName() {
        return name;
    }

    public String getPackName() {
        return packName;
    }

    public String getPath() {
        return Path;
    }

    public String getResizebgPath() {
        return resizebgPath;
    }

    public int getSelectedSountID() {
        return selectedSountID;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getText_shadow_value() {
        return text_shadow_value;
    }

    public String getThemePreview() {
        return themePreview;
    }

    /**
     * The name has a lowercase k after get, so callers must spell getkeyboard_gif_bigPreview
     * exactly. setkeyboard_gif_bigPreview below matches it.
     */
    public String getkeyboard_gif_bigPreview() {
        return keyboard_gif_bigPreview;
    }

    public boolean isIs_uploaded() {
        return is_uploaded;
    }

    public boolean isText_shadow() {
        return text_shadow;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public void setBgPreviewPath(String bgPreviewPath) {
        this.bgPreviewPath = bgPreviewPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGif_bg_image(String gif_bg_image) {
        this.gif_bg_image = gif_bg_image;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public void setIsPreviewColorChange(boolean isPreviewColorChange) {
        this.isPreviewColorChange = isPreviewColorChange;
    }

    public void setIs_uploaded(boolean is_uploaded) {
        this.is_uploaded = is_uploaded;
    }

    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    public void setKeyPath(String keyPath) {
        this.keyPath = keyPath;
    }

    public void setKeyTrans(int KeyTrans) {
        this.KeyTrans = KeyTrans;
    }

    public void setKeyboard_gif_smallPreview(String keyboard_gif_smallPreview) {
        this.keyboard_gif_smallPreview = keyboard_gif_smallPreview;
    }

    public void setLive_preview_color(int live_preview_color) {
        this.live_preview_color = live_preview_color;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No this is needed here, because the field Path and the parameter path differ in case.
     */
    public void setPath(String path) {
        Path = path;
    }

    public void setResizebgPath(String resizebgPath) {
        this.resizebgPath = resizebgPath;
    }

    public void setSelectedSountID(int selectedSountID) {
        this.selectedSountID = selectedSountID;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setText_shadow(boolean text_shadow) {
        this.text_shadow = text_shadow;
    }

    public void setText_shadow_value(int text_shadow_value) {
        this.text_shadow_value = text_shadow_value;
    }

    public void setThemePreview(String themePreview) {
        this.themePreview = themePreview;
    }

    public void setkeyboard_gif_bigPreview(String keyboard_gif_bigPreview) {
        this.keyboard_gif_bigPreview = keyboard_gif_bigPreview;
    }

    /**
     * Sets only packName, name, fromAsset and from, and takes packName before name, the reverse of
     * the 26-argument form. Every other field keeps its default, so getTextColor returns 0 and
     * getBgPath returns null.
     */
    public StaticThemeModel(String packName, String name, boolean fromAsset, String from) {
        this.packName = packName;
        this.fromAsset = fromAsset;
        this.name = name;
        this.from = from;
    }
}
