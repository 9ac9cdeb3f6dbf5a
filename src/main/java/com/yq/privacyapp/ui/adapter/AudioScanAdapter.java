/*
 * Shows scanned Music in a four-column grid of square thumbnails with duration labels and a
 * checkbox that mirrors each item's isChecked flag. Tapping a cell flips that flag, redraws the
 * cell and notifies the Callback. The counting and collecting methods scan the current items to
 * read the selection back, and clearChecked resets it on every item.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import android.widget.Checkable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.resource.bean.Music;

import java.util.ArrayList;
import java.util.List;

import app.clicks.DebouncedClickListener;
import app.ui.ScreenUtils;

public class AudioScanAdapter extends SharedListAdapter<Music> {
    public AudioScanAdapter() {
        super(R.layout.item_audioscan);
    }
    /**
     * Splits seconds into minutes and seconds, each padded to two digits, e.g. 125 gives "02:05".
     * Hours are not split out, so 3725 gives "62:05".
     */
    private String formatTime(int time) {
        int min = time / 60;
        int sec = time - min * 60;
        return (min < 10 ? "0" + min : min + "") + ":" + (sec < 10 ? "0" + sec : sec + "");
    }
    private int width;

    public void clearChecked() {
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).isChecked = false;
        }
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isChecked) {
                count++;
            }
        }
        return count;
    }

    public List<Music> getCheckedItems() {
        List<Music> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isChecked) {
                list.add(getItem(i));
            }
        }
        return list;
    }
    /**
     * Returns the checked item at the lowest position, or null when none is checked.
     */
    public Music getFirstCheckedItem(){
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isChecked) {
                return getItem(i);
            }
        }
        return null;

    }

    @Override
    public void convert(BaseViewHolder helper, Music item) {
        if (width == 0) {
            // The cell width is a quarter of the screen after removing 6 dp, and it is used for
            // both width and height. Example: 1080 px with dp2px(6)=18 gives (1080-18)/4=265 px.
            width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 6)) / 4;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) helper.getView(R.id.iv_pic).getLayoutParams();
        params.width = width;
        params.height = width;
        // duration is in milliseconds. Integer division drops the remainder, so 59999 ms shows as
        // 00:59.
        helper.setText(R.id.tv_timelen, formatTime(item.duration / 1000));
        ((Checkable) helper.getView(R.id.cb)).setChecked(item.isChecked);
        //调整marign
        GridLayoutManager.LayoutParams params2;
        // Columns 0 to 2 get a 2 dp right gap and the last column (position%4==3) gets none. Those
        // three 2 dp gaps use up the 6 dp subtracted from the width above.
        if (helper.getLayoutPosition() % 4 != 3) {
            params2 = (GridLayoutManager.LayoutParams) helper.getView(R.id.csl_content).getLayoutParams();
            params2.rightMargin = ScreenUtils.dp2px(getContext(), 2);

        } else {
            params2 = (GridLayoutManager.LayoutParams) helper.getView(R.id.csl_content).getLayoutParams();
            params2.rightMargin = 0;

        }
        params2.topMargin = ScreenUtils.dp2px(getContext(), 2);
        helper.getView(R.id.csl_content).setTag(helper.getLayoutPosition());
        helper.getView(R.id.csl_content).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View view) {
                // Only the tapped cell is redrawn. The flag is flipped before the callback runs,
                // so the callback sees the new state.
                int position = (int) view.getTag();
                boolean checked = getItem(position).isChecked;
                getItem(position).isChecked = !checked;
                notifyItemChanged(position);

                callback.onItemClcik(position);
            }
        });
    }

    public interface Callback {

        void onItemClcik(int index);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
