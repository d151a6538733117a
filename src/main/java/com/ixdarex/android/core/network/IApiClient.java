package com.ixdarex.android.core.network;

/**
 * The GIF API's Retrofit interface.
 */
public interface IApiClient {
}
