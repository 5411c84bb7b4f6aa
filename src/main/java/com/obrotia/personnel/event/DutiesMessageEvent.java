/*
 * Carries a single message string that is set once in the constructor.
 */
package com.obrotia.personnel.event;

public class DutiesMessageEvent {

    public final String message;

    public DutiesMessageEvent(String message) {
        this.message = message;
    }
}
