/*
 * Shows a list of drawable resource ids, setting each one as the image of a single-image row.
 */
package com.yq.privacyapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;

public class BootImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public BootImageAdapter() {
        super(R.layout.itm_img);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        // The Integer item is passed straight through as the resource id.
        helper.setImageResource(R.id.image, item);
    }
}
