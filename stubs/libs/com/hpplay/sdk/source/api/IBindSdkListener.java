// Stand-in for the Lebo cast SDK's com.hpplay.sdk.source.api.IBindSdkListener.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
