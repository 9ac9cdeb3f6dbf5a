/*
 * Shows videos as square cover tiles, each with a time and a title, in two modes chosen by the
 * multiSelete flag. In normal mode, a click reports the position and a long press enters
 * multi-select with that video checked. In multi-select, a click toggles the video's isChecked
 * field and shows a checkbox on checked tiles. Selection lives on the Video objects themselves;
 * every mode switch refreshes all rows and tells the callback, which must be set first.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ScreenUtils;

import com.bumptech.glide.Glide;
import android.widget.Checkable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Video;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoAdapter extends SharedListAdapter<Video> {

    private Callback callback;
    private boolean multiSelete = false;
    /**
     * Created once during the first bind and shared by every tile; it finds its item through the
     * position stored in the cover's tag.
     */
    private View.OnLongClickListener onLongClickListener;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Tile side in pixels; zero means not yet computed, and it is computed once on the first bind.
     */
    private int width;

    public VideoAdapter() {
        super(R.layout.item_video);
    }

    private void clearChecked() {
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).isChecked = false;
        }
    }

    private void setAllChecked() {
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).isChecked = true;
        }
    }

    /**
     * Order matters: mode off, checks cleared, rows rebound, then the callback is told
     * multi-select ended.
     */
    public void cancelMultiSelete() {
        this.multiSelete = false;
        clearChecked();
        notifyDataSetChanged();
        callback.onMultipleModelChange(false);
    }

    @Override
    public void convert(BaseViewHolder helper, Video item) {

        if (onLongClickListener == null) {
            onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The mode is set before the refresh so every row rebinds in multi-select,
                    // with the pressed item already checked.
                    multiSelete = true;
                    getItem((int) v.getTag()).isChecked = true;
                    notifyDataSetChanged();
                    callback.onMultipleModelChange(true);
                    return true;
                }
            };
        }

        if (width == 0) {
            // Half of the screen width left after subtracting 32dp; for example, a 1080 px screen
            // with 96 px from dp2px gives (1080 - 96) / 2 = 492 px.
            width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 32f)) / 2;
        }
        ImageView iv = helper.getView(R.id.iv_cover);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
        // Width and height are given the same value, so covers are square.
        layoutParams.width = layoutParams.height = width;
        Glide.with(getContext()).load(item.newPath).into(iv);

        // The checkbox is reset on every bind because views are recycled; multi-select only shows
        // it again for checked items.
        helper.setVisible(R.id.cb, false);
        ((Checkable) helper.getView(R.id.cb)).setChecked(false);
        // createTime is used as epoch milliseconds.
        helper.setText(R.id.tv_time, sdf.format(new Date(item.createTime)));
        helper.setText(R.id.tv_name, item.title);

        // In normal mode every bind clears isChecked on all items, so no selection survives
        // outside multi-select.
        if (!multiSelete) {
            // 非多选模式
            clearChecked();

            // 整体点击事件
            helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(helper.getLayoutPosition());
                }
            });

            // 整体长按事件
            helper.getView(R.id.iv_cover).setOnLongClickListener(onLongClickListener);
            // Read by the shared long-press listener to look up which video was pressed.
            helper.getView(R.id.iv_cover).setTag(helper.getLayoutPosition());
        } else {
            // 多选模式
            if (item.isChecked) {
                helper.setVisible(R.id.cb, true);
                ((Checkable) helper.getView(R.id.cb)).setChecked(true);
            }

            // 整体点击事件
            helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this item, redraws only its row, then reports the position so the
                    // caller can update counts or toggles.
                    item.isChecked = !item.isChecked;
                    notifyItemChanged(helper.getLayoutPosition());
                    callback.onMultipleModelItemClick(VideoAdapter.this, helper.getLayoutPosition());
                }
            });
            // Long press is removed because the adapter is already in multi-select.
            helper.getView(R.id.iv_cover).setOnLongClickListener(null);
        }
    }

    /**
     * Collects checked videos in list order; the list is empty when none are checked.
     */
    public List<Video> getCheckedItems() {
        List<Video> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isChecked) {
                list.add(getItem(i));
            }
        }
        return list;
    }

    /**
     * Returns true for an empty list, since no item is unchecked.
     */
    public boolean isAllChecked() {
        boolean isChecked = true;
        for (int i = 0; i < getItemCount(); i++) {
            if (!getItem(i).isChecked) {
                isChecked = false;
                break;
            }
        }
        return isChecked;
    }

    /**
     * Also returns true for an empty list, so both this and isAllChecked hold when there are no
     * items.
     */
    public boolean isAllNotChecked() {
        boolean isChecked = true;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isChecked) {
                isChecked = false;
                break;
            }
        }
        return isChecked;
    }

    public boolean isMultiSelete() {
        return multiSelete;
    }

    /**
     * Checks every item without entering multi-select or notifying the callback; in normal mode
     * the next bind clears those checks again.
     */
    @Deprecated
    public void selectAll() {
        setAllChecked();
        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 切换到多选模式，并且选择所有项
     */
    public void toMultipleModelAndSelectAll() {
        this.multiSelete = true;
        setAllChecked();
        notifyDataSetChanged();
        callback.onMultipleModelChange(true);
    }

    /**
     * Clears every check but stays in the current mode and tells the callback nothing.
     */
    public void unSelectAll() {
        clearChecked();
        notifyDataSetChanged();
    }

    public interface Callback {
        void onItemClick(int position);

        void onMultipleModelItemClick(VideoAdapter adapter, int position);

        void onMultipleModelChange(boolean isMultipleModel);
    }
}
