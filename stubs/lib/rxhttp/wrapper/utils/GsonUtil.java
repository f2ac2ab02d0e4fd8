// Stand-in for RxHttp's GsonUtil (library not served): one shared Gson; a String read from an object or
// array keeps that JSON's text, as RxHttp's own Gson does.
package rxhttp.wrapper.utils;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class GsonUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(String.class, new TypeAdapter<String>() {
                @Override
                public void write(JsonWriter out, String value) throws IOException {
                    out.value(value);
                }

                @Override
                public String read(JsonReader in) throws IOException {
                    JsonElement e = JsonParser.parseReader(in);
                    return e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }).create();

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
