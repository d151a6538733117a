/*
 * Offers a static logging call whose body ignores all three arguments.
 */
package com.gardevex.Utility;

public class FabricLog {
    public static void Log(String Tag, String classname, String msg) {
    }
}
