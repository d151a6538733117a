package com.ixdarex.android.core.network;

import com.ixdarex.android.core.response.impl.GifsResponse;
import com.ixdarex.android.core.response.impl.SearchSuggestionResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The GIF API's Retrofit interface.
 */
public interface IApiClient {

    @GET("search")
    Call<GifsResponse> search(@QueryMap Map<String, String> serviceIds, @Query("q") String query, @Query("limit") int limit);

    @GET("search_suggestions")
    Call<SearchSuggestionResponse> getSearchSuggestions(@QueryMap Map<String, String> serviceIds, @Query("tag") String query, @Query("limit") int limit);

    @GET("registershare")
    Call<Void> registerShare(@QueryMap Map<String, String> serviceIds, @Query("id") String id);
}
