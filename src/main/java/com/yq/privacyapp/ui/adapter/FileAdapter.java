/*
 * Lists files by title, with a delete button and a recovery button on each row. The row's layout
 * position is stored as each button's tag. Two listeners shared by all rows read that tag back and
 * pass it to the Callback given through setCallback.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.File;

public class FileAdapter extends SharedListAdapter<File> {

    public FileAdapter() {
        super(R.layout.item_file);
    }

    @Override
    public void convert(BaseViewHolder helper, File item) {
        helper.setText(R.id.tv_title, item.title);
        // The position is captured at bind time, so it stays accurate only until the list changes
        // without this row being rebound.
        helper.getView(R.id.tv_del).setTag(helper.getLayoutPosition());
        helper.getView(R.id.tv_recovery).setTag(helper.getLayoutPosition());
        helper.getView(R.id.tv_del).setOnClickListener(onClickListener);
        helper.getView(R.id.tv_recovery).setOnClickListener(onClickListener1);
    }
    /**
     * Shared by every row's recovery button; the tag set in convert tells which row was clicked.
     */
    View.OnClickListener onClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int)v.getTag();
            callback.onRecovery(index);
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int)v.getTag();
            callback.onDel(index);
        }
    };

    public interface Callback{
        void onDel(int position);
        void onRecovery(int position);
    }

    /**
     * Both listeners call this directly, so it must be set before any button can be clicked.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
