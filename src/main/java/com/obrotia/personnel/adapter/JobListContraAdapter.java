/*
 * Binds job listings to rows. The job type is prefixed with a full-time or part-time tag, followed
 * by salary, company with its size label, location, experience, education, and the poster's name
 * and post.
 */
package com.obrotia.personnel.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.bean.JobsListBean;
import com.telnelia.utils.MoneyFormatterUtils;
import com.telnelia.utils.PersonUtils;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.obrotia.personnel.R;

import java.util.List;

public class JobListContraAdapter extends BaseRecyAdapter<JobsListBean.DataBean> {
    public JobListContraAdapter(int layoutResId, List<JobsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobsListBean.DataBean item) {
        ImageLoader.with(mContext).url(item.getUserAvatar()).into(helper.getView(R.id.iv_recommend));
        // The tag follows the same rule as the salary: nature 0 is full-time, anything else is
        // part-time.
        helper.setText(R.id.tv_personnel_title,(item.getJobNature()==0?"[全职] ":"[兼职] ")+ item.getJobType());
        // Both branches print the min–max salary range and only the suffix changes. Values 10 and
        // 15 give "￥ 10-15K" for nature 0 and "￥ 10-15元/时" otherwise.
        helper.setText(R.id.tv_price, item.getJobNature() == 0 ?
                "￥ " + MoneyFormatterUtils.formatMoney(item.getMinSalary()) + "-" + MoneyFormatterUtils.formatMoney(item.getMaxSalary()) + "K" :
                "￥ " + MoneyFormatterUtils.formatMoney(item.getMinSalary()) + "-" + MoneyFormatterUtils.formatMoney(item.getMaxSalary()) + "元/时");
        helper.setText(R.id.tv_personnel_company,item.getCompanyName()+"   "+ PersonUtils.getCompanySize(item.getCompanySize()));
        helper.setText(R.id.tv_personnel_address,item.getCity()+" "+item.getArea());
        helper.setText(R.id.tv_personnel_time_slot,PersonUtils.getJobExperience(item.getJobExperience()));
        helper.setText(R.id.tv_personnel_education, PersonUtils.getEducation(item.getEducation()));
        // Poster line reads name, " | ", then post.
        helper.setText(R.id.tv_hr_name,item.getRealName()+" | "+ item.getUserOperatingPost());
    }
}
