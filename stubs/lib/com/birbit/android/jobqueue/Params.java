/* Stand-in for android-priority-jobqueue 2.x (com.birbit.android.jobqueue): the served 2.0.1 throws WrongThreadException from addJob and clear on the main thread, where the app calls them. Only the members this app calls. */
package com.birbit.android.jobqueue;

/**
 * What a job asks of the queue: its priority (higher runs first). The in-memory queue needs no
 * network and keeps jobs for this run only.
 */
public class Params {
    final int priority;

    public Params(int priority) {
        this.priority = priority;
    }

    public Params requireNetwork() {
        return this;
    }
}
