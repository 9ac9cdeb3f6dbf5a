/*
 * Returns the WeChat app id from the price config JSON cached under "currt_price", parsed with
 * Gson into a PriceObj. It returns "" when nothing is stored or the parse yields null.
 */
package proj.price;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import proj.price.bean.PriceObj;

import prefs.PreferenceUtils;

public class PriceUtil {
    public static String getWxAppid(Context context) {
        String currtConfig = PreferenceUtils.getString(context, "currt_price");

        if (TextUtils.isEmpty(currtConfig)) {
            return "";
        }

        PriceObj priceObj = new Gson().fromJson(currtConfig, PriceObj.class);
        if (priceObj == null) return "";

        return priceObj.getWxAppId();
    }
}
