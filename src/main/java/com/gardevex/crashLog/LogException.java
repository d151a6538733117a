package com.gardevex.crashLog;

public class LogException {
    /**
     * any testing mode enabled or not.
     */
    public static boolean isTestMode = true;
    /**
     * Not read anywhere in this class.
     */
    public static boolean logToCrashlytics = true;


    /**
     * In testing mode the exception is wrapped and thrown, then swallowed
     * right away, so the caller always continues.
     *
     * @param tag
     * @param e   Exception
     */
    public static void logError(final String tag, final Exception e) {
        try {
            if (isTestMode) {
                // The wrapped exception is caught by the block below, so nothing escapes; the flag
                // only decides whether the throw happens at all.
                throw new RuntimeException(e);
            }
        } catch (Exception ignored) {
        }
    }
}
