/*
 * Carries every setting of one keyboard RGB theme as 37 strings plus the boolean fromAsset, with a
 * getter and a setter for each of the 38 fields. An instance is built either by the 38-argument
 * constructor, which assigns each field once, or by the empty constructor followed by setters; the
 * public fields can also be written directly. Flag-like, numeric and color values are all kept as
 * text, and no method parses, validates or defaults them, so what goes in is what comes out, null
 * included.
 */
package com.gardevex.Model;

public class RgbOnlineThemeModel {

    // RGB THEME PAINT PROPERTIES
    public String is_key_round;
    /**
     * Like is_key_round above, these read as flags and numbers but are plain strings, and the
     * class never compares them to any value.
     */
    public String is_key_visible;
    public String key_trasnparancy;
    public String is_key_full_round;
    public String paint_shader;
    public String matrix_translate;
    /**
     * These are declared in the order X0, X1, Y0, Y1, but the constructor takes them in the order
     * X0, Y0, X1, Y1.
     */
    public String rgb_linear_X0_start;
    public String rgb_linear_X1_end;
    public String rgb_linear_Y0_start;
    public String rgb_linear_Y1_end;
    /**
     * Six color strings in two groups, r/g/b and r1/r2/r3. The constructor takes them in this same
     * order, directly after the four linear values.
     */
    public String rgb_r_color;
    public String rgb_g_color;
    public String rgb_b_color;
    public String rgb_r1_color;
    public String rgb_r2_color;
    public String rgb_r3_color;
    public String popup_bg;
    public String rgb_animation_speed;
    public String key_corner_val;
    /**
     * Six string fields in one declaration. The constructor takes text_color, hint_color and
     * font_file near its start, but custom_theme_path, keyboard_bg_path and key_stroke near its
     * end.
     */
    public String text_color, keyboard_bg_path, font_file, hint_color, key_stroke, custom_theme_path;

    /**
     * Asset, icon and naming strings. app_name and packName are the first two constructor
     * arguments, while is_key_inside_animtion, though declared here, is taken ninth, among the
     * key-paint parameters.
     */
    public String app_name, packName, themePreview, album_icon, folderName, ic_menu, ic_theme, ic_emoji, ic_voice, ic_keyboard, ic_simfonts11, is_key_inside_animtion;
    /**
     * This is the only non-string field. It is false after the empty constructor and is read
     * through isFromAsset.
     */
    public boolean fromAsset;

    /**
     * Positional constructor with 38 arguments, 37 of them String, so the compiler catches only a
     * misplaced boolean and any two swapped strings compile without error. The boolean fromAsset
     * sits 33rd, between keyboard_bg_path and album_icon, and key_stroke is last. Example: passing
     * "0", "0", "100", "0" as the 15th to 18th arguments sets X0 and Y0 to "0", X1 to "100" and Y1
     * to "0".
     */
    public RgbOnlineThemeModel(String app_name, String packName, String text_color, String hint_color, String font_file, String rgb_animation_speed,
                               String is_key_round, String key_corner_val, String is_key_inside_animtion, String is_key_visible, String key_trasnparancy,
                               String is_key_full_round, String paint_shader, String matrix_translate, String rgb_linear_X0_start, String rgb_linear_Y0_start,
                               String rgb_linear_X1_end, String rgb_linear_Y1_end, String rgb_r_color, String rgb_g_color, String rgb_b_color,
                               String rgb_r1_color, String rgb_r2_color, String rgb_r3_color, String ic_menu, String ic_theme, String ic_emoji,
                               String ic_voice, String popup_bg, String ic_keyboard, String custom_theme_path, String keyboard_bg_path, boolean fromAsset,
                               String album_icon, String themePreview, String folderName, String ic_simfonts11, String key_stroke) {

        // Each parameter is stored as given, with no trimming or checks, so a null argument leaves
        // that field null.
        this.app_name = app_name;
        this.packName = packName;
        this.text_color = text_color;
        this.hint_color = hint_color;
        this.font_file = font_file;

        this.rgb_animation_speed = rgb_animation_speed;
        this.is_key_round = is_key_round;
        this.key_corner_val = key_corner_val;
        this.is_key_inside_animtion = is_key_inside_animtion;
        this.is_key_visible = is_key_visible;
        this.key_trasnparancy = key_trasnparancy;
        this.is_key_full_round = is_key_full_round;
        this.paint_shader = paint_shader;
        this.matrix_translate = matrix_translate;

        // Each linear parameter is assigned to the field of the same name, so the interleaved
        // argument order does not mix up the stored values.
        this.rgb_linear_X0_start = rgb_linear_X0_start;
        this.rgb_linear_Y0_start = rgb_linear_Y0_start;
        this.rgb_linear_X1_end = rgb_linear_X1_end;
        this.rgb_linear_Y1_end = rgb_linear_Y1_end;

        this.rgb_r_color = rgb_r_color;
        this.rgb_g_color = rgb_g_color;
        this.rgb_b_color = rgb_b_color;

        this.rgb_r1_color = rgb_r1_color;
        this.rgb_r2_color = rgb_r2_color;
        this.rgb_r3_color = rgb_r3_color;

        this.ic_menu = ic_menu;
        this.ic_theme = ic_theme;
        this.ic_emoji = ic_emoji;
        this.ic_voice = ic_voice;
        this.popup_bg = popup_bg;
        this.ic_keyboard = ic_keyboard;
        this.custom_theme_path = custom_theme_path;
        this.keyboard_bg_path = keyboard_bg_path;

        // fromAsset is the only value stored here that cannot be null.
        this.fromAsset = fromAsset;
        this.album_icon = album_icon;
        this.themePreview = themePreview;
        this.folderName = folderName;
        this.ic_simfonts11 = ic_simfonts11;
        this.key_stroke = key_stroke;
    }



