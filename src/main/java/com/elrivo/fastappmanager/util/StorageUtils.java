/*
 * Reports free and total space for the internal data partition and for external storage, both as
 * raw byte counts and as human-readable strings. The string methods first search /storage for the
 * first removable volume, on Android 5.0 and later only. When none is found, they fall back to the
 * primary external storage directory. formatSize turns byte counts into text using binary 1024
 * steps.
 */
package com.elrivo.fastappmanager.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.text.DecimalFormat;

public class StorageUtils {

    public static long getDataAvailableBytes(){
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // The long cast happens before the multiply, so 4096-byte blocks times a million blocks
        // (about 4.1e9) does not overflow int.
        return (long) stat.getBlockSize() * stat.getAvailableBlocks();
    }

    /**
     * Example: 1,572,864 gives a base-1024 log of about 2.06, so digitGroups is 2 and 1,572,864 /
     * 1024^2 formats as "1.5 MB". Zero or negative sizes return a bare "0" with no unit.
     */
    private static String formatSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    private static String getAvailableBytes(File root) {
        StatFs stat = new StatFs(root.getPath());
        long bytesAvailable;
        // The long block getters exist from API 18; older releases fall back to the int getters
        // with a long cast.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        }else {
            bytesAvailable = (long) stat.getBlockSize() * stat.getAvailableBlocks();
        }
        return formatSize(bytesAvailable);
    }

    public static String getExternalAvailableSize() {
        File storage = new File("/storage");
        String externalStorage = "";
        // listFiles returns null when /storage is missing or unreadable, which skips straight to
        // the fallback.
        File[] files = storage.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.exists()) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if( Environment.isExternalStorageRemovable(file) ){
                                externalStorage = file.getAbsolutePath();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A volume that cannot be queried is logged, and the search moves on to
                        // the next entry.
                        Log.e("TAG", e.toString());                     }
                }
            }
        }

        // There are three outcomes. A removable volume that still exists is measured, and one that
        // has vanished yields an empty string. With no removable volume, the primary external
        // storage is measured if mounted, otherwise the result is "0".
        if( !externalStorage.isEmpty() ){
            File file = new File(externalStorage);
            if (file.exists())
                return getAvailableBytes(file);
        }else if (isExternalStorageMounted())
            return getAvailableBytes(Environment.getExternalStorageDirectory());
        else return "0";
        return "";
    }

    private static String getTotalBytes(File root) {
        StatFs stat = new StatFs(root.getPath());
        long bytesTotal;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            bytesTotal = stat.getBlockSizeLong() * stat.getBlockCountLong();
        }else {
            // Casting blockCount to long before the multiply keeps the product from overflowing
            // int.
            bytesTotal = stat.getBlockSize() * (long)stat.getBlockCount();
        }

        return formatSize(bytesTotal);
    }

    /**
     * Uses the same volume search and fallback as getExternalAvailableSize, but measures total
     * instead of free space.
     */
    public static String getExternalTotalSize() {
        File storage = new File("/storage");

        String externalStorage = "";


        File[] files = storage.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.exists()) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if(Environment.isExternalStorageRemovable(file)){
                                externalStorage = file.getAbsolutePath();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Log.e("TAG", e.toString());                     }
                }
            }
        }

        if( !externalStorage.isEmpty() ){
            File file = new File(externalStorage);
            if (file.exists())
                return getTotalBytes(file);
        }else if (isExternalStorageMounted())
            return getTotalBytes(Environment.getExternalStorageDirectory());
        else return "0";
        return "";
    }

    /**
     * Unlike the string methods, this looks only at the primary external storage and returns 0
     * when it is not mounted.
     */
    public static long getExternalTotalBytes(){
        if (isExternalStorageMounted()) {
            File sdCard = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdCard.getPath());
            return (long) stat.getBlockSize() * stat.getBlockCount();
        }
        return 0;
    }

    public static long getDataTotalBytes(){
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (long) stat.getBlockSize() * stat.getBlockCount();
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount is treated as unmounted.
     */
    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
