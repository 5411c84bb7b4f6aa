/*
 * Shows the detail page for one mould whose id arrives in the launching intent. initView wires the
 * share and chat buttons and then requests the mould details. When the details arrive, the
 * response is stored in mouldsDetatilBean, its image list becomes the adapter data, the header is
 * inflated and bound, and the header text is filled in. initData wires the order and collection
 * buttons, which read that stored bean and the collect and collectID fields. Collection state
 * starts from the server response and is then flipped locally by the success callbacks of the add
 * and delete requests.
 */
package com.obrotia.moju.ui.mould;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.AddChatModel;
import com.telnelia.utils.MoneyFormatterUtils;
import com.telnelia.utils.ShareUtils;
import com.telnelia.view.RoundImageView;
import com.telnelia.view.map.MapActivity;
import com.telnelia.view.map.MapApplication;
import com.telnelia.view.share.ShareDialog;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.hss01248.image.ImageLoader;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.MoDetatiladapter;
import com.obrotia.moju.api.MoApi;
import com.obrotia.moju.api.MoCommentApi;
import com.obrotia.moju.bean.ImageArrBean;
import com.obrotia.moju.bean.MouldsDetatilBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mo/MoDetatilActivity")
public class MoDetatilActivity extends BaseActivity {
    private MoDetatiladapter moDetatiladapter;
    /**
     * Replaced by the mould's image list in the details callback before setHeader builds the
     * adapter around it, so the empty list created in initView never reaches an adapter.
     */
    private List<ImageArrBean> moDetatilModelList;
    /**
     * Null until the details request succeeds; the share, chat and map handlers check it for null
     * before reading it.
     */
    private MouldsDetatilBean mouldsDetatilBean;
    private RecyclerView recMoDetatil;
    /**
     * Mould id from the "MouldId" intent extra, sent both by the details request and by the
     * add-to-collection request.
     */
    private String MouldId;
    private TextView tvMoPrice;
    private TextView tvToOrder;
    private TextView tvMoFreight;
    private TextView rtvOld;
    private RoundImageView rivMoDetatil;
    private TextView tvMoInfo;
    private TextView tvMoCompany;
    private TextView tvMoDescribe;
    private TextView tvDescribes;
    private TextView tvMoAddress;
    private TextView tvCommunicateChat;
    private RadioButton tvCollection;
    View headerView;
    private TextView tVArea;
    private LinearLayout llAdress;
    /**
     * Built in setHeaderInfo and reused as the share dialog's text; before details load, the share
     * handler's bean check stops it from being used.
     */
    String strTitleInfo;
    /**
     * Whether the mould is currently collected; decides whether a tap on the collection button
     * deletes or adds.
     */
    private boolean collect;
    /**
     * Collection record id, taken from the details response or from the add response's data, and
     * sent by the delete request.
     */
    private String collectID;
    /**
     * Rebuilt by getAddChatModel before each chat request.
     */
    AddChatModel addChatModel;

    @Override
    public void initBundle() {
        super.initBundle();
        MouldId =  getIntent().getStringExtra("MouldId");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mo_detatil;
    }

