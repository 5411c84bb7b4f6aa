/*
 * Mould endpoints, each formed by joining a path to MO_SERVER from AppCommonUrl. They cover
 * listing, detail, categories, publishing and editing, adding a mould to favourites, idle and
 * recycle listings, and looking up a recycle price.
 */
package com.telnelia.http.url;

import static com.telnelia.http.url.AppCommonUrl.MO_SERVER;

/**
 * Removing a mould from favourites and placing a mould order are not declared here. They are in
 * AppCommonUrl and OrderUrl, on the same mould and order hosts.
 */
public class MoUrl {

    /**
     * 获取模具列表
     */
    public static final String GET_MOULDS_LIST = MO_SERVER + "/moulds/list";
    /**
     * 获取模具详情
     */
    public static final String GET_MOULDS_DETATIL = MO_SERVER + "/moulds/detail";
    /**
     * 获取模具分类
     */
    public static final String GET_MOULDCATEGORYS = MO_SERVER + "/mouldcategorys";
    /**
     *添加我要的模具发布
     */
    public static final String POST_MOULDS_ADD = MO_SERVER + "/moulds/add";
    /**
     *修改我的发布
     */
    public static final String POST_MOULDS_UPDATEPRICE = MO_SERVER + "/moulds/updatemould";
    /**
     * 添加模具收藏
     */
    public static final String POST_MOULDCA_ADD = MO_SERVER +"/mouldcollects/add";
    /**
     * 添加模具闲置
     */
    public static final String POST_MOULDCA_THICK = MO_SERVER + "/moulds/thick";
   /**
     * 添加模具回收
     */
    public static final String POST_MOULDCA_RECYCLE = MO_SERVER + "/moulds/recycle";
   /**
     * 获取模具回收价格
     */
    public static final String POST_RECYCLE_PRICE = MO_SERVER + "/moulds/getRecyclePrice";
}
