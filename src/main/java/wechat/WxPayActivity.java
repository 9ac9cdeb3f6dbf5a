/*
 * Receives WeChat payment results. On creation and on each new intent, IWXAPI parses the intent
 * and calls back onResp. For a pay response it broadcasts a PayStatusBean as JSON, status 0 on
 * success and 2 otherwise, to the action named by extData inside this package, then shows a toast
 * and finishes.
 */
package wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import payment.ui.PayStatusBean;
import util.JsonUtil;

public class WxPayActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    /**
     * Read when onCreate builds the API, so it must be set before this activity is created.
     */
    public static String appId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        try {
            Intent intent = getIntent();
            // An exception while parsing the launch intent is only logged, and the activity stays
            // open.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the intent now being
        // handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayResp payResp = (PayResp) resp;
        String extData = payResp.extData;
        // Only pay responses are acted on; other types leave the activity running.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String result = "";
            // errCode 0 means success; every other code takes the failure branch.
            if (resp.errCode == 0) {
                result = "支付成功";

                // 支付成功
                if (!TextUtils.isEmpty(extData)) {
                    Intent intent = new Intent();
                    intent.setAction(extData);
                    // Limiting the broadcast to this package keeps it inside the app.
                    intent.setPackage(getPackageName());
                    PayStatusBean bean = new PayStatusBean();
                    bean.status = 0;
                    intent.putExtra("KEY_EXTRA", JsonUtil.toJson(bean));
                    sendBroadcast(intent);
                }
            } else {
                result = "支付失败";

                // 支付失败
                Intent intent = new Intent();
                intent.setAction(extData);
                intent.setPackage(getPackageName());
                PayStatusBean bean = new PayStatusBean();
                bean.status = 2;
                intent.putExtra("KEY_EXTRA", JsonUtil.toJson(bean));
                sendBroadcast(intent);
            }
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
