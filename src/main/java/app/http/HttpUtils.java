/*
 * Turns parameter maps into query strings and splits a JSON response body into the code, msg and
 * data of a ResponseData, falling back to code -1 on any parse error.
 */
package app.http;

import com.yqtech.common.http.ResponseData;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtils {

    public static String buildQueryString(Map<String, Object> paramsMap) {
        // A null map yields the literal text null, not an empty string.
        if (paramsMap == null)
            return "null";
        Set<Map.Entry<String, Object>> set = paramsMap.entrySet();
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, Object> o : set) {
            s.append(o.getKey()).append("=").append(o.getValue()).append("&");
        }
        String temp = s.toString();
        if (temp.endsWith("&")) {
            // Drops the trailing separator: {a=1, b=2} gives a=1&b=2 in the map's iteration order,
            // and values are appended without encoding.
            return temp.substring(0, s.length() - 1);
        }
        return temp;
    }

    public static ResponseData parseResponse(String json) {
        ResponseData responseData;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            String data;
            if (jsonObject.has("data")) {
                JSONObject obj = jsonObject.optJSONObject("data");
                if (obj != null)
                    data = obj.toString();
                else {
                    JSONArray array = jsonObject.optJSONArray("data");
                    if (array != null)
                        data = array.toString();
                    else
                        data = "{}";
                }
                // 非对象或数组时取原始值
                if ("{}".equals(data)) {
                    // Reached when data is neither an object nor an array, so for example "data":5
                    // gives "5".
                    data = jsonObject.getString("data");
                }
            } else if (jsonObject.has("page")) {
                // If page is not an object, optJSONObject returns null and the resulting exception
                // is caught below, which gives code -1.
                data = jsonObject.optJSONObject("page").toString();
            } else {
                data = "{}";
            }
            responseData = new ResponseData(code, msg, data);
        } catch (Exception e) {
            e.printStackTrace();
            responseData = new ResponseData(-1, "", "");
        }
        return responseData;
    }

}
