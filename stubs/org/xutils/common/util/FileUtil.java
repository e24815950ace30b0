// Stand-in for xUtils3's FileUtil (not served by a registry): file sizes.
package org.xutils.common.util;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** Size of a file, or of everything under a folder; 0 when it does not exist. */
    public static long getFileOrDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileOrDirSize(child);
            }
        }
        return size;
    }
}
