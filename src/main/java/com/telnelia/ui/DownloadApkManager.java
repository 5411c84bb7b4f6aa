/*
 * Downloads an apk on a background thread while a progress dialog shows the percentage, then opens
 * the package installer for the file on the main thread. beginUpdate shows the dialog and starts
 * the thread; download streams the response into a file and posts progress updates through a
 * main-looper Handler; install builds the view intent. The volatile mCancelled flag, set by the
 * dialog's cancel button, is read by the worker thread to stop copying and to skip installing.
 */
package com.telnelia.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.obrotia.momo.MyFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Downloads the new version's apk into the app's Download folder as "<appName>.apk" while an
 * UpgradeProgressDialog shows the progress, then hands it to the installer through MyFileProvider.
 * The context is the host activity: the dialog closes it when it is dismissed.
 */
public class DownloadApkManager {

    private final Context mContext;
    private final String mUrl;
    private final String mAppName;
    /**
     * All dialog updates and the installer start are posted here, because the worker thread must
     * not touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Written on the main thread by the cancel button and read by the worker thread, hence
     * volatile; it is never reset, so each instance downloads once.
     */
    private volatile boolean mCancelled;

    public DownloadApkManager(Context context, String url, String appName) {
        mContext = context;
        mUrl = url;
        mAppName = appName;
    }

    /** Shows the progress dialog and downloads in the background; cancel stops the download. */
    public void beginUpdate() {
        final UpgradeProgressDialog dialog = new UpgradeProgressDialog(mContext);
        dialog.setNegativeButton(new UpgradeProgressDialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                mCancelled = true;
                d.dismiss();
            }
        });
        dialog.show();
        // The path is the same every time, so a new download overwrites an earlier file of the
        // same name.
        final File apk = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), mAppName + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(apk, dialog);
                    // A cancelled download has already deleted its file inside download, so
                    // nothing is installed.
                    if (!mCancelled) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                install(apk);
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Removes the partial file; the dialog stays open and shows the failure text.
                    apk.delete();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setProgressText("下载失败，请稍后重试");
                        }
                    });
                }
            }
        }).start();
    }

    private void download(File apk, final UpgradeProgressDialog dialog) throws Exception {
        apk.getParentFile().mkdirs();
        try (Response response = OkGo.<File>get(mUrl).execute()) {
            if (!response.isSuccessful()) {
                throw new Exception("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length, which keeps the percentage at
            // 0.
            long total = response.body().contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                for (int n; !mCancelled && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Computed in long before the cast, so large files don't overflow; 3,000,000
                    // of 12,000,000 bytes gives 25.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setProgress(percent);
                            dialog.setProgressText(percent + "%");
                        }
                    });
                }
            }
        }
        // Runs after the streams are closed, so the partial file can be deleted.
        if (mCancelled) {
            apk.delete();
        }
    }

    private void install(File apk) {
        // From API 24 a file: URI can't be passed to another app, so a content URI from the
        // provider with authority "<package>.fileprovider" is used; the read-permission flag lets
        // the installer open it.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? MyFileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
