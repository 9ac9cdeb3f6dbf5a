/*
 * Shows one video cover per row with a play button, loading the cover from newPath with Glide.
 * Tapping play reports the row's position through onPlay; this adapter never calls onStop.
 */
package com.yq.privacyapp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Video;

public class VideoDetailAdapter extends SharedListAdapter<Video> {

    private Callback callback;

    public VideoDetailAdapter() {
        super(R.layout.item_video_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, Video item) {
        Glide.with(getContext()).load(item.newPath).into((ImageView) helper.getView(R.id.iv_pic));
        // The position is read at tap time, so it matches the row's current place in the list.
        helper.getView(R.id.iv_play).setOnClickListener(v -> {
            callback.onPlay(helper.getLayoutPosition());
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onPlay(int position);

        void onStop(int position);
    }
}
