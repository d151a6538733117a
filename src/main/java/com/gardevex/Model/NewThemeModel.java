package com.gardevex.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommended (template) theme, and the answer of getRecommendedThemes.php listing them.
 */
public class NewThemeModel {
    @SerializedName("name")
    public String name;
    @SerializedName("preview_img")
    public String previewImg;
    @SerializedName("user_hit")
    public String userHit;
    @SerializedName("theme_small_preview")
    public String themeSmallPreview;
    @SerializedName("theme_direct_download_link")
    public String themeDirectDownloadLink;
    @SerializedName("gravity")
    public String gravity;
    @SerializedName("recommended_theme_list")
    public List<NewThemeModel> recommendedThemeList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public String getUserHit() {
        return userHit;
    }

    public String getThemeSmallPreview() {
        return themeSmallPreview;
    }

    public String getThemeDirectDownloadLink() {
        return themeDirectDownloadLink;
    }

    public String getGravity() {
        return gravity;
    }

    public List<NewThemeModel> getRecommended_theme_list() {
        return recommendedThemeList;
    }
}
