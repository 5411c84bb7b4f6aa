/*
 * Binds each collected resource with its title, read count and image, hides the category label,
 * state badge and price, and labels the edit button. The delete button's visibility follows
 * showDelete, which is set at construction, while its child click is registered on every row.
 */
package com.telnelia.mine.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.mine.R;
import com.telnelia.mine.bean.ResourceCollectListBean;
import com.telnelia.utils.MoneyFormatterUtils;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;

import java.util.List;

public class ResourceCollectionAdapter extends BaseRecyAdapter<ResourceCollectListBean.DataBean> {
    private boolean showDelete;
    public ResourceCollectionAdapter(int layoutResId, List<ResourceCollectListBean.DataBean> data,boolean showDelete) {
        super(layoutResId, data);
        this.showDelete = showDelete;
    }
    @Override
    protected void convert(BaseViewHolder helper, ResourceCollectListBean.DataBean item) {
        //第一层
        helper.setText(R.id.tv_customer_price,"￥"+ MoneyFormatterUtils.formatMoney(item.getPrice()));
        helper.setText(R.id.tv_release_watch,item.getReadCount());
        //文本
        helper.setText(R.id.tv_customer_title,item.getTitle());
        //隐藏控件
        helper.setVisible(R.id.tv_customer_release,false);
        // setGone with false removes the price view from layout entirely, so the price text set
        // above is not shown. setVisible(false) on the other views hides them but keeps their
        // space.
        helper.setGone(R.id.tv_customer_price,false);
        helper.setVisible(R.id.rtv_state,false);
        //图片
        ImageLoader.with(mContext).url(item.getImagePath()).into(helper.getView(R.id.iv_customer));
        //删除按钮
        helper.addOnClickListener(R.id.tv_release_delete);

        //修改按钮
        helper.setText(R.id.tv_release_edit,"企务资源");
        helper.setVisible(R.id.tv_release_delete,showDelete);
    }
}
