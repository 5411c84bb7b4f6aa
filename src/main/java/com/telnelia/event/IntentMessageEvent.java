/*
 * Immutable event carrying one int message value, fixed at construction.
 */
package com.telnelia.event;

public class IntentMessageEvent {
    public final int message;

    public IntentMessageEvent(int message) {
        this.message = message;
    }
}
