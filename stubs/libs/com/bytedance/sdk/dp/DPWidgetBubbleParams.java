// Stand-in for the Pangle content SDK's com.bytedance.sdk.dp.DPWidgetBubbleParams (type only).
package com.bytedance.sdk.dp;

public class DPWidgetBubbleParams {
}
