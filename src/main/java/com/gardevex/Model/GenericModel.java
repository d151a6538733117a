package com.gardevex.Model;

/**
 * An item of a DIY picker list: its name, preview, full image and category.
 */
public interface GenericModel {
    String getName();

    String getPreview();

    String getBackground();

    String getCat_name();

    String getType();
}
