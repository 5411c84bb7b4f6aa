/*
 * Binds chat resource items to rows. Each row gets a relative creation time, a cover image, the
 * title and the city, area and address.
 */
package com.obrotia.moju.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.obrotia.moju.R;
import com.obrotia.moju.bean.ResourceChatBean;

import java.util.List;

/**
 * 供应---模具列表
 */
public class RecommendChatAdapter extends BaseRecyAdapter<ResourceChatBean.DataBean> {


    public RecommendChatAdapter(int layoutResId, List<ResourceChatBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceChatBean.DataBean item) {

        // createTime is in seconds. Multiplying by the long 1000L converts it to milliseconds in
        // long arithmetic, so 1,600,000,000 becomes 1,600,000,000,000 without int overflow.
        helper.setText(R.id.tv_customer_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime() * 1000l));
        ImageLoader.with(mContext).url(item.getImgPath()).into(helper.getView(R.id.iv_customer));

        helper.setText(R.id.tv_customer_title, item.getTitle());

        helper.setText(R.id.tv_customer_company, item.getTitle());

        // Location parts are joined with single spaces in city, area, address order.
        helper.setText(R.id.tv_customer_address, item.getCity() + " " + item.getArea() + " " + item.getAddress());

    }
}
