/*
 * Describes one wallpaper entry with an id, a category name and two image paths. It can also nest
 * further entries of its own type, which Gson fills from the JSON key DIY_background.
 */
package com.gardevex.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WallpaperCategorymodel {
    public int id;
    public String category;
    public String preview_img;
    public String background_img;

    /**
     * The annotation maps the JSON key DIY_background onto this list. The initializer gives
     * objects built through the constructor an empty list rather than null.
     */
    @SerializedName("DIY_background")
    public ArrayList<WallpaperCategorymodel> objWallpaperList = new ArrayList<>();


    public WallpaperCategorymodel(int id, String category, String preview_img, String background_img) {
        this.id = id;
        this.category = category;
        this.preview_img = preview_img;
        this.background_img = background_img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public void setPreview_img(String preview_img) {
        this.preview_img = preview_img;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove items change this object's
     * contents.
     */
    public ArrayList<WallpaperCategorymodel> getobjWallpaperList() {
        return objWallpaperList;
    }
}
