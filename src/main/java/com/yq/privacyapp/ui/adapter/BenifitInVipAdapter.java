/*
 * Binds each list item, itself a list of benefit entries, into one row. It creates a TextView for
 * every entry inside the csl_detail ConstraintLayout and passes their ids to a Flow helper, which
 * arranges them. Views added on an earlier bind carry a tag, so a recycled row is emptied of them
 * before the new ones are added.
 */
package com.yq.privacyapp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.entity.BenifitEntity;
import com.yq.privacyapp.luban.R;

import java.util.List;

public class BenifitInVipAdapter extends BaseQuickAdapter<List<BenifitEntity>, BaseViewHolder> {

    public BenifitInVipAdapter() {
        super(R.layout.item_benifit);
    }

    @Override
    public void convert(BaseViewHolder helper, List<BenifitEntity> item) {
        ConstraintLayout csl_root = helper.getView(R.id.csl_detail);
        // Walks children from last to first so that removeViewAt does not shift the indices still
        // to be visited; only views carrying the R.id.flow tag set below are removed, so the
        // layout's own children stay in place.
        for (int j = csl_root.getChildCount() - 1; j >= 0; j--) {
            if (csl_root.getChildAt(j).getTag(R.id.flow) != null) {
                csl_root.removeViewAt(j);
            }
        }
        int[] ids = new int[item.size()];
        for (int i = 0; i < item.size(); i++) {
            TextView child = new TextView(getContext());
            ConstraintLayout.LayoutParams childLps = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
            child.setLayoutParams(childLps);
            child.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            child.setTextColor(0xFF222222);
            Drawable icon = getContext().getDrawable(item.get(i).drawable);
            icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
            child.setCompoundDrawables(null,icon,null,null);
            child.setText(item.get(i).name);
            // A generated id is required because Flow references its children by id; ids[i]
            // follows the order of item, so the Flow lays entries out in list order.
            child.setId(View.generateViewId());
            child.setTag(R.id.flow, Boolean.TRUE);
            csl_root.addView(child);
            ids[i] = child.getId();
        }
        Flow flow = helper.getView(R.id.flow);
        flow.setReferencedIds(ids);
    }
}
