package util;

import com.google.gson.Gson;

/**
 * JSON through Gson; a text that doesn't parse gives null.
 */
public class JsonUtil {

    public static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
