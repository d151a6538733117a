package com.gardevex.Model;

/**
 * A setting title a DIY tab offers, with the tab it comes from ("from_bg", "from_font", ...).
 */
public class CustomBgTitle {
    private final String title;
    private final String from;

    public CustomBgTitle(String title, String from) {
        this.title = title;
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public String getFrom() {
        return from;
    }
}
