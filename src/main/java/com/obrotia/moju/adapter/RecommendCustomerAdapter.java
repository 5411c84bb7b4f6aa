/*
 * Binds demand mould listings to rows. Each row shows a cover image, the title, the company name,
 * the location and how long ago the item was created.
 */
package com.obrotia.moju.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.bean.ResourceListBean;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.obrotia.moju.R;

import java.util.List;

/**
 * 需求---模具列表
 */
public class RecommendCustomerAdapter extends BaseRecyAdapter<ResourceListBean.DataBean> {


    public RecommendCustomerAdapter(int layoutResId, List<ResourceListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceListBean.DataBean item) {

        ImageLoader.with(mContext).url(item.getImagePath()).into(helper.getView(R.id.iv_customer));

        helper.setText(R.id.tv_customer_title, item.getTitle());

        helper.setText(R.id.tv_customer_company, item.getCompanyName());

        helper.setText(R.id.tv_customer_address, item.getCity() + " " + item.getArea() + " " + item.getAddress());

        // createTime is treated as seconds. It is scaled by 1000L to long milliseconds before
        // being turned into a span relative to now, so 60 gives 60,000.
        helper.setText(R.id.tv_customer_time,  TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()*1000l));

    }
}
