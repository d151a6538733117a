package com.gardevex.Model;

/**
 * A tab of the GIF panel's category strip: a word to search GIFs for.
 */
public class TabCategoryModel {
    private final String name;

    public TabCategoryModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
