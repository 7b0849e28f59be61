// Stand-in for the Baidu wallet SDK's DownloadManager, which is not served by any registry. It
// fetches the wallet's plugins: each task downloads its URL over HTTP into the public Downloads
// folder as <name>.apk, where the plugin tasks look for the finished download.
package com.baidu.wallet.core.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.wallet.core.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet's download tasks, by id. Each download runs on its own thread; listeners are told on
 * the main thread when it starts and when it ends.
 */
public final class DownloadManager {

    public static final int STATUS_PENDING = android.app.DownloadManager.STATUS_PENDING;
    public static final int STATUS_RUNNING = android.app.DownloadManager.STATUS_RUNNING;
    public static final int STATUS_SUCCESSFUL = android.app.DownloadManager.STATUS_SUCCESSFUL;
    public static final int STATUS_FAILED = android.app.DownloadManager.STATUS_FAILED;

    /**
     * Told each time a download's status changes.
     */
    public interface DownloadListener {
        void onStatusChanged(DownloadQuery query);
    }

    private static DownloadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, Integer> statuses = new HashMap<>();
    private final Map<Long, String[]> tasks = new HashMap<>();
    private final Map<Long, List<DownloadListener>> listeners = new HashMap<>();
    private long nextId = 1;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Creates a task that downloads the url as the file name.apk, and starts it at once when start
     * is set. Returns its id, or -1 without a url. The notification and network flags have no
     * effect here.
     */
    public synchronized long createTask(String name, String url, boolean showNotification, boolean wifiOnly, boolean start) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        long id = nextId++;
        tasks.put(id, new String[] {name, url});
        statuses.put(id, STATUS_PENDING);
        if (start) {
            run(id);
        }
        return id;
    }

    /**
     * Creates a task and starts it. Returns its id, or -1 without a url.
     */
    public long enqueue(String name, String url, boolean showNotification, boolean wifiOnly, boolean visible) {
        return createTask(name, url, showNotification, wifiOnly, true);
    }

    /**
     * Sets a known task back to pending.
     */
    public synchronized void prepare(long id) {
        if (statuses.containsKey(id)) {
            statuses.put(id, STATUS_PENDING);
        }
    }

    public void startDownload(Context context, long id, DownloadListener listener) {
        addListener(context, id, listener);
        run(id);
    }

    /**
     * Fills in the status of the task; an unknown task reads as failed.
     */
    public synchronized void query(DownloadQuery query) {
        Integer status = statuses.get(query.id);
        query.status = status == null ? STATUS_FAILED : status;
    }

    /**
     * Forgets the task.
     */
    public synchronized void removeDownload(long id) {
        statuses.remove(id);
        tasks.remove(id);
    }

    public synchronized void addListener(Context context, long id, DownloadListener listener) {
        if (listener == null) {
            return;
        }
        List<DownloadListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(Context context, long id, DownloadListener listener) {
        List<DownloadListener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * The file a task's download is saved as.
     */
    private static File target(String name) {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/" + name + ".apk");
    }

    /**
     * Starts a pending task on its own thread. Its listeners, including those added right after
     * the task was created, are told on the main thread.
     */
    private synchronized void run(final long id) {
        Integer status = statuses.get(id);
        if (status == null || status != STATUS_PENDING) {
            return;
        }
        final String[] task = tasks.get(id);
        setStatus(id, STATUS_RUNNING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                setStatus(id, download(task[1], target(task[0])) ? STATUS_SUCCESSFUL : STATUS_FAILED);
            }
        }, "wallet-download-" + id).start();
    }

    /**
     * Saves the body of the url's answer as the file. Returns false, leaving no file, when the
     * server can't be reached or does not answer 200.
     */
    private static boolean download(String url, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            try {
                if (FileUtils.copyStream(in, file)) {
                    return true;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // the download failed; no partial file is kept
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        file.delete();
        return false;
    }

    /**
     * Records the task's status, unless the task was removed, and tells its listeners of this
     * status.
     */
    private synchronized void setStatus(final long id, final int status) {
        if (!statuses.containsKey(id)) {
            return;
        }
        statuses.put(id, status);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadQuery query = new DownloadQuery(id);
                query.status = status;
                for (DownloadListener listener : listenersOf(id)) {
                    listener.onStatusChanged(query);
                }
            }
        });
    }

    private synchronized List<DownloadListener> listenersOf(long id) {
        List<DownloadListener> list = listeners.get(id);
        return list == null ? new ArrayList<DownloadListener>() : new ArrayList<>(list);
    }
}
