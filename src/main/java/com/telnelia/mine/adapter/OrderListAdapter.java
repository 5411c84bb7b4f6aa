/*
 * Binds each order row from the viewpoint of the logged-in user. Comparing that user's ID with the
 * order's seller ID decides whose name and avatar appear and whether the user acts as buyer. That
 * role then picks the bottom action label from OrderTypeUtils, and the button is shown and
 * clickable only when the label is non-empty. Login info must be present while binding.
 */
package com.telnelia.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.bean.OrdersListBean;
import com.telnelia.mine.R;
import com.telnelia.utils.MoneyFormatterUtils;
import com.telnelia.utils.OrderTypeUtils;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseRecyAdapter<OrdersListBean.DataBean> {
    public OrderListAdapter(int layoutResId, List<OrdersListBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, OrdersListBean.DataBean item) {
        //顶部状态
        boolean isBuyer = false;
        // If the current user is the seller, the buyer is shown and isBuyer stays false. Any other
        // user ID is treated as the buyer.
        if (MapApplication.getInstance().getLoginInfo().getUserId().equals(item.getSellerId())){
            //卖方界面
            helper.setText(R.id.tv_order_list_title,item.getBuyer());
            ImageLoader.with(mContext).url(item.getBuyerAvatar()).into(helper.getView(R.id.iv_order_list));
            isBuyer = false;
        }else {
            //买方界面
            helper.setText(R.id.tv_order_list_title,item.getSeller());
            ImageLoader.with(mContext).url(item.getSellerAvatar()).into(helper.getView(R.id.iv_order_list));
            isBuyer = true;
        }
        //文本部分
        helper.setText(R.id.tv_order_list_company,item.getTitle());
        helper.setText(R.id.tv_order_list_price,"￥"+ MoneyFormatterUtils.formatMoney(item.getTotal()));
        //订单状态
            helper.setText(R.id.tv_state,"订单状态："+ OrderTypeUtils.getCompanySize(item.getOrderStatus(),true));
        // An empty label hides the bottom button, and the click listener is added only when the
        // button is shown.
        if (!TextUtils.isEmpty(OrderTypeUtils.getBottoName(item.getOrderStatus(),isBuyer))){
            helper.setText(R.id.rtv_bottom,OrderTypeUtils.getBottoName(item.getOrderStatus(),isBuyer));
            helper.setVisible(R.id.rtv_bottom,true);
            helper.addOnClickListener(R.id.rtv_bottom);
        }else {
            helper.setVisible(R.id.rtv_bottom,false);
        }
    }
}
