// Stand-in for the Pangle content SDK's com.bytedance.sdk.dp.IDPWidget (type only: the stand-in builds no widgets).
package com.bytedance.sdk.dp;

public interface IDPWidget {
}
