/*
 * Serializes objects to JSON and parses JSON back through two shared Gson instances, one of which
 * leaves HTML-sensitive characters unescaped. Every parse swallows exceptions and returns null, so
 * malformed input looks like a JSON null. mapToJson builds an object by hand, encoding each key
 * and value with the unescaped instance.
 */
package com.belrebex.component.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

public final class JsonUtils {
    public static final Gson gson = new Gson();

    public static final Gson gsonNoHtmlEscape = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    /**
     * The synchronized methods lock on the class, so concurrent calls run one at a time.
     */
    public static synchronized String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * 返回不用unicode编码的json字符串。
     */
    public static synchronized String toJsonUnescaped(Object obj) {
        return gsonNoHtmlEscape.toJson(obj);
    }

    public static synchronized <T> T fromJson(String source, Class<T> classOfT) {
        T obj = null;
        try {
            obj = gson.fromJson(source, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    public static synchronized <T> T fromJson(String json, Type type) {
        T obj = null;
        try {
            obj = gson.fromJson(json, type);
        } catch (Exception e) {
            // ignored
        }

        return obj;
    }

    /**
     * Delegates to the Type overload, so parse errors here also yield null.
     */
    public static <T> T fromJson(String json, com.google.gson.reflect.TypeToken<T> token) {
        return fromJson(json, token.getType());
    }

    public static String mapToJson(Map<String, String> map) {
        // Null and empty maps both give "{}".
        if (map == null || map.isEmpty()) {
            return "{}";
        }

        StringBuilder sb = new StringBuilder(map.size() * 64);
        sb.append('{');
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        // The first entry gets no leading comma and each later one does: {a=1, b=null} gives
        // {"a":"1","b":""}.
        if (iterator.hasNext()) {
            appendEntry(iterator.next(), sb);
        }
        while (iterator.hasNext()) {
            sb.append(',');
            appendEntry(iterator.next(), sb);
        }
        sb.append('}');
        return sb.toString();
    }

    private static void appendEntry(Map.Entry<String, String> entry, StringBuilder sb) {
        String key = entry.getKey();
        String value = entry.getValue();

        // Null values become "". Keys and values are written as escaped JSON strings, and a
        // null key is written as null inside quotes.
        if (value == null) {
            value = "";
        }

        sb.append(gsonNoHtmlEscape.toJson(String.valueOf(key)))
                .append(':')
                .append(gsonNoHtmlEscape.toJson(value));
    }
}
