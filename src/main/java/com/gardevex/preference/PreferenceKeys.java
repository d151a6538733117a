package com.gardevex.preference;

/**
 * Names of the SharedPreferences file and of the keys that more than one screen shares.
 */
public class PreferenceKeys {
    public static final String THEME_PREFS = "THEME_PREFS";
    public static final String APP_VERSION_CODE = "app_version_code";
    public static final String VERSION_CODE = "version_code_int";
    public static final String APP_OPEN_LOG_TAG = "app_open_log";
    public static final String STAP_1_COMPLETE = "setup_step_1_complete";
    public static final String STAP_2_COMPLETE = "setup_step_2_complete";
    public static final String AUTO_CURRACT_ENABLE = "auto_correct_enable";
    public static final String CONTACTS_SUGGESTION_ENABLE = "contacts_suggestion_enable";
    public static final String IMAGE_PREVIEW_COLOR = "image_preview_color";
}
