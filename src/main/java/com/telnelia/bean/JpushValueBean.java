package com.telnelia.bean;

import java.io.Serializable;

/**
 * The payload of a chat notification, handed to the main screen in the "PUSH_DATA" extra:
 * the receiving IM id, and the sender's IM id, name (Title) and avatar url (Icon).
 */
public class JpushValueBean implements Serializable {

    private String IMId;
    private String SenderIMId;
    private String Title;
    private String Icon;

    public String getIMId() {
        return IMId;
    }

    public String getSenderIMId() {
        return SenderIMId;
    }

    public String getTitle() {
        return Title;
    }

    public String getIcon() {
        return Icon;
    }
}
