/*
 * Holds one keyboard theme's settings as a mutable bag of public fields with matching getters and
 * setters. Callers fill it either field by field after the empty constructor or all at once
 * through the long constructor. Every accessor copies a value in or out unchanged; no method
 * derives one field from another, and no setter checks ranges or nulls. setKeyboardBg is the one
 * method that reaches outside the object: it writes a single tag/value pair through
 * PreferenceManager and leaves the model's own fields untouched.
 */
package com.gardevex.Model;

import android.content.Context;

import com.gardevex.preference.PreferenceManager;

public class ThemeSaveModel {

    /**
     * bgPreviewPath is not a constructor parameter, so it stays null until setBgPreviewPath or a
     * direct field write supplies it.
     */
    public  String bgPath,bgPreviewPath;
    public String packName;
    public String themeName;
    public String themePreview;
    public String gif_bg_image;
    public String keyboard_gif_bigPreview;
    public String keyboard_gif_smallPreview;
    public boolean diyKeySelect;
    /**
     * Set only by the full constructor; setKeyboardBg takes its own Context argument instead of
     * reading this field, so a null here does not affect that write.
     */
    public Context context;
    /**
     * Filled from the constructor's keyBoardType parameter, so searching call sites for
     * "themeType" alone will miss where it is first set.
     */
    public String themeType;
    public boolean prevEnable;
    public int textColor;
    public int hintColor;
    public String fontPath;
    public int live_preview_color;
    public int menu_color_final;
    public boolean text_shadow;
    public boolean menu_color_check_save;
    /**
     * None of these four is a constructor parameter, so they are null after either constructor
     * until their setters run. Path is capitalized as a field, and getPath/setPath are its
     * accessors.
     */
    public String folderName, Path, itemPath, resizebgPath;
    /**
     * Receives the constructor parameter keyTransparency; nothing in this class bounds or scales
     * the value.
     */
    public int KeyTrans;
    public int selectedSountID;
    public int suggestiontextsize;
    public int textsize;
    public int text_shadow_value;
    public boolean isPreviewColorChange;
    public int  keyboardHeight;


    /**
     * Leaves every field at its Java default: null for strings and the context, 0 for ints, false
     * for booleans. Code using this path must set whatever later readers expect before handing the
     * object on.
     */
    public ThemeSaveModel() {

    }

    /**
     * Copies each argument straight into its field with no checks. The arguments are positional,
     * and long runs share a type: five booleans and ten ints. Swapping two neighbours such as
     * suggestiontextsize and textsize still compiles but stores each value in the other's field.
     * themePreview is also left null here.
     */
    public ThemeSaveModel(Context context,
                          String themeName,
                          String bgPath,
                          boolean diyKeySelect,
                          String keyBoardType,
                          String packName,
                          int textColor,
                          int hintColor,
                          String fontPath,
                          boolean isPreviewColorChange,
                          boolean menu_color_check_save,
                          boolean text_shadow,
                          boolean prevEnable,
                          int live_preview_color,
                          int menu_color_final,
                          int keyTransparency,
                          int selectedSountID,
                          int suggestiontextsize,
                          int textsize,
                          int text_shadow_value,
                          String keyboard_gif_bigPreview,
                          String keyboard_gif_smallPreview,
                          String gif_bg_image,
                          int keyboardHeight
    ) {
        this.themeName = themeName;
        this.context = context;
        this.bgPath = bgPath;
        this.diyKeySelect = diyKeySelect;
        // No parameter is named themeType, so the bare field name needs no this.; the value comes
        // from keyBoardType.
        themeType = keyBoardType;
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
        // This is the one place where a parameter name differs from its field, so keyTransparency
        // ends up readable through getKeyTrans.
        this.KeyTrans = keyTransparency;
        this.selectedSountID = selectedSountID;
        this.suggestiontextsize = suggestiontextsize;
        this.textsize = textsize;
        this.text_shadow_value = text_shadow_value;
        this.keyboard_gif_bigPreview = keyboard_gif_bigPreview;
        this.keyboard_gif_smallPreview = keyboard_gif_smallPreview;
        this.gif_bg_image = gif_bg_image;
        // keyboardHeight is taken as an int with no unit conversion or minimum applied here.
        this.keyboardHeight=keyboardHeight;
    }

