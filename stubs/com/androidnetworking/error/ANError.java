/* Stand-in for Fast Android Networking (not served by any registry here): the calls this code makes, handed on to served OkHttp. */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
