/*
 * Shows a refund order's product, consignee, refund time, address, reason and refund amount, with
 * a button that opens a private IM chat with the other party. The order travels through the
 * fragment arguments to initParams. initView binds the views and at once fills them through
 * setInfo, which compares the logged-in user id with the order's seller id to choose a branch. A
 * chat tap registers the chat with the server through AppCommonApi, and the IM conversation opens
 * only when that call succeeds.
 */
package com.telnelia.mine.ui.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.telnelia.bean.OrderDetatilBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.model.AddChatModel;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.fenlelin.android.library.model.LzyResponse;
import com.hss01248.image.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class MoDetatilServiceFragment extends BaseFragment {

    private ImageView ivHeader;
    private TextView tvOrderDetatilTitle;
    private TextView tvDistributionMode;
    private TextView tvLine;
    private RelativeLayout llTime;
    private TextView tvTimeInfo;
    private TextView tvTime;
    private LinearLayout llAddress;
    private TextView tvAddress;
    private TextView tvReason;
    private TextView tvAllPrice;
    private TextView tvIM;
    /**
     * Must be set by initParams before initView calls setInfo; every fill-in, handler and
     * getAddChatModel reads it without a null check.
     */
    private OrderDetatilBean orderDetatilBean;
    /**
     * Null until the first tap, so each handler calls getAddChatModel before setting the
     * participant ids.
     */
    AddChatModel addChatModel;
    /**
     * Both branches write the consignee label and the buyer's name into this view.
     */
    TextView tvTimeName;
    /**
     * Both branches show the refund time here, formatted from refundTime in milliseconds.
     */
    TextView tvRefundableTime;

    public static MoDetatilServiceFragment newInstance(OrderDetatilBean orderDetatilBean) {
        Bundle args = new Bundle();
        MoDetatilServiceFragment fragment = new MoDetatilServiceFragment();
        args.putSerializable("OrderDetatilBean", orderDetatilBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        // The key must match the one newInstance writes, otherwise this yields null and setInfo
        // fails.
        orderDetatilBean = (OrderDetatilBean) params.getSerializable("OrderDetatilBean");
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_detatil_mo_service;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        findViews(view);
        // The text is filled right after binding, so findViews has to come before setInfo.
        setInfo();
    }

    private void findViews(View view) {
        ivHeader = (ImageView) view.findViewById(R.id.iv_header);
        tvOrderDetatilTitle = (TextView) view.findViewById(R.id.tv_order_detatil_title);
        tvDistributionMode = (TextView) view.findViewById(R.id.tv_distribution_mode);
        tvLine = (TextView) view.findViewById(R.id.tv_line);
        llTime = (RelativeLayout) view.findViewById(R.id.ll_time);
        tvTimeInfo = (TextView) view.findViewById(R.id.tv_time_info);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        llAddress = (LinearLayout) view.findViewById(R.id.ll_address);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvReason = (TextView) view.findViewById(R.id.tv_reason);
        tvAllPrice = (TextView) view.findViewById(R.id.tv_all_price);
        tvIM = (TextView) view.findViewById(R.id.tv_im);
        tvTimeName = (TextView) view.findViewById(R.id.tv_time_name);
        tvRefundableTime = (TextView) view.findViewById(R.id.tv_refundable_time);
    }


    private void setInfo() {
        // Users who are neither buyer nor seller also reach the else branch, because only an exact
        // seller-id match selects the first one.
        if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
            //卖家
            setBuyInfo();
        } else {
            //买家
            setSellerInfo();
        }


    }

    /**
     * Seller-side fill-in: the time block shows when the order was created, and the chat goes from
     * the seller to the buyer.
     */
    @SuppressLint("SetTextI18n")
    void setBuyInfo() {
        ImageLoader.with(getActivity()).url(orderDetatilBean.getImagePath()).into(ivHeader);
        tvDistributionMode.setText("型号 " + orderDetatilBean.getTitle());
        tvOrderDetatilTitle.setText(orderDetatilBean.getMouldSystemType());
        tvTimeName.setText("收 货 人：" + orderDetatilBean.getBuyer());
        // refundTime is read as epoch milliseconds and formatted with the TimeUtils default
        // pattern.
        tvRefundableTime.setText("退款时间：" + TimeUtils.millis2String(orderDetatilBean.getRefundTime()));
        // createTime is in milliseconds, as refundTime.
        tvTimeInfo.setText("开始时间：" + TimeUtils.millis2StringHHMM(orderDetatilBean.getCreateTime()));
        // The same createTime feeds a second view through a different TimeUtils formatter, so both
        // time views describe one instant.
        tvTime.setText(TimeUtils.millis2StringYYHHMM(orderDetatilBean.getCreateTime()));
        String house = orderDetatilBean.getHouse();
        // Only the house part is guarded. With city "X", area "Y", address "Z" and a null house
        // the text reads "XYZ" rather than "XYZnull".
        if (TextUtils.isEmpty(orderDetatilBean.getHouse())) {
            house = "";
        }
        tvAddress.setText("收货地址：" + orderDetatilBean.getCity() + orderDetatilBean.getArea() + orderDetatilBean.getAddress() + house);
        tvReason.setText("退款理由: " + orderDetatilBean.getReason());
        // The refund total is printed as the bean returns it, with no rounding, followed by the
        // currency suffix.
        tvAllPrice.setText("退款金额：" + orderDetatilBean.getRefundTotal() + "元");
        tvIM.setText("联系买家");
        tvIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh model per tap keeps earlier ids from leaking into this request.
                getAddChatModel();
                //买家Id
                addChatModel.setReplyIMUserId(orderDetatilBean.getBuyerIMId());
                addChatModel.setReplyUserId(orderDetatilBean.getBuyerId());
                //卖家Id
                addChatModel.setInitiatorIMUserId(orderDetatilBean.getSellerIMId());
                addChatModel.setInitiatorUserId(orderDetatilBean.getSellerId());
                // The server must accept the chat record before the IM screen opens; on failure
                // only the message is logged.
                AppCommonApi.getChatAdd(addChatModel)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {

                            @Override
                            protected void _onNext(LzyResponse lzyResponse) {
                                LogUtils.e("==Chat_onNext==" + lzyResponse.code);
                                // An empty or null avatar gives a null portrait Uri; caching the
                                // buyer's profile lets the chat screen show the buyer's name and
                                // picture.
                                UserInfo userInfo = new UserInfo(orderDetatilBean.getBuyerIMId(), orderDetatilBean.getBuyer(), TextUtils.isEmpty(orderDetatilBean.getBuyerAvatar()) ? null : Uri.parse(orderDetatilBean.getBuyerAvatar()));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                                // getActivity() is read at response time, so the fragment must
                                // still be attached for the chat to start.
                                RongIM.getInstance().startPrivateChat(getActivity(), orderDetatilBean.getBuyerIMId(), orderDetatilBean.getBuyer());
                            }

                            @Override
                            protected void _onError(String message) {
                                LogUtils.e("==Chat_onError==" + message);
                            }
                        });

            }
        });
    }

    /**
     * Buyer-side fill-in: the time block shows the seller's phone instead of a start time, and
     * tvTime is not written here, so it keeps its layout value.
     */
    @SuppressLint("SetTextI18n")
    void setSellerInfo() {
        ImageLoader.with(getActivity()).url(orderDetatilBean.getImagePath()).into(ivHeader);
        tvDistributionMode.setText("型号 " + orderDetatilBean.getTitle());
        tvOrderDetatilTitle.setText(orderDetatilBean.getMouldSystemType());
        tvTimeName.setText("收 货 人：" + orderDetatilBean.getBuyer());
        tvRefundableTime.setText("退款时间：" + TimeUtils.millis2String(orderDetatilBean.getRefundTime()));
        // The phone is concatenated as returned, so a missing number appears as the literal text
        // null after the label.
        tvTimeInfo.setText("联系方式：" + orderDetatilBean.getSellerPhone());
        String house = orderDetatilBean.getHouse();
        if (TextUtils.isEmpty(orderDetatilBean.getHouse())) {
            house = "";
        }
        tvAddress.setText("收货地址：" + orderDetatilBean.getCity() + orderDetatilBean.getArea() + orderDetatilBean.getAddress() + house);
        tvReason.setText("退款理由：" + orderDetatilBean.getReason());
        tvAllPrice.setText("退款金额：" + orderDetatilBean.getRefundTotal() + "元");
        tvIM.setText("联系卖家");
        tvIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAddChatModel();
                //卖家ID
                addChatModel.setReplyIMUserId(orderDetatilBean.getSellerIMId());
                addChatModel.setReplyUserId(orderDetatilBean.getSellerId());
                // 买家ID
                addChatModel.setInitiatorIMUserId(orderDetatilBean.getBuyerIMId());
                addChatModel.setInitiatorUserId(orderDetatilBean.getBuyerId());
                // Same server-first flow as the seller side, but aimed at the seller's IM id and
                // name.
                AppCommonApi.getChatAdd(addChatModel)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {
                            @Override
                            protected void _onNext(LzyResponse lzyResponse) {
                                LogUtils.e("==Chat_onNext==" + lzyResponse.code);
                                // The seller's info is cached before the private chat starts.
                                UserInfo userInfo = new UserInfo(orderDetatilBean.getSellerIMId(), orderDetatilBean.getSeller(), TextUtils.isEmpty(orderDetatilBean.getSellerAvatar()) ? null : Uri.parse(orderDetatilBean.getSellerAvatar()));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                                // The seller's IM id and name open the conversation; this also
                                // needs the fragment to still be attached when the response
                                // arrives.
                                RongIM.getInstance().startPrivateChat(getActivity(), orderDetatilBean.getSellerIMId(), orderDetatilBean.getSeller());
                            }

                            @Override
                            protected void _onError(String message) {
                                LogUtils.e("==Chat_onError==" + message);
                            }
                        });

            }
        });
    }


    // Builds the chat request for this order; chat type 5 with the order id as foreign id
    void getAddChatModel() {
        // Each tap replaces the whole model; the title, chat type and order id are set here, and
        // the caller fills the initiator and reply ids right after.
        addChatModel = new AddChatModel();
        addChatModel.setTitle(orderDetatilBean.getTitle());
        addChatModel.setChatType(5);
        addChatModel.setForeignId(orderDetatilBean.getOrderId());
    }

}
