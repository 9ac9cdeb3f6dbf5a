/*
 * A full-width, bottom-anchored dialog that offers the TextView rows already in its layout as
 * choices. setItems hides surplus rows and writes the list into the visible rows in order. It
 * hooks each row to pass its text to itemCallback and then close, and it moves bottomView to line
 * up with the current item. The cancel view just dismisses.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import java.util.List;

import app.binding.StringListBinding;
import app.clicks.DebouncedClickListener;
import app.holder.ref.StringRunnable;

public class StringListDialog extends BaseDialog {
    public StringListBinding binding;

    public StringRunnable itemCallback;
    public List<String> items;

    public StringListDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getHorizontalMargin() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_stringlist;
    }

    @Override
    public void initView() {
        binding = StringListBinding.bind(findView(R.id.csl_content));
        binding.cancelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View view) {
                dismissDialog();
            }
        });

    }

    public void setItems(List<String> list, String currentItem) {
        this.items = list;

        // The child count minus one is treated as the number of rows, and n is how many to hide,
        // taken from the earliest TextViews first. For example, 5 children and 2 items give n = 2,
        // so the first two TextViews are hidden.
        if (list.size() < binding.itemContainer.getChildCount() - 1) {
            int n = binding.itemContainer.getChildCount() - 1 - list.size();
            for (int i = 0; i < binding.itemContainer.getChildCount(); i++) {
                if (binding.itemContainer.getChildAt(i) instanceof TextView) {
                    binding.itemContainer.getChildAt(i).setVisibility(View.GONE);
                    n--;
                }
                if (n == 0) {
                    break;
                }
            }
        }

        int itemCount = 0;
        // Rows are filled in child order, counting only visible TextViews, so itemCount indexes
        // the list.
        for (int i = 0; i < binding.itemContainer.getChildCount(); i++) {
            if (binding.itemContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                if (binding.itemContainer.getChildAt(i) instanceof TextView) {
                    TextView tv = (TextView) binding.itemContainer.getChildAt(i);
                    tv.setText(list.get(itemCount));
                    tv.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDoClick(View v) {
                            // The callback receives the text read back from the tapped view, not
                            // the list entry.
                            itemCallback.stringValue = ((TextView) v).getText().toString();
                            itemCallback.run();
                            dismissDialog();
                        }
                    });

                    // set line
                    if (list.get(itemCount).equals(currentItem) || itemCount == 0) {
                        // This runs for row 0 and again for each row equal to currentItem, so the
                        // last match wins; without a match, bottomView stays on the first row.
                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams) binding.bottomView.getLayoutParams();
                        layoutParams.topToTop = tv.getId();
                        layoutParams.bottomToBottom = tv.getId();
                    }

                    itemCount++;
                }
            }
        }
    }

    public void setItemCallback(StringRunnable r) {
        this.itemCallback = r;
    }


}
