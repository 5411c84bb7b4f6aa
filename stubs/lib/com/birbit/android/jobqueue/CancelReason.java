/* Stand-in for android-priority-jobqueue 2.x (com.birbit.android.jobqueue): the served 2.0.1 throws WrongThreadException from addJob and clear on the main thread, where the app calls them. Only the members this app calls. */
package com.birbit.android.jobqueue;

/** Why Job.onCancel was called. */
public class CancelReason {
    /** The job failed on its last allowed run. */
    public static final int REACHED_RETRY_LIMIT = 1;
    /** The job's shouldReRunOnThrowable answered CANCEL. */
    public static final int CANCELLED_VIA_SHOULD_RE_RUN = 6;
}
