/*
 * Gson adapter for Integer: any value that cannot be read as an int is turned into -1 instead of
 * failing, and output is written as a plain number.
 */
package com.alvolio.teacher.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class  IntegerRuntimeTypeAdapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        int runtime=-1;
        try {
            // Numbers and numeric strings both parse, e.g. 7 or "7"; "abc" throws, so -1 is
            // returned.
            runtime= json.getAsInt();
        } catch (Exception e) {
        }
        return runtime;
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
