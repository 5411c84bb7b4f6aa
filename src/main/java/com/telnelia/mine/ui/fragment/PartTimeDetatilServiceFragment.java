/*
 * Shows the refund details of a part-time job order, passed in as a serialized bean, and lets the
 * viewer start a chat about it. newInstance stores the bean in the arguments, initParams reads it
 * back, and initView binds the views and then fills them through setInfo. setInfo compares the
 * logged-in user id with the order's seller id and picks one of two fillers: setBuyInfo when they
 * match, setSellerInfo otherwise. Each filler wires the contact button to build a request with
 * getAddChatModel, post it, and on success open a RongIM private chat with the other party.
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
import com.telnelia.bean.PartTimeJobOrderDetatilBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.model.AddChatModel;
import com.telnelia.utils.PersonUtils;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.fenlelin.android.library.model.LzyResponse;
import com.hss01248.image.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class PartTimeDetatilServiceFragment extends BaseFragment {

    /**
     * Order data read by every filler and click handler; it is set only in initParams, so it must
     * be non-null before initView runs.
     */
    private PartTimeJobOrderDetatilBean orderDetatilBean;

    private ImageView ivHeader;
    private TextView tvOrderDetatilTitle,tvDistributionMode;
    private TextView tvLine,tvTimeInfo,tvTime;
    private TextView tvAddress,tvReason;
    private TextView tvAllPrice;
    private TextView tvRefundableTime;
    private TextView tvIM;
    private RelativeLayout llTime;
    private LinearLayout llAddress;
    TextView tvCompany, tvPersonnelAddress, tvSlot, tvEducation;
    TextView tvCompanyName;
    /**
     * Request body for the chat-add call, rebuilt by getAddChatModel on each contact click before
     * the party ids are set.
     */
    AddChatModel addChatModel;

    public static PartTimeDetatilServiceFragment newInstance(PartTimeJobOrderDetatilBean orderDetatilBean) {
        Bundle args = new Bundle();
        PartTimeDetatilServiceFragment fragment = new PartTimeDetatilServiceFragment();
        // This key must match the one read back in initParams.
        args.putSerializable("OrderDetatilBean", orderDetatilBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        // A missing key leaves the field null, and setInfo would then fail on its first getter.
        orderDetatilBean=(PartTimeJobOrderDetatilBean) params.getSerializable("OrderDetatilBean");
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_detatil_job_service;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Views must be bound before setInfo writes text into them.
        findViews(view);
        setInfo();
    }

    private void findViews(View view){
        ivHeader=(ImageView) view.findViewById(R.id.iv_header);
        tvOrderDetatilTitle=(TextView) view.findViewById(R.id.tv_order_detatil_title);
        tvDistributionMode=(TextView) view.findViewById(R.id.tv_distribution_mode);
        tvLine=(TextView) view.findViewById(R.id.tv_line);
        llTime=(RelativeLayout) view.findViewById(R.id.ll_time);
        tvTimeInfo=(TextView) view.findViewById(R.id.tv_time_info);
        tvTime=(TextView) view.findViewById(R.id.tv_time);
        llAddress=(LinearLayout) view.findViewById(R.id.ll_address);
        tvAddress=(TextView) view.findViewById(R.id.tv_address);
        tvReason=(TextView) view.findViewById(R.id.tv_reason);
        tvAllPrice=(TextView) view.findViewById(R.id.tv_all_price);
        tvRefundableTime=(TextView) view.findViewById(R.id.tv_refundable_time);
        tvIM=(TextView) view.findViewById(R.id.tv_im);
        tvCompany = (TextView) view.findViewById(R.id.tv_personnel_company);
        tvPersonnelAddress = (TextView) view.findViewById(R.id.tv_personnel_address);
        tvSlot = (TextView) view.findViewById(R.id.tv_personnel_time_slot);
        tvEducation = (TextView) view.findViewById(R.id.tv_personnel_education);
        tvCompanyName=(TextView) view.findViewById(R.id.tv_company_name);
    }

    private void setInfo(){
        // A null login user id throws here, while a null seller id just fails the equals check and
        // selects the else branch.
        if(MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())){
//           卖家
            setBuyInfo();
        }else{
//            买家
            setSellerInfo();
        }
    }

    @SuppressLint("SetTextI18n")
    void setBuyInfo() {
        // Rounded-rectangle company logo in this branch, versus the circular seller avatar in
        // setSellerInfo.
        ImageLoader.with(getActivity()).rectRoundCorner(5, R.color.color_4e4e4e).border(2, 2).url(orderDetatilBean.getCompanyLogo()).into(ivHeader);
        tvOrderDetatilTitle.setText(orderDetatilBean.getJobType());
        tvCompany.setText(orderDetatilBean.getCompany());
        // City, area and address are joined with spaces here, but without separators in the work
        // address line below.
        tvPersonnelAddress.setText(orderDetatilBean.getJobCity() + " " + orderDetatilBean.getJobArea() + " " + orderDetatilBean.getJobAddress());
        tvSlot.setText(PersonUtils.getJobExperience(orderDetatilBean.getJobJobExperience()));
        tvEducation.setText(PersonUtils.getEducation(orderDetatilBean.getJobEducation()));
        // Refund time is passed unchanged, while start time is multiplied by 1000, so the first is
        // read as milliseconds and the second as seconds. For example, a start of 1,600,000,000
        // becomes 1,600,000,000,000 ms. The L suffix keeps that multiply in long arithmetic.
        tvRefundableTime.setText("退款时间 ："+ TimeUtils.millis2String(orderDetatilBean.getRefundTime()));
        tvTimeInfo.setText("开始时间 ："+ TimeUtils.millis2StringHHMM(orderDetatilBean.getStartTime()*1000L));
        tvTime.setText(TimeUtils.millis2StringYYHHMMHang(orderDetatilBean.getStartTime()*1000L));
        // A null job house would print as the text "null" through concatenation, so the ternary
        // substitutes an empty string.
        tvAddress.setText("工作地址 ："+orderDetatilBean.getJobCity()+orderDetatilBean.getJobArea()+orderDetatilBean.getJobAddress()+(orderDetatilBean.getJobHouse() != null ? orderDetatilBean.getJobHouse() : ""));
        // Same guard for the reason. Without it, the label would end in "null".
        if(orderDetatilBean.getReason()!=null){
            tvReason.setText("退款理由 ："+orderDetatilBean.getReason());
        }else {
            tvReason.setText("退款理由 ："+"");
        }
        // The refund total is concatenated as is before the yuan suffix, so it shows in its
        // default string form with no formatting.
        tvAllPrice.setText("退款金额 ："+orderDetatilBean.getRefundTotal()+"元");
        tvCompanyName.setText("公司名称 ：" + orderDetatilBean.getCompany());
        tvIM.setText("联系公司");
        tvIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run first, because it creates addChatModel, which is still null before the
                // first click.
                getAddChatModel();
                // Here the seller is the initiator and the buyer is the reply party, the reverse
                // of setSellerInfo.
                addChatModel.setReplyIMUserId(orderDetatilBean.getBuyerIMId());
                addChatModel.setReplyUserId(orderDetatilBean.getBuyerId());
                addChatModel.setInitiatorIMUserId(orderDetatilBean.getSellerIMId());
                addChatModel.setInitiatorUserId(orderDetatilBean.getSellerId());
                AppCommonApi.getChatAdd(addChatModel).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("==Chat_onNext==" + lzyResponse.code);
                        // Caches the buyer's IM id with the buyer name and the company logo as
                        // portrait, so the chat screen can show them. An empty or null logo gives
                        // a null Uri instead of being parsed.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(orderDetatilBean.getBuyerIMId(), orderDetatilBean.getBuyer(), TextUtils.isEmpty(orderDetatilBean.getCompanyLogo()) ? null : Uri.parse(orderDetatilBean.getCompanyLogo())));
                        // Tells RongIM to attach the sender's user info to outgoing messages.
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        // Opens the chat only after the server call succeeds, titled with the
                        // buyer name.
                        RongIM.getInstance().startPrivateChat(getActivity(), orderDetatilBean.getBuyerIMId(), orderDetatilBean.getBuyer());
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures are only logged, so no chat opens and this code shows the user
                        // nothing.
                        LogUtils.e("==Chat_onError==" + message);
                    }
                });
            }
        });
    }

    @SuppressLint("SetTextI18n")
    void setSellerInfo() {
        // Circular seller avatar in this branch.
        ImageLoader.with(getActivity()).asCircle(100).url(orderDetatilBean.getSellerAvatar()).into(ivHeader);
        tvOrderDetatilTitle.setText(orderDetatilBean.getSeller());
        tvDistributionMode.setText(orderDetatilBean.getTitle());
        // Address, experience and education rows are hidden here, and tvCompany is left unset.
        tvPersonnelAddress.setVisibility(View.GONE);
        tvSlot.setVisibility(View.GONE);
        tvEducation.setVisibility(View.GONE);
        tvRefundableTime.setText("退款时间 ：" + TimeUtils.millis2String(orderDetatilBean.getRefundTime()));
        tvTimeInfo.setText("开始时间 ：" + TimeUtils.millis2StringHHMM(orderDetatilBean.getStartTime() * 1000L));
        tvTime.setText(TimeUtils.millis2StringYYHHMMHang(orderDetatilBean.getStartTime() * 1000L));
        tvAddress.setText("工作地址 ：" + orderDetatilBean.getJobCity() + orderDetatilBean.getJobArea() + orderDetatilBean.getJobAddress() + (orderDetatilBean.getJobHouse() != null ? orderDetatilBean.getJobHouse() : ""));
        if (orderDetatilBean.getReason() != null) {
            tvReason.setText("退款理由 ：" + orderDetatilBean.getReason());
        } else {
            tvReason.setText("退款理由 ：" + "");
        }
        tvAllPrice.setText("退款金额 ：" + orderDetatilBean.getRefundTotal() + "元");
        tvCompanyName.setText("公司名称 ：" + orderDetatilBean.getCompany());
        tvIM.setText("联系人才");
        tvIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddChatModel();
                // Roles are reversed from setBuyInfo: the buyer initiates and the seller is the
                // reply party.
                addChatModel.setReplyIMUserId(orderDetatilBean.getSellerIMId());
                addChatModel.setReplyUserId(orderDetatilBean.getSellerId());
                addChatModel.setInitiatorIMUserId(orderDetatilBean.getBuyerIMId());
                addChatModel.setInitiatorUserId(orderDetatilBean.getBuyerId());
                AppCommonApi.getChatAdd(addChatModel).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("==Chat_onNext==" + lzyResponse.code);
                        // Caches the seller's IM id with the seller name and avatar. An empty or
                        // null avatar gives a null Uri.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(orderDetatilBean.getSellerIMId(), orderDetatilBean.getSeller(), TextUtils.isEmpty(orderDetatilBean.getSellerAvatar()) ? null : Uri.parse(orderDetatilBean.getSellerAvatar())));
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        RongIM.getInstance().startPrivateChat(getActivity(), orderDetatilBean.getSellerIMId(), orderDetatilBean.getSeller());
                    }

                    @Override
                    protected void _onError(String message) {
                        // As in setBuyInfo, an error is only logged and no chat is opened.
                        LogUtils.e("==Chat_onError==" + message);
                    }
                });
            }
        });
    }

    /**
     * Builds a fresh model on each call, so party ids from an earlier click never carry over. The
     * order id becomes the foreign id that ties the chat to this order, and the title and chat
     * type are set here for both branches.
     */
    void getAddChatModel() {
        addChatModel = new AddChatModel();
        addChatModel.setTitle(orderDetatilBean.getTitle());
        addChatModel.setChatType(6);
        addChatModel.setForeignId(orderDetatilBean.getOrderId());
    }

}
