/*
 * Shows one resource, identified by the DemandId and ResourceType string extras, and lets the
 * logged-in user share it, chat with its seller and mark it as collected. initView wires the chat
 * button and calls httpMouldsDetatil. When the detail arrives, setHeader builds the image list
 * with a header view and setHeaderInfo fills that header, so the header fields exist only after
 * the response. collect and collectID track the collected state: addConliction stores the id the
 * server returns, and deleteConliction removes by that id. ResourceType "0" picks chat type 3 and
 * share code "3"; other values pick 4 and "4"; "1" hides the price.
 */
package com.obrotia.moju.ui.resource;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.AddChatModel;
import com.telnelia.utils.ShareUtils;
import com.telnelia.view.map.MapApplication;
import com.telnelia.view.share.ShareDialog;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.hss01248.image.ImageLoader;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.MoStringAdapter;
import com.obrotia.moju.api.MoCommentApi;
import com.obrotia.moju.api.ResourceApi;
import com.obrotia.moju.bean.ImageArrBean;
import com.obrotia.moju.bean.ResourceDetatilBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path lets ARouter open this screen, and CustomListActivity also starts it directly by
 * class.
 */
@Route(path = "/mo/SupplierDetatilActivity")
public class SupplierDetatilActivity extends BaseActivity {

    private MoStringAdapter moDetatiladapter;
    private List<ImageArrBean> moDetatilModelList;
    private RecyclerView recMoDetatil;
    private TextView tvCommunicateChat, tvToOrder;
    SuperTextView tvCompanyInfo;
    TextView rtvAddress, tvDetatil;
    private TextView tvPrice, tvSettlementMode;
    RadioButton tvCollection;
    private ResourceDetatilBean mouldsDetatilBean;
    /**
     * The current collected state. It decides whether the collection button sends an add request
     * or a delete request.
     */
    private boolean collect;
    /**
     * The id the delete request needs. It is taken from the detail response and replaced by the id
     * returned from a successful add.
     */
    private String collectID;
    AddChatModel addChatModel;
    private String demandId;
    private String resourceType;
    /**
     * Set to true when the current user is the seller; the chat button then does nothing.
     */
    private boolean isChat;

    @Override
    public void initBundle() {
        super.initBundle();
        // Closes the screen when no user is logged in, because the chat and seller checks read the
        // login info.
        if (MapApplication.getInstance().getLoginInfo() == null) {
            finish();
        }
        resourceType = getIntent().getStringExtra("ResourceType");
        demandId = getIntent().getStringExtra("DemandId");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mo_supplier_detatil;
    }

