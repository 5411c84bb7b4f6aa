/*
 * Binds one published service item into a recycled list row. It hides the release and price views
 * and fills in the read count, the prefixed title and the cover image. It then paints a state
 * badge and a toggle label from the item's closed flag. The edit, close and delete buttons are
 * registered as child-click targets, so their taps reach whatever item-child click listener the
 * owning screen sets on the adapter.
 */
package com.telnelia.mine.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.mine.R;
import com.telnelia.mine.bean.ResourceManageBean;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.flyco.roundview.RoundTextView;
import com.hss01248.image.ImageLoader;

import java.util.List;

/**
 * @Package: com.telnelia.mine.adapter
 * @ClassName: ResourceManageAdapter
 */

public class ResourceManageAdapter extends BaseRecyAdapter<ResourceManageBean.DataBean> {
    public ResourceManageAdapter(int layoutResId, List<ResourceManageBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceManageBean.DataBean item) {
        helper.setVisible(R.id.tv_customer_release, false);
        // setVisible with false leaves the release view invisible but still taking its space,
        // while setGone with false removes the price view from the layout.
        helper.setGone(R.id.tv_customer_price, false);
        helper.setText(R.id.tv_release_watch, item.getReadCount());
        helper.setText(R.id.tv_customer_title, "我的服务：" + item.getTitle());
        RoundTextView roundTextView = helper.getView(R.id.rtv_state);
        // Both branches set the badge text, background, text colour and toggle label, because a
        // recycled row would otherwise keep the previous item's look. The toggle names the
        // opposite action, so a closed item offers to open.
        if (item.isClosed()) {
            roundTextView.setText("已关闭");
            helper.setText(R.id.tv_release_close, "开放");
            roundTextView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_c3c3c3));
            roundTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            roundTextView.setText("开放中");
            roundTextView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_theme));
            roundTextView.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            helper.setText(R.id.tv_release_close, "关闭");
        }

        ImageLoader.with(mContext).url(item.getImagePath()) .into(helper.getView(R.id.iv_customer));
        helper.addOnClickListener(R.id.tv_release_edit);
        helper.addOnClickListener(R.id.tv_release_close);
        helper.addOnClickListener(R.id.tv_release_delete);
    }
}
