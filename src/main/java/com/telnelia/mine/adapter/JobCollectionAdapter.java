/*
 * Renders collected job entries, choosing text by two flags on each item. jobsType picks the tag,
 * the company line and where a part-time price comes from, and jobNature picks a K range or a
 * per-hour price. The showDelete flag is set at construction and controls whether the delete
 * button is visible on every row. That button's click is registered either way, so the host's
 * child click listener handles it.
 */
package com.telnelia.mine.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.mine.R;
import com.telnelia.mine.bean.JobCollectListBean;
import com.telnelia.utils.MoneyFormatterUtils;
import com.telnelia.utils.PersonUtils;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;

import java.util.List;

public class JobCollectionAdapter extends BaseRecyAdapter<JobCollectListBean.DataBean>{
    /**
     * Nothing in this class changes this flag after construction, so every row follows the same
     * choice.
     */
    private boolean showDelete;
    public JobCollectionAdapter(int layoutResId, List<JobCollectListBean.DataBean> data,boolean showDelete) {
        super(layoutResId, data);
        this.showDelete = showDelete;

    }
    @Override
    protected void convert(BaseViewHolder helper, JobCollectListBean.DataBean item) {
        // A jobsType of 0 gets the "[求职]" tag with company name and size; any other value gets
        // "[招聘]" with the user's name, education and experience.
        if (item.getJobsType()==0){
            if (item.getJobNature()==0){
                // The K format has a space after ￥ and the per-hour format does not; min 5 and max
                // 8 give "￥ " + formatted 5 + "-" + formatted 8 + "K".
                helper.setText(R.id.tv_price,"￥ "+ MoneyFormatterUtils.formatMoney(item.getMinSalary())+"-"+ MoneyFormatterUtils.formatMoney(item.getMaxSalary())+"K");
            }else {
                helper.setText(R.id.tv_price,"￥"+ MoneyFormatterUtils.formatMoney(item.getMinSalary())+"-"+ MoneyFormatterUtils.formatMoney(item.getMaxSalary())+"元/时");
            }
            helper.setText(R.id.tv_personnel_company,item.getCompanyName()+"   "+ PersonUtils.getCompanySize(item.getCompanySize()));
            helper.setText(R.id.tv_personnel_title,"[求职] "+item.getJobTypeTitle());
        }else {
            if (item.getJobNature()==0){
                helper.setText(R.id.tv_price,"￥ "+ MoneyFormatterUtils.formatMoney(item.getMinSalary())+"-"+ MoneyFormatterUtils.formatMoney(item.getMaxSalary())+"K");
            }else {
                // In this branch the per-hour price comes from getHourlyWage alone, not from the
                // min/max salary pair.
                helper.setText(R.id.tv_price,"￥"+ MoneyFormatterUtils.formatMoney(item.getHourlyWage())+"元/时");
            }
            helper.setText(R.id.tv_personnel_company,item.getUserName()+" "+ PersonUtils.getEducations(item.getEducation())+" "+PersonUtils.getJobExperience(item.getJobExperience()));
            helper.setText(R.id.tv_personnel_title,"[招聘] "+item.getJobTypeTitle());
        }
        helper.addOnClickListener(R.id.tv_release_delete);
        //企业或个人地址
        helper.setText(R.id.tv_personnel_address,item.getCity()+" "+item.getArea());
        //工作经验
        helper.setText(R.id.tv_personnel_time_slot, PersonUtils.getJobExperience(item.getJobExperience()));
        //学历
        helper.setText(R.id.tv_personnel_education,PersonUtils.getEducation(item.getEducation()));
        //修改按钮
        helper.setText(R.id.tv_release_edit,"招聘资源");
        // Only visibility follows the flag; the text and click registration above apply to every
        // row.
        helper.setVisible(R.id.tv_release_delete,showDelete);
    }
}
