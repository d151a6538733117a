package com.gardevex.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A DIY key-skin pack (name, preview, pack path), and the answer of getDIYKeys.php listing them.
 */
public class KeyThemeModel {
    @SerializedName("name")
    public String name;
    @SerializedName("previewImg")
    public String preview_image;
    @SerializedName("keyData")
    public String key_data;
    @SerializedName("key_list")
    public List<KeyThemeModel> objKeyList = new ArrayList<>();

    public KeyThemeModel(String name, String preview_image, String key_data) {
        this.name = name;
        this.preview_image = preview_image;
        this.key_data = key_data;
    }

    public String getName() {
        return name;
    }

    public String getPreview_image() {
        return preview_image;
    }

    public String getKey_data() {
        return key_data;
    }

    public List<KeyThemeModel> getObjKeyList() {
        return objKeyList;
    }
}
