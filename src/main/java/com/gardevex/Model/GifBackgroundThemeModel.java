package com.gardevex.Model;

/**
 * An animated keyboard background: preview image, name, small and big GIF.
 */
public class GifBackgroundThemeModel {
    public String imgPreview;
    public String name;
    public String gifSmallBg;
    public String gifBigBg;

    public GifBackgroundThemeModel(String imgPreview, String name, String gifSmallBg, String gifBigBg) {
        this.imgPreview = imgPreview;
        this.name = name;
        this.gifSmallBg = gifSmallBg;
        this.gifBigBg = gifBigBg;
    }

    public String getImgPreview() {
        return imgPreview;
    }

    public String getName() {
        return name;
    }

    public String getGIF_Small_Bg() {
        return gifSmallBg;
    }

    public String getGIF_Big_Bg() {
        return gifBigBg;
    }
}
