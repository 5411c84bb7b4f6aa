/* Stand-in for android-priority-jobqueue 2.x (com.birbit.android.jobqueue): the served 2.0.1 throws WrongThreadException from addJob and clear on the main thread, where the app calls them. Only the members this app calls. */
package com.birbit.android.jobqueue;

import java.io.Serializable;

/**
 * A unit of background work. JobManager calls onAdded when the job is queued, onRun on its worker
 * thread, and onCancel once the job is given up.
 */
public abstract class Job implements Serializable {
    private final transient Params params;

    protected Job(Params params) {
        this.params = params;
    }

    public final int getPriority() {
        return params.priority;
    }

    public abstract void onAdded();

    public abstract void onRun() throws Throwable;

    protected abstract void onCancel(int cancelReason, Throwable throwable);

    protected abstract RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount);
}
