package com.zhihu.matisse.filter;

import android.content.Context;

/**
 * Stand-in for the Matisse picker's filter: the picker offers only the files it accepts.
 */
public abstract class Filter {
    public abstract boolean accept(Context context, String path);
}
