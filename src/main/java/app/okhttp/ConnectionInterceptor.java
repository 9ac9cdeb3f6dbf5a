/*
 * Reads the request and f_2 from the chain, calls f_2.i with the client, the chain and a check
 * flag, then passes the request, f_2, that result and d() to g_2.i.
 */
package app.okhttp;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.okhttp.f_2;
import ra.g_2;

public final class ConnectionInterceptor implements Interceptor {

    public final OkHttpClient client;

    public ConnectionInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        g_2 realChain = (g_2) chain;
        Request request = realChain.request();
        f_2 streamAllocation = realChain.j();

        // 非GET请求需要更完整的连接检查
        boolean doExtensiveHealthChecks = !request.method().equals("GET");

        // Call the next interceptor in the chain.
        return realChain.i(request, streamAllocation, streamAllocation.i(client, chain, doExtensiveHealthChecks), streamAllocation.d());
    }

}
