package com.fendaria.component.widget.cache;

import android.content.Context;
import android.net.Uri;

import com.fendaria.component.widget.video.artplayer.ArtPlayerOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Disk cache of played videos. {@link #getProxyUrl(String)} gives the local copy of a video once
 * it is cached, and otherwise the address itself while the video is saved in the background (on
 * WiFi only, so mobile data is not spent twice). The cache lives in the directory of the
 * {@link ArtPlayerOptions} and drops the least recently played videos beyond their size limit.
 */
public class ImageLoader {

    private static final String PARTIAL_SUFFIX = ".download";

    private final Context context;
    private final ArtPlayerOptions options;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());

    private ImageLoader(Context context, ArtPlayerOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The address to play url from: a file:// URI of the cached copy when there is one, else url.
     * Addresses that are not http(s) come back unchanged.
     */
    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        final File cached = cacheFile(url);
        if (cached.isFile()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (ArtPlayerOptions.isWifiConnected(context) && pending.add(url)) {
            final String source = url;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        download(source, cached);
                    } finally {
                        pending.remove(source);
                    }
                }
            });
        }
        return url;
    }

    /**
     * Saves url to target through a partial file, which is renamed only once the whole body has
     * arrived.
     */
    private void download(String url, File target) {
        File dir = options.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File partial = new File(target.getPath() + PARTIAL_SUFFIX);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            long expected = connection.getContentLength();
            long written = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                }
            } finally {
                out.close();
                in.close();
            }
            if ((expected < 0 || written == expected) && partial.renameTo(target)) {
                trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (partial.exists()) {
                partial.delete();
            }
        }
    }

    /**
     * Deletes the least recently played videos until the cache fits its size limit.
     */
    private void trim() {
        File[] files = options.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (total <= options.getMaxCacheSize()) {
                break;
            }
            if (file.getName().endsWith(PARTIAL_SUFFIX)) {
                continue;
            }
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }

    /**
     * The cache file of url: the MD5 of the address, with the extension of its path.
     */
    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String extension = "";
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && path.length() - dot <= 6) {
                extension = path.substring(dot);
            }
        }
        return new File(options.getCacheDir(), md5(url) + extension);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    public static class ImageLoaderBuilder {

        private final Context context;
        private ArtPlayerOptions options;

        public ImageLoaderBuilder(Context context) {
            this.context = context.getApplicationContext();
        }

        public ImageLoaderBuilder setArtPlayerOptions(ArtPlayerOptions options) {
            this.options = options;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(context, options != null ? options : ArtPlayerOptions.create(context));
        }
    }
}
