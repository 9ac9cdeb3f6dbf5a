/*
 * Lists audio titles, each with a checkbox and a play button. The adapter keeps the checked
 * positions in its own set rather than in the items. Shared listeners read the row position from
 * each view's tag and forward selection changes and play taps to the Callback.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.HashSet;
import java.util.Set;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;

public class AudioAdapter extends SharedListAdapter<String> {
    public AudioAdapter() {
        super(R.layout.item_audio);
    }

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Positions come from tags set at bind time. The set stores positions rather than
            // items, so its entries are not shifted when items are inserted or removed.
            int position = (int) compoundButton.getTag();
            if (b) {
                checkedPositions.add(position);
            } else {
                checkedPositions.remove(position);
            }
            callback.onSelect(compoundButton, position, b);
        }
    };
    private final Set<Integer> checkedPositions = new HashSet<>();

    View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            callback.onPlay(view, position);
        }
    };

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The checkbox listener is detached before its state is restored from checkedPositions and
        // reattached afterwards. Without this, binding a recycled view would fire onSelect and
        // change the set.
        helper.setText(R.id.tv_title, item);
        ((CheckBox) helper.getView(R.id.cb)).setOnCheckedChangeListener(null);
        ((CheckBox) helper.getView(R.id.cb)).setTag(helper.getLayoutPosition());
        ((CheckBox) helper.getView(R.id.cb)).setChecked(checkedPositions.contains(helper.getLayoutPosition()));
        ((CheckBox) helper.getView(R.id.cb)).setOnCheckedChangeListener(checkedChangeListener);
        helper.getView(R.id.tv_play).setTag(helper.getLayoutPosition());
        helper.getView(R.id.tv_play).setOnClickListener(playClickListener);
    }

    public interface Callback {
        void onSelect(CompoundButton compoundButton, int index, boolean isChecked);

        void onPlay(View view, int index);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
