/*
 * Stand-in for UploadManager of the Qiniu Android SDK (com.qiniu.android.storage). The served SDK
 * uploads to Qiniu's cloud, which can't be had here. This one stores the file where the shop server
 * stand-in serves its files: the directory named by the system property fendaria.upload.dir
 * (default <java.io.tmpdir>/fendaria-uploads), under the given key.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads files in the background, one after another, and reports each on the main thread.
 */
public final class UploadManager {

    /** Files are hashed in blocks of this size, as Qiniu does for its "hash" (etag). */
    private static final int BLOCK_SIZE = 4 * 1024 * 1024;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "qiniu-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager() {
    }

    /**
     * Uploads the file under the key (null: under its hash) and then tells the handler.
     *
     * @param token   the upload token from the shop server; it must not be empty
     * @param options unused; the code passes null
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        WORKER.execute(() -> {
            ResponseInfo info;
            JSONObject response = null;
            String storedKey = key;
            if (token == null || token.isEmpty()) {
                info = ResponseInfo.failure(ResponseInfo.INVALID_TOKEN, "invalid token", key);
            } else if (file == null || !file.isFile()) {
                info = ResponseInfo.failure(ResponseInfo.INVALID_FILE, "file does not exist: " + file, key);
            } else if (file.length() == 0) {
                info = ResponseInfo.failure(ResponseInfo.ZERO_SIZE_FILE, "file is empty: " + file, key);
            } else {
                try {
                    String hash = etag(file);
                    if (storedKey == null) {
                        storedKey = hash;
                    }
                    store(file, new File(uploadDir(), storedKey));
                    response = new JSONObject().put("key", storedKey).put("hash", hash);
                    info = ResponseInfo.success(storedKey);
                } catch (IOException | JSONException e) {
                    info = ResponseInfo.failure(ResponseInfo.INVALID_FILE, e.toString(), storedKey);
                    response = null;
                }
            }
            final String doneKey = storedKey;
            final ResponseInfo doneInfo = info;
            final JSONObject doneResponse = response;
            mainHandler.post(() -> completionHandler.complete(doneKey, doneInfo, doneResponse));
        });
    }

    private static File uploadDir() {
        return new File(System.getProperty("fendaria.upload.dir",
                System.getProperty("java.io.tmpdir") + "/fendaria-uploads"));
    }

    private static void store(File source, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Qiniu's file hash: the SHA-1 of the file (one block) or of the blocks' SHA-1s (several
     * 4 MB blocks), behind a 0x16 or 0x96 byte, in URL-safe Base64.
     */
    private static String etag(File file) throws IOException {
        try {
            ByteArrayOutputStream blockHashes = new ByteArrayOutputStream();
            int blocks = 0;
            byte[] block = new byte[BLOCK_SIZE];
            try (InputStream in = new FileInputStream(file)) {
                int filled;
                while ((filled = readBlock(in, block)) > 0) {
                    MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                    sha1.update(block, 0, filled);
                    blockHashes.write(sha1.digest());
                    blocks++;
                }
            }
            byte[] digest;
            byte prefix;
            if (blocks <= 1) {
                prefix = 0x16;
                digest = blockHashes.toByteArray();
            } else {
                prefix = (byte) 0x96;
                digest = MessageDigest.getInstance("SHA-1").digest(blockHashes.toByteArray());
            }
            byte[] result = new byte[digest.length + 1];
            result[0] = prefix;
            System.arraycopy(digest, 0, result, 1, digest.length);
            return Base64.encodeToString(result, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /**
     * Fills the buffer from the stream as far as it goes.
     *
     * @return the number of bytes read, 0 at the end of the stream
     */
    private static int readBlock(InputStream in, byte[] buffer) throws IOException {
        int filled = 0;
        int n;
        while (filled < buffer.length && (n = in.read(buffer, filled, buffer.length - filled)) > 0) {
            filled += n;
        }
        return filled;
    }
}
