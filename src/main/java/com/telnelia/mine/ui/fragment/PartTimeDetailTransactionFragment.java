/*
 * Shows the order-information part of a part-time order detail, using a serialized order bean
 * passed in through the arguments. initParams reads the bean, initView binds the views, and
 * initData picks one of two layouts depending on whether the logged-in user is the order's seller.
 * Each layout fills the shared views with the other party's details and sets up a chat button.
 * Tapping the button rebuilds addChatModel, registers the chat with the server with the current
 * user as initiator, and on success opens a private chat with the other party.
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
import com.telnelia.bean.PartTimeJobOrderDetatilBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.model.AddChatModel;
import com.telnelia.utils.PersonUtils;
import com.telnelia.view.MLImageView;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.hss01248.image.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 兼职订单详情的订单信息
 */

public class PartTimeDetailTransactionFragment extends BaseFragment {

    /**
     * This is the only data source for the screen; every text, image and chat id shown comes from
     * it.
     */
    private PartTimeJobOrderDetatilBean orderDetatilBean;
    private MLImageView ivHeader;
    private TextView tvOrderDetatilTitle;
    private TextView tvDistributionMode;
    private TextView tvReceiptName;
    private TextView tvAddress;
    private TextView tvBuyName;
    private TextView tvOrderTime;
    private TextView tvStartTime;
    private TextView tvStartData;
    private TextView tvCompany;
    private TextView tvPersonnelAddress;
    private TextView tvSlot;
    private TextView tvEducation;
    private TextView tvIm;
    private TextView tvNickname;

    /**
     * The bean is stored under "OrderDetatilBean", the same key initParams reads, so it must be
     * Serializable.
     */
    public static PartTimeDetailTransactionFragment newInstance(PartTimeJobOrderDetatilBean orderDetatilBean) {
        Bundle args = new Bundle();
        PartTimeDetailTransactionFragment fragment = new PartTimeDetailTransactionFragment();
        args.putSerializable("OrderDetatilBean",orderDetatilBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle bundle) {
        super.initParams(bundle);
          // A missing key leaves the field null, and initData would then fail when it reads the
          // seller id.
          orderDetatilBean = (PartTimeJobOrderDetatilBean) bundle.getSerializable("OrderDetatilBean");


    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_detatil_job_transaction;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        findViews(view);
    }

    /**
     * All views are looked up once here, so initData can use them only after initView has run.
     */
    private void findViews(View view) {
        ivHeader = (MLImageView) view.findViewById(R.id.iv_header);
        tvOrderDetatilTitle = (TextView) view.findViewById(R.id.tv_order_detatil_title);
        tvDistributionMode = (TextView) view.findViewById(R.id.tv_distribution_mode);
        tvReceiptName = (TextView) view.findViewById(R.id.tv_receipt_name);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvBuyName = (TextView) view.findViewById(R.id.tv_buy_name);
        tvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
        tvIm = (TextView) view.findViewById(R.id.tv_im);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        tvStartData = (TextView) view.findViewById(R.id.tv_start_data);
        tvCompany = (TextView) view.findViewById(R.id.tv_personnel_company);
        tvPersonnelAddress = (TextView) view.findViewById(R.id.tv_personnel_address);
        tvSlot = (TextView) view.findViewById(R.id.tv_personnel_time_slot);
        tvEducation = (TextView) view.findViewById(R.id.tv_personnel_education);
        tvNickname = (TextView) view.findViewById(R.id.tv_nickname);
    }

    @Override
    public void initData() {
        super.initData();
        // If the logged-in user id equals the order's seller id, setBuyInfo shows the buyer-side
        // details; any other user gets setSellerInfo.
        if(MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())){
            setBuyInfo();
        }else {
            setSellerInfo();
        }

    }

