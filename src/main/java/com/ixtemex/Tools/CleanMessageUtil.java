/*
 * Turns a byte count into text with at most one decimal, stepping through B, KB, MB and GB by
 * factors of 1024.
 */
package com.ixtemex.Tools;

import java.util.Locale;

/**
 * 文件大小格式化
 */
public class CleanMessageUtil {

    //字节数 -> "512B" / "3.5KB" / "1.2MB" / "1.1GB"
    public static String getFormatSize(double size) {
        // Below 1024 the fraction is dropped: 512.7 gives "512B", while 1536 gives "1.5KB";
        // Locale.US keeps the dot as decimal separator.
        if (size < 1024) {
            return (long) size + "B";
        }
        double kb = size / 1024;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }
}
