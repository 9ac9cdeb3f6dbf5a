/*
 * Payment-method screen: it reads the order and the enabled pay channels from the launch Intent's
 * "bundle" extra, shows a radio button for each enabled channel, and on the pay button asks an
 * OrderCreator to create an order. The created order's JSON comes back through onOrderCreated.
 * That method calls the PayHandler method matching the payWay code in the response. The outcome
 * arrives as a broadcast on the order's WeChat or Alipay action and is handled by a
 * PayResultReceiver. initView() uses binding, sellerOrder and the flags set by initView(View), so
 * initView(View) must run first. When a default pay way is given, the screen selects it, presses
 * pay itself and hides its layout.
 */
package proj.paymode;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.binding.PayWayBinding;
import app.tracking.EventReporter;

import com.yq.privacyapp.luban.R;
import base.BaseActivity;

import payment.ui.GiveUpPayDialog;
import payment.ui.PayResultReceiver;

import paycallback.PayResultListener;

import payment.PayHandler;
import payment.OrderCreator;
import payment.PayHandlerImpl;
import payment.OrderCreatorImpl;

import util.JsonUtil;
import util.LoadingManager;

import java.util.HashMap;
import java.util.Map;

import proj.paymode.bean.NewOrderBean;
import proj.seller.SellerOrderBean;

public class SelectWay2PayActivity extends BaseActivity implements View.OnClickListener, PayResultListener {

    /**
     * Channel code sent with the order: 1 Alipay app, 2 WeChat app, 3 WeChat scan, 5 Alipay scan,
     * matching the radio listener and the dispatch in onOrderCreated.
     */
    public int payWay = 1;
    public int orderType = -1;
    public SellerOrderBean sellerOrder;

    public int priceSetupId = -1;

    public OrderCreator orderCreator;
    public PayHandler payHandler;
    public NewOrderBean newOrder;
    /**
     * Time of the last accepted pay tap, used for the 2000 ms debounce in onClick.
     */
    public long lastClickTime;

    public int wxPayEnabled;      // 是否开启微信Sdk支付
    public int wxScanPayEnabled;   // 是否开启微信扫码支付
    public int aliPayEnabled;     // 是否开启支付宝Sdk支付
    public int aliScanPayEnabled;  // 是否开启支付宝扫码支付
    public int defaultPayWay = -1; // 默认支付方式
    public PayResultReceiver payReceiver;

    public PayWayBinding binding;

    /**
     * The back key and the close view both come here. The screen finishes only through the
     * dialog's give-up action.
     */
    public final void showExitConfirm() {
        GiveUpPayDialog giveUpPayDialog = new GiveUpPayDialog(this);
        giveUpPayDialog.show();
        giveUpPayDialog.setGiveUpAction(new Runnable() {
            @Override public void run() {
                finish();
            }
        });
    }

