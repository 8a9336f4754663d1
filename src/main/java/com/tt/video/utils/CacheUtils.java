/*
 * Reads device memory from /proc/meminfo, measures and clears the app's cache folders, and turns
 * byte counts into short text. getFormatSize is the shared formatter that the memory, cache and
 * storage readers all call.
 */
package com.tt.video.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.tt.video.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 缓存工具类
 */
public class CacheUtils {
    /**
     * 获取内存信息
     */
    public static MemorySize getMemorySize() {
        // Each line such as "MemTotal: 2048000 kB" yields key MemTotal and value 2048000; lines
        // that do not match are skipped.
        String result = "";
        //正则表达式，用于匹配String中的数字信息
        Pattern p = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");

        MemorySize m = new MemorySize();

        try {
            //通过RandomAccessFile类来读取/proc/meminfo中的信息
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");

            while ((result = reader.readLine()) != null) {
                Matcher matcher = p.matcher(result);
                if (matcher.find()) {
                    //取得第一个组
                    String key = matcher.group(1);
                    //取得第二个组
                    String value = matcher.group(2);
                    // total comes from MemTotal alone. free is the sum of MemFree, Buffers, Cached
                    // and SwapFree, and a key that is missing adds nothing.
                    if (key.equalsIgnoreCase("MemTotal")) {
                        m.total = Long.parseLong(value);
                    } else if (key.equalsIgnoreCase("MemFree")
                            ||key.equalsIgnoreCase("Buffers")
                            ||key.equalsIgnoreCase("Cached")
                            ||key.equalsIgnoreCase("SwapFree")) {
                        m.free += Long.parseLong(value);
                    }
                }
            }
            reader.close();

            // meminfo gives kilobytes, so 2048000 becomes 2097152000 bytes. If reading throws,
            // these lines are skipped and the fields keep the unscaled values read so far.
            m.total *= 1024;
            m.free *= 1024;

        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("111111","111 = " +getFormatSize(m.free)+ "  "+getFormatSize(m.total));
        return m;
    }

    public static class MemorySize{
        public long total = 0;
        public long free = 0;

        /**
         * Only CacheUtils can create a MemorySize, so the fields are always filled by
         * getMemorySize.
         */
        private MemorySize() {}
    }

    /**
     * 获取缓存大小
     */
    public static String getTotalCacheSize(Context mContext) {
        long cacheSize = getFolderSize(mContext.getCacheDir());
        // The external cache is counted only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(mContext.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    // 获取文件夹大小
    public static long getFolderSize(File file) {
        // Sizes add up recursively over all subfolders. A null folder, or one that cannot be
        // listed, counts as 0.
        long size = 0;
        if (file != null) {
            File[] fileList = file.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (int i = 0; i < fileList.length; i++) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }

        }

        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        // Example: 1572864 bytes is 1.5 MB, which is below 1 GB, giving "1.50 M". Anything under 1
        // GB, including 0, shows in M; 2147483648 gives "2.00 G".
        double megaByte = size / 1024 / 1024;
        double gigaByte = megaByte / 1024;

        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " G";
        }
        BigDecimal result4 = BigDecimal.valueOf(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " T";
    }

    /**
     * 清除缓存
     *
     * @param mContext
     */
    public static void clearAllCache(Context mContext) {
        // The cache directories themselves are deleted along with their contents.
        deleteDir(mContext.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(mContext.getExternalCacheDir());
            // The WebView databases are removed only when external storage is mounted, in the same
            // branch as the external cache.
            mContext.deleteDatabase("webview.db");
            mContext.deleteDatabase("webviewCache.db");
        }
    }

    /**
     * Deletes depth first and stops at the first child that fails, returning false with the rest
     * left in place. A plain file is just deleted, and null gives false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public static String readSDCard() {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The statistics come from the filesystem that holds the app's external cache
                // folder.
                String sdcardDir = String.valueOf(BaseApplication.getInstance().getExternalCacheDir());

                StatFs statFs = new StatFs(sdcardDir);

                long blockSize = statFs.getBlockSizeLong();

                long blockCount = statFs.getBlockCount();

                long availCount = statFs.getAvailableBlocksLong();

                String total = getFormatSize(blockSize * blockCount);
                String available = getFormatSize(blockSize * availCount);

                Log.e("111111", "手机存储：总空间 = " + total + "  剩余：" + available);
                return "总空间：" + getFormatSize(blockSize * blockCount) + "，剩余：" + getFormatSize(blockSize * availCount)+"可用";
            }
        } catch (Exception e) {
        }
        // Used when storage is not mounted or any step throws.
        return "未知大小";
    }


}
