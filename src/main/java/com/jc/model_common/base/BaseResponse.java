package com.jc.model_common.base;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The backend's reply envelope {code, msg, data}. Callers parse data themselves (JsonUtil), so it
 * is kept as the raw JSON text of the value: an object or array as its JSON, a string as the
 * string, a number or boolean as its text, and null as null.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    @JsonAdapter(RawJsonAdapter.class)
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public static class RawJsonAdapter extends TypeAdapter<Object> {
        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.jsonValue(value.toString());
            }
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                return in.nextString();
            }
            return JsonParser.parseReader(in).toString();
        }
    }
}
