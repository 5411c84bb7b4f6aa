/*
 * Binds each mould item the user has published: category, price, read count, item image, an
 * open/closed badge and a title built from type, model and A/B/C thickness. Edit, close and delete
 * buttons are registered as clickable children, so the host handles them by row position.
 */
package com.telnelia.mine.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.mine.R;
import com.telnelia.mine.bean.ReleaseListBean;
import com.telnelia.utils.MoneyFormatterUtils;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.flyco.roundview.RoundTextView;
import com.hss01248.image.ImageLoader;

import java.util.List;

/**
 * 我的发布
 */
public class ReleaseListAdapter extends BaseRecyAdapter<ReleaseListBean.DataBean> {
    public ReleaseListAdapter(int layoutResId, List<ReleaseListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseListBean.DataBean item) {
        helper.setText(R.id.tv_customer_release,item.getMouldSystemCategory());
        helper.setText(R.id.tv_customer_price,"￥"+MoneyFormatterUtils.formatMoney(item.getPrice()));
        helper.setText(R.id.tv_release_watch,item.getReadCount());
        // Type "T", model "M" and thicknesses 10, 20 and 30 give "T  M  A10  B20  C30", with two
        // spaces between each part.
        helper.setText(R.id.tv_customer_title,item.getMouldSystemType()+"  "+item.getMouldSystemModel()+"  "+"A"+item.getAThick()+"  "+"B"+item.getBThick()+"  "+"C"+item.getCThick());


        RoundTextView roundTextView = helper.getView(R.id.rtv_state);
       // Each branch sets the badge text, background, text colour and close-button label, so a
       // recycled row never carries the other state's styling. The button shows the action that
       // flips the state: "开放" when closed and "关闭" when open.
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
        ImageLoader.with(mContext).url(item.getImgPath()).into(helper.getView(R.id.iv_customer));

        //编辑按钮
        helper.addOnClickListener(R.id.tv_release_edit);
        //停售按钮
        helper.addOnClickListener(R.id.tv_release_close);
        //删除按钮
        helper.addOnClickListener(R.id.tv_release_delete);
    }
}
