// Stand-in for OkGo 3's com.lzy.okgo.cookie.store.DBCookieStore: despite the name it keeps the cookies
// in memory for the life of the process, keyed by host (no job needs them persisted).
package com.lzy.okgo.cookie.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    /** host -> (name;domain;path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public DBCookieStore(Context context) {
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> forHost = cookies.computeIfAbsent(url.host(), h -> new LinkedHashMap<>());
        for (Cookie c : list) {
            String key = c.name() + ";" + c.domain() + ";" + c.path();
            if (c.expiresAt() < System.currentTimeMillis()) forHost.remove(key);
            else forHost.put(key, c);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> forHost = cookies.get(url.host());
        if (forHost == null) return result;
        long now = System.currentTimeMillis();
        forHost.values().removeIf(c -> c.expiresAt() < now);
        for (Cookie c : forHost.values()) {
            if (c.matches(url)) result.add(c);
        }
        return result;
    }
}
