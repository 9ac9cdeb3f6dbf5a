/*
 * Binds invite-reward rows. The item's status picks the background and the label of the tv_obtain
 * button. A debounced click on that button reports the row's position to the Callback.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.entity.InviteFriendInfoEntity;
import com.yq.privacyapp.luban.R;

import app.clicks.DebouncedClickListener;

public class InviteFriendVipAdapter extends BaseQuickAdapter<InviteFriendInfoEntity.InviteFriendInfo, BaseViewHolder> {

    public InviteFriendVipAdapter() {
        super(R.layout.item_invitefriendvip);
    }

    @Override
    public void convert(BaseViewHolder helper, InviteFriendInfoEntity.InviteFriendInfo item) {
        TextView btn;
        // Shown first because a recycled row may have been hidden by the default case on an
        // earlier bind.
        helper.getView(R.id.tv_obtain).setVisibility(View.VISIBLE);
        switch (item.status){
            // 0 未领取 1 已领取 2 已过期 3 禁止领取 4 待解锁
            case 0:
                // Statuses 0 and 1 use the shape_ff787c background, while statuses 2, 3 and 4 use
                // shape_999.
                helper.getView(R.id.tv_obtain).setBackgroundResource(R.drawable.shape_ff787c_rr11dp);
                helper.setText(R.id.tv_obtain,"领取");
                break;
            case 1:
                helper.getView(R.id.tv_obtain).setBackgroundResource(R.drawable.shape_ff787c_rr11dp);
                helper.setText(R.id.tv_obtain,"已领取");
                break;
            case 2:
                helper.getView(R.id.tv_obtain).setBackgroundResource(R.drawable.shape_999_rr11dp);
                helper.setText(R.id.tv_obtain,"已过期");
                break;
            case 3:
                helper.getView(R.id.tv_obtain).setBackgroundResource(R.drawable.shape_999_rr11dp);
                helper.setText(R.id.tv_obtain,"禁止领取");
                break;
            case 4:
                helper.getView(R.id.tv_obtain).setBackgroundResource(R.drawable.shape_999_rr11dp);
                helper.setText(R.id.tv_obtain,"待解锁");
                break;
            default:
                // Any status outside 0 to 4 hides the button, though the listener below is still
                // attached.
                helper.getView(R.id.tv_obtain).setVisibility(View.GONE);
                break;
        }

        btn = helper.getView(R.id.tv_obtain);
        // The position is stored at bind time and read back from the tag on click, so a click
        // reports the position the row had when it was last bound.
        btn.setTag(helper.getLayoutPosition());
        // A new listener is set on every bind and replaces the one from the previous item this
        // holder showed.
        btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                callback.onClickObtainBtn((int)v.getTag());
            }
        });
    }

    public interface Callback {
        void onClickObtainBtn(int pos);
    }
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
