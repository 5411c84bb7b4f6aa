/*
 * Endpoints for scattered-material items on RESOURC_SERVER from AppCommonUrl: list, detail, add,
 * update, all categories, and adding an item to favourites.
 */
package com.telnelia.http.url;

import static com.telnelia.http.url.AppCommonUrl.RESOURC_SERVER;

/**
 * Removing a favourite is AppCommonUrl.POST_RESOURCECOLLECTS_DELETE, on the same resourcecollects
 * path as POST_RESOURCECOLLECTS_ADD here.
 */
public class ResourceUrl {

    /**
     * 获取零散资料列表
     */
    public static final String GET_RESOURCE_LIST = RESOURC_SERVER + "/Resource/List";
    /**
     * 获取零散资料详情
     */
    public static final String GET_RESOURCE_DETAIL = RESOURC_SERVER + "/Resource/Detail";
    /**
     * 添加零散资料
     */
    public static final String POST_RESOURCE_ADD = RESOURC_SERVER + "/Resource/Add";
    /**
     * 获取零散资料所有分类
     */
    public static final String GET_RESOURCECATEGORY_ADD = RESOURC_SERVER + "/resourcecategory";
    /**
     * 零散收藏
     */
    public static final String POST_RESOURCECOLLECTS_ADD = RESOURC_SERVER + "/resourcecollects/add";
    /**
     * 修改零散资料
     */
    public static final String POST_RESOURCE_UPDATE = RESOURC_SERVER + "/Resource/Update";
}
