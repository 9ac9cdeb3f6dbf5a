/*
 * Bottom sheet listing strings in a vertical RecyclerView through AppAdapter. showItems fills it
 * and passes a selected position, and tapping a row forwards that position to the
 * ItemClickListener and then dismisses. Tapping the title also dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.adapter.AppAdapter;
import com.yqtech.common.base.BaseDialog;

import java.util.List;

import app.binding.ListPageBinding;

/**
 * 应用列表弹窗
 */

public class AppListDialog extends BaseDialog {
    public ListPageBinding binding;
    public AppAdapter adapter;
    public ItemClickListener itemClickListener;

    public AppListDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_applist;
    }

    @Override
    public int getHorizontalMargin() {
        return 0;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initView() {
        binding = ListPageBinding.bind(findView(R.id.csl_content));
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // adapter is created here, so showItems must not be called before initView.
        adapter = new AppAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setCallback(new AppAdapter.Callback() {
            @Override
            public void onItemClick(int pos) {
                // itemClickListener is called without a null check, so setItemClickListener must
                // precede any row tap.
                itemClickListener.onItemClick(pos);
                dismiss();
            }
        });
    }

    /**
     * Replaces the adapter's data, then passes the selection index to it; both go straight to the
     * adapter, which decides how the selection is shown.
     */
    public void showItems(List<String> items, int selection) {
        adapter.setNewData(items);
        adapter.setSelection(selection);
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
