package com.ixdarex.android.demo.search.adapter.view;

import com.ixdarex.android.core.view.IBaseView;

/**
 * The keyboard's GIF panel, as its cells see it.
 */
public interface IGifSearchView extends IBaseView {
}
