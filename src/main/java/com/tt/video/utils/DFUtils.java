/*
 * Formats numbers as two-decimal text, optionally scaled to a Chinese magnitude unit, and
 * throttles taps that come within a second of one another.
 */
package com.tt.video.utils;

import android.util.Log;

import java.text.DecimalFormat;

/**
 * 获得保留两位小数的数字字符串
 */
public class DFUtils {


    /**
     * 万
     */
    public static long n0 = 10000L;
    /**
     * 十万
     */
    public static long n1 = 10000L * 10L;
    /**
     * 百万
     */
    public static long n2 = 10000L * 100L;
    /**
     * 千万
     */
    public static long n3 = 10000L * 1000L;
    /**
     * 亿
     */
    public static long n4 = 10000L * 10000L;
    /**
     * 十亿
     */
    public static long n5 = 10000L * 10000L * 10L;
    /**
     * 百亿
     */
    public static long n6 = 10000L * 10000L * 100L;
    /**
     * 千亿
     */
    public static long n7 = 10000L * 10000L * 1000L;
    /**
     * 兆
     */
    public static long n8 = 10000L * 10000L * 10000L;


    /**
     * 获得保留两位小数的数字字符串
     *
     * @param number 数字
     * @return Number
     */
    public static String getNum2(double number) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }

    /**
     * 获得保留两位小数并带中文单位的数字字符串
     *
     * @param number 数字
     * @return Number
     */
    public static String getNum3(double number) {

        DecimalFormat df = new DecimalFormat("0.00");
        // The largest threshold the number strictly exceeds picks the unit. For example, 123456 is
        // above n1 (100000), giving 1.23456 and "1.23十万". Exactly 10000 is not above n0, so it
        // prints "10000.00".
        if (number > n8) {
            return df.format(number / n8) + "兆亿";
        } else if (number > n7) {
            return df.format(number / n7) + "千亿";
        } else if (number > n6) {
            return df.format(number / n6) + "百亿";
        } else if (number > n5) {
            return df.format(number / n5) + "十亿";
        } else if (number > n4) {
            return df.format(number / n4) + "亿";
        } else if (number > n3) {
            return df.format(number / n3) + "千万";
        } else if (number > n2) {
            return df.format(number / n2) + "百万";
        } else if (number > n1) {
            return df.format(number / n1) + "十万";
        } else if (number > n0) {
            return df.format(number / n0) + "万";
        } else {
            return df.format(number);
        }
    }

    /**
     * A single timestamp shared by every caller in the process; 0 before the first call, so the
     * first call never counts as quick.
     */
    public static long currentTime;

    public static boolean isQuicklyClick() {
        boolean flag = false;
        long time = System.currentTimeMillis();
        // The timestamp is updated on every call, even a quick one, so taps spaced 0.9 s apart
        // keep returning true.
        if (time - currentTime <= 1000) {
            flag = true;
            Log.e("111111", "is too quickly!");
        }
        currentTime = System.currentTimeMillis();

        return flag;
    }
}
