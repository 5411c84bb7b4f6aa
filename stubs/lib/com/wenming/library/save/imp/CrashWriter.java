/* Stand-in for LogReport's com.wenming.library.save.imp.CrashWriter, which is not served: a plain holder of its context. */
package com.wenming.library.save.imp;

import android.content.Context;

public class CrashWriter {

    private final Context context;

    public CrashWriter(Context context) {
        this.context = context;
    }
}
