// Stand-in for fastjson's JSONObject (com.alibaba:fastjson): a JSON object as a map, filled by Gson.
package com.alibaba.fastjson;

import java.util.LinkedHashMap;
import java.util.List;

public class JSONObject extends LinkedHashMap<String, Object> {
    public JSONArray getJSONArray(String key) {
        Object v = get(key);
        return v instanceof List ? new JSONArray((List<?>) v) : null;
    }
}
