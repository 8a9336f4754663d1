/*
 * Stores typed values in one private preferences file through a lazily created singleton built
 * from the application context. put picks the editor method from the value's runtime type, and get
 * picks the reader from the default's type, so a key must be read with a default of the same type
 * it was written with. Search history is kept as one JSON array under a single key and is always
 * read, edited in memory and written back whole through GsonUtils.
 */
package com.tt.video.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tt.video.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * App settings in one SharedPreferences file. get() returns a boxed value typed like the default,
 * so callers cast it to int or wrap it in String.valueOf.
 */
public class SpUtils {

    private static final String FILE_NAME = "video_sp";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final int MAX_SEARCH_HISTORY = 10;

    private static SpUtils instance;

    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils(BaseApplication.getContext());
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else, a Double or any other object, is stored as its toString. A null value
            // is passed as a null string, which the editor treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes asynchronously: a get right after it sees the new value in memory, but the
        // disk write may come later.
        editor.apply();
    }

    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String or null default reads a string, and any other default reads its text form,
        // which matches how put stored such values.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /** Newest first, without repeats, at most MAX_SEARCH_HISTORY keywords. */
    public static void saveSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> history = getSearchHistory();
        // Removing an existing copy first moves a repeated keyword to the front instead of listing
        // it twice.
        history.remove(keyword);
        history.add(0, keyword);
        // With 10 keywords stored and a new one added, the list reaches 11 and the last, oldest
        // entry is dropped.
        while (history.size() > MAX_SEARCH_HISTORY) {
            history.remove(history.size() - 1);
        }
        getInstance().put(KEY_SEARCH_HISTORY, GsonUtils.gsonIntance().gsonString(history));
    }

    public static List<String> getSearchHistory() {
        // The empty default makes an absent key, or one cleared by clearSearchHistory, yield an
        // empty list.
        String json = (String) getInstance().get(KEY_SEARCH_HISTORY, "");
        List<String> history = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            history.addAll(GsonUtils.gsonIntance().gsonToList(json, String.class));
        }
        return history;
    }

    public static void clearSearchHistory() {
        getInstance().put(KEY_SEARCH_HISTORY, "");
    }
}
