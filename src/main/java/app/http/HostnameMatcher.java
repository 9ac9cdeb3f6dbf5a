package app.http;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameMatcher  implements HostnameVerifier {

    public String host;

    @Override
    public boolean verify(String hostname, SSLSession session) {
        //使用系统默认校验
        if(TextUtils.isEmpty(host)){
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }else{
            //仅对比域名
            if(hostname.equals(host)){
                return true;
            }
        }
        return false;
    }

}
