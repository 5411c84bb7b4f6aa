/*
 * Central table of backend addresses: a set of base hosts, and endpoint constants each formed by
 * appending a path to one of those hosts. Every field is a static final String built only from
 * literals and other such fields, so each is a compile-time constant that javac copies into the
 * classes that read it. After editing a value, every class that uses it must be recompiled, or it
 * keeps the old text. MoUrl, OrderUrl, PersonUrl, ResourceUrl and VideoUrl statically import their
 * hosts from here, so changing a host also moves their endpoints.
 */
package com.telnelia.http.url;

public class AppCommonUrl {

    /**
     * 文件服务域名
     */
    public static final String URLTITLE = "https://file.toolmarket.example";

    /**
     * 注册、登录接口
     */
    public static final String LOGIN_TOKEN_SERVER = "https://oauth.toolmarket.example/token";
    /**
     * Base for the chat, user, company, address, wallet, search, banner and version endpoints here
     * and for all of VideoUrl. GET_VIDEOS_COLLECTLIST and GET_VIDEOS_HISTORYLIST are also declared
     * with identical text in VideoUrl, and GET_VIDEOS_DELETECOLLECT holds the same address as
     * VideoUrl's POST_VIDEOS_DELETECOLLECT. Each pair is two separate fields, so a path change
     * means editing both.
     */
    public static final String ACCOUNT_SERVER = "https://account.toolmarket.example";
    /**
     * Base for the user and company evaluation endpoints and the mould-order endpoint here, and
     * for all of OrderUrl. POST_MOULDCA_ORDERS_PAY resolves to the same address as OrderUrl's
     * POST_ORDERS_ADDMOULDORDER, but the two are separate fields.
     */
    public static final String ORDER_SERVER = "https://order.toolmarket.example";
    /**
     * Base for all of ResourceUrl and for POST_RESOURCECOLLECTS_DELETE here. That delete endpoint
     * pairs with ResourceUrl's POST_RESOURCECOLLECTS_ADD on the same resourcecollects path.
     */
    public static final String RESOURC_SERVER = "https://resource.toolmarket.example";

    /**
     * Base for all of MoUrl and for POST_MOULDCA_DELETE here. The matching add endpoint,
     * POST_MOULDCA_ADD, sits in MoUrl under the same mouldcollects path.
     */
    public static final String MO_SERVER = "https://mold.toolmarket.example";

    /**
     * 求职服务域名
     */
    public static final String PERSON_SERVER = "https://job.toolmarket.example";
    /**
     * 获取版本信息
     */
    public static final String GET_VERSION = ACCOUNT_SERVER + "/system/getversion?clientType=0";
    /**
     * 求职聊天列表
     */
    public static final String GET_JOBSCHAT = ACCOUNT_SERVER + "/Chat/JobsChat";
    /**
     * 零散素材聊天列表
     */
    public static final String GET_RESOURCECHAT = ACCOUNT_SERVER + "/Chat/ResourceChat";
    /**
     * 模具聊天列表
     */
    public static final String GET_MOULDCHAT = ACCOUNT_SERVER + "/Chat/MouldChat";
    /**
     * im聊天记录
     */
    public static final String IM_CHATDETAIL = ACCOUNT_SERVER + "/Chat/ChatDetail";
    /**
     * 添加聊天
     */
    public static final String POST_CHAT_ADD = ACCOUNT_SERVER + "/Chat/Add";
    /**
     * 聊天推送
     */
    public static final String POST_CHAT_CHATPUSH = ACCOUNT_SERVER + "/Chat/ChatPush";
    /**
     * Built on PERSON_SERVER, like the interview, resume, job and collect constants that follow.
     * GET_JOBSHISTORY_LIST further down has the same text as the field of that name in PersonUrl.
     */
    public static final String GET_JOBS_REPORT = PERSON_SERVER + "/jobs/report";
    /**
     * 获取面试邀请列表
     */
    public static final String GET_JOBS_INTERVIEW_LIST = PERSON_SERVER + "/interView/list";
    /**
     * 添加面试邀请
     */
    public static final String POST_INTERVIEW_ADD = PERSON_SERVER + "/interView/add";
    /**
     * 修改面试邀请回复信息
     */
    public static final String POST_INTERVIEW_UPDATESTATUS = PERSON_SERVER + "/interView/updatestatus";
    /**
     * 获取面试邀请详情
     */

