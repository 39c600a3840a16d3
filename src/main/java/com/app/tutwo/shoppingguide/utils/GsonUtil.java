/*
 * Reads a JSON object stored under a key through Appcontext.get and converts each of its values to
 * the given class.
 */
package com.app.tutwo.shoppingguide.utils;

import com.app.tutwo.shoppingguide.Appcontext;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson工具：把偏好设置里以json保存的Map取回来
 */
public class GsonUtil {

    /**
     * 取出偏好设置中key对应的json对象，转成 key → clazz 的HashMap
     */
    public static <T> HashMap<String, T> getHashMapData(String key, Class<T> clazz) {
        Gson gson = new Gson();
        JsonObject object = gson.fromJson(Appcontext.get(key, ""), JsonObject.class);
        HashMap<String, T> map = new HashMap<>();
        // Each top-level member becomes one map entry: {"a":{...},"b":{...}} yields keys "a" and
        // "b", with values parsed as clazz.
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), gson.fromJson(entry.getValue(), clazz));
        }
        return map;
    }
}
