/*
 * Holds a message string and an info string, both final and set only by the constructor.
 */
package com.obrotia.personnel.event;

public class JobTypeMessageEvent {

    public final String message;
    public final String info;

    public JobTypeMessageEvent(String message, String info) {
        this.message = message;
        this.info = info;
    }
}
