/*
 * Lets the user pick one of eight disguise icons, iv1 to iv8, and hands the chosen index to an
 * IntRunnable. Tapping an icon stores its zero-based index in selectedIndex and highlights it.
 * Confirm refuses to proceed while nothing is picked; otherwise it writes the index into
 * callback.intValue, runs it and closes. Cancel runs confirmAction if one is set, then closes.
 * updateSelection() and hideLoading() use the binding, so they only work after initView() has run.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.IconPickerDialogBinding;
import app.holder.ref.IntRunnable;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;

public class SelectAppIconDialog extends BaseDialog {

    public IconPickerDialogBinding binding;
    /**
     * Run by the cancel button, not the confirm button; it may be left null.
     */
    public Runnable confirmAction;
    /**
     * Receives the result through its intValue field, which is set just before run(). The runnable
     * reads that field rather than taking an argument, and it must be set before a confirm can
     * succeed.
     */
    public IntRunnable callback;
    /**
     * -1 means no icon chosen yet; valid picks are 0 to 7, matching iv1 to iv8.
     */
    public int selectedIndex = -1;

    public SelectAppIconDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_selectappicon;
    }

    @Override
    public int getHorizontalMargin() {
        return 48;
    }

    @Override
    public void initView() {
        binding = IconPickerDialogBinding.bind(findView(R.id.csl_content));
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickThrottle.isRapidClick() rejects does nothing at all.
                if (ClickThrottle.isRapidClick()) return;
                // With no pick, a toast asks the user to choose a disguise icon and the dialog
                // stays open.
                if (selectedIndex == -1) {
                    ToastUtils.showLong(context, "请选择伪装图标");
                    return;
                }
                // intValue must hold the index before run(), so the callback sees the current
                // selection.
                callback.intValue = selectedIndex;
                callback.run();
                close();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) return;
                // The IntRunnable is not called here, so the selection is not reported on cancel.
                if (confirmAction != null) {
                    confirmAction.run();
                }
                close();
            }
        });
        // Each of the eight handlers sets the same stroke background on its own icon and clears
        // the other seven. For example, tapping iv3 stores 2 and clears iv1, iv2 and iv4 to iv8,
        // so after a tap only the tapped icon is highlighted. Adding an icon means changing every
        // handler.
        binding.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.iv1.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                selectedIndex=0;
                binding.iv2.setBackground(null);
                binding.iv3.setBackground(null);
                binding.iv4.setBackground(null);
                binding.iv5.setBackground(null);
                binding.iv6.setBackground(null);
                binding.iv7.setBackground(null);
                binding.iv8.setBackground(null);
            }
        });
        binding.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex=1;
                binding.iv2.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.iv1.setBackground(null);
                binding.iv3.setBackground(null);
                binding.iv4.setBackground(null);
                binding.iv5.setBackground(null);
                binding.iv6.setBackground(null);
                binding.iv7.setBackground(null);
                binding.iv8.setBackground(null);
            }
        });
        binding.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex=2;
                binding.iv3.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.iv2.setBackground(null);
                binding.iv1.setBackground(null);
                binding.iv4.setBackground(null);
                binding.iv5.setBackground(null);
                binding.iv6.setBackground(null);
                binding.iv7.setBackground(null);
                binding.iv8.setBackground(null);
            }
        });
        binding.iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex=3;
                binding.iv4.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.iv2.setBackground(null);
                binding.iv3.setBackground(null);
                binding.iv1.setBackground(null);
                binding.iv5.setBackground(null);
                binding.iv6.setBackground(null);
                binding.iv7.setBackground(null);
                binding.iv8.setBackground(null);
            }
        });
        binding.iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex=4;
                binding.iv5.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.iv2.setBackground(null);
                binding.iv3.setBackground(null);
                binding.iv4.setBackground(null);
                binding.iv1.setBackground(null);
                binding.iv6.setBackground(null);
                binding.iv7.setBackground(null);
                binding.iv8.setBackground(null);
            }
        });
        binding.iv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex=5;
                binding.iv6.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.iv2.setBackground(null);
                binding.iv3.setBackground(null);
                binding.iv4.setBackground(null);
                binding.iv5.setBackground(null);
                binding.iv1.setBackground(null);
                binding.iv7.setBackground(null);
                binding.iv8.setBackground(null);
            }
        });
        binding.iv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex=6;
                binding.iv7.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.iv2.setBackground(null);
                binding.iv3.setBackground(null);
                binding.iv4.setBackground(null);
                binding.iv5.setBackground(null);
                binding.iv6.setBackground(null);
                binding.iv1.setBackground(null);
                binding.iv8.setBackground(null);
            }
        });
        binding.iv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex=7;
                binding.iv8.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
                binding.iv2.setBackground(null);
                binding.iv3.setBackground(null);
                binding.iv4.setBackground(null);
                binding.iv5.setBackground(null);
                binding.iv6.setBackground(null);
                binding.iv7.setBackground(null);
                binding.iv1.setBackground(null);
            }
        });
    }

    /**
     * Hides the llIcon1 container; it needs the binding created in initView().
     */
    public void hideLoading() {
        binding.llIcon1.setVisibility(View.GONE);
    }

    public void setCallback(IntRunnable callback) {
        this.callback = callback;
    }
    /**
     * Stores the index and highlights the matching icon (0 is iv1, 7 is iv8) without clearing the
     * others. An index outside 0 to 7 is stored but highlights nothing. Passing -1 returns confirm
     * to its nothing-selected state.
     */
    public void updateSelection(int index) {
        selectedIndex = index;
        if(index == 0){
            binding.iv1.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
        }
        if(index == 1){
            binding.iv2.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
        }
        if(index == 2){
            binding.iv3.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
        }
        if(index == 3){
            binding.iv4.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
        }
        if(index == 4){
            binding.iv5.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
        }
        if(index == 5){
            binding.iv6.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
        }
        if(index == 6){
            binding.iv7.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
        }
        if(index == 7){
            binding.iv8.setBackgroundResource(R.drawable.shape_str_fontprimary_rr10dp);
        }
    }
}
