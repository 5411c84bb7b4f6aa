/*
 * Order endpoints on ORDER_SERVER from AppCommonUrl. They cover placing mould and part-time
 * orders, paying, accepting, shipping, delivering, completing and confirming arrival. Appeals and
 * the refund apply, audit and withdraw calls sit under their own appeal and refund paths.
 * Evaluating users and companies uses the same host but is declared in AppCommonUrl.
 */
package com.telnelia.http.url;

import static com.telnelia.http.url.AppCommonUrl.ORDER_SERVER;

/**
 * POST_ORDERS_ADDMOULDORDER holds the same address as AppCommonUrl.POST_MOULDCA_ORDERS_PAY. Both
 * are compile-time constants copied into their callers, so changing that path means editing both
 * fields and recompiling every class that uses them.
 */
public class OrderUrl {
    /**
     * 模具下单
     */
    public static final String POST_ORDERS_ADDMOULDORDER = ORDER_SERVER + "/orders/AddMouldOrder";
    /**
     * 完成模具出货
     */
    public static final String POST_ORDERS_DELIVERY =  ORDER_SERVER + "/orders/delivery";
    /**
     * 完成兼职服务
     */
    public static final String POST_ORDERS_SERVICECOMPLETE = ORDER_SERVER + "/orders/ServiceComplete";
    /**
     * 完成兼职出货
     */
    public static final String POST_ORDERS_SHIPPED = ORDER_SERVER + "/orders/Shipped";
    /**
     * 员工（模具）兼职接单
     */
    public static final String POST_ORDERS_ACCEPT = ORDER_SERVER + "/orders/accept";
    /**
     * 获取兼职零散资料订单信息
     */
    public static final String GET_ORDERS_GETPARTTIMEJOBORDER = ORDER_SERVER + "/orders/GetPartTimeJobOrder";
    /**
     * 获取模具订单信息
     */
    public static final String GET_ORDERS_GETMOULDORDER = ORDER_SERVER +"/orders/GetMouldOrder";
    /**
     * 获取查询订单信息
     */
    public static final String GET_ORDERS_LIST = ORDER_SERVER +"/orders/list";
        /**
     * 确认送达
     */
    public static final String POST_ORDERS_ARRIVE = ORDER_SERVER + "/orders/Arrive";
    /**
     * 零散资料兼职下单
     */
    public static final String POST_ORDERS_ADDPARTTIMEJOBORDER = ORDER_SERVER + "/orders/AddPartTimeJobOrder";
    /**
     * 零散资料兼职订单支付
     */
    public static final String POST_ORDERS_PAYPARTTIMEJOBORDER = ORDER_SERVER + "/orders/PayPartTimeJobOrder";
    /**
     * 申诉
     */
    public static final String POST_APPEAL_APPLY = ORDER_SERVER +"/appeal/apply";
    /**
     * 申请退款
     */
    public static final String POST_REFUND_APPLYREFUND = ORDER_SERVER + "/refund/ApplyRefund";
        /**
     * 退款审核
     */
    public static final String POST_REFUND_REFUNDAUDIT = ORDER_SERVER + "/refund/RefundAudit";
      /**
     * 撤销退款
     */
    public static final String POST_REFUND_DELETEREFUND = ORDER_SERVER +"/refund/DeleteRefund";

}