    public static final String GET_INTERVIEW_DETAILS = PERSON_SERVER + "/interView/details";
    /**
     * 获取个人信息
     */
    public static final String GET_USERMANAGE_USERINFO = ACCOUNT_SERVER + "/UserManage/GetUserInfo";

    /**
     * 上传图片到文件系统
     */
    public static final String FTP_UPLOAD = URLTITLE + "/ftp/upload";

    /**
     * 修改头像
     */
    public static final String POST_USERMANAGE_UPDATEUSER_IMG = ACCOUNT_SERVER + "/UserManage/UpdateUserImg";

    /**
     * Joined to ACCOUNT_SERVER under the same UserManage prefix as the user-info and avatar
     * endpoints around it.
     */
    public static final String GET_USERMANAGE_MANAGECOUNT = ACCOUNT_SERVER + "/UserManage/GetManageCount";

    /**
     * 绑定微信（提现）
     */
    public static final String BANDING_WECHAT = ACCOUNT_SERVER + "/UserManage/bandingwechatforwithdrawals";

    /**
     * 绑定支付宝
     */
    public static final String POST_USERMANAGE_BANDINGALIPAY = ACCOUNT_SERVER + "/UserManage/bandingalipay";

    /**
     * 添加企业信息
     */
    public static final String POST_COMPANYMANAGE_ADD = ACCOUNT_SERVER + "/CompanyManage/Add";

    /**
     * 修改个人信息
     */
    public static final String POST_USERMANAGE_UPDATEUSERINFO = ACCOUNT_SERVER + "/UserManage/UpdateUserInfo";

    /**
     * 获取企业详情
     */
    public static final String GET_COMPANYMANAGE_DETAIL = ACCOUNT_SERVER + "/CompanyManage/Detail";

    /**
     * 获取我发布的 supply demand
     */
    public static final String GET_USERMANAGE_GETISSUECATEGORY = ACCOUNT_SERVER + "/UserManage/GetIssueCategory";

    /**
     * 获取轮播图
     */
    public static final String GET_BANNER = ACCOUNT_SERVER + "/system/getimg";

    /**
     * 修改企业logo
     */
    public static final String POST_COMPANYMANAGE_UPDATECOMPANYLOGO = ACCOUNT_SERVER+"/CompanyManage/UpdateCompanyLogo";

    /**
     * 修改企业地址
     */
    public static final String POST_COMPANYMANAGE_UPDATECOMPANYADDRESS = ACCOUNT_SERVER +"/CompanyManage/UpdateCompanyAddress";

    /**
     * 修改手机号
     */
    public static final String POST_USERMANAGE_UPDATEPHONE = ACCOUNT_SERVER + "/UserManage/UpdatePhone";

    /**
     * 绑定微信
     */
    public static final String POST_USERMANAGE_BANDINGWECHAT = ACCOUNT_SERVER + "/UserManage/bandingwechat";

    /**
     * 绑定邮箱
     */
    public static final String POST_USERMANAGE_BANDINGEMAIL = ACCOUNT_SERVER +"/UserManage/bandingemail";

    /**
     * 添加反馈信息
     */
    public static final String POST_ADDFEEDBACK = ACCOUNT_SERVER +"/UserManage/AddFeedback";

    /**
     * 退出登录
     */
    public static final String USERMANAGE_EXITLOGIN = ACCOUNT_SERVER +"/UserManage/ExitLogin";

    /**
     * 分享页面地址
     */
    public static final String SHARE_SERVER = "https://h5.toolmarket.example/Share/Share?id=";

