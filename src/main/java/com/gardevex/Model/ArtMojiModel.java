/*
 * Plain data holder for one ArtMoji entry: four public strings (id, preview, category,
 * text_preview) with matching getters and setters, none of which check or change the values.
 */
package com.gardevex.Model;

public class ArtMojiModel{
    public String category;
    public String id;
    public String preview;
    public String text_preview;

    /**
     * The arguments come as id, preview, category, text_preview, which is not the field order, so
     * callers must pass values in this order.
     */
    public ArtMojiModel(String id, String preview, String category, String text_preview) {
        this.category = category;
        this.preview = preview;
        this.id = id;
        this.text_preview = text_preview;
    }

    public String getCategory() {
        return this.category;
    }

    public String getId() {
        return this.id;
    }

    public String getPreview() {
        return this.preview;
    }

    public String getText_preview() {
        return this.text_preview;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setText_preview(String text_preview) {
        this.text_preview = text_preview;
    }
}
