/* Stand-in for android-priority-jobqueue 2.x (com.birbit.android.jobqueue): the served 2.0.1 throws WrongThreadException from addJob and clear on the main thread, where the app calls them. Only the members this app calls. */
package com.birbit.android.jobqueue;

/**
 * What a job asks of the queue: its priority (higher runs first), and whether it wants a network,
 * persistence and a group. The in-memory queue keeps jobs for this run only.
 */
public class Params {
    final int priority;
    boolean requiresNetwork;
    boolean persistent;
    String groupId;

    public Params(int priority) {
        this.priority = priority;
    }

    public Params requireNetwork() {
        requiresNetwork = true;
        return this;
    }

    public Params persist() {
        persistent = true;
        return this;
    }

    public Params groupBy(String groupId) {
        this.groupId = groupId;
        return this;
    }
}
