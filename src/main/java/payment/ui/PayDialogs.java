/*
 * Shows a QR-code payment dialog and watches the order until it is paid or the user presses back.
 * Both show methods build the same dialog from different layouts, draw qrCodeContent as a 200x200
 * bitmap, and start a PayStatusPoller on a new thread. The poller queries the order every 500 ms;
 * once paid, it closes the dialog and broadcasts a PayStatusBean with status 0 to this app under
 * actionLabel. Pressing back instead stops the poller and broadcasts status 2. PayResultReceiver
 * reads this same KEY_EXTRA payload.
 */
package payment.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yq.privacyapp.luban.R;

import util.JsonUtil;
import app.qrcode.QrCodeUtil;
import app.tracking.OrderInfoApi;
import app.ui.ShapeDrawables;
import app.ui.ToastUtils;
import proj.base.PrivacyApplication;
import proj.paymode.bean.OrderCheckBean;

public class PayDialogs {
    /**
     * Creates and shows a dialog, so it has to be called on the main thread; only the polling runs
     * on a background thread.
     */
    public static void showAliPayDialog(Context context, String qrCodeContent, Long outTradeNo, String actionLabel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);

        //设置布局
        View layout = LayoutInflater.from(context).inflate(R.layout.ali_scan_dialog, null);
        TextView textView = layout.findViewById(R.id.dialog_text);
        ImageView imageView = layout.findViewById(R.id.dialog_img);
        ShapeDrawables.ShapeParams shapeParams = new ShapeDrawables.ShapeParams(6, -1);
        layout.findViewById(R.id.rl_qrcode).setBackground(ShapeDrawables.createShape(context, shapeParams));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The inflated layout is set on the dialog's window after show, so it replaces the content
        // the AlertDialog would otherwise display.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(layout);
        }
        Bitmap bitmap = QrCodeUtil.createQrCode(qrCodeContent, 200, 200);
        imageView.setImageBitmap(bitmap);

        // The poller holds the dialog so it can close it from its own thread once payment is seen.
        PayStatusPoller orderInfoRunnable = new PayStatusPoller(textView, dialog, context, outTradeNo, actionLabel);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back stops polling, closes the dialog, and broadcasts status 2, which
                // PayResultReceiver treats as a cancel. Returning true consumes the key so the
                // default back handling does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    orderInfoRunnable.setRunning(false);
                    dialog.dismiss();
                    ToastUtils.showLong(context, "取消支付");
                    Intent intent = new Intent();
                    intent.setAction(actionLabel);
                    // Setting the package limits delivery to receivers inside this app.
                    intent.setPackage(PrivacyApplication.getApp().getPackageName());
                    PayStatusBean payStatusBean = new PayStatusBean();
                    payStatusBean.status = 2;
                    intent.putExtra("KEY_EXTRA", JsonUtil.toJson(payStatusBean));
                    PrivacyApplication.getApp().sendBroadcast(intent);
                    return true;
                }
                return false;

            }
        });
        // The thread starts only after the key listener is set, so the listener can stop it from
        // its first poll.
        new Thread(orderInfoRunnable).start();
    }

    /**
     * Same flow as showAliPayDialog, but with the wx_scan_dialog layout and a short toast on back.
     */
    public static void showWxPayDialog(Context context, String qrCodeContent, Long outTradeNo, String actionLabel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);

        // 设置布局
        View layout = LayoutInflater.from(context).inflate(R.layout.wx_scan_dialog, null);
        TextView textView = layout.findViewById(R.id.dialog_text);
        ImageView imageView = layout.findViewById(R.id.dialog_img);
        ShapeDrawables.ShapeParams shapeParams = new ShapeDrawables.ShapeParams(6, -1);
        layout.findViewById(R.id.rl_qrcode).setBackground(ShapeDrawables.createShape(context, shapeParams));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(layout);
        }
        Bitmap qrCode = QrCodeUtil.createQrCode(qrCodeContent, 200, 200);
        imageView.setImageBitmap(qrCode);
        PayStatusPoller orderRunnable = new PayStatusPoller(textView, dialog, context, outTradeNo, actionLabel);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    orderRunnable.setRunning(false);
                    dialog.dismiss();
                    Toast.makeText(context, "取消支付", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(actionLabel);
                    intent.setPackage(PrivacyApplication.getApp().getPackageName());
                    PayStatusBean payStatusBean = new PayStatusBean();
                    payStatusBean.status = 2;
                    intent.putExtra("KEY_EXTRA", JsonUtil.toJson(payStatusBean));
                    PrivacyApplication.getApp().sendBroadcast(intent);
                    return true;
                }
                return false;

            }
        });
        new Thread(orderRunnable).start();
    }

    /**
     * Polls the order state on a worker thread until running turns false or payment is seen.
     * running is volatile, so the false written by the main-thread key listener reaches the loop.
     */
    public static class PayStatusPoller implements Runnable {
        public TextView textView;
        public Dialog dialog;
        public Context context;
        public Long orderId;
        public String action;
        public volatile boolean running = true;

        public PayStatusPoller(TextView textView, Dialog dialog, Context context, Long orderId, String action) {
            this.textView = textView;
            this.dialog = dialog;
            this.context = context;
            this.orderId = orderId;
            this.action = action;
        }

        /**
         * 查询订单状态
         *
         * @param context 上下文
         * @return 订单状态不为 0 时返回 true
         */
        public final boolean isOrderPaid(Context context, long orderId) {
            String jsonStr = new OrderInfoApi(context).fetchOrderInfo(orderId);
            OrderCheckBean orderCheckBean = JsonUtil.fromJson(jsonStr, OrderCheckBean.class);
            // Status 0 counts as unpaid, any other status as paid, and a null parse result as
            // unpaid. A null getData() throws, which run catches, and polling continues.
            return orderCheckBean != null && orderCheckBean.getData().getStatus() != 0;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // The sleep comes before each query, so the first check happens 500 ms after
                    // start. An interrupt or any query failure is printed, and the loop tries
                    // again.
                    Thread.sleep(500);
                    if (isOrderPaid(context, orderId)) {
                        try {
                            // dismiss is wrapped in its own try, so a failure there still lets the
                            // success broadcast and toast go out.
                            dialog.dismiss();
                            Log.e("WxScanStatusRunnable", "dismiss: ");
                        } catch (Exception e) {
                            Log.e("WxScanStatusRunnable", "run: ", e);
                        }
                        Intent intent = new Intent();
                        intent.setAction(action);
                        intent.setPackage(PrivacyApplication.getApp().getPackageName());
                        PayStatusBean payStatusBean = new PayStatusBean();
                        payStatusBean.status = 0;
                        intent.putExtra("KEY_EXTRA", JsonUtil.toJson(payStatusBean));
                        PrivacyApplication.getApp().sendBroadcast(intent);
                        ToastUtils.showLong(PrivacyApplication.getApp(), "支付成功");
                        // Success ends the loop even though running is still true.
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The context reference is dropped once polling ends.
            context = null;
        }
    }
}
