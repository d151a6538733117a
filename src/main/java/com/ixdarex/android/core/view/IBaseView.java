package com.ixdarex.android.core.view;

import android.content.Context;

/**
 * What presenters and view holders reach their screen through.
 */
public interface IBaseView {
    Context getContext();
}
