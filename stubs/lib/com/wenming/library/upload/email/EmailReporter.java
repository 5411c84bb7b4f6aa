/* Stand-in for LogReport's com.wenming.library.upload.email.EmailReporter, which is not served: it takes the mail settings and keeps none. */
package com.wenming.library.upload.email;

import android.content.Context;

/** Nothing is ever sent. */
public class EmailReporter {

    public EmailReporter(Context context) {
    }

    public void setReceiver(String receiver) {
    }

    public void setSender(String sender) {
    }

    public void setSendPassword(String sendPassword) {
    }

    public void setSMTPHost(String smtpHost) {
    }

    public void setPort(String port) {
    }
}
