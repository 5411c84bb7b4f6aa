/*
 * Carries two strings, message and info, both fixed once at construction.
 */
package com.obrotia.personnel.event;

public class ChangInfoMessageEvent {
    public final String message;
    public final String info;

    public ChangInfoMessageEvent(String message, String info) {
        this.message = message;
        this.info = info;
    }
}
