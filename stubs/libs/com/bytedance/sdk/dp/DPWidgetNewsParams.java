// Stand-in for the Pangle content SDK's com.bytedance.sdk.dp.DPWidgetNewsParams (type only).
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
}
