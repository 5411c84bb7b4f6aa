/*
 * Shows toasts with the application context, so a toast is not tied to the screen that asked for
 * it. error uses the long duration; success, warn and common use the short one and differ in
 * nothing else.
 */
package com.fenlelin.android.library.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenlelin.android.library.MApplication;

/**
 * Toast提示
 * It can be called from any thread; the toast is shown on the main thread with the app context.
 */
public class ToastUtil {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void error(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void success(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void warn(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void common(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(final String message, final int duration) {
        final Context context = MApplication.getAppContext();
        // Nothing is shown before MApplication.onCreate has stored the context, or for null or
        // empty text.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, duration).show();
                }
            });
        }
    }
}
