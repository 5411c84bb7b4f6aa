/* Stand-in for LogReport's com.wenming.library.upload.email.EmailReporter, which is not served: a plain holder of the mail settings. */
package com.wenming.library.upload.email;

import android.content.Context;

/** Mail settings only; nothing is ever sent. */
public class EmailReporter {

    private final Context context;
    private String receiver;
    private String sender;
    private String sendPassword;
    private String smtpHost;
    private String port;

    public EmailReporter(Context context) {
        this.context = context;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSendPassword(String sendPassword) {
        this.sendPassword = sendPassword;
    }

    public void setSMTPHost(String smtpHost) {
        this.smtpHost = smtpHost;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
