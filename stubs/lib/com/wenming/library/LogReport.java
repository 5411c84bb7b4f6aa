/* Stand-in for LogReport (com.wenming.library), which is not served: a plain one that takes its settings and sends nothing. */
package com.wenming.library;

import android.content.Context;

import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.email.EmailReporter;

/** Takes the crash-log settings and keeps none: no log is saved or uploaded. */
public final class LogReport {

    private static final LogReport INSTANCE = new LogReport();

    private LogReport() {
    }

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public LogReport setCacheSize(long cacheSize) {
        return this;
    }

    public LogReport setLogDir(Context context, String logDir) {
        return this;
    }

    public LogReport setWifiOnly(boolean wifiOnly) {
        return this;
    }

    public LogReport setLogSaver(CrashWriter logSaver) {
        return this;
    }

    public LogReport setUploadType(EmailReporter uploadType) {
        return this;
    }

    public void init(Context context) {
    }

    /** The mail upload is not rebuilt: nothing is sent. */
    public void upload(Context context) {
    }
}
