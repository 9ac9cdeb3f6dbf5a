/*
 * Lists hidden audio entries by title, each with delete, restore and play buttons. Each bind tags
 * the three buttons with the row position and attaches one shared listener per action. Each
 * listener reads the tag back and reports the position to onDel, onRecovery or onPlay on the
 * Callback.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Audio;

public class AudioHidesAdapter extends SharedListAdapter<Audio> {
    public AudioHidesAdapter() {
        super(R.layout.item_audio_hide);
    }

    @Override
    public void convert(BaseViewHolder helper, Audio item) {
        helper.setText(R.id.tv_title, item.title);
        // Tags are refreshed on every bind, so a recycled view reports its current row. A row that
        // shifts without being rebound keeps its old position tag.
        helper.getView(R.id.tv_del).setTag(helper.getLayoutPosition());
        helper.getView(R.id.tv_recovery).setTag(helper.getLayoutPosition());
        helper.getView(R.id.tv_play).setTag(helper.getLayoutPosition());

        helper.getView(R.id.tv_del).setOnClickListener(deleteClickListener);
        helper.getView(R.id.tv_recovery).setOnClickListener(recoveryClickListener);
        helper.getView(R.id.tv_play).setOnClickListener(playClickListener);
    }

    View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is unboxed from Integer. A callback must be set before any tap, or this
            // throws.
            int position = (int) view.getTag();

            callback.onPlay(position);
        }
    };

    View.OnClickListener recoveryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            callback.onRecovery(position);
        }
    };

    View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            callback.onDel(position);
        }
    };

    public interface Callback {
        void onDel(int index);

        void onRecovery(int index);

        void onPlay(int index);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
