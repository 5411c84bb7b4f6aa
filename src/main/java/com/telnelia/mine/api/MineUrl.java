/*
 * Holds endpoint constants for this module, grouped by host. Mould management, collections and
 * history go to the products service, while resource status, update, delete and list calls go to
 * the resource service. MineMoApi reads these constants when it builds its requests.
 */
package com.telnelia.mine.api;

/**
 * @Package: com.telnelia.mine.api
 * @ClassName: MineUrl
 */

public class MineUrl {
    //接口
    public static final String RESOURC_SERVER = "http://192.168.0.105:9500";

    //模具管理
    public static final String POST_MOULDS_UPDATECLOSEDSTATUS = "https://products.service.example/moulds/updateclosedstatus";//修改用户发布模具状态
    /**
     * The mould endpoints are full absolute URLs, so none of them is built from the server
     * constant above.
     */
    public static final String GET_MOULDMANAGE_LIST = "https://products.service.example/MouldManage/list";//获取用户的发布列表
    public static final String GET_MOULDS_DELETEMOULD = "https://products.service.example/moulds/deletemould";//删除用户发布模具

    //模具收藏
    public static final String GET_MOULDCA_LIST = "https://products.service.example/mouldcollects/list";//获取用户的收藏列表

    //模具足迹
    public static final String GET_MOULDHISTORY_LIST = "https://products.service.example/MouldHistory/List";//获取用户的足迹列表

    //服务管理
    public static final String POST_RESOURCE_UPDATECOLSED = "https://resource.service.example/Resource/UpdateColsed";//修改用户资源服务状态
    /**
     * The resource update, delete and list entries each spell out the resource service host, so
     * changing that host means editing every one of these constants.
     */
    public static final String POST_RESOURCE_UPDATE = "https://resource.service.example/Resource/Update";//修改用户资源服务
    public static final String POST_RESOURCE_DELETE = "https://resource.service.example/Resource/Delete";//删除用户发布资源
    public static final String GET_RESOURCEMANAGE_LIST = "https://resource.service.example/ResourceManage/List";//获取用户的发布列表
    public static final String GET_RESOURCECOLLECTS_LIST = "https://resource.service.example/resourcecollects/list";//获取用户的收藏列表
    public static final String GET_RESOURCEHISTORY_LIST = "https://resource.service.example/resourcehistory/list";//获取用户的足迹列表
}
