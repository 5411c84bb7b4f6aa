package com.telnelia.bean;

import java.io.Serializable;

/**
 * One video of a list. Type 0 is a video of this app (opened by Id), any other type an outside
 * page opened at Link. Serializable because VideoDetatilBean holds a list of them.
 */
public class VideoDataBean implements Serializable {

    private String Id;
    private int Type;
    private String Title;
    private String VideoScover;
    private String Link;
    private String RealName;
    private String ReadCount;

    public String getId() {
        return Id;
    }

    public int getType() {
        return Type;
    }

    public String getTitle() {
        return Title;
    }

    public String getVideoScover() {
        return VideoScover;
    }

    public String getLink() {
        return Link;
    }

    public String getRealName() {
        return RealName;
    }

    public String getReadCount() {
        return ReadCount;
    }
}
