/*
 * Clearing dialog that, after a fixed delay, toasts completion and closes itself.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.ui.ToastUtils;

/**
 * 清理弹窗
 */

public class ClearCacheDialog extends BaseDialog {
    public ClearCacheDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clear;
    }

    @Override
    public void initView() {
        // Handler bound to the thread running initView; 4000L is the delay in milliseconds, so the
        // toast and dismiss come four seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(context, "清理完成");
                dismiss();
            }
        }, 4000L);
    }

}
