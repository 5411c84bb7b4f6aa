/* Stand-in for android-priority-jobqueue 2.x (com.birbit.android.jobqueue): the served 2.0.1 throws WrongThreadException from addJob and clear on the main thread, where the app calls them. Only the members this app calls. */
package com.birbit.android.jobqueue;

/** A job's answer to a failed run: run it again, or cancel it. */
public class RetryConstraint {
    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    private final boolean retry;

    private RetryConstraint(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }
}
