package com.jc.xyk.entity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The backend's reply {code, msg, data}. The callbacks parse data again themselves, so data is
 * kept as text: an object or array as its JSON, a string as the string, a number or boolean as
 * its text, and null as null.
 */
public class CodeBean {

    private int code;
    private String msg;
    @JsonAdapter(RawJsonAdapter.class)
    private String data;

    public CodeBean() {
    }

    public CodeBean(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    /**
     * Reads any JSON value into its text and writes JSON text back as the value it holds.
     */
    public static class RawJsonAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            JsonElement element = null;
            try {
                element = JsonParser.parseString(value);
            } catch (RuntimeException e) {
                // not JSON text: written as a plain string below
            }
            if (element != null && (element.isJsonObject() || element.isJsonArray())) {
                out.jsonValue(value);
            } else {
                out.value(value);
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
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
