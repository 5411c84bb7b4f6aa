/*
 * Shows an order as a tappable card in a chat screen: either a part-time job order or a mould
 * order. newInstance stores the order bean and an integer type in the arguments, initParams
 * restores them, and initView finds the views before setInfo fills them. The displayed content
 * depends on whether the bean holds a job order, while the screen opened on tap depends only on
 * strType. When the bean is null, setInfo does nothing, so the card keeps its layout defaults and
 * gets no click handler.
 */
package com.obrotia.momo.view.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.telnelia.bean.ImChatDetailBean;
import com.telnelia.mine.ui.order.MineMoOrderDetatilActivity;
import com.telnelia.mine.ui.order.MinePartTimeDetatilActivity;
import com.telnelia.utils.OrderTypeUtils;
import com.telnelia.view.MLImageView;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.hss01248.image.ImageLoader;
import com.obrotia.momo.R;

public class IMOrderInfoFragment extends BaseFragment {

    ImChatDetailBean.OrderModelBean mouldModelBean;
    /**
     * A value of 5 makes a tap open the mould order detail; any other value opens the part-time
     * order detail.
     */
    private int strType;

    private RelativeLayout llContent;
    private MLImageView ivRecommend;
    private TextView tvImOne;
    private TextView tvImTwo;
    private TextView tvImThree;
    private TextView tvPrice;
    private TextView tvImInfo;
    private TextView tvPersonnelAddress;

    public static IMOrderInfoFragment newInstance(ImChatDetailBean.OrderModelBean mouldModelBean, int strType) {
        Bundle args = new Bundle();
        IMOrderInfoFragment fragment = new IMOrderInfoFragment();
        args.putSerializable("OrderModelBean", mouldModelBean);
        args.putInt("strType", strType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        mouldModelBean = (ImChatDetailBean.OrderModelBean) params.getSerializable("OrderModelBean");
        // getInt returns 0 when the key is absent, which leads to the part-time detail path on
        // tap.
        strType = params.getInt("strType");

    }

    @Override
    public int bindLayout() {
        return R.layout.item_im_order_info;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        findViews();
        setInfo();
    }

    private void findViews() {
        llContent = (RelativeLayout) findView(R.id.rl_content);
        ivRecommend = (MLImageView) findView(R.id.iv_order_list);
        tvImOne = (TextView) findView(R.id.tv_im_one);
        tvImTwo = (TextView) findView(R.id.tv_im_two);
        tvImThree = (TextView) findView(R.id.tv_im_three);
        tvPrice = (TextView) findView(R.id.tv_order_list_price);
        tvImInfo = (TextView) findView(R.id.rtv_bottom);

    }

    void setInfo() {
        // A null bean skips text filling, click wiring and the order-type label alike.
        if (mouldModelBean!=null) {

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch follows strType, not which sub-object is present, so type 5 needs
                // getOrderMould non-null and any other type needs getJobOrder non-null when the
                // card is tapped.
                if (strType==5){
                    Intent intent=new Intent();
                    intent.putExtra("orderid",mouldModelBean.getOrderMould().getOrderId());
                    intent.setClass(getActivity(), MineMoOrderDetatilActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("orderid",mouldModelBean.getJobOrder().getOrderId());
                    intent.setClass(getActivity(), MinePartTimeDetatilActivity.class);
                    startActivity(intent);
                }

            }
        });
        // A present job order takes priority; the mould branch runs only when getJobOrder is null.
        if (mouldModelBean.getJobOrder()!=null) {//O人事
            tvImOne.setText("订单信息：" + mouldModelBean.getJobOrder().getJobsTitle());
            // Formats the job's start time, whereas the mould branch formats the order's creation
            // time with a different TimeUtils method.
            tvImTwo.setText("下单时间：" + TimeUtils.millisYYMMDDHH(mouldModelBean.getJobOrder().getStartTime()));
            // City, area and house are concatenated with no separator between them.
            tvImThree.setText("地址信息：" + mouldModelBean.getJobOrder().getCity() + mouldModelBean.getJobOrder().getArea()
                    + mouldModelBean.getJobOrder().getHouse());

            // Shows the rate per hour count: price 50 and count 8 give "¥50元／8小时".
            tvPrice.setText("¥" + mouldModelBean.getJobOrder().getPrice() + "元／" + mouldModelBean.getJobOrder().getCount() + "小时");



        }else {
            // Only mould orders make the image visible; the job branch leaves the image at
            // whatever visibility the layout sets.
            ivRecommend.setVisibility(View.VISIBLE);
            ImageLoader.with(getActivity()).url(mouldModelBean.getOrderMould().getImgPath()).into(ivRecommend);

            // Uses the same A, B and C thickness format as the mould card, but with single spaces:
            // "订单信息：X Y A1 B2 C3".
            tvImOne.setText("订单信息：" + mouldModelBean.getOrderMould().getMouldSystemType() + " "
                    + mouldModelBean.getOrderMould().getMouldSystemModel() + " A"
                    + mouldModelBean.getOrderMould().getAThick() + " B"
                    + mouldModelBean.getOrderMould().getBThick() + " C"
                    + mouldModelBean.getOrderMould().getCThick());

            tvImTwo.setText("下单时间：" + TimeUtils.millis2StringYYMMDDHH(mouldModelBean.getOrderMould().getCreateTime()));

            tvImThree.setText("地址信息：" + mouldModelBean.getOrderMould().getCity()
                    + mouldModelBean.getOrderMould().getArea() + mouldModelBean.getOrderMould().getHouse());

            // The price is followed by "/元", with no per-hour count here.
            tvPrice.setText("¥" + mouldModelBean.getOrderMould().getPrice()  + "/元");
        }

            // Runs for both branches; the numeric order type is turned into a string and mapped to
            // a label by OrderTypeUtils.getCompanySize with the flag set to true.
            tvImInfo.setText(OrderTypeUtils.getCompanySize(String.valueOf(mouldModelBean.getOrderType()), true));

        }

    }
}
