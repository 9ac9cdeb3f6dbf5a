/*
 * Shows audio records in a three-column grid with two modes, normal and multi-select, held in
 * multiSelete. In normal mode a tap reports the position, and a long press switches to
 * multi-select, checks the pressed item and redraws the list. In multi-select mode each tap
 * toggles that item's isChecked flag. Checked state lives on the Audio items themselves; the
 * public selection methods change it, redraw, and report any mode change through
 * onMultipleModelChange.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.widget.Checkable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Audio;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.ScreenUtils;

public class NewAudioAdapter extends SharedListAdapter<Audio> {
    private SimpleDateFormat sdf;

    public NewAudioAdapter() {
        super(R.layout.item_newaudio);
        // Minute precision; Date reads createTime as milliseconds since the epoch.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    private int width;
    @Override
    public void convert(BaseViewHolder helper, Audio item) {
        // One long-click listener is created on the first bind and shared by all rows; it finds
        // its item through the position tag set in the normal-mode branch.
        if(onLongClickListener == null){
            onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    multiSelete = true;
                    getItem((Integer) v.getTag()).isChecked = true;
                    notifyDataSetChanged();
                    callback.onMultipleModelChange(true);
                    return true;
                }
            };
        }
        if(width == 0){
            // Square cover side, computed once: screen width minus 32 dp, divided by three; for a
            // 1080 px screen where 32 dp is 96 px that is (1080 - 96) / 3 = 328.
            width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(),32))/3;
        }
        ImageView coverImg = helper.getView(R.id.iv_cover);
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) coverImg.getLayoutParams();
        lp.height = lp.width = width;
        // The checkbox is reset to hidden and unchecked on every bind so a recycled row never
        // shows another item's selection; the multi-select branch turns it back on for checked
        // items.
        helper.setVisible(R.id.cb, false);
        ((Checkable) helper.getView(R.id.cb)).setChecked(false);
        helper.setText(R.id.tv_time, sdf.format(new Date(item.createTime)));
        helper.setText(R.id.tv_name, item.title);
        if(!multiSelete){
            // Clears every item's flag, so no selection carries over once the adapter is out of
            // multi-select mode.
            clearChecked();
            helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(helper.getLayoutPosition());
                }
            });
            helper.getView(R.id.iv_cover).setOnLongClickListener(onLongClickListener);
            // Needed by the shared long-click listener, which reads this tag to find the pressed
            // item.
            helper.getView(R.id.iv_cover).setTag(helper.getLayoutPosition());
        }else {
            if(item.isChecked){
                helper.setVisible(R.id.cb, true);
                ((Checkable) helper.getView(R.id.cb)).setChecked(true);
            }
            helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the item this holder was bound to, then rebinds only that row so its
                    // checkbox is updated before the Callback is told.
                    item.isChecked = !item.isChecked;
                    notifyItemChanged(helper.getLayoutPosition());
                    callback.onMultipleModelItemClick(NewAudioAdapter.this, helper.getLayoutPosition());
                }
            });
            // Long press is switched off in multi-select mode, leaving taps as the only way to
            // change the selection.
            helper.getView(R.id.iv_cover).setOnLongClickListener(null);
        }
    }

    private View.OnLongClickListener onLongClickListener;

    private boolean multiSelete = false;

    public void toMultipleModelAndSelectAll(){
        // Turns the mode on and checks every item before a single full redraw, then reports the
        // mode change.
        multiSelete = true;
        setAllChecked();
        notifyDataSetChanged();
        callback.onMultipleModelChange(true);
    }

    @Deprecated
    public void selectAll(){
        setAllChecked();
        notifyDataSetChanged();
    }

    public void unSelectAll(){
        clearChecked();
        notifyDataSetChanged();
    }

    public void cancelMultiSelete(){
        // The flag is cleared before notifyDataSetChanged so that the rebinds take the normal-mode
        // branch.
        multiSelete = false;
        clearChecked();
        notifyDataSetChanged();
        callback.onMultipleModelChange(false);
    }

    /**
     * Returns the checked items in list order; an empty adapter gives an empty list.
     */
    public List<Audio> getCheckedItems(){
        List<Audio> files = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if(getItem(i).isChecked){
                files.add(getItem(i));
            }
        }
        return files;
    }

    /**
     * Stops at the first unchecked item; an empty list gives true here and also from
     * isAllNotChecked.
     */
    public boolean isAllChecked(){
        boolean isAllChecked = true;
        for (int i = 0; i < getItemCount(); i++) {
            if(!getItem(i).isChecked){
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    public boolean isAllNotChecked(){
        boolean isAllNotChecked = true;
        for (int i = 0; i < getItemCount(); i++) {
            if(getItem(i).isChecked){
                isAllNotChecked = false;
                break;
            }
        }
        return isAllNotChecked;
    }

    private void clearChecked(){
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).isChecked = false;
        }
    }

    private void setAllChecked(){
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).isChecked = true;
        }
    }

    public boolean isMultiSelete() {
        return multiSelete;
    }

    public interface Callback{
        void onItemClick(int position);
        void onMultipleModelChange(boolean isOpen);
        void onMultipleModelItemClick(NewAudioAdapter adapter,int position);
    }
    /**
     * Called from the long-click, tap and mode-change paths, so it must be set before the list is
     * shown or the mode is changed.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
