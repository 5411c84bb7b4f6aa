package com.telnelia.mine.bean;

import java.util.List;

/**
 * Wallet records: what moved (Title), how much (Amount, positive for money in) and when
 * (CreateTime, seconds).
 */
public class WithdrawalsrecordsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long CreateTime;
        private String Title;
        private double Amount;

        public long getCreateTime() {
            return CreateTime;
        }

        public String getTitle() {
            return Title;
        }

        public double getAmount() {
            return Amount;
        }
    }
}
