package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Matisse picker's settings of the pick being made (see ui.MatisseActivity).
 */
public class SelectionSpec {

    public static final SelectionSpec INSTANCE = new SelectionSpec();

    public int maxSelectable = 1;
    public List<Filter> filters = new ArrayList<>();
    public ImageEngine imageEngine;
    public OnSelectedListener onSelectedListener;

    /**
     * Resets only the four settings kept here; Matisse's clean instance resets all of its
     * settings.
     */
    public static SelectionSpec getCleanInstance() {
        INSTANCE.maxSelectable = 1;
        INSTANCE.filters = new ArrayList<>();
        INSTANCE.imageEngine = null;
        INSTANCE.onSelectedListener = null;
        return INSTANCE;
    }
}
