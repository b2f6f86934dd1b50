package com.jc.xyk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers for the replies. A String field also takes a JSON object or array, kept as its
 * JSON text, so CodeBean.getData() hands the data part on as text that is parsed again.
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(String.class, new RawStringAdapter())
            .create();

    /**
     * Returns null for null, empty or unparsable text.
     */
    public static <T> T stringToObject(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an empty list, never null, for null, empty or unparsable text.
     */
    public static <T> List<T> stringToList(String json, Class<T> clazz) {
        List<T> list = null;
        if (json != null && !json.trim().isEmpty()) {
            try {
                list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list == null ? new ArrayList<T>() : list;
    }

    private static class RawStringAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) {
                return String.valueOf(in.nextBoolean());
            }
            if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                return in.nextString();
            }
            return JsonParser.parseReader(in).toString();
        }
    }
}
