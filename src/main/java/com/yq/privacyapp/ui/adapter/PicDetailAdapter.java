/*
 * Binds each Pic to a single full image view by loading the file at newPath with Glide; it has no
 * click handling or selection state.
 */
package com.yq.privacyapp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Pic;

public class PicDetailAdapter extends SharedListAdapter<Pic> {
	
	public PicDetailAdapter() {
		super(R.layout.item_pic_detail);
	}

	@Override
	public void convert(BaseViewHolder helper, Pic pic) {
		Glide.with(getContext()).load(pic.newPath).into((ImageView) helper.getView(R.id.iv_pic));
	}

}
