/*
 * Holds one video's details (id, cover, path, title, type id, read, praise and tread counts,
 * collect and praise ids and flags) plus a list of recommended VideoDataBean entries. Accessors
 * store and return values without checks. IsCollect can be reached through two getter and setter
 * pairs that share one field, so a write through either pair shows up in both.
 */
package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;
import java.util.List;

public class VideoDetatilBean extends LzyResponse<VideoDetatilBean> implements Serializable {
    private String VideoId;
    private String Scover;
    private String Path;
    /**
     * ReadCount, PraiseCount and TreadCount are Strings. Showing them needs no conversion, but
     * changing a count means parsing it, adjusting the number and storing the text back, and
     * Integer.parseInt throws on null or non-numeric text.
     */
    private String ReadCount;
    private String Title;
    private String VideoTypeId;
    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public String getScover() {
        return Scover;
    }

    public void setScover(String Scover) {
        this.Scover = Scover;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getReadCount() {
        return ReadCount;
    }

    public void setReadCount(String ReadCount) {
        this.ReadCount = ReadCount;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getVideoTypeId() {
        return VideoTypeId;
    }

    public void setVideoTypeId(String VideoTypeId) {
        this.VideoTypeId = VideoTypeId;
    }
    private String CollectId;
    private boolean IsCollect;

    public String getCollectId() {
        return CollectId;
    }

    public void setCollectId(String collectId) {
        CollectId = collectId;
    }

    /**
     * isIsCollect and setIsCollect, like isCollect and setCollect below, read and write the same
     * IsCollect field. Calling setCollect(true) makes isIsCollect() return true as well.
     */
    public boolean isIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(boolean IsCollect) {
        this.IsCollect = IsCollect;
    }
    private String PraiseId;
    private boolean IsPraise;
    public String getPraiseId() {
        return PraiseId;
    }

    public void setPraiseId(String praiseId) {
        PraiseId = praiseId;
    }

    /**
     * IsPraise has only this isPraise and setPraise pair, while IsCollect has two pairs.
     */
    public boolean isPraise() {
        return IsPraise;
    }

    public void setPraise(boolean praise) {
        IsPraise = praise;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }
    private String PraiseCount;
    private String TreadCount;

    public String getPraiseCount() {
        return PraiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        PraiseCount = praiseCount;
    }

    public String getTreadCount() {
        return TreadCount;
    }

    public void setTreadCount(String treadCount) {
        TreadCount = treadCount;
    }
    private List<VideoDataBean> VideoRecommend;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it change this bean's
     * list. It is null until setVideoRecommend runs.
     */
    public List<VideoDataBean> getVideoRecommend() {
        return VideoRecommend;
    }

    /**
     * Keeps the given reference, so later changes to the caller's list show through
     * getVideoRecommend, and null is stored as given.
     */
    public void setVideoRecommend(List<VideoDataBean> videoRecommend) {
        VideoRecommend = videoRecommend;
    }
}
