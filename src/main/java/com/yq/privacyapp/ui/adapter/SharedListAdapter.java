package com.yq.privacyapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * BRVAH 2's setNewData redrew the list each time, also when handed the list the adapter already
 * holds, and the callers change that list in place before handing it on again; 3.x returns at
 * once for it.
 */
public abstract class SharedListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public SharedListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void setNewData(List<T> data) {
        if (data == getData()) {
            notifyDataSetChanged();
        } else {
            super.setNewData(data);
        }
    }
}
