// Stand-in for fastjson's JSONArray (com.alibaba:fastjson): a JSON array; getString gives an element as JSON.
package com.alibaba.fastjson;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;

public class JSONArray extends ArrayList<Object> {
    public JSONArray(Collection<?> items) {
        super(items);
    }

    public String getString(int i) {
        Object v = get(i);
        return v instanceof String ? (String) v : new Gson().toJson(v);
    }
}
