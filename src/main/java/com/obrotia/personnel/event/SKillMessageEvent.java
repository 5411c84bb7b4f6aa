/*
 * Holds message and info strings plus an int positionOne, all final and set together by the only
 * constructor.
 */
package com.obrotia.personnel.event;

public class SKillMessageEvent {

    public final String message;
    public final String info;
    public final int positionOne;

    public SKillMessageEvent(String message, String info, int positionOne) {
        this.message = message;
        this.info = info;
        this.positionOne = positionOne;
    }
}
