package com.ixdarex.android.core.response;

/**
 * A failed API call: its HTTP code, or the error that stopped it.
 */
public class BaseError extends RuntimeException {

    public BaseError(String message, Throwable cause) {
        super(message, cause);
    }
}