    public String getBgPreviewPath() {
        return bgPreviewPath;
    }

    public void setBgPreviewPath(String bgPreviewPath) {
        this.bgPreviewPath = bgPreviewPath;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getBgPath() {
        return bgPath;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public boolean isDiyKeySelect() {
        return diyKeySelect;
    }

    public void setDiyKeySelect(boolean diyKeySelect) {
        this.diyKeySelect = diyKeySelect;
    }

    public String getThemeType() {
        return themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public boolean isPrevEnable() {
        return prevEnable;
    }

    public void setPrevEnable(boolean prevEnable) {
        this.prevEnable = prevEnable;
    }

    public int getLive_preview_color() {
        return live_preview_color;
    }

    public void setLive_preview_color(int live_preview_color) {
        this.live_preview_color = live_preview_color;
    }

    public int getMenu_color_final() {
        return menu_color_final;
    }

    public void setMenu_color_final(int menu_color_final) {
        this.menu_color_final = menu_color_final;
    }

    public boolean isText_shadow() {
        return text_shadow;
    }

    public void setText_shadow(boolean text_shadow) {
        this.text_shadow = text_shadow;
    }

    public boolean isMenu_color_check_save() {
        return menu_color_check_save;
    }

    public void setMenu_color_check_save(boolean menu_color_check_save) {
        this.menu_color_check_save = menu_color_check_save;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Returns the stored Path string as is, not a path built from folderName or itemPath.
     */
    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        this.Path = path;
    }

    public String getItemPath() {
        return itemPath;
    }

    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    public String getResizebgPath() {
        return resizebgPath;
    }

    public void setResizebgPath(String resizebgPath) {
        this.resizebgPath = resizebgPath;
    }

    public int getKeyTrans() {
        return KeyTrans;
    }

    public void setKeyTrans(int KeyTrans) {
        this.KeyTrans = KeyTrans;
    }

    public int getSelectedSountID() {
        return selectedSountID;
    }

    public void setSelectedSountID(int selectedSountID) {
        this.selectedSountID = selectedSountID;
    }

    public int getSuggestiontextsize() {
        return suggestiontextsize;
    }

    public void setSuggestiontextsize(int suggestiontextsize) {
        this.suggestiontextsize = suggestiontextsize;
    }

    public int getTextsize() {
        return textsize;
    }

    public void setTextsize(int textsize) {
        this.textsize = textsize;
    }

    public int getText_shadow_value() {
        return text_shadow_value;
    }

    public void setText_shadow_value(int text_shadow_value) {
        this.text_shadow_value = text_shadow_value;
    }

    public boolean isPreviewColorChange() {
        return isPreviewColorChange;
    }

    /**
     * The parameter is named previewColorChange, so the bare isPreviewColorChange on the left is
     * the field and needs no this.
     */
    public void setPreviewColorChange(boolean previewColorChange) {
        isPreviewColorChange = previewColorChange;
    }

    /**
     * Ignores the stored context and every other field. It forwards the given context, tag and
     * value to PreferenceManager.saveData, so the write happens the same way on a model built with
     * the empty constructor. The background paths held in this object are not saved unless the
     * caller passes one as value.
     */
    public void setKeyboardBg(Context context,String tag, String value) {
        PreferenceManager.saveData(context, tag, value);
    }

    public String getThemePreview() {
        return themePreview;
    }

    public void setThemePreview(String themePreview) {
        this.themePreview = themePreview;
    }

    public String getGif_bg_image() {
        return gif_bg_image;
    }

    public void setGif_bg_image(String gif_bg_image) {
        this.gif_bg_image = gif_bg_image;
    }

    public String getKeyboard_gif_bigPreview() {
        return keyboard_gif_bigPreview;
    }

    public void setKeyboard_gif_bigPreview(String keyboard_gif_bigPreview) {
        this.keyboard_gif_bigPreview = keyboard_gif_bigPreview;
    }

    public String getKeyboard_gif_smallPreview() {
        return keyboard_gif_smallPreview;
    }

    public void setKeyboard_gif_smallPreview(String keyboard_gif_smallPreview) {
        this.keyboard_gif_smallPreview = keyboard_gif_smallPreview;
    }

    /**
     * Returns 0 on a model built with the empty constructor, since no default height is assigned
     * here.
     */
    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }
}
