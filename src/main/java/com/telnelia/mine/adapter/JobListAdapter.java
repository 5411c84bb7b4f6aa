/*
 * Binds the user's job postings. The price text depends on the constructor's type string and on
 * each item's jobNature, and the title prefix depends on jobNature. The state badge and
 * close-button label depend on isClosed. Edit, close and delete buttons are all registered as
 * clickable children, so the host handles them by position.
 */
package com.telnelia.mine.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.mine.R;
import com.telnelia.mine.bean.JobManageBean;
import com.telnelia.utils.MoneyFormatterUtils;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.flyco.roundview.RoundTextView;

import java.util.List;

public class JobListAdapter extends BaseRecyAdapter<JobManageBean.DataBean> {
    /**
     * Must be non-null, since convert calls type.equals. "2" selects the hourly-wage display for
     * part-time jobs, and any other value shows a min-max per-hour range.
     */
    private String type;
    public JobListAdapter(int layoutResId, List<JobManageBean.DataBean> data,String type) {
        super(layoutResId, data);
        this.type = type;
    }
    @Override
    protected void convert(BaseViewHolder helper, JobManageBean.DataBean item) {
        // The release label and image are hidden on every row but keep their layout space.
        helper.setVisible(R.id.tv_customer_release,false);
        helper.setVisible(R.id.iv_customer,false);
        if (type.equals("2")){
            if (item.getJobNature()==0){
                // Full-time prices are the same in both type branches, and each bound carries its
                // own ￥ and K: "￥<min>K-￥<max>K".
                helper.setText(R.id.tv_customer_price,"￥"+ MoneyFormatterUtils.formatMoney(item.getMinSalary())+"K"+"-"+"￥"+ MoneyFormatterUtils.formatMoney(item.getMaxSalary())+"K");
            }else {
                helper.setText(R.id.tv_customer_price,"￥"+ MoneyFormatterUtils.formatMoney(item.getHourlyWage())+"元/时");
            }
        }else {
            if (item.getJobNature()==0){
                helper.setText(R.id.tv_customer_price,"￥"+ MoneyFormatterUtils.formatMoney(item.getMinSalary())+"K"+"-"+"￥"+ MoneyFormatterUtils.formatMoney(item.getMaxSalary())+"K");
            }else {
                helper.setText(R.id.tv_customer_price,"￥"+ MoneyFormatterUtils.formatMoney(item.getMinSalary())+"-"+MoneyFormatterUtils.formatMoney(item.getMaxSalary())+"元/时");
            }
        }
        //文字
        helper.setText(R.id.tv_release_watch,item.getReadCount());
        // A jobNature of 0 is treated as full-time ("全职") and any other value as part-time ("兼职"),
        // matching the price branches above.
        if (item.getJobNature()==0){
            helper.setText(R.id.tv_customer_title,"全职: "+item.getJobName());
        }else {
            helper.setText(R.id.tv_customer_title,"兼职: "+item.getJobName());
        }

       RoundTextView roundTextView = helper.getView(R.id.rtv_state);
        // Both branches set the badge text, badge background, text colour and button label, so a
        // recycled row never keeps the other state's look. The button label names the action that
        // would flip the state.
        if (item.isClosed()){
            roundTextView.setText("已关闭");
            helper.setText(R.id.tv_release_close,"开放");
            roundTextView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_c3c3c3));
            roundTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            roundTextView.setText("开放中");
            roundTextView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_theme));
            roundTextView.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            helper.setText(R.id.tv_release_close,"关闭");
        }
        //图片
        helper.setVisible(R.id.iv_customer,false);
        //编辑按钮
        helper.addOnClickListener(R.id.tv_release_edit);
        //关闭按钮
        helper.addOnClickListener(R.id.tv_release_close);
        //删除按钮
        helper.addOnClickListener(R.id.tv_release_delete);
    }
}