    /**
     * 获取简历详情
     */
    public static final String GET_RESUMES_OBJ  = PERSON_SERVER + "/resumes/obj";
    /**
     * 获取岗位历史记录
     */
    public static final String GET_JOBSHISTORY_LIST = PERSON_SERVER + "/jobshistory/list";
    /**
     * 收藏列表
     */
    public static final String GET_VIDEOS_COLLECTLIST = ACCOUNT_SERVER + "/Videos/CollectList";
    /**
     * 历史记录
     */
    public static final String GET_VIDEOS_HISTORYLIST = ACCOUNT_SERVER + "/Videos/HistoryList";
    /**
     * 删除收藏
     */
    public static final String GET_VIDEOS_DELETECOLLECT = ACCOUNT_SERVER + "/Videos/DeleteCollect";
    /**
     * 删除岗位
     */
    public static final String POST_JOBS_DELETE = PERSON_SERVER + "/jobs/delete";
    /**
     * 关闭岗位
     */
    public static final String POST_JOBS_UPDATECLOSEDSTATUS = PERSON_SERVER + "/jobs/updateclosedstatus";
    /**
     * 关闭求职意向
     */
    public static final String POST_JOBINTENTIONS_UPDATECLOSEDSTATUS = PERSON_SERVER + "/jobintentions/updateclosedstatus";
    /**
     * 删除求职意向
     */
    public static final String POST_JOBINTENTIONS_DELETE = PERSON_SERVER + "/jobintentions/delete";
    /**
     * 获取搜索列表
     */
    public static final String GET_HOME_SEARCH = ACCOUNT_SERVER + "/Home/search";
    /**
     * 获取企业列表
     */
    public static final String GET_JOBMANAGE_LIST = PERSON_SERVER + "/JobManage/List";
    /**
     * 获取收藏的岗位列表
     */
    public static final String GET_JOB_COLLECT = PERSON_SERVER +"/collect/list";
    /**
     * 删除收藏的岗位
     */
    public static final String POST_COLLECT_DELETE = PERSON_SERVER + "/collect/delete";
    /**
     * 获取收货地址列表
     */
    public static final String GET_ADDRESSES_LIST = ACCOUNT_SERVER +"/Addresses/List";
    /**
     * 添加收货地址
     */
    public static final String POST_ADDRESSES_ADD = ACCOUNT_SERVER + "/Addresses/Add";
    /**
     * 修改收货地址
     */
    public static final String POST_ADDRESSES_UPDATE = ACCOUNT_SERVER +"/Addresses/Update";
    /**
     * 删除收货地址
     */
    public static final String POST_ADDRESSES_DELETE = ACCOUNT_SERVER + "/Addresses/Delete";
    /**
     * 删除模具收藏
     */
    public static final String POST_MOULDCA_DELETE = MO_SERVER + "/mouldcollects/delete";
    /**
     * 模具下单
     */
    public static final String POST_MOULDCA_ORDERS_PAY = ORDER_SERVER + "/orders/AddMouldOrder";

    /**
     * 删除零散资料收藏
     */
    public static final String POST_RESOURCECOLLECTS_DELETE = RESOURC_SERVER + "/resourcecollects/delete";
    /**
     * 对用户评价
     */
    public static final String POST_ADDUSEREVALUATE = ORDER_SERVER + "/orders/EvaluateUser";
    /**
     * 对企业评价
     */
    public static final String POST_ADDCOMPANYEVALUATE = ORDER_SERVER + "/orders/EvaluateCompany";
     /**
     * 申请提现
     */
    public static final String POST_WALLETS_APPLYWITHDRAWALS = ACCOUNT_SERVER + "/wallets/applywithdrawals";
     /**
     * 钱包余额
     */
    public static final String GET_WALLETS_BALANCE = ACCOUNT_SERVER + "/wallets/balances";
    /**
     * 余额记录
     */
    public static final String GET_WALLETS_BALANCERECORDS = ACCOUNT_SERVER + "/wallets/balancerecords";
     /**
     * 提现记录
     */
    public static final String GET_WALLETS_WITHDRAWALSRECORDS = ACCOUNT_SERVER + "/wallets/getgithdrawalsrecords";
    /**
     * 提现方式
     */
    public static final String POST_WALLETS_WITHDRAWALSMETHOD = ACCOUNT_SERVER + "/wallets/withdrawalsmethod";
}
