package com.telnelia.event;

/**
 * Posted when the marker picture of the LBSModel with uid eId has been downloaded.
 */
public class IconEvent {

    private final long eId;

    public IconEvent(long eId) {
        this.eId = eId;
    }

    public long geteId() {
        return eId;
    }
}
