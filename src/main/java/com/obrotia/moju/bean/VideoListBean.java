/*
 * Wraps one page of VideoDataBean entries; getData returns null if never filled.
 */
package com.obrotia.moju.bean;

import com.telnelia.bean.VideoDataBean;

import java.util.List;

/**
 * One page of recommended videos.
 */
public class VideoListBean {

    private List<VideoDataBean> data;

    public List<VideoDataBean> getData() {
        return data;
    }
}
