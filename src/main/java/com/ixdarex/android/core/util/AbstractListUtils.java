package com.ixdarex.android.core.util;

import java.util.Collection;

public class AbstractListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
