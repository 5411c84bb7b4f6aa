/*
 * Shows an order's product image, model, shipping address and creation time, with a button that
 * opens a one-to-one IM chat with the other party. newInstance puts the order into the arguments,
 * and initParams reads it back. initView only binds the views; initData then fills them by
 * comparing the logged-in user id with the order's seller id. A tap on the chat button first
 * registers the chat with the server through AppCommonApi. Only when that succeeds does it cache
 * the other party's profile and open the private chat.
 */
package com.telnelia.mine.ui.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.telnelia.bean.OrderDetatilBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.model.AddChatModel;
import com.telnelia.view.MLImageView;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.fenlelin.android.library.model.LzyResponse;
import com.hss01248.image.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class MoDetailTransactionFragment extends BaseFragment {

    private MLImageView ivHeader;
    private TextView tvOrderDetatilTitle;
    private TextView tvDistributionMode;
    private TextView tvReceiptName;
    private TextView tvAddress;
    private TextView tvBuyName;
    private TextView tvNickname;
    private TextView tvOrderTime;
    private TextView tvIM;
    /**
     * Set once in initParams and read without a null check by both fill-ins, both click handlers
     * and getAddChatModel, so it must be present in the arguments.
     */
    private OrderDetatilBean orderDetatilBean;
    /**
     * Null until the first tap, so each click handler must call getAddChatModel before its setters
     * run.
     */
    AddChatModel addChatModel;

    /**
     * The key written here must match the one initParams reads, or the cast yields null and every
     * later fill-in fails.
     */
    public static MoDetailTransactionFragment newInstance(OrderDetatilBean orderDetatilBean) {
        Bundle args = new Bundle();
        MoDetailTransactionFragment fragment = new MoDetailTransactionFragment();
        args.putSerializable("OrderDetatilBean", orderDetatilBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        // The cast is safe because putSerializable only accepted the bean as a Serializable under
        // this same key.
        orderDetatilBean = (OrderDetatilBean) params.getSerializable("OrderDetatilBean");
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_detatil_mo_transaction;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Only binds views here; initData writes the text later and depends on these references
        // already being set.
        findViews(view);
    }

    private void findViews(View view) {
        ivHeader = (MLImageView) view.findViewById(R.id.iv_header);
        tvOrderDetatilTitle = (TextView) view.findViewById(R.id.tv_order_detatil_title);
        tvDistributionMode = (TextView) view.findViewById(R.id.tv_distribution_mode);
        tvReceiptName = (TextView) view.findViewById(R.id.tv_receipt_name);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvBuyName = (TextView) view.findViewById(R.id.tv_buy_name);
        tvNickname = (TextView) view.findViewById(R.id.tv_nickname);
        tvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
        tvIM = (TextView) view.findViewById(R.id.tv_im);

    }

    @Override
    public void initData() {
        super.initData();
        // When the seller opens the order, they see the buyer's details and a contact-buyer
        // button. Any other user, including one who is neither party, falls into the else branch
        // and sees the seller's nickname.
        if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
            setBuyInfo();
        } else {
            setSellerInfo();
        }


    }

    /**
     * Seller-side fill-in: the nickname row shows the buyer, and the chat request names the seller
     * as initiator and the buyer as reply party.
     */
    @SuppressLint("SetTextI18n")
    void setBuyInfo() {
        ImageLoader.with(getActivity()).url(orderDetatilBean.getImagePath()).into(ivHeader);
        tvOrderDetatilTitle.setText(orderDetatilBean.getBuyer());
        tvDistributionMode.setText("型号 " + orderDetatilBean.getTitle());
        tvOrderDetatilTitle.setText(orderDetatilBean.getMouldSystemType());
        tvReceiptName.setText("收货人：" + orderDetatilBean.getBuyer());
        String house = orderDetatilBean.getHouse();
        // Only the house part is guarded. With city "X", area "Y", address "Z" and a null house
        // the text reads "XYZ" rather than "XYZnull", since concatenation prints null literally.
        if (TextUtils.isEmpty(orderDetatilBean.getHouse())) {
            house = "";
        }
        tvAddress.setText("收货地址：" + orderDetatilBean.getCity() + orderDetatilBean.getArea() + orderDetatilBean.getAddress() + house);
        tvNickname.setText("买家昵称");
        tvBuyName.setText(orderDetatilBean.getBuyer());
        // createTime is read as epoch milliseconds and formatted with the TimeUtils default
        // pattern.
        tvOrderTime.setText(TimeUtils.millis2String(orderDetatilBean.getCreateTime()));
        tvIM.setText("联系买家");
        tvIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh model is built on every tap, so ids set by an earlier tap never carry
                // over.
                getAddChatModel();
                //买家Id
                addChatModel.setReplyIMUserId(orderDetatilBean.getBuyerIMId());
                addChatModel.setReplyUserId(orderDetatilBean.getBuyerId());
                //卖家Id
                addChatModel.setInitiatorIMUserId(orderDetatilBean.getSellerIMId());
                addChatModel.setInitiatorUserId(orderDetatilBean.getSellerId());
                // The chat record is registered with the server first; the IM conversation opens
                // only from _onNext, and a failure is just logged, leaving the user on this
                // screen.
                AppCommonApi.getChatAdd(addChatModel)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {

                            @Override
                            protected void _onNext(LzyResponse lzyResponse) {
                                // An empty or null avatar becomes a null portrait Uri instead of a
                                // parsed empty string. Caching this profile under the buyer's IM
                                // id lets the chat screen show the buyer's name and picture.
                                UserInfo userInfo = new UserInfo(orderDetatilBean.getBuyerIMId(), orderDetatilBean.getBuyer(), TextUtils.isEmpty(orderDetatilBean.getBuyerAvatar()) ? null : Uri.parse(orderDetatilBean.getBuyerAvatar()));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                // Makes the current user's info go along with the messages sent
                                // in this chat.
                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                                // getActivity() is read when the response arrives, so the fragment
                                // has to still be attached for the chat screen to start.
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
     * Buyer-side mirror of setBuyInfo: the seller's name fills the nickname row, and the chat
     * roles are swapped so the buyer initiates and the seller replies.
     */
    @SuppressLint("SetTextI18n")
    void setSellerInfo() {
        ImageLoader.with(getActivity()).url(orderDetatilBean.getImagePath()).into(ivHeader);
        tvDistributionMode.setText("型号 " + orderDetatilBean.getTitle());
        tvOrderDetatilTitle.setText(orderDetatilBean.getMouldSystemType());
        tvReceiptName.setText("收货人：" + orderDetatilBean.getBuyer());
        String house = orderDetatilBean.getHouse();
        if (TextUtils.isEmpty(orderDetatilBean.getHouse())) {
            house = "";
        }
        tvAddress.setText("收货地址：" + orderDetatilBean.getCity() + orderDetatilBean.getArea() + orderDetatilBean.getAddress() + house);
        tvBuyName.setText(orderDetatilBean.getSeller());
        tvNickname.setText("卖家昵称");
        tvOrderTime.setText(TimeUtils.millis2String(orderDetatilBean.getCreateTime()));
        tvIM.setText("联系卖家");
        tvIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAddChatModel();
                //卖家Id
                addChatModel.setReplyIMUserId(orderDetatilBean.getSellerIMId());
                addChatModel.setReplyUserId(orderDetatilBean.getSellerId());
                //买家ID
                addChatModel.setInitiatorIMUserId(orderDetatilBean.getBuyerIMId());
                addChatModel.setInitiatorUserId(orderDetatilBean.getBuyerId());
                // Same server-first flow as the seller-side handler; on success it caches the
                // seller's profile and opens the chat with the seller's IM id.
                AppCommonApi.getChatAdd(addChatModel)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {
                            @Override
                            protected void _onNext(LzyResponse lzyResponse) {
                                LogUtils.e("==Chat_onNext==" + lzyResponse.code);
                                // As in the other branch, an empty avatar yields a null Uri, and
                                // the seller's name is shown as the chat partner.
                                UserInfo userInfo = new UserInfo(orderDetatilBean.getSellerIMId(), orderDetatilBean.getSeller(), TextUtils.isEmpty(orderDetatilBean.getSellerAvatar()) ? null : Uri.parse(orderDetatilBean.getSellerAvatar()));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                RongIM.getInstance().setMessageAttachedUserInfo(true);
                                RongIM.getInstance().startPrivateChat(getActivity(), orderDetatilBean.getSellerIMId(), orderDetatilBean.getSeller());
                            }

                            @Override
                            protected void _onError(String message) {
                            }
                        });

            }
        });
    }

    // Builds the chat request for this order; chat type 5 with the order id as foreign id
    void getAddChatModel() {
        // Only the title, chat type and order id are set here; the click handler adds the four
        // participant ids right after this returns.
        addChatModel = new AddChatModel();
        addChatModel.setTitle(orderDetatilBean.getTitle());
        addChatModel.setChatType(5);
        addChatModel.setForeignId(orderDetatilBean.getOrderId());
    }
}
