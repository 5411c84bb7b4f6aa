/* Stand-in for android-priority-jobqueue 2.x (com.birbit.android.jobqueue): the served 2.0.1 throws WrongThreadException from addJob and clear on the main thread, where the app calls them. Only the members this app calls. */
package com.birbit.android.jobqueue;

import android.content.Context;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An in-memory queue run by one background thread: the highest priority first, and jobs of equal
 * priority in the order they were added. A job that throws is asked whether to run again; it is
 * cancelled when it says so or after its 20th run.
 */
public class JobManager {
    private static final int MAX_RUN_COUNT = 20;

    private final PriorityBlockingQueue<Entry> queue = new PriorityBlockingQueue<>();
    private final AtomicLong order = new AtomicLong();

    public JobManager(Context context) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        runOnce(queue.take());
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "JobManager");
        worker.setDaemon(true);
        worker.start();
    }

    public void addJob(Job job) {
        job.onAdded();
        queue.add(new Entry(job, order.getAndIncrement()));
    }

    /** Drops every queued job that has not started; a running job finishes. */
    public void clear() {
        queue.clear();
    }

    private void runOnce(Entry entry) {
        entry.runCount++;
        try {
            entry.job.onRun();
        } catch (Throwable t) {
            if (entry.runCount >= MAX_RUN_COUNT) {
                entry.job.onCancel(CancelReason.REACHED_RETRY_LIMIT, t);
                return;
            }
            RetryConstraint constraint = entry.job.shouldReRunOnThrowable(t, entry.runCount, MAX_RUN_COUNT);
            if (constraint != null && constraint.shouldRetry()) {
                queue.add(entry);
            } else {
                entry.job.onCancel(CancelReason.CANCELLED_VIA_SHOULD_RE_RUN, t);
            }
        }
    }

    private static class Entry implements Comparable<Entry> {
        final Job job;
        final long order;
        int runCount;

        Entry(Job job, long order) {
            this.job = job;
            this.order = order;
        }

        @Override
        public int compareTo(Entry o) {
            if (job.getPriority() != o.job.getPriority()) {
                return job.getPriority() > o.job.getPriority() ? -1 : 1;
            }
            return order < o.order ? -1 : (order == o.order ? 0 : 1);
        }
    }
}
