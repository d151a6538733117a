package com.gardevex.Model;

/**
 * A game of the game centre, as the server lists it; "isAd" "1" with tag "AD" marks an ad row.
 */
public class GameModel {
    private final String id, name, link, preview, screenOrientation, isAd, category, tags, isLock, type;

    public GameModel(String id, String name, String link, String preview, String screenOrientation, String isAd,
                     String category, String tags, String isLock, String type) {
        this.id = id;
        this.name = name;
        this.link = link;
        this.preview = preview;
        this.screenOrientation = screenOrientation;
        this.isAd = isAd;
        this.category = category;
        this.tags = tags;
        this.isLock = isLock;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getPreview() {
        return preview;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public String getIsAd() {
        return isAd;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getType() {
        return type;
    }
}
