// Stand-in for the Baidu wallet SDK's DownloadManager, which is not served by any registry. It
// downloads the wallet's plugins from Baidu's servers, which can't be had here: this plain stand-in
// keeps the tasks and their listeners, and every task it starts ends as failed.
package com.baidu.wallet.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet's download tasks, by id. Listeners are told on the main thread.
 */
public final class DownloadManager {

    public static final int STATUS_PENDING = android.app.DownloadManager.STATUS_PENDING;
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
    private final Map<Long, List<DownloadListener>> listeners = new HashMap<>();
    private long nextId = 1;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Creates a task for the url and starts it at once when start is set. Returns its id, or -1
     * without a url. The notification and network flags have no effect here.
     */
    public synchronized long createTask(String name, String url, boolean showNotification, boolean wifiOnly, boolean start) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        long id = nextId++;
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

    public synchronized void removeDownload(long id) {
        statuses.remove(id);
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
     * The plugin server can't be reached, so the task fails. Its listeners, including those added
     * right after the task was created, are told on the main thread.
     */
    private synchronized void run(final long id) {
        if (!statuses.containsKey(id)) {
            return;
        }
        statuses.put(id, STATUS_FAILED);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadQuery query = new DownloadQuery(id);
                query(query);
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
