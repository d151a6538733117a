package com.ixdarex.android.sdk.presenter;

import androidx.annotation.NonNull;

import com.ixdarex.android.core.response.impl.SearchSuggestionResponse;

import retrofit2.Call;

public interface ISearchSuggestionPresenter {
    Call<SearchSuggestionResponse> getSearchSuggestions(@NonNull String query);
}
