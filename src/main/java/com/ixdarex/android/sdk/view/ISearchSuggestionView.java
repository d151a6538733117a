package com.ixdarex.android.sdk.view;

import com.ixdarex.android.core.view.IBaseView;

import java.util.List;

/**
 * Where the search suggestions for a word go.
 */
public interface ISearchSuggestionView extends IBaseView {
    void onReceiveSearchSuggestionsSucceeded(String query, List<String> suggestions);

    void onReceiveSearchSuggestionsFailed(String query, Exception error);
}
