/* Stand-in for Firebase (not rebuilt here; no served version has what the code calls): local answers, no network. */
package com.google.firebase.iid;

import java.util.UUID;

/** A token made on this device for this process; nothing is registered anywhere. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
