/*
 * Plain data holder that pairs an id and a category id with a text moji string; values are stored
 * as given and read back through getters or the public fields.
 */
package com.gardevex.Model;

public class ArtMojiModelSimpleIME {
    public String categoryid;
    public String id;
    public String textMoji;

    /**
     * The arguments come as id, then text, then category id; since all are strings, swapping the
     * last two still compiles.
     */
    public ArtMojiModelSimpleIME(String id, String textMoji, String categoryid) {
        this.textMoji = textMoji;
        this.categoryid = categoryid;
        this.id = id;
    }

    public String getCategoryid() {
        return this.categoryid;
    }

    public String getId() {
        return this.id;
    }

    public String getTextMoji() {
        return this.textMoji;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTextMoji(String textMoji) {
        this.textMoji = textMoji;
    }
}
