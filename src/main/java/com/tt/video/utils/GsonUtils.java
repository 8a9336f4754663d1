/*
 * A lazily created, synchronized singleton that wraps one Gson for converting between JSON and
 * objects or typed lists; SpUtils stores and reads the search history through it.
 */
package com.tt.video.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One shared Gson. Parse errors propagate to the caller (StartActivity catches JsonSyntaxException).
 */
public class GsonUtils {

    private static GsonUtils instance;

    private final Gson gson = new Gson();

    public static synchronized GsonUtils gsonIntance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public <T> T gsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public String gsonString(Object object) {
        return gson.toJson(object);
    }

    public <T> List<T> gsonToList(String json, Class<T> cls) {
        // Builds the runtime type List of cls, for example List of String for the search history,
        // so the elements come back as instances of cls.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
