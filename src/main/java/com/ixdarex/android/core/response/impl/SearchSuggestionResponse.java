package com.ixdarex.android.core.response.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The search suggestions for a word.
 */
public class SearchSuggestionResponse {
    private List<String> results;

    public List<String> getResults() {
        return results == null ? new ArrayList<>() : results;
    }
}