    /**
     * Leaves all 37 strings null and fromAsset false. Callers building a theme this way must call
     * each setter they need, since no getter supplies a default.
     */
    public RgbOnlineThemeModel() {
    }

    /**
     * Getters from here on are ordered mostly alphabetically by field name, with isFromAsset last.
     * Each returns the stored reference unchanged.
     */
    public String getAlbum_icon() {
        return album_icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getCustom_theme_path() {
        return custom_theme_path;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFont_file() {
        return font_file;
    }

    public String getHint_color() {
        return hint_color;
    }

    public String getIc_emoji() {
        return ic_emoji;
    }

    public String getIc_keyboard() {
        return ic_keyboard;
    }

    public String getIc_menu() {
        return ic_menu;
    }

    public String getIc_simfonts11() {
        return ic_simfonts11;
    }

    public String getIc_theme() {
        return ic_theme;
    }

    public String getIc_voice() {
        return ic_voice;
    }

    public String getIs_key_full_round() {
        return is_key_full_round;
    }

    public String getIs_key_inside_animtion() {
        return is_key_inside_animtion;
    }

    public String getIs_key_round() {
        return is_key_round;
    }

    public String getIs_key_visible() {
        return is_key_visible;
    }

    public String getKey_corner_val() {
        return key_corner_val;
    }

    public String getKey_stroke() {
        return key_stroke;
    }

    public String getKey_trasnparancy() {
        return key_trasnparancy;
    }

    public String getKeyboard_bg_path() {
        return keyboard_bg_path;
    }

    public String getMatrix_translate() {
        return matrix_translate;
    }

    public String getPackName() {
        return packName;
    }

    public String getPaint_shader() {
        return paint_shader;
    }

    public String getPopup_bg() {
        return popup_bg;
    }

    public String getRgb_animation_speed() {
        return rgb_animation_speed;
    }

    public String getRgb_b_color() {
        return rgb_b_color;
    }

    public String getRgb_g_color() {
        return rgb_g_color;
    }

    /**
     * The four linear getters run X0, X1, Y0, Y1, matching field order. Pair them with care
     * against the constructor's X0, Y0, X1, Y1 order.
     */
    public String getRgb_linear_X0_start() {
        return rgb_linear_X0_start;
    }

    public String getRgb_linear_X1_end() {
        return rgb_linear_X1_end;
    }

    public String getRgb_linear_Y0_start() {
        return rgb_linear_Y0_start;
    }

    public String getRgb_linear_Y1_end() {
        return rgb_linear_Y1_end;
    }

    public String getRgb_r1_color() {
        return rgb_r1_color;
    }

    public String getRgb_r2_color() {
        return rgb_r2_color;
    }

    public String getRgb_r3_color() {
        return rgb_r3_color;
    }

    public String getRgb_r_color() {
        return rgb_r_color;
    }

    public String getText_color() {
        return text_color;
    }

    public String getThemePreview() {
        return themePreview;
    }

    /**
     * This boolean accessor uses the is prefix, so tools that follow JavaBeans naming see a
     * property named fromAsset.
     */
    public boolean isFromAsset() {
        return fromAsset;
    }

    /**
     * Setters follow the same alphabetical order and overwrite the field without checks. Each has
     * the same effect as assigning the public field directly.
     */
    public void setAlbum_icon(String album_icon) {
        this.album_icon = album_icon;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setCustom_theme_path(String custom_theme_path) {
        this.custom_theme_path = custom_theme_path;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFont_file(String font_file) {
        this.font_file = font_file;
    }

    /**
     * This is the only setter that takes a primitive. Passing false restores the value the empty
     * constructor leaves.
     */
    public void setFromAsset(boolean fromAsset) {
        this.fromAsset = fromAsset;
    }

    public void setHint_color(String hint_color) {
        this.hint_color = hint_color;
    }

    public void setIc_emoji(String ic_emoji) {
        this.ic_emoji = ic_emoji;
    }

    public void setIc_keyboard(String ic_keyboard) {
        this.ic_keyboard = ic_keyboard;
    }

    public void setIc_menu(String ic_menu) {
        this.ic_menu = ic_menu;
    }

    public void setIc_simfonts11(String ic_simfonts11) {
        this.ic_simfonts11 = ic_simfonts11;
    }

    public void setIc_theme(String ic_theme) {
        this.ic_theme = ic_theme;
    }

    public void setIc_voice(String ic_voice) {
        this.ic_voice = ic_voice;
    }

    public void setIs_key_full_round(String is_key_full_round) {
        this.is_key_full_round = is_key_full_round;
    }

    public void setIs_key_inside_animtion(String is_key_inside_animtion) {
        this.is_key_inside_animtion = is_key_inside_animtion;
    }

    public void setIs_key_round(String is_key_round) {
        this.is_key_round = is_key_round;
    }

    public void setIs_key_visible(String is_key_visible) {
        this.is_key_visible = is_key_visible;
    }

    public void setKey_corner_val(String key_corner_val) {
        this.key_corner_val = key_corner_val;
    }

    public void setKey_stroke(String key_stroke) {
        this.key_stroke = key_stroke;
    }

    public void setKey_trasnparancy(String key_trasnparancy) {
        this.key_trasnparancy = key_trasnparancy;
    }

    public void setKeyboard_bg_path(String keyboard_bg_path) {
        this.keyboard_bg_path = keyboard_bg_path;
    }

    public void setMatrix_translate(String matrix_translate) {
        this.matrix_translate = matrix_translate;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPaint_shader(String paint_shader) {
        this.paint_shader = paint_shader;
    }

    public void setPopup_bg(String popup_bg) {
        this.popup_bg = popup_bg;
    }

    public void setRgb_animation_speed(String rgb_animation_speed) {
        this.rgb_animation_speed = rgb_animation_speed;
    }

    public void setRgb_b_color(String rgb_b_color) {
        this.rgb_b_color = rgb_b_color;
    }

    public void setRgb_g_color(String rgb_g_color) {
        this.rgb_g_color = rgb_g_color;
    }

    /**
     * Setting one linear coordinate leaves the other three as they were, which is null after the
     * empty constructor.
     */
    public void setRgb_linear_X0_start(String rgb_linear_X0_start) {
        this.rgb_linear_X0_start = rgb_linear_X0_start;
    }

    public void setRgb_linear_X1_end(String rgb_linear_X1_end) {
        this.rgb_linear_X1_end = rgb_linear_X1_end;
    }

    public void setRgb_linear_Y0_start(String rgb_linear_Y0_start) {
        this.rgb_linear_Y0_start = rgb_linear_Y0_start;
    }

    public void setRgb_linear_Y1_end(String rgb_linear_Y1_end) {
        this.rgb_linear_Y1_end = rgb_linear_Y1_end;
    }

    public void setRgb_r1_color(String rgb_r1_color) {
        this.rgb_r1_color = rgb_r1_color;
    }

    public void setRgb_r2_color(String rgb_r2_color) {
        this.rgb_r2_color = rgb_r2_color;
    }

    public void setRgb_r3_color(String rgb_r3_color) {
        this.rgb_r3_color = rgb_r3_color;
    }

    public void setRgb_r_color(String rgb_r_color) {
        this.rgb_r_color = rgb_r_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    /**
     * This is the last setter. With it, every one of the 38 fields has both a getter and a setter.
     */
    public void setThemePreview(String themePreview) {
        this.themePreview = themePreview;
    }
}
