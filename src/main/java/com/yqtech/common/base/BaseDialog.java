/*
 * Sets up the dialog entirely inside its constructor: theme, content layout, the subclass's
 * initView, the cancel rules and a dismiss hook, all taken from methods a subclass can override.
 * Sizing waits for show(), because the window's attributes are set only after the dialog is shown.
 */
package com.yqtech.common.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yq.privacyapp.luban.R;

import app.ui.ScreenUtils;

/**
 * A dialog built from its layout when it is created, so its setters work before show(). Its width
 * is the screen less the horizontal margin on each side, or the width given.
 */
public abstract class BaseDialog extends Dialog {

    public Context context;

    public int widthPx;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int widthPx) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.widthPx = widthPx;
        setContentView(getLayoutId());
        // initView runs from the superclass constructor, before a subclass's own field
        // initialisers have run, so it cannot rely on their values.
        initView();
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        setOnDismissListener(dialog -> onDismissed());
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Margin on each side, in dp.
     */
    public int getHorizontalMargin() {
        return 0;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public void onDismissed() {
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A positive widthPx wins. Otherwise the width is the screen's less twice the margin: a
        // 1080px screen with a 16dp margin at density 3 loses 2 × 48px and gives 984px.
        params.width = widthPx > 0 ? widthPx
                : ScreenUtils.getScreenWidth(context) - 2 * ScreenUtils.dp2px(context, getHorizontalMargin());
        params.gravity = getGravity();
        window.setAttributes(params);
    }

    /**
     * showDialog, dismissDialog and close only forward to show and dismiss.
     */
    public final void showDialog() {
        show();
    }

    public final void dismissDialog() {
        dismiss();
    }

    public final void close() {
        dismiss();
    }
}
