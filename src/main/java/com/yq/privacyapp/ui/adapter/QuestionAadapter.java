/*
 * Lists plain strings in spinner-style rows and reports the tapped row through Callback.onSele.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;

public class QuestionAadapter extends BaseQuickAdapter<String, BaseViewHolder> {
	
	public QuestionAadapter(){
		super(R.layout.spinner_list_item);
	}
	
	private Callback callback;
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void convert(final BaseViewHolder helper, String item) {
		helper.setText(R.id.text_view_spinner, item);
		helper.getView(R.id.text_view_spinner).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when the row is tapped, not when it is bound, and the
				// callback must already be set.
				callback.onSele(helper.getLayoutPosition());
			}
		});
	}

	public interface Callback{
		void onSele(int pos);
	}
}
