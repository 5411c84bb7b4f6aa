/*
 * Carries three final strings, message, info and model title, fixed together at construction in
 * that argument order.
 */
package com.obrotia.moju.event;

public class SpecMessageEvent {
    public final String message;

    public final String info;

    public final String modelTitle;

    public SpecMessageEvent(String message, String info, String modelTitle) {
        this.message = message;
        this.info = info;
        this.modelTitle = modelTitle;
    }
}
