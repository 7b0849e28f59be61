// Stand-in for the Baidu wallet SDK's FileUtils, which is not served by any registry. Plain file
// copies.
package com.baidu.wallet.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files and streams.
 */
public class FileUtils {

    /**
     * Copies the file over the target, creating the target's folder when needed.
     */
    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            write(in, target);
        } finally {
            in.close();
        }
    }

    /**
     * Writes the rest of the stream to the file. Returns false when that fails. The stream stays
     * open.
     */
    public static boolean copyStream(InputStream in, File target) {
        try {
            write(in, target);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void write(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }
}
