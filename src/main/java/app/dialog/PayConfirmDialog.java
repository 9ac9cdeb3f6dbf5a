package app.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

/**
 * The retention offer on leaving the VIP page: the offered goods with their prices; buying or
 * giving up runs the action set for it.
 */
public class PayConfirmDialog extends BaseDialog {

    public final StringBuilder goods = new StringBuilder();
    public Runnable onConfirm;
    public Runnable onCancel;

    public PayConfirmDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_payconfirm;
    }

    @Override
    public int getHorizontalMargin() {
        return 36;
    }

    @Override
    public void initView() {
        findView(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            onConfirm.run();
        });
        findView(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            onCancel.run();
        });
    }

    /**
     * Starts an empty list of goods.
     */
    public void init() {
        goods.setLength(0);
    }

    public void addGoodsName(String name) {
        goods.append(name);
    }

    public void addGoodsPrice(float price) {
        goods.append("  ¥").append(price).append('\n');
    }

    @Override
    public void show() {
        ((TextView) findView(R.id.tv_goods)).setText(goods.toString().trim());
        super.show();
    }

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
    }
}
