package com.jc.model_common.util;

import java.text.DecimalFormat;

public class FileUtil {
    /**
     * Byte count as text in the largest fitting unit with two decimals, e.g. 1536 gives "1.50KB"
     * and 5242880 gives "5.00MB"; below 1024 it stays in bytes ("512B").
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1024L * 1024) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1024L * 1024 * 1024) {
            return df.format((double) fileS / (1024 * 1024)) + "MB";
        } else {
            return df.format((double) fileS / (1024L * 1024 * 1024)) + "GB";
        }
    }
}
