/*
 * Measures, formats and deletes cache directories by walking them recursively.
 */
package com.yb.ballworld.baselib.utils;

import java.io.File;
import java.util.Locale;

/**
 * Cache directory sizes and removal.
 */
public class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    public long getDirLength(String path) {
        return path == null ? 0 : getDirLength(new File(path));
    }

    public long getDirLength(File dir) {
        // A missing path counts as 0 bytes.
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long total = 0;
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable directory, which then adds 0.
        if (files != null) {
            for (File f : files) total += getDirLength(f);
        }
        return total;
    }

    /**
     * Deletes the directory with everything in it.
     */
    public boolean deleteDir(String path) {
        return path != null && deleteDir(new File(path));
    }

    public boolean deleteDir(File dir) {
        // A directory that is already gone counts as deleted.
        if (dir == null || !dir.exists()) return true;
        File[] files = dir.listFiles();
        if (files != null) {
            // Children are deleted first, because File.delete fails on a directory that is not
            // empty. Their results are ignored; a child left behind makes the final delete return
            // false.
            for (File f : files) deleteDir(f);
        }
        return dir.delete();
    }

    /**
     * A byte count as text: "512B", "1.50KB", "12.34MB", "1.02GB".
     */
    public String getFileSize(long size) {
        // The thresholds are powers of 1024. 1536 gives "1.50KB" and 1024 gives "1.00KB";
        // Locale.US keeps the decimal point a dot.
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return String.format(Locale.US, "%.2fKB", size / 1024d);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / 1048576d);
        return String.format(Locale.US, "%.2fGB", size / 1073741824d);
    }
}
