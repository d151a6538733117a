package com.ixdarex.android.core.response.impl;

import com.ixdarex.android.core.model.impl.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * The GIFs found for a search.
 */
public class GifsResponse {
    private List<Result> results;

    public List<Result> getResults() {
        return results == null ? new ArrayList<>() : results;
    }
}
