/*
 * Maps order status codes, given as strings "0" to "16", to display labels: getCompanySize returns
 * the status text and getBottoName returns a bottom-button label that depends on isBtnName. Both
 * return an empty string for unlisted codes and throw NullPointerException on a null status, as a
 * String switch does.
 */
package com.telnelia.utils;

public class OrderTypeUtils {
    /**
     * 订单状态显示
     *
     * @param orderStatus
     * @param isBtnName
     * @return
     */
    public static String getCompanySize(String orderStatus, boolean isBtnName) {
        // Stays empty for unknown codes; matching is exact, so "01", " 1" or "17" all return "".
        String result = "";
        switch (orderStatus) {
            case "0":
                result = "未付款";
                break;
            case "1":
                result = "待发货";
                break;
            case "2":
                result = "待收货";
                break;
            case "3":
                result = "待接受";
                break;
            case "4":
                result = "待支付尾款";
                break;
            case "5":
                result = "待服务";
                break;
            case "6":
                result = "待评价";
                break;
            case "7":
                result = "买方已完成";
                break;
            case "8":
                result = "卖方已完成";
                break;
            case "9":
                result = "已完成";
                break;
            case "10":
                result = "已关闭";
                break;
            case "11":
                result = "已到达";
                break;
            case "12":
                result = "退款中";
                break;
            case "13":
                result = "拒绝退款";
                break;
            case "14":
                result = "退款完成";
                break;
            case "15":
                result = "申诉中";
                break;
            case "16":
                result = "申诉处理完成";
                break;
        }
        return result;
    }

    /**
     * 底部按钮显示
     *
     * @param orderStatus
     * @param isBtnName
     * @return
     */

    public static String getBottoName(String orderStatus, boolean isBtnName) {
        // Codes other than "1", "3", "4", "5" and "6" return "".
        String result = "";
        switch (orderStatus) {
            // Example: "4" with isBtnName true gives "付款" and with false gives "". Codes "1" and
            // "3" need false, "4" and "5" need true.
            case "4":
                if (isBtnName) {
                    result = "付款";
                }
                break;
            case "1":
                if (!isBtnName) {
                    result = "发货";
                }
                break;
            case "3":
                if (!isBtnName) {
                    result = "接受";
                }
                break;
            case "5":
                if (isBtnName) {
                    result = "完成服务";
                }
                break;
            case "6":
                // Code "6" ignores isBtnName and returns "评价" either way.
                result = "评价";
                break;
        }
        return result;
    }
}
