/*
 * Helpers that read a file's length in bytes and render a byte count as text with a 1024-based
 * unit.
 */
package com.elrivo.fastappmanager.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtils {
    /**
     * Returns the length in bytes as a Double, or 0 when nothing exists at the path.
     */
    public static Double getFileSize(String path) {
        Double fileSize = (double) 0;
        File file = new File(path);
        if (file.exists()) {
            fileSize = (double) file.length();
            double sizeInGb = 1024 * 1024 * 1024;
            double sizeInMb = 1024 * 1024;
            double sizeInKb = 1024;
            if (fileSize > sizeInGb) {
            } else if (fileSize > sizeInMb) {
            } else if (fileSize > sizeInKb) {
            } else {
            }
        }
        return fileSize;
    }

    public static String formatSize(Double size) {
        double sizeInGb = 1024 * 1024 * 1024;
        double sizeInMb = 1024 * 1024;
        double sizeInKb = 1024;
        String fileSize = "0 Bytes";
        // The tests are strict, so exactly 1024 prints "1024 Bytes", 1536 prints "1.5 KB" and
        // 3221225472 prints "3 GB". A null size throws on unboxing.
        if (size > sizeInGb) {
            size = size / sizeInGb;
            fileSize = "GB";
        } else if (size > sizeInMb) {
            size = size / sizeInMb;
           fileSize = "MB";
        } else if (size > sizeInKb) {
            size = size / sizeInKb;
            fileSize = "KB";
        } else {
            fileSize = "Bytes";
        }
        // Keeps at most two decimals and drops trailing zeros, so 3.0 prints as "3".
        DecimalFormat df = new DecimalFormat("###.##");
        return df.format(size) + " " + fileSize;
    }
}
