package com.telnelia.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands the new version's apk to the system DownloadManager: it downloads into the public
 * Download folder as "<appName>.apk" with a notification the user taps to install.
 */
public class DownloadApkManager {

    private final Context mContext;
    private final String mUrl;
    private final String mAppName;

    public DownloadApkManager(Context context, String url, String appName) {
        mContext = context.getApplicationContext();
        mUrl = url;
        mAppName = appName;
    }

    /** Queues the download. */
    public void beginUpdate() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
        request.setTitle(mAppName);
        request.setDescription("正在下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mAppName + ".apk");
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
