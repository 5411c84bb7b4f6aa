/*
 * Carries one integer, held in a public final field that is fixed at construction.
 */
package com.telnelia.mine.event;

public class FeedMessageEvent {
    public final int message;

    public FeedMessageEvent(int message) {
        this.message = message;
    }
}