    @Override
    public void initView() {
        super.initView();
        setHiddenLeftBackBtn(R.mipmap.ioc_detatil_share,"模具详情");
        tvToOrder = (TextView) findView(R.id.tv_place_order);
        recMoDetatil = (RecyclerView) findViewById(R.id.rec_mo_detatil);
            tvCollection= (RadioButton) findView(R.id.tv_collection);
        moDetatilModelList = new ArrayList<>();
        // Sharing opens only once a mould with a non-empty id has loaded; the share link is built
        // from that id with a second argument of "0".
        titleLayout.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mouldsDetatilBean != null && !TextUtils.isEmpty(mouldsDetatilBean.getMouldId())){
                    ShareDialog shareDialog = new ShareDialog(MoDetatilActivity.this,
                            "这套闲置模具不错哦，我觉得你会喜欢",strTitleInfo, ShareUtils.getShareUrl(mouldsDetatilBean.getMouldId(),"0"),
                            "http://pic1.16pic.com/00/07/85/16pic_785034_b.jpg");
                    shareDialog.show();
                }
            }
        });
        tvCommunicateChat = (TextView) findViewById(R.id.tv_communicate_chat);
        tvCommunicateChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: the logged-in user must have a real name, the seller's
                // IM id must differ from the user's own, and the seller's IM id must be non-empty.
                // Each failed check shows its own toast. A null bean passes the self-check and
                // then fails the non-empty check, so it shows the customer-info error.
                if (!TextUtils.isEmpty(MapApplication.getInstance().getLoginInfo().getRealName())){
                    if (mouldsDetatilBean==null || !TextUtils.equals(mouldsDetatilBean.getSellerIMId(), MapApplication.getInstance().getLoginInfo().getIMUserId())){
                        if (mouldsDetatilBean!=null &&!TextUtils.isEmpty(mouldsDetatilBean.getSellerIMId())){
                            // The chat record is registered with the server first, and the private
                            // chat opens only from that request's success callback.
                            getAddChatModel();
                            AppCommonApi.getChatAdd(addChatModel).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(),false) {
                                @Override
                                protected void _onNext(LzyResponse lzyResponse) {
                                    // Any exception while building the seller's user info or
                                    // starting the chat is caught and turned into the
                                    // customer-info error toast instead of a crash.
                                    try {
                                        UserInfo      userInfo =new UserInfo(mouldsDetatilBean.getSellerIMId(),mouldsDetatilBean.getSellerName(), Uri.parse(mouldsDetatilBean.getImgPath()));
                                        // The seller's name and image are put into the IM user
                                        // cache and attached to messages before the chat opens, so
                                        // the chat screen can show them.
                                        RongIM.getInstance().refreshUserInfoCache(userInfo); RongIM.getInstance().setMessageAttachedUserInfo(true);
                                        RongIM.getInstance().startPrivateChat(MoDetatilActivity.this,mouldsDetatilBean.getSellerIMId(), mouldsDetatilBean.getSellerName());
                                    } catch (Exception e) {
                                        ToastUtil.error("客户信息存在异常，无法聊天");
                                    }
                                }
                                @Override
                                protected void _onError(String message) {
                                }
                            });
                        }else {
                            ToastUtil.error("客户信息存在异常，无法聊天");
                        }
                    }else {
                        ToastUtil.warn("不能和自己聊天");
                    }
                }else{
                    ToastUtil.warn("个人未认证");
                }
            }
        });
        httpMouldsDetatil();
    }

    /**
     * Fills the chat request from the loaded mould and the logged-in user: the user is the
     * initiator, the seller is the replier, the chat type is 0 and the mould id is the foreign id.
     * It reads mouldsDetatilBean without a null check, so it may run only after details load; the
     * chat handler guarantees this.
     */
    void getAddChatModel(){
        addChatModel=new AddChatModel();
        addChatModel.setTitle(mouldsDetatilBean.getMouldSystemCategory());
        addChatModel.setChatType(0);
        addChatModel.setForeignId(mouldsDetatilBean.getMouldId());
        addChatModel.setInitiatorIMUserId(MapApplication.getInstance().getLoginInfo().getIMUserId());
        addChatModel.setInitiatorUserId(MapApplication.getInstance().getLoginInfo().getUserId());
        addChatModel.setReplyIMUserId(mouldsDetatilBean.getSellerIMId());
        addChatModel.setReplyUserId(mouldsDetatilBean.getSellerId());
    }

    /**
     * Runs on each details response: it inflates a new header, builds the adapter over the current
     * image list with that header on top, and binds the header's views. It must run before
     * setHeaderInfo, which writes into the views found here.
     */
    void setHeader() {
        headerView = getLayoutInflater().inflate(R.layout.header_mo_detatil, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        moDetatiladapter = new MoDetatiladapter(R.layout.item_detatil_img, moDetatilModelList);
        moDetatiladapter.addHeaderView(headerView);
        findView(headerView);
        recMoDetatil.setLayoutManager(new LinearLayoutManager(this));
        recMoDetatil.setAdapter(moDetatiladapter);
        moDetatiladapter.notifyDataSetChanged();
    }

    /**
     * Looks up views inside the header only, so these fields stay null until the first details
     * response.
     */
    void  findView(View headerView){
        tvMoPrice=(TextView)headerView.findViewById(R.id.tv_mo_price);
        tvMoFreight=(TextView)headerView.findViewById(R.id.tv_mo_freight);
        rtvOld=(RoundTextView)headerView.findViewById(R.id.rtv_old);
        rivMoDetatil=(RoundImageView)headerView.findViewById(R.id.riv_mo_detatil);
        tvMoInfo=(TextView)headerView.findViewById(R.id.tv_mo_info);
        tvMoCompany=(TextView)headerView.findViewById(R.id.tv_mo_company);
        tvMoDescribe=(TextView)headerView.findViewById(R.id.tv_mo_describe);
        tvDescribes=(TextView)headerView.findViewById(R.id.tv_describes);
        tvMoAddress=(TextView)headerView.findViewById(R.id.tv_mo_address);
        llAdress=(LinearLayout)headerView.findViewById(R.id.ll_adress);
        tVArea=(TextView)headerView.findViewById(R.id.tv_Area);
        llAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A latitude above 1 counts as present. For example, 0.0 shows the
                // missing-coordinates toast, while 31.2 opens the map with both latitude and
                // longitude.
                if (mouldsDetatilBean!=null&&mouldsDetatilBean.getLatitude()>1){
                    Bundle bundle =new Bundle();
                    bundle.putDouble("Latitude",mouldsDetatilBean.getLatitude());
                    bundle.putDouble("Longitude",mouldsDetatilBean.getLongitude());
                    doStartActivity(MapActivity.class,bundle);
                }else {
                    ToastUtil.error("缺失地址经纬度，地图无法精确定位到具体位置");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Passes the bean that has loaded at tap time to the order screen as a Serializable extra
        // under "MouldsDetatilBean".
        tvToOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MoDetatilActivity.this, MoConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("MouldsDetatilBean",mouldsDetatilBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses delete or add from the local flag, which the details response sets first
                // and the request callbacks update later.
                if (collect){
                    deleteConliction();
                }else{
                    addConliction();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    void setHeaderInfo(){
        // Each time details load, the server's collection state replaces any local state.
        collectID=mouldsDetatilBean.getCollectId();
        collect=mouldsDetatilBean.isIsCollect();
      if (collect){tvCollection.setText( "已收藏");tvCollection.setChecked(true);}else {tvCollection.setText("收藏");tvCollection.setChecked(false);}
        // The price goes through MoneyFormatterUtils and is prefixed by the yuan sign and a space.
        tvMoPrice.setText(String.format("￥ %s", MoneyFormatterUtils.formatMoney(mouldsDetatilBean.getPrice())));
        tvMoFreight.setText( "运费 "+mouldsDetatilBean.getFreight());
        rtvOld.setText(mouldsDetatilBean.getNewOldRate() +"成新");
        // Joins system type, model and the three plate thicknesses tagged A, B and C. For example,
        // type T, model M and thicknesses 20, 30 and 40 give "T   M  A20  B30  C40".
        strTitleInfo=  mouldsDetatilBean.getMouldSystemType() + "   "
                +mouldsDetatilBean.getMouldSystemModel() + "  "+"A" + mouldsDetatilBean.getAThick() + "  "+
                 "B"+mouldsDetatilBean.getBThick()+"  "+"C"+mouldsDetatilBean.getCThick();
        tvMoInfo.setText(strTitleInfo);
        tvMoCompany.setText(mouldsDetatilBean.getComapnyName());
        // City and area are joined directly and followed by a separator dot, then the street
        // address and house go into a separate view.
        tVArea.setText(mouldsDetatilBean.getCity()+mouldsDetatilBean.getArea() + "· ");
        tvMoAddress.setText(mouldsDetatilBean.getAddress()+mouldsDetatilBean.getHouse());
        tvDescribes.setText(mouldsDetatilBean.getDescribes());
        ImageLoader.with(this)
                .url(mouldsDetatilBean.getImgPath())
                .into(rivMoDetatil);
        setDescribes();
    }

    @SuppressLint("SetTextI18n") void setDescribes(){
        // Builds four lines: category, type and model; the A, B and C plate thicknesses; the A
        // plate inner frame as length, width and depth; then the B plate inner frame in the same
        // form.
        tvMoDescribe.setText(
   mouldsDetatilBean.getMouldSystemCategory() + "   "+mouldsDetatilBean.getMouldSystemType() + "   "
 + mouldsDetatilBean.getMouldSystemModel()+"\n"+ "A板厚度："+mouldsDetatilBean.getAThick()+"   B板厚度："+mouldsDetatilBean.getBThick()+"    C板厚度："+mouldsDetatilBean.getCThick()+ "\n"+"A板内框："
+"长度"+mouldsDetatilBean.getAInsideLength()+"     宽度"+mouldsDetatilBean.getAInsideWidth()+"    深度"+mouldsDetatilBean.getAInsideDeep()+"\nB板内框："
+"长度"+mouldsDetatilBean.getBInsideLength()+"     宽度"+mouldsDetatilBean.getBInsideWidth()+"    深度"+mouldsDetatilBean.getBInsideDeep());
    }

    void httpMouldsDetatil(){
        // On success the order of steps matters: the bean and image list are stored, setHeader
        // builds the list and finds the header views, and then setHeaderInfo fills them. Errors
        // are only logged.
        MoCommentApi.getModetatil(MouldId).subscribe(new RxSubscriber<MouldsDetatilBean>(this,true) {
            @Override
            protected void _onNext(MouldsDetatilBean mouldsDetatilBe) {
                mouldsDetatilBean=mouldsDetatilBe;
                moDetatilModelList=mouldsDetatilBean.getImageArr();
                setHeader();
                setHeaderInfo();
                LogUtils.e("===MouldsDetatilBean==="+mouldsDetatilBe);
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("===MouldsDetatilBean=message=="+message);
            }
        });
    }

    void addConliction(){
        // On success the response data is cast to String and kept as the collection id that a
        // later delete needs, and the button then shows the collected state.
        MoApi.getMouldcaAdd(MouldId).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(this,false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                LogUtils.e("===MouldsDetatilBean==="+lzyResponse.code);
                collectID= (String) lzyResponse.data;
                collect=true;tvCollection.setText( "已收藏");tvCollection.setChecked(collect);
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("===MouldsDetatilBean=message=="+message);
            }
        });
    }

    void deleteConliction(){
        // Deletes by the stored collection id and on success returns the button to the uncollected
        // state. collectID itself is left unchanged until the next successful add replaces it.
        AppCommonApi.getDeleteCollect(collectID).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(this,false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                LogUtils.e("===MouldsDetatilBean==="+lzyResponse.code);
                collect=false;tvCollection.setText("收藏");tvCollection.setChecked(collect);
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("===MouldsDetatilBean=message=="+message);
            }
        });
    }
}
