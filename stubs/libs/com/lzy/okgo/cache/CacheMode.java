// Stand-in for OkGo 3's com.lzy.okgo.cache.CacheMode; the stand-in does not cache, so every mode
// goes to the network.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT, NO_CACHE
}
