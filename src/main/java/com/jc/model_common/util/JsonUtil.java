package com.jc.model_common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson parsing of the JSON text the network layer hands over.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Parses json as type, a Class or a TypeToken type. Null, empty or unparsable text gives null.
     */
    public static <T> T analysisJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
