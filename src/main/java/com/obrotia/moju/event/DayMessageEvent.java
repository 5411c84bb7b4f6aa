/*
 * Carries one final message string, fixed at construction and never changed.
 */
package com.obrotia.moju.event;

public class DayMessageEvent {
    public final String message;

    public DayMessageEvent(String message) {
        this.message = message;
    }

}
