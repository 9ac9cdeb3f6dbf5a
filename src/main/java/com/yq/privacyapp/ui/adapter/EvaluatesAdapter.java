/*
 * Fills each review row with the title, user name and content text of an EvaluateEntity.Evaluate;
 * no click handling is attached.
 */
package com.yq.privacyapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.entity.EvaluateEntity;
import com.yq.privacyapp.luban.R;

public class EvaluatesAdapter extends BaseQuickAdapter<EvaluateEntity.Evaluate, BaseViewHolder> {
    public EvaluatesAdapter() {
        super(R.layout.item_evaluat);

    }

    @Override
    public void convert(BaseViewHolder helper, EvaluateEntity.Evaluate item) {
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_user,item.userName);
        // The review body goes into the tv_comment_title view.
        helper.setText(R.id.tv_comment_title,item.content);
    }
}
