/*
 * Shares a fixed web page to a WeChat chat and keeps the app registered with WeChat. shareWebPage
 * builds a message with a title, a description and a PNG thumbnail of the logo, then sends it.
 * registerWeChat registers the app id and installs a receiver that registers again on WeChat's
 * refresh broadcast; unregisterWeChat removes that receiver.
 */
package wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yq.privacyapp.luban.R;

import config.ShareConfig;

public class WxShareHelper {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final int LOGO_RES_ID = R.mipmap.logo_share;

    /**
     * Holds the receiver from the most recent registerWeChat call, which unregisterWeChat removes.
     */
    public static BroadcastReceiver refreshReceiver;

    public static void shareWebPage(Context context) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ShareConfig.PAGE_URL;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "全方位有效保护你的隐私，专业的隐私防护软件";
        msg.description = "它能快速巧妙的隐藏您不想让他人看见的图片、视频、音频、文本打造属于您的个人私密空间";
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), LOGO_RES_ID);
        // The decoded logo is recycled once encoded, because only its bytes are kept.
        byte[] logoThumb = BitmapUtils.compressToPngBytes(bmp, true);
        msg.thumbData = logoThumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the millisecond clock to "webpage" gives each request its own transaction id.
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        // Sends to a single chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.sendReq(req);
    }

    public static String appendTimestamp(String content) {
        // A null prefix yields just the clock digits.
        return content == null ? String.valueOf(System.currentTimeMillis()) : content + System.currentTimeMillis();
    }

    public static void registerWeChat(Context context) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Uses the api captured in registerWeChat, not the context passed to the receiver.
                api.registerApp(APP_ID);
            }
        };
        context.registerReceiver(refreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public static void unregisterWeChat(Context context) {
        BroadcastReceiver receiver = refreshReceiver;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
