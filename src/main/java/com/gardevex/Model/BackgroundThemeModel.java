/*
 * Background theme entry that Gson can fill from JSON, binding keys such as cat_name, background,
 * preview, name and DIY_background to public fields. Besides its own image strings, it holds a
 * list of nested Background items, each with preview and full image paths, category, name, id and
 * priority. It implements GenericModel, so callers can read name, preview, background and type
 * through that interface; getType and getCat_name return the same field.
 */
package com.gardevex.Model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class BackgroundThemeModel  implements GenericModel {

    @SerializedName("cat_name")
    public String cat_name;

    @SerializedName("background")
    public String background;

    @SerializedName("preview")
    public String preview;

    @SerializedName("name")
    public String name;

    /**
     * The JSON key differs from the field name, so the field can be renamed freely, but changing
     * the annotation value stops the DIY list from being read.
     */
    @SerializedName("DIY_background")
    public ArrayList<Background> objBackgroundList;

    /**
     * This is a non-static inner class, so each Background created in code needs an enclosing
     * BackgroundThemeModel instance.
     */
    public class Background {
        @SerializedName("previewImg")
        public String previewImg;
        @SerializedName("backgroundImg")
        public String backgroundImg;

        @SerializedName("catName")
        public String catName;

        @SerializedName("name")
        public String name;

        @SerializedName("id")
        public String id;

        /**
         * Priority is kept as a string, so any ordering by it compares text unless it is parsed
         * first; for example, "10" sorts before "9".
         */
        @SerializedName("priority")
        public String priority;

        public String getPreviewImg() {
            return previewImg;
        }

        public void setPreviewImg(String previewImg) {
            this.previewImg = previewImg;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }
    }


    public BackgroundThemeModel(String name, String preview, String background, String cat_name) {
        // Objects built with this constructor start with an empty list rather than null, but
        // setObjBackgroundList can still replace it with null.
        this.objBackgroundList = new ArrayList<Background>();
        this.preview = preview;
        this.name = name;
        this.background = background;
        this.cat_name = cat_name;
    }


    @Override
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    @Override
    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPreview() {
        return preview;
    }

    /**
     * The category name doubles as the type reported through GenericModel.
     */
    @Override
    public String getType() {
        return cat_name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setPreview(String preview) {
        this.preview = preview;
    }

    public ArrayList<BackgroundThemeModel.Background> getObjBackgroundList() {
        return objBackgroundList;
    }

    public void setObjBackgroundList(ArrayList<BackgroundThemeModel.Background> objBackgroundList) {
        this.objBackgroundList = objBackgroundList;
    }

}
