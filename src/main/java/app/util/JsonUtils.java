/*
 * Converts between JSON and objects through one shared Gson instance, which can be reused across
 * threads.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to and from objects with Gson.
 */
public class JsonUtils {

    public static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        // Passing List.class alone would lose the element type, and Gson would build maps;
        // getParameterized builds List<type>, so the elements are objects of type.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
