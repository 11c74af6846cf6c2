package com.telvario.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Turns a JSON text into a bean. Returns null when the text is not valid JSON for the class.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
