/*
 * Verifies TLS hostnames with the platform default verifier, optionally limited to a single host
 * name.
 */
package app.http;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameMatcher  implements HostnameVerifier {

    /**
     * When null or empty, any hostname goes to the default check; otherwise only an exact,
     * case-sensitive match is checked and every other name returns false.
     */
    public String host;

    @Override
    public boolean verify(String hostname, SSLSession session) {
        //使用系统默认校验
        if(TextUtils.isEmpty(host)){
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }else{
            //对比域名并校验证书
            if(hostname.equals(host)){
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
            }
        }
        return false;
    }

}
