/*
 * Builds the server URLs once, at class load, from the gardevex.server system property or from the
 * default host. Static fields are set in the order they appear, so SERVER, PROTOCOL and DOMAIN are
 * fixed before every string that uses them.
 */
package com.gardevex.staticData;

public class allURL {
    /**
     * The system property gardevex.server (a base URL such as "http://127.0.0.1:8080/") points every
     * server URL at that host; unset, the hosts below are used.
     */
    public static String SERVER = System.getProperty("gardevex.server");
    /**
     * With the property set, PROTOCOL is empty, because the property value already carries the
     * scheme.
     */
    public static String PROTOCOL = SERVER == null ? "https://" : "";
    public static String DOMAIN = SERVER == null ? "assets-host.example/" : SERVER;


    public static String URL_GOOGLE_PLAY = "https://play.google.com/store/apps/developer?id=";
    public static String URL_GOOGLE_PLAY_SHARE = "https://play.google.com/store/apps/details?id=";

    public static String MOREAPPTMP = "SampleDeveloper";

    public static String URL_PREFIX = PROTOCOL +  DOMAIN  + "/GardeVex/";

    /**
     * Each URL is concatenated once, so reassigning DOMAIN or PROTOCOL later leaves the URLs
     * already built unchanged.
     */
    public static String DIY_BACKGROUND = PROTOCOL + DOMAIN  + "/GardeVex/"+ "getDIYBackgrounds.php";
    public static String DIY_FONT = PROTOCOL + DOMAIN  + "/GardeVex/"+ "getDIYFont.php";
    public static String FANCY_FONT = PROTOCOL + DOMAIN  + "/GardeVex/"+ "getFancyFont.php";
    public static String EFFECT = PROTOCOL + DOMAIN  + "/GardeVex/"+ "getDIYEffectGravity.php";
    public static String TOUCHEFFECT = PROTOCOL + DOMAIN  + "/GardeVex/"+ "getEffect.php";
    public static String DIY_GIF = PROTOCOL + DOMAIN  + "/GardeVex/"+ "getDIYGIFBackground.php";
    public static String Game_Url = PROTOCOL + DOMAIN  + "/GardeVex/"+ "getGames2.php";
    public static String SetGame_Url = PROTOCOL + DOMAIN  + "/GardeVex/"+ "setGamePlay.php";
    public static  String  Download_Font = PROTOCOL + DOMAIN  + "/GardeVex/DIYFonts/";
    /**
     * GAME_URL and the Google Play URLs above are literal and ignore the property.
     */
    public static String GAME_URL = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
    public static String ArtMoji_Category =  PROTOCOL + DOMAIN  + "/GardeVex/" + "getCategoryData.php";
    public static String ArtMoji =  PROTOCOL + DOMAIN  + "/GardeVex/" + "getTextmoji_preview.php";
    public static String DefURL = PROTOCOL + DOMAIN  + "/GardeVex/" ;
    /**
     * This is PROTOCOL + DOMAIN + "/GardeVex/" + "LEDThemeLatest/getLatestRgbTheme.php".
     */
    public static String  allRGbThme = URL_PREFIX+"LEDThemeLatest/getLatestRgbTheme.php" ;





    /**
     * CATEGORY_NAME is the only final field; CATEGORY_POSITION, CATEGORY_TITLE and getCategory
     * stay writable, and getCategory is a bare file name without URL_PREFIX.
     */
    public static int CATEGORY_POSITION = 0;
    public static final String CATEGORY_NAME = "DIY_background";
    public static String CATEGORY_TITLE = "";
    public static String getCategory = "getWallpapers.php";

}
