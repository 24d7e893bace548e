package com.solrelix.nullLabs.items;

import java.io.File;

/**
 * Recursively deletes the given file or directory with all of its contents.
 */
public class ClearCacheMemory {

    public static void clearCacheMemory(File dir) {
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            // listFiles returns null on an I/O error; then only this entry's own delete is tried.
            if (children != null) {
                for (File child : children) {
                    clearCacheMemory(child);
                }
            }
        }
        // Runs after the children, since a directory deletes only when empty. The result is
        // ignored, so failures are silent.
        dir.delete();
    }
}
