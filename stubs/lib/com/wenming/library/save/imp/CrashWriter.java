/* Stand-in for LogReport's com.wenming.library.save.imp.CrashWriter, which is not served: no log is written. */
package com.wenming.library.save.imp;

import android.content.Context;

public class CrashWriter {

    public CrashWriter(Context context) {
    }
}
