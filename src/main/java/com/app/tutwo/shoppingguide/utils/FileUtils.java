/*
 * Two static file helpers that return success flags. copyFile streams bytes from one path to
 * another. deleteFilesInDir empties a directory recursively and keeps the directory itself.
 */
package com.app.tutwo.shoppingguide.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：复制文件、清空目录
 */
public class FileUtils {

    /**
     * 复制文件，目标目录不存在时先创建
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // Creates missing parent directories so the output stream can open the destination.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            // Writes only len bytes because the last read usually fills just part of the 8 KB
            // buffer.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Each stream is closed in finally; either may still be null if opening failed, which
            // close skips.
            close(in);
            close(out);
        }
    }

    /**
     * 删除目录下的所有文件（含子目录），目录本身保留
     */
    public static boolean deleteFilesInDir(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        // listFiles returns null when the path is missing or is not a directory, and that counts
        // as success.
        if (files == null) {
            return true;
        }
        boolean result = true;
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory. The &= keeps going after a failure but makes the final result false
                // if any delete failed.
                result &= deleteFilesInDir(file.getPath());
            }
            result &= file.delete();
        }
        return result;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
