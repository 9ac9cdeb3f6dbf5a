/*
 * Shows string labels as checkable items with a single selection. The row whose position equals
 * selection is checked, defaulting to the first, and setSelection redraws the whole list. Taps
 * only report the position to the Callback and do not change the selection themselves.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;

import android.widget.Checkable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;

public class AppAdapter extends SharedListAdapter<String> {
    public AppAdapter() {
        super(R.layout.item_app);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        ((Checkable) helper.getView(R.id.tv_title)).setChecked(helper.getLayoutPosition() == selection);
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClick(helper.getLayoutPosition());
            }
        });
    }

    public interface Callback {
        void onItemClick(int position);
    }

    private Callback callback;
    private int selection = 0;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSelection(int index) {
        this.selection = index;
        notifyDataSetChanged();
    }
}
