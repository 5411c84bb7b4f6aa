/*
 * Holds a result code, a message and a list of summary order records, each with the order's id,
 * status, title, total, buyer and seller names, ids and avatars, creation time and type. All
 * members are private fields with plain getters and setters, and nothing is validated or derived.
 */
package com.telnelia.bean;

import java.util.List;

public class OrdersListBean {

    private int code;
    private String msg;
    /**
     * Null until setData is called; setData then keeps the caller's list itself, so later edits to
     * that list appear through getData().
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so records can be built on their own, but unlike the nested record in InterViewBean
     * it does not implement Serializable.
     */
    public static class DataBean {

        private String OrderId;
        /**
         * OrderStatus and OrderType are Strings here, whereas OrderDetatilBean stores them as
         * ints. Comparing a status of "2" with 2 therefore needs Integer.parseInt first, which
         * throws NumberFormatException on non-numeric text.
         */
        private String OrderStatus;
        private String Title;
        private String Buyer;
        private String Seller;
        /**
         * Total is a double and CreateTime a long, and both read 0 when never set, so a zero
         * cannot be told apart from a missing value.
         */
        private double Total;
        private String BuyerId;
        private String SellerId;
        private String BuyerAvatar;
        private String SellerAvatar;
        private long CreateTime;
        private String OrderType;


        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.OrderStatus = orderStatus;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getBuyer() {
            return Buyer;
        }

        public void setBuyer(String Buyer) {
            this.Buyer = Buyer;
        }

        public String getSeller() {
            return Seller;
        }

        public void setSeller(String Seller) {
            this.Seller = Seller;
        }

        public double getTotal() {
            return Total;
        }

        public void setTotal(double total) {
            this.Total = total;
        }

        public String getBuyerId() {
            return BuyerId;
        }

        public void setBuyerId(String BuyerId) {
            this.BuyerId = BuyerId;
        }

        public String getSellerId() {
            return SellerId;
        }

        public void setSellerId(String SellerId) {
            this.SellerId = SellerId;
        }

        public String getBuyerAvatar() {
            return BuyerAvatar;
        }

        public void setBuyerAvatar(String BuyerAvatar) {
            this.BuyerAvatar = BuyerAvatar;
        }

        public String getSellerAvatar() {
            return SellerAvatar;
        }

        public void setSellerAvatar(String SellerAvatar) {
            this.SellerAvatar = SellerAvatar;
        }

        public long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(long CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String orderType) {
            OrderType = orderType;
        }
    }
}
