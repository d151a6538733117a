/*
 * Asks the shared ApiClient for up to 10 search suggestions for a query and reports the result to
 * the attached view. The returned Call lets the caller cancel the request, and both callbacks then
 * stay silent. With no view attached, no request is made and an inert CallStub comes back.
 */
package com.ixdarex.android.sdk.presenter.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarex.android.core.network.ApiClient;
import com.ixdarex.android.core.network.CallStub;
import com.ixdarex.android.core.presenter.impl.BasePresenter;
import com.ixdarex.android.core.response.BaseError;
import com.ixdarex.android.core.response.impl.SearchSuggestionResponse;
import com.ixdarex.android.sdk.presenter.ISearchSuggestionPresenter;
import com.ixdarex.android.sdk.view.ISearchSuggestionView;

import retrofit2.Call;

/**
 * Presenter for getting search suggestions
 */
public class SearchSuggestionPresenter extends BasePresenter<ISearchSuggestionView>
        implements ISearchSuggestionPresenter {

    public SearchSuggestionPresenter(ISearchSuggestionView view) {
        super(view);
    }

    @Override
    public Call<SearchSuggestionResponse> getSearchSuggestions(@NonNull final String query) {
        // The view's context is needed to build the request, so nothing can be sent without a
        // view.
        if (!hasView()) {
            return new CallStub<>();
        }

        // The view's context is read through the weak reference just after hasView() has passed.
        final Call<SearchSuggestionResponse> searchSuggestions = ApiClient.getInstance(getWeakRef().get().getContext())
                .getSearchSuggestions(ApiClient.getServiceIds(getWeakRef().get().getContext()), query, 10);
        searchSuggestions.enqueue(new BaseWeakRefCallback<SearchSuggestionResponse>(getWeakRef()) {
            @Override
            public void failure(@NonNull ISearchSuggestionView view, BaseError error) {
                // A canceled request usually comes back as a failure, so the check stops a
                // canceled search from being shown to the view as an error.
                if (searchSuggestions.isCanceled()) {
                    return;
                }

                view.onReceiveSearchSuggestionsFailed(query, error);
            }

            @Override
            public void success(@NonNull ISearchSuggestionView view, @Nullable SearchSuggestionResponse response) {
                if (searchSuggestions.isCanceled()) {
                    return;
                }
                // An empty body is still a failure for the view, so a NullPointerException is
                // passed as the error instead of returning null results.
                if (response == null) {
                    view.onReceiveSearchSuggestionsFailed(query, new NullPointerException());
                } else {
                    view.onReceiveSearchSuggestionsSucceeded(query, response.getResults());
                }
            }
        });

        return searchSuggestions;
    }
}
