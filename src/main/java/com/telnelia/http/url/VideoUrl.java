/*
 * Video endpoints on ACCOUNT_SERVER from AppCommonUrl, all under the Videos path: detail, list,
 * favourites, follows and viewing history.
 */
package com.telnelia.http.url;

import static com.telnelia.http.url.AppCommonUrl.ACCOUNT_SERVER;

/**
 * GET_VIDEOS_COLLECTLIST and GET_VIDEOS_HISTORYLIST repeat the text of same-named fields in
 * AppCommonUrl. POST_VIDEOS_DELETECOLLECT has the same address as
 * AppCommonUrl.GET_VIDEOS_DELETECOLLECT. A path change therefore needs both fields of each pair
 * edited.
 */
public class VideoUrl {

    /**
     * 获取视频详情
     */
    public static final String GET_VIDEOS_DETAIL = ACCOUNT_SERVER+"/Videos/Detail";
    /**
     * 获取视频list
     */
    public static final String GET_VIDEOS_LIST = ACCOUNT_SERVER + "/Videos/List";
    /**
     * 收藏列表
     */
    public static final String GET_VIDEOS_COLLECTLIST = ACCOUNT_SERVER + "/Videos/CollectList";
    /**
     * 添加收藏
     */
    public static final String POST_VIDEOS_ADDCOLLECT = ACCOUNT_SERVER + "/Videos/AddCollect";
    /**
     * 取消收藏
     */
    public static final String POST_VIDEOS_DELETECOLLECT = ACCOUNT_SERVER + "/Videos/DeleteCollect";
    /**
     * 添加关注
     */
    public static final String POST_VIDEOS_ADDINTEREST = ACCOUNT_SERVER + "/Videos/AddInterest";
    /**
     * 取消关注
     */
    public static final String POST_VIDEOS_DELETEINTEREST = ACCOUNT_SERVER + "/Videos/DeleteInterest";
    /**
     * 历史记录
     */
    public static final String GET_VIDEOS_HISTORYLIST = ACCOUNT_SERVER + "/Videos/HistoryList";

}
