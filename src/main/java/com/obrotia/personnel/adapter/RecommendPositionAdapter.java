/*
 * Binds each job entry of a recycler list to one row: the company logo is loaded into the image
 * view, then six text views are cleared and refilled from the entry. JobNature picks the full- or
 * part-time label and the salary unit, and PersonUtils turns the size, experience and education
 * codes into display text.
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
 * 推荐职位
 */

public class RecommendPositionAdapter extends BaseRecyAdapter<JobsListBean.DataBean> {


    public RecommendPositionAdapter(int layoutResId, List<JobsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobsListBean.DataBean item) {
        // The image request sits outside the try block, so only the text lines below are guarded
        // by its catch.
        ImageLoader.with(mContext).url(item.getCompanyLogo()).into(helper.getView(R.id.iv_recommend));
        // A row is blanked first, so a line that throws below leaves no text of an earlier job.
        helper.setText(R.id.tv_personnel_title, "");
        helper.setText(R.id.tv_price, "");
        helper.setText(R.id.tv_personnel_company, "");
        helper.setText(R.id.tv_personnel_address, "");
        helper.setText(R.id.tv_personnel_time_slot, "");
        helper.setText(R.id.tv_personnel_education, "");
        try {
            // Only 0 gives the full-time tag and any other value gets the part-time one, e.g.
            // nature 0 with type "Java" shows "[全职] Java".
            helper.setText(R.id.tv_personnel_title, item.getJobNature() == 0 ? "[全职] " + item.getJobType() : "[兼职] " + item.getJobType());
            // Full-time rows end in "K" and have a space after the sign, while others end in "/时".
            // Both apply MoneyFormatterUtils to the min and then the max, joined by "-".
            helper.setText(R.id.tv_price, item.getJobNature() == 0 ?
                    "￥ " + MoneyFormatterUtils.formatMoney(item.getMinSalary()) + "-" + MoneyFormatterUtils.formatMoney(item.getMaxSalary()) + "K" :
                    "￥" + MoneyFormatterUtils.formatMoney(item.getMinSalary()) + "-" + MoneyFormatterUtils.formatMoney(item.getMaxSalary()) + "/时");
            helper.setText(R.id.tv_personnel_company, item.getCompanyName() + "   " + PersonUtils.getCompanySize(item.getCompanySize()));
            helper.setText(R.id.tv_personnel_address, item.getCity() + " " + item.getArea());
            helper.setText(R.id.tv_personnel_time_slot, PersonUtils.getJobExperience(item.getJobExperience()));
            helper.setText(R.id.tv_personnel_education, PersonUtils.getEducation(item.getEducation()));
        } catch (Exception e) {
            // Failures are only logged, so views filled before the error keep their text and the
            // rest stay blank.
            e.printStackTrace();
        }
    }
}
