/*
 * Binds job listings to rows on the job detail screen. It uses the company logo rather than a user
 * avatar and shows the job type without a full-time or part-time tag. Otherwise it fills the same
 * slots in the same formats as the job list rows.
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

/**
 * 类描述：职位详情Adapter
 */
public class JobsInfoAdapter  extends BaseRecyAdapter<JobsListBean.DataBean>  {
    public JobsInfoAdapter(int layoutResId, List<JobsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobsListBean.DataBean item) {
        ImageLoader.with(mContext).url(item.getCompanyLogo()).into(helper.getView(R.id.iv_recommend));
        helper.setText(R.id.tv_personnel_title,item.getJobType());
        // Salary text is the min–max range with "K" for nature 0 and the per-hour suffix
        // otherwise, e.g. "￥ 3-5K".
        helper.setText(R.id.tv_price,item.getJobNature()==0 ?
                "￥ " + MoneyFormatterUtils.formatMoney(item.getMinSalary()) + "-" + MoneyFormatterUtils.formatMoney(item.getMaxSalary()) + "K" :
                "￥ " + MoneyFormatterUtils.formatMoney(item.getMinSalary()) + "-" + MoneyFormatterUtils.formatMoney(item.getMaxSalary()) + "元/时");
        // Company name and its size label are separated by three spaces.
        helper.setText(R.id.tv_personnel_company,item.getCompanyName()+"   "+PersonUtils.getCompanySize(item.getCompanySize()));
        helper.setText(R.id.tv_personnel_address,item.getCity()+" "+item.getArea());
        helper.setText(R.id.tv_personnel_time_slot,PersonUtils.getJobExperience(item.getJobExperience()));
        helper.setText(R.id.tv_personnel_education, PersonUtils.getEducation(item.getEducation()));
        helper.setText(R.id.tv_hr_name,item.getRealName()+" | "+item.getUserOperatingPost());
    }
}
