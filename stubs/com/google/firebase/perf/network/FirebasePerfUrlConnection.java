/* Stand-in for Firebase (not rebuilt here; no served version has what the code calls): local answers, no network. */
package com.google.firebase.perf.network;

/** Hands the connection back unchanged. */
public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }

    public static java.io.InputStream openStream(java.net.URL url) throws java.io.IOException {
        return url.openStream();
    }
}