    @Override
    public void initView() {
        super.initView();
        setHiddenLeftBackBtn(R.mipmap.ioc_detatil_share, "详情");
        tvCollection = (RadioButton) findView(R.id.tv_collection);
        tvToOrder = (TextView) findView(R.id.tv_place_order);
        recMoDetatil = findViewById(R.id.rec_mo_detatil);
        tvCommunicateChat = (TextView) findView(R.id.tv_communicate_chat);
        moDetatilModelList = new ArrayList<>();

        tvCommunicateChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat requires three things: the resource is not the user's own, the user has a
                // real name on record (otherwise a warning toast), and the detail has loaded.
                if (!isChat) {
                    if (!TextUtils.isEmpty(MapApplication.getInstance().getLoginInfo().getRealName())) {
                        if (mouldsDetatilBean != null) {
                            getAddChatModel();
                            // The server records the chat first. Only on success is the seller's
                            // IM id, name and logo cached and the private chat opened. Errors are
                            // ignored silently.
                            AppCommonApi.getChatAdd(addChatModel).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(MapApplication.getAppContext(), false) {
                                @Override
                                protected void _onNext(LzyResponse lzyResponse) {
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(mouldsDetatilBean.getSellerIMId(), mouldsDetatilBean.getSellerName(), Uri.parse(mouldsDetatilBean.getCompanyLog())));
                                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                                    RongIM.getInstance().startPrivateChat(SupplierDetatilActivity.this, mouldsDetatilBean.getSellerIMId(), mouldsDetatilBean.getSellerName());
                                }

                                @Override
                                protected void _onError(String message) {

                                }
                            });

                        }

                    } else {
                        ToastUtil.warn("个人未认证");
                    }

                }

            }
        });

        httpMouldsDetatil();
    }

    void getAddChatModel() {
        addChatModel = new AddChatModel();
        addChatModel.setTitle(mouldsDetatilBean.getTitle());
        // ResourceType "0" gives chat type 3, and any other value gives 4.
        if (resourceType.equals("0"))
            addChatModel.setChatType(3);
        else
            addChatModel.setChatType(4);
        addChatModel.setForeignId(mouldsDetatilBean.getResourceId());
        // The current user is the initiator and the seller is the reply side, each with both an IM
        // id and a user id.
        addChatModel.setInitiatorIMUserId(MapApplication.getInstance().getLoginInfo().getIMUserId());
        addChatModel.setInitiatorUserId(MapApplication.getInstance().getLoginInfo().getUserId());
        addChatModel.setReplyIMUserId(mouldsDetatilBean.getSellerIMId());
        addChatModel.setReplyUserId(mouldsDetatilBean.getSellerId());

    }


    @Override
    public void initData() {
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the request from collect. The flag and the button only change when that
                // request succeeds.
                if (collect)
                    deleteConliction();
                else
                    addConliction();
            }
        });
        titleLayout.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // details not loaded yet
                if (mouldsDetatilBean == null) {
                    return;
                }
                // Both the message and the title depend on the type. "0" prefixes the title with
                // the company name and uses share code "3"; other types use the title alone and
                // code "4".
                ShareDialog shareDialog = new ShareDialog(SupplierDetatilActivity.this,
                        resourceType.equals("0") ? " 这家供应商不错哦，推荐给你" : "找到一个新客户，推荐给你",
                        resourceType.equals("0") ? mouldsDetatilBean.getCompanyName() + "/" + mouldsDetatilBean.getTitle() : mouldsDetatilBean.getTitle(),
                        ShareUtils.getShareUrl(mouldsDetatilBean.getResourceId(),resourceType.equals("0")?"3":"4"),
                        "http://pic1.16pic.com/00/07/85/16pic_785034_b.jpg"
                );
                shareDialog.show();
            }
        });
    }


    private void setHeader() {
        // Inflated with no parent, so width and height are set explicitly: full width and content
        // height.
        View headView = getLayoutInflater().inflate(R.layout.header_search_customer_detatil, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The adapter is built here, after the response, over the image list that
        // httpMouldsDetatil just assigned.
        moDetatiladapter = new MoStringAdapter(R.layout.item_detatil_img, moDetatilModelList);
        moDetatiladapter.addHeaderView(headView);
        recMoDetatil.setLayoutManager(new LinearLayoutManager(this));
        tvCompanyInfo = headView.findViewById(R.id.tv_company_info);
        rtvAddress = headView.findViewById(R.id.rtv_address);
        tvDetatil = headView.findViewById(R.id.tv_detatil);
        tvPrice = headView.findViewById(R.id.tv_price);
        tvSettlementMode = headView.findViewById(R.id.tv_settlement_mode);

        recMoDetatil.setAdapter(moDetatiladapter);
        moDetatiladapter.notifyDataSetChanged();

    }

    private void setHeaderInfo() {
        collectID = mouldsDetatilBean.getCollectId();
        collect = mouldsDetatilBean.isIsCollect();
        // When the viewer is the seller, the chat button is greyed out and isChat blocks chatting.
        if (mouldsDetatilBean.getSellerId().equals(MapApplication.getInstance().getLoginInfo().getUserId())) {
            tvCommunicateChat.setBackgroundColor(getResources().getColor(R.color.color_e3dede));
            isChat = true;
        }
        if (collect) {
            tvCollection.setText("已收藏");
            tvCollection.setChecked(true);
        } else {
            tvCollection.setText("收藏");
            tvCollection.setChecked(false);
        }
        tvDetatil.setText(mouldsDetatilBean.getDescribes());
        tvCompanyInfo.setLeftTopString(mouldsDetatilBean.getTitle()).setLeftBottomString(mouldsDetatilBean.getCompanyName());
        ImageLoader.with(this).url(mouldsDetatilBean.getCompanyLog()).asCircle(R.color.white).into(tvCompanyInfo.getLeftIconIV());
        rtvAddress.setText(mouldsDetatilBean.getCity() + "  " + mouldsDetatilBean.getArea() + "  " + mouldsDetatilBean.getAddress());
        // Only type "1" hides the price. Any other type shows it after a reference-price label.
        if (resourceType.equals("1")) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("参考价格 ￥ " + mouldsDetatilBean.getPrice());
        }
        // Deal type 0 shows the first settlement label, and any other value shows the second.
        tvSettlementMode.setText(mouldsDetatilBean.getDealType() == 0 ? "现结" : "月结");
    }

    private void httpMouldsDetatil() {
        MoCommentApi.getResourcecaDetatil(resourceType, demandId)
                .subscribe(new RxSubscriber<ResourceDetatilBean>(this, false) {
                    @Override
                    protected void _onNext(ResourceDetatilBean mouldsDetatil) {
                        mouldsDetatilBean = mouldsDetatil;
                        // The list is replaced before setHeader runs, so the new adapter shows the
                        // response's images.
                        moDetatilModelList = mouldsDetatil.getImageArr();
                        collectID = mouldsDetatil.getCollectId();
                        // setHeader must come first, because setHeaderInfo writes into the header
                        // views it finds. In the reverse order those fields would still be null.
                        setHeader();
                        setHeaderInfo();
                        LogUtils.e("===MouldsDetatilBean===" + mouldsDetatil);
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });

    }


    private void addConliction() {
        ResourceApi.getResourceCollectAdd(demandId, resourceType).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(this, false) {


            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                // The returned data becomes the id that a later deleteConliction sends.
                collectID = (String) lzyResponse.data;
                collect = true;
                tvCollection.setText("已收藏");
                tvCollection.setChecked(collect);

            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("===MouldsDetatilBean=message==" + message);
            }
        });

    }

    private void deleteConliction() {
        // Deletes by the id from the detail response, or from the last successful add.
        AppCommonApi.getResourceCollectDelete(collectID).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(this, false) {


            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                collect = false;
                tvCollection.setText("收藏");
                tvCollection.setChecked(collect);

            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("===MouldsDetatilBean=message==" + message);
            }
        });

    }

}