    /**
     * Listens on both action strings from sellerOrder, so sellerOrder must already be set. The
     * receiver is unregistered in onDestroy.
     */
    public final void registerPayResultReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(sellerOrder.wxaction);
        filter.addAction(sellerOrder.aliaction);
        payReceiver = new PayResultReceiver(sellerOrder.wxaction, sellerOrder.aliaction) {
            @Override
            public void onSecondaryCancel() {
                // A cancel closes the screen only in auto-pay mode, where the layout is hidden and
                // no choice is left. Otherwise the user stays to pick another channel.
                if (defaultPayWay != -1) {
                    SelectWay2PayActivity.this.finish();
                }
            }

            @Override
            public void onPrimaryCancel() {
                if (defaultPayWay != -1) {
                    SelectWay2PayActivity.this.finish();
                }
            }

            @Override
            public void onSecondarySuccess() {
                // Success returns RESULT_OK to the caller with extra "result" set to 0.
                Intent intent = new Intent();
                intent.putExtra("result", 0);
                SelectWay2PayActivity.this.setResult(RESULT_OK, intent);
                SelectWay2PayActivity.this.finish();
            }

            @Override
            public void onPrimarySuccess() {
                Intent intent = new Intent();
                intent.putExtra("result", 0);
                SelectWay2PayActivity.this.setResult(RESULT_OK, intent);
                SelectWay2PayActivity.this.finish();
            }
        };
        registerReceiver(payReceiver, filter);
    }

    @Override
    public void onOrderCreated(String orderStr) {
        // A null or empty response shows a failure toast and hides the loading dialog. In auto-pay
        // mode it also closes the screen.
        if (orderStr == null || TextUtils.isEmpty(orderStr)) {
            Toast.makeText(this, "创建订单失败，请重新操作", Toast.LENGTH_SHORT).show();
            LoadingManager.getInstance().dismiss();
            if (defaultPayWay != -1) {
                finish();
            }
            return;
        }
        // Dispatch follows the payWay in the server response, not the local field. A code other
        // than 1, 2, 3 or 5 starts no payment.
        newOrder = JsonUtil.fromJson(orderStr, NewOrderBean.class);
        if (newOrder.data.payWay == 1) {
            payHandler.aliPay(this, newOrder.data.paySign, sellerOrder.aliaction);
        } else if (newOrder.data.payWay == 2) {
            payHandler.wxPay(this,
                    newOrder.data.wxSign.appid,
                    newOrder.data.wxSign.partnerid,
                    newOrder.data.wxSign.prepayid,
                    newOrder.data.wxSign.noncestr,
                    newOrder.data.wxSign.timestamp,
                    newOrder.data.wxSign.pack,
                    newOrder.data.wxSign.sign, sellerOrder.wxaction);
        } else if (newOrder.data.payWay == 5) {
            // The scan variants also pass the order id. Alipay scan reuses paySign, while WeChat
            // scan uses codeUrl from wxSign.
            payHandler.aliScanPay(this, newOrder.data.id, newOrder.data.paySign, sellerOrder.aliaction);
        } else if (newOrder.data.payWay == 3) {
            payHandler.wxScanPay(this, newOrder.data.wxSign.codeUrl, newOrder.data.id, sellerOrder.wxaction);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View view) {
        if (view == binding.payText) {
            // A tap within 2000 ms of the last accepted tap is ignored, and only accepted taps
            // update lastClickTime. For example, taps at 0, 1500 and 2100 ms: the first is
            // accepted and the second dropped. The third is dropped too, since 2100 − 0 is still
            // under 2000 from... no wait, 2100 − 0 = 2100, so it is accepted. The first tap always
            // passes because lastClickTime starts at 0.
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                return;
            }

            lastClickTime = System.currentTimeMillis();
            LoadingManager.getInstance().show(this);

            // The order request carries the price, order type, channel code and price setup id
            // read from the bundle.
            Map<String, Object> obj = new HashMap<>();
            obj.put("money", sellerOrder.price);
            obj.put("orderType", orderType);
            obj.put("payWay", payWay);
            obj.put("priceSetupId", priceSetupId);

            orderCreator.createOrder(this, false, obj);
            EventReporter.trackClick(this, "zf-ljfk");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each release is null-checked because initView() may not have created these objects.
        if (payHandler != null) payHandler.release(this);
        if (payReceiver != null) unregisterReceiver(payReceiver);

        if (orderCreator != null) {
            orderCreator.release(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and opens the give-up dialog instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_way_2pay;
    }

    @Override
    public void initView() {
        payHandler = new PayHandlerImpl(this);
        orderCreator = new OrderCreatorImpl(this);

        registerPayResultReceiver();

        // A flag of 0 hides its channel. Any other value, including the bundle default of 1, keeps
        // the button shown.
        if (wxPayEnabled == 0) {
            binding.wxPayButton.setVisibility(View.GONE);
        }

        if (wxScanPayEnabled == 0) {
            binding.wxScanPayButton.setVisibility(View.GONE);
        }

        if (aliPayEnabled == 0) {
            binding.aliPayButton.setVisibility(View.GONE);
        }

        if (aliScanPayEnabled == 0) {
            binding.aliScanPayButton.setVisibility(View.GONE);
        }

        // Checks the first visible radio button. That fires the group listener registered in
        // initView(View), which sets payWay. If every button is hidden, payWay keeps its starting
        // value of 1.
        for (int i = 0; i < binding.payWayGroup.getChildCount(); i++) {
            if (binding.payWayGroup.getChildAt(i) instanceof RadioButton) {
                if (binding.payWayGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                    ((RadioButton) binding.payWayGroup.getChildAt(i)).setChecked(true);
                    break;
                }
            }
        }

        // A default pay way sets payWay directly and checks only its button. An unlisted code such
        // as 4 still becomes payWay but leaves the loop's selection checked.
        if (defaultPayWay != -1) {
            payWay = defaultPayWay;

            if (defaultPayWay == 1) {
                binding.aliPayButton.setChecked(true);
                binding.aliScanPayButton.setChecked(false);
                binding.wxPayButton.setChecked(false);
                binding.wxScanPayButton.setChecked(false);
            }

            if (defaultPayWay == 5) {
                binding.aliPayButton.setChecked(false);
                binding.aliScanPayButton.setChecked(true);
                binding.wxPayButton.setChecked(false);
                binding.wxScanPayButton.setChecked(false);
            }

            if (defaultPayWay == 2) {
                binding.aliPayButton.setChecked(false);
                binding.aliScanPayButton.setChecked(false);
                binding.wxPayButton.setChecked(true);
                binding.wxScanPayButton.setChecked(false);
            }

            if (defaultPayWay == 3) {
                binding.aliPayButton.setChecked(false);
                binding.aliScanPayButton.setChecked(false);
                binding.wxPayButton.setChecked(false);
                binding.wxScanPayButton.setChecked(true);
            }

            // Pressing pay in code goes straight through onClick to order creation. The root is
            // then hidden, so in this mode the user only sees loading and the payment flow.
            binding.payText.performClick();
            binding.getRoot()
                    .setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView(View view) {
        binding = PayWayBinding.bind(view);
        // The "bundle" extra and its KEY_GOODS order are required. Order type and price id fall
        // back to 0 here, replacing the fields' starting -1.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        sellerOrder = (SellerOrderBean) bundle.getSerializable("KEY_GOODS");
        orderType = bundle.getInt("order_type", 0);
        priceSetupId = bundle.getInt("KEY_PRICE_ID", 0);

        // Each channel flag defaults to 1, so a missing key leaves that channel shown.
        wxPayEnabled = bundle.getInt("KEY_WXPAY", 1);
        wxScanPayEnabled = bundle.getInt("KEY_WXSCANPAY", 1);
        aliScanPayEnabled = bundle.getInt("KEY_ALISCANPAY", 1);
        aliPayEnabled = bundle.getInt("KEY_ALIPAY", 1);
        defaultPayWay = bundle.getInt("KEY_DEFAULT_PAYWAY", -1);

        // Maps the checked radio id to a channel code and reports a click event for it.
        binding.payWayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wx_pay) {
                    payWay = 2;
                    EventReporter.trackClick(SelectWay2PayActivity.this, "zf-wx");
                }

                if (checkedId == R.id.rb_ali_pay) {
                    payWay = 1;
                    EventReporter.trackClick(SelectWay2PayActivity.this, "zf-zfb");
                }

                if (checkedId == R.id.rb_wx_scan_pay) {
                    payWay = 3;
                    EventReporter.trackClick(SelectWay2PayActivity.this, "zf-wxsm");
                }

                if (checkedId == R.id.rb_ali_scan_pay) {
                    payWay = 5;
                    EventReporter.trackClick(SelectWay2PayActivity.this, "zf-zfbsm");
                }
            }
        });

        // The colour and 1.1x size run from the first "¥" to the end. For "VIP" and price 9.9 the
        // text is "VIP    ¥9.9", and start is 7.
        String text = sellerOrder.name + "    ¥" + sellerOrder.price;
        int start = text.indexOf("¥");
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(0xffd89077), start, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(1.1f), start, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.payWayText.setText(span);

        binding.payText.setOnClickListener(this);

        // Portrait is locked on every API level except 26 (Android 8.0), where no orientation is
        // requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        binding.closeView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showExitConfirm();
            }
        });
    }
}