    @SuppressLint("SetTextI18n")
    void setBuyInfo(){
        //公司图片
        ImageLoader.with(getActivity())
                .rectRoundCorner(5, R.color.color_4e4e4e)
                .border(2, 2)
                .url(orderDetatilBean.getCompanyLogo())
                .into(ivHeader);
        tvOrderDetatilTitle.setText(orderDetatilBean.getJobType());
       tvCompany.setText(orderDetatilBean.getCompany());
        //地址
        tvPersonnelAddress.setText( orderDetatilBean.getJobCity()+" "+orderDetatilBean.getJobArea()+" "+ orderDetatilBean.getJobAddress());

        tvSlot.setText(PersonUtils.getJobExperience(orderDetatilBean.getJobJobExperience()));//经验
        tvEducation.setText(PersonUtils.getEducation(orderDetatilBean.getJobEducation()));//教育


        tvReceiptName.setText("公司名称："+orderDetatilBean.getCompany());//公司名称

        // A null or empty house becomes "", because concatenating a null String would print the
        // text "null".
        String house = orderDetatilBean.getJobHouse();
        if (TextUtils.isEmpty(orderDetatilBean.getJobHouse())){
            house = "";
        }
        tvAddress.setText("工作地址："+orderDetatilBean.getJobCity()+orderDetatilBean.getJobArea()+orderDetatilBean.getJobAddress()+house);//公司地址
        tvBuyName.setText(orderDetatilBean.getBuyer());
        tvNickname.setText("买家昵称");

        // createTime is passed as milliseconds as it is, while startTime is multiplied by 1000
        // below, so startTime is in seconds; for example, 60 becomes 60000 ms. The L suffix makes
        // the product long.
        tvOrderTime.setText(TimeUtils.millis2String(orderDetatilBean.getCreateTime()));//时间


        tvStartTime.setText("开始时间："+TimeUtils.millis2StringHHMM(orderDetatilBean.getStartTime()*1000L));
        tvStartData.setText( TimeUtils.millis2StringYYHHMMHang(orderDetatilBean.getStartTime()*1000L));



        tvIm.setText("联系公司");
        tvIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The model is rebuilt on every tap, so no ids from an earlier tap carry over.
                getAddChatModel();

                // In this layout the current user is the seller, so the seller starts the chat and
                // the buyer is the reply side.
                addChatModel.setReplyIMUserId(orderDetatilBean.getBuyerIMId());
                addChatModel.setReplyUserId(orderDetatilBean.getBuyerId());
                addChatModel.setInitiatorIMUserId(orderDetatilBean.getSellerIMId());
                addChatModel.setInitiatorUserId(orderDetatilBean.getSellerId());
                AppCommonApi.getChatAdd(addChatModel).compose(RxSchedulers.<LzyResponse>io_main())
                        .subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {
                            @Override
                            protected void _onNext(LzyResponse lzyResponser) {
                                // The chat opens only when the company logo is non-empty, because
                                // the logo is parsed as the avatar URI for the buyer; otherwise an
                                // error toast is shown.
                                if (!TextUtils.isEmpty(orderDetatilBean.getCompanyLogo())) {
                                    LogUtils.e("==Chat_onNext==" + lzyResponser.code);
                                    // The other party's name and picture are cached under their IM
                                    // id before the chat starts, so the chat screen can show them.
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(orderDetatilBean.getBuyerIMId(), orderDetatilBean.getBuyer(), Uri.parse(orderDetatilBean.getCompanyLogo()))); // 缓存对方的用户信息
                                    RongIM.getInstance().setMessageAttachedUserInfo(true); // 显示头像与昵称
                                    RongIM.getInstance().startPrivateChat(getActivity(), orderDetatilBean.getBuyerIMId(), orderDetatilBean.getBuyer());
                                }else {
                                    ToastUtil.error("客户信息异常，无法聊天");
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                LogUtils.e("==Chat_onError==" + message);

                            }

                        });
            }
        });

    }

    @SuppressLint("SetTextI18n")
    void setSellerInfo(){
        ImageLoader.with(getActivity())
                .asCircle(100)
                .url(orderDetatilBean.getSellerAvatar())
                .into(ivHeader);
        tvOrderDetatilTitle.setText(orderDetatilBean.getSeller());
       tvDistributionMode.setText(orderDetatilBean.getTitle());
        //地址
        tvPersonnelAddress.setVisibility(View.GONE);
        tvSlot.setVisibility(View.GONE);//经验
        tvEducation.setVisibility(View.GONE);//教育


        tvReceiptName.setText("公司名称："+orderDetatilBean.getCompany());//公司名称
        String house = orderDetatilBean.getJobHouse();
        if (TextUtils.isEmpty(orderDetatilBean.getJobHouse())){
            house = "";
        }
        tvAddress.setText("工作地址："+orderDetatilBean.getJobCity()+orderDetatilBean.getJobArea()+orderDetatilBean.getJobAddress()+house);//公司地址
        // In this layout tvBuyName and tvNickname show the seller's name and label.
        tvBuyName.setText(orderDetatilBean.getSeller());
        tvNickname.setText("卖家昵称");

        tvOrderTime.setText(TimeUtils.millis2String(orderDetatilBean.getCreateTime()));//时间

        tvStartTime.setText("开始时间："+TimeUtils.millis2StringHHMM(orderDetatilBean.getStartTime()*1000L));
        tvStartData.setText( TimeUtils.millis2StringYYHHMMHang(orderDetatilBean.getStartTime()*1000L));



        tvIm.setText("联系人才");
        tvIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getAddChatModel();

                // This mirrors setBuyInfo: the buyer starts the chat and the seller is the reply
                // side.
                addChatModel.setReplyIMUserId(orderDetatilBean.getSellerIMId());
                addChatModel.setReplyUserId(orderDetatilBean.getSellerId());
                addChatModel.setInitiatorIMUserId(orderDetatilBean.getBuyerIMId());
                addChatModel.setInitiatorUserId(orderDetatilBean.getBuyerId());
                AppCommonApi.getChatAdd(addChatModel).compose(RxSchedulers.<LzyResponse>io_main())
                        .subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {
                            @Override
                            protected void _onNext(LzyResponse lzyResponser) {
                                LogUtils.e("==Chat_onNext==" + lzyResponser.code);
                                // An empty seller avatar becomes a null URI instead of blocking
                                // the chat, unlike the logo check in setBuyInfo.
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(orderDetatilBean.getSellerIMId(), orderDetatilBean.getSeller(), TextUtils.isEmpty(orderDetatilBean.getSellerAvatar()) ? null : Uri.parse(orderDetatilBean.getSellerAvatar()))); // 缓存对方的用户信息
                                RongIM.getInstance().setMessageAttachedUserInfo(true); // 显示头像与昵称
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

      /**
       * Shared by both click listeners and replaced each time getAddChatModel runs.
       */
      AddChatModel addChatModel;
    void getAddChatModel(){
        addChatModel = new AddChatModel();
        addChatModel.setTitle(orderDetatilBean.getTitle());
        // Every chat created from this screen uses chat type 6 and the order id as the foreign id,
        // together with the order title.
        addChatModel.setChatType(6);
        addChatModel.setForeignId(orderDetatilBean.getOrderId());
    }

}
