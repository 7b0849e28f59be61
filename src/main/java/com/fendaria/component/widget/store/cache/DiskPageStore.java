/*
 * Maps each URL to a file name with md5 through fileFor; load and save both go through it, so a
 * URL always finds the file it was saved under. save writes the save time and the body to a
 * temporary file and renames it into place, and load reads the same layout back.
 */
package com.fendaria.component.widget.store.cache;

import android.content.Context;

import com.fendaria.component.widget.store.CachedPage;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps pages as files in the app's cache folder, one file per URL, named by the URL's MD5. A
 * file holds the save time followed by the page body in UTF-8. A missing or unreadable file is a
 * miss (null); a failed save leaves no file behind.
 */
public class DiskPageStore implements PageStore {

    /**
     * The same charset encodes the body, decodes it and feeds the MD5, so what save writes, load
     * reads back unchanged.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File dir;

    public DiskPageStore(Context context) {
        // Only the path is set here; save creates the folder on first use, and until then load
        // simply misses.
        this.dir = new File(context.getCacheDir(), "pages");
    }

    @Override
    public CachedPage load(String url) {
        File file = fileFor(url);
        // A missing path or a folder under that name counts as a miss without opening anything.
        if (!file.isFile()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            // The first 8 bytes are the long from writeLong in save; a file shorter than that
            // throws EOFException and loads as null.
            long savedAt = in.readLong();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Everything after the time, up to the end of the file, is the body; a page saved with
            // null content comes back as "" rather than null.
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return new CachedPage(new String(body.toByteArray(), UTF_8), savedAt);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    @Override
    public void save(String url, CachedPage page) {
        // A null page, or a folder that cannot be created, means nothing is saved and no error is
        // reported.
        if (page == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        File file = fileFor(url);
        // The real file changes only through the rename, so a write that fails partway never
        // leaves it truncated.
        File temp = new File(dir, file.getName() + ".tmp");
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(temp));
            out.writeLong(page.getSavedAt());
            if (page.getContent() != null) {
                out.write(page.getContent().getBytes(UTF_8));
            }
            // Closing flushes the bytes before the rename; out is set to null so the finally block
            // neither closes it again nor deletes the renamed data.
            out.close();
            out = null;
            if (!temp.renameTo(file)) {
                temp.delete();
            }
        } catch (IOException e) {
            temp.delete();
        } finally {
            // out is still set only when the write stopped with an exception, so the stream is
            // closed here and the partial temporary file removed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
                temp.delete();
            }
        }
    }

    private File fileFor(String url) {
        // A null URL hashes as "", so null and "" share one file.
        return new File(dir, md5(url == null ? "" : url));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xFF turns the signed byte into 0 to 255, and %02x pads it, giving 32 hex
                // characters for the 16-byte digest.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
