/*
 * Gson adapter for String fields that turns JSON null into an empty string and never throws on a
 * bad value, logging the error instead.
 */
package com.almefen.example.http.gson;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) {
        try {
            // A null field is written as "" rather than JSON null, matching how read treats null.
            out.value(value == null ? "" : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String read(JsonReader in) {
        String result = "";
        String TAG = "TypeAdapter";
        try {
            // JSON null is consumed and yields "", and nextString also accepts a number token, so
            // 12 reads as "12".
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                result = in.nextString();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            try {
                // A token nextString rejects, such as true or a nested object, is skipped whole so
                // the reader stays aligned for the following fields. The field then reads as "".
                in.skipValue();
            } catch (Exception e1) {
                Log.e(TAG, e1.getMessage(), e1);
            }
        }
        return result;
    }
}
