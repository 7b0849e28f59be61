// Stand-in for the Baidu wallet SDK's DownloadQuery, which is not served by any registry. A plain
// holder of one download's status, filled by DownloadManager.
package com.baidu.wallet.core.download;

/**
 * The status of one download. Status values are android.app.DownloadManager's STATUS_* values
 * (1 pending, 2 running, 4 paused, 8 successful, 16 failed).
 */
public class DownloadQuery {

    final long id;
    int status;

    public DownloadQuery(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }
}
