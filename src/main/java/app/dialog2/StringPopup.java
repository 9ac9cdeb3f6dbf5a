/*
 * Shows a list of strings in a focusable, white-backed PopupWindow that drops down below an anchor
 * view. StringPopupAdapter binds each row and tags the row's text view with its position. On a
 * tap, the click handler reports both the position and the string to OnItemSelectListener and then
 * closes the popup that show handed to it.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;

import java.util.List;

import app.binding.RecyclerPageBinding;
import app.clicks.DebouncedClickListener;
import app.ui.ScreenUtils;

public class StringPopup {

    public static void show(Context context, List<String> items, View view, OnItemSelectListener listener) {
        PopupWindow popup = new PopupWindow(context);
        // 设置背景、获取焦点
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With focus, the popup takes key events such as back, and a tap outside it closes it.
        popup.setFocusable(true);
        RecyclerPageBinding binding = RecyclerPageBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_strings, null, false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        StringPopupAdapter adapter = new StringPopupAdapter();
        adapter.setNewData(items);
        adapter.setListener(listener);
        adapter.setPopup(popup);
        binding.recyclerView.setAdapter(adapter);
        popup.setContentView(binding.getRoot());
        // The negative x offset, converted from dp to pixels, shifts the popup 18dp left of the
        // anchor's left edge.
        popup.showAsDropDown(view, -ScreenUtils.dp2px(context, 18.0F), 0);
    }


    public static class StringPopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PopupWindow popup;
        public OnItemSelectListener listener;

        public StringPopupAdapter() {
            super(R.layout.item_string);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_title, item);
            // The position is stored on the view at bind time because holders are reused, and it
            // is read back on click to look up the item.
            helper.getView(R.id.tv_title).setTag(helper.getLayoutPosition());
            helper.getView(R.id.tv_title).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDoClick(View v) {
                    listener.onItemSelected((int) v.getTag(), StringPopupAdapter.this.getItem((int) v.getTag()));
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });

        }

        public void setListener(OnItemSelectListener listener) {
            this.listener = listener;
        }

        public void setPopup(PopupWindow popup) {
            this.popup = popup;
        }
    }


    public interface OnItemSelectListener {
        /**
         * Receives the adapter position and the string at that position.
         */
        void onItemSelected(int positon, String item);
    }

}
