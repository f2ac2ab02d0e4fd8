// Stand-in for RxHttp's GsonUtil (library not served): one shared Gson.
package rxhttp.wrapper.utils;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Null for null or empty text; Gson's JsonSyntaxException for malformed text. */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String json, Type type) {
        if (json == null || json.isEmpty()) return null;
        return (T) GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
