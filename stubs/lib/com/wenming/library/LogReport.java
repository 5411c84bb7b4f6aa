/* Stand-in for LogReport (com.wenming.library), which is not served: a plain one that keeps its settings and sends nothing. */
package com.wenming.library;

import android.content.Context;

import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.email.EmailReporter;

/** Keeps the crash-log settings; init marks it ready. No log is saved or uploaded. */
public final class LogReport {

    private static final LogReport INSTANCE = new LogReport();

    private long cacheSize;
    private String logDir;
    private boolean wifiOnly;
    private CrashWriter logSaver;
    private EmailReporter uploadType;
    private Context context;

    private LogReport() {
    }

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public LogReport setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public LogReport setLogDir(Context context, String logDir) {
        this.logDir = logDir;
        return this;
    }

    public LogReport setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public LogReport setLogSaver(CrashWriter logSaver) {
        this.logSaver = logSaver;
        return this;
    }

    public LogReport setUploadType(EmailReporter uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The mail upload is not rebuilt: nothing is sent. */
    public void upload(Context context) {
    }
}
