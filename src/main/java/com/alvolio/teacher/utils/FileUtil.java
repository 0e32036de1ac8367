package com.alvolio.teacher.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Deletes the file at path if there is one; returns whether a file was deleted.
     */
    public static boolean deleteFileWithPath(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // isFile keeps directories from being deleted; a missing path gives false.
        return file.isFile() && file.delete();
    }
}
