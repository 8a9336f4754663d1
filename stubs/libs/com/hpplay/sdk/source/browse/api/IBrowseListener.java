// Stand-in for the Lebo cast SDK's com.hpplay.sdk.source.browse.api.IBrowseListener.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
