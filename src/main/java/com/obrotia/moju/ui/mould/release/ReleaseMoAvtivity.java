/*
 * Runs the screen for publishing or editing an idle mould listing, gathering every form value into
 * one AddMouldsPostModel that is validated and then posted. The model is filled piece by piece:
 * radio group listeners, picker callbacks, the inside-size dialog, the SpecMessageEvent from the
 * model popup, the cached address and, just before validation, the text fields and image ids. When
 * a "MouldId" extra is present, httpMouldsDetatil prefills the model and views from the server,
 * and postInfo sends the same id with the request. Images live in mImagePoshList, where entries
 * whose type is true are placeholder or add tiles. Uploads go through the presenter and come back
 * to callFileUpload, which rebuilds that list.
 */
package com.obrotia.moju.ui.mould.release;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.blankj.utilcode.ACache;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.bean.FileUploadBean;
import com.telnelia.impl.PostInfoAuthorInterface;
import com.telnelia.ui.AutoLinkStyleTextView;
import com.telnelia.ui.WorkingAddressActivity;
import com.telnelia.utils.SnackbarUtils;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.ImagePusAdapter;
import com.obrotia.moju.api.MoApi;
import com.obrotia.moju.api.MoCommentApi;
import com.obrotia.moju.bean.ImageArrBean;
import com.obrotia.moju.bean.MouldsDetatilBean;
import com.obrotia.moju.bean.MouldsThickBean;
import com.obrotia.moju.event.SpecMessageEvent;
import com.obrotia.moju.model.AddMouldsPostModel;
import com.obrotia.moju.model.MoInputAuthenticationUtils;
import com.obrotia.moju.ui.pop.MoSelectPop;
import com.obrotia.moju.ui.pop.ReleaseInsideDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 发布模具页面
 */
@Route(path = "/mo/releasemoavtivity")
public class ReleaseMoAvtivity extends BaseActivity<ReleaseMoPresent, ReleaseMoModel> implements ReleaseMoContract.View, View.OnClickListener {

    /**
     * Besides tracking hasDrawing, this group is the anchor view for the top snackbar shown when
     * validation fails.
     */
    private RadioGroup rgDrawing;
    //是否有图纸
    private RadioButton rbDrawingTrue, rbDrawingFalse;
    /**
     * The "since" pair maps to the model's canSince flag through the rgSince listener set in
     * getRbdrawing.
     */
    private RadioButton rbSinceTrue, rbSinceFalse;
    private RadioGroup rgSince;
    //运费
    private EditText etPrice;
    //发布按钮
    private RoundTextView rtvPush;
    //配送距离
    private EditText etDistance;
    //型号
    private SuperTextView tvReleaseModel;
    //A  B  C 栏
    private SuperTextView tvMoA;
    //新旧程度
    private SuperTextView tvMoDegree;
    //内部尺寸
    private SuperTextView tvMoD;
    //配送模式
    private SuperTextView tvDistributionMode;

    private RecyclerView recMoImag;


    //底部默认简介
    private AutoLinkStyleTextView tvReleaseRule;

    //模具价格
    private EditText etMoPrice;

    //模具选择
    MoSelectPop moSelectPop;

    //描述
    private EditText edDescribe;

    //位置
    private SuperTextView tvMoAddress;

    //ABC板厚度数据
    private MouldsThickBean mouldsThickBean;

    /**
     * Holds the most recent gallery result; each pick replaces it and is not merged with earlier
     * picks.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int chooseMode = PictureMimeType.ofImage();

    private ArrayList<String> cardItemA = new ArrayList<>();
    private ArrayList<String> cardItemB = new ArrayList<>();
    private ArrayList<String> cardItemC = new ArrayList<>();
    private int recPosition;
    /**
     * Stays false until the first upload returns or a detail record loads. While false, a tap on
     * any grid tile opens the picker for 9 images. Once true, only a trailing add tile opens it.
     */
    private boolean oneChlick;

    //弹窗数组
    private ArrayList<String> oldNewItem = new ArrayList<>();
    /**
     * Index order matters: the distribution picker treats index 0 as delivery supported and any
     * other index as self pickup.
     */
    private ArrayList<String> distributionItem = new ArrayList<>();//配送模式

    private android.widget.LinearLayout llPrice;
    /**
     * Holds the delivery range and freight inputs; it is visible only while delivery is supported.
     */
    private android.widget.LinearLayout llDistribution;
    /**
     * Backed directly by mImagePoshList, so every change to that list needs notifyDataSetChanged
     * to reach the grid.
     */
    private ImagePusAdapter imagePusAdapter;
    //图片的数组参数url
    private List<ImageArrBean> mImagePoshList;
    //模具上传的参数请求类
    private AddMouldsPostModel addMouldsPostModel;

    /**
     * The three pickers are rebuilt each time their field is tapped, so each one always shows the
     * current lists.
     */
    private OptionsPickerView pvCustomOptionsABC;
    private OptionsPickerView pvNewOldRateOptions;//新旧程度
    private OptionsPickerView pvDistributionOptions;//配送方式
    //地址详情
    private AddressLocationBean addressBean;
    //模具详细id
    private String mouldId;

    /**
     * A missing extra leaves mouldId null and the screen creates a new listing; a non-empty id
     * switches initData into edit mode.
     */
    @Override
    public void initBundle() {
        super.initBundle();
        mouldId = getIntent().getStringExtra("MouldId");
    }

    /**
     * The request model is created here, ahead of initData, whose radio listeners, click handlers
     * and detail load all write into it.
     */
    @Override
    public void initView() {
        super.initView();
        initBackTitleBar("发布闲置模具");
        presenter.setVM(this, model);
        addMouldsPostModel = new AddMouldsPostModel();
        findViews();
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_mo_release;
    }

    private void findViews() {

        // Only used to take initial focus below.
        TextView tvHeader = findView(R.id.tv_header);

        tvReleaseModel = (SuperTextView) findViewById(R.id.tv_release_model);
        tvMoA = (SuperTextView) findViewById(R.id.tv_mo_a);
        tvMoD = (SuperTextView) findViewById(R.id.tv_mo_d);
        tvDistributionMode = (SuperTextView) findViewById(R.id.tv_distribution_mode);
        llPrice = (LinearLayout) findViewById(R.id.ll_price);

        recMoImag = (RecyclerView) findViewById(R.id.rec_mo_imag);
        recMoImag.setLayoutManager(new GridLayoutManager(this, 3));

        rgDrawing = (RadioGroup) findViewById(R.id.rg_drawing);
        rbDrawingTrue = (RadioButton) findViewById(R.id.rb_drawing_true);
        rbDrawingFalse = (RadioButton) findViewById(R.id.rb_drawing_false);

        rgSince = (RadioGroup) findViewById(R.id.rg_since);
        rbSinceTrue = (RadioButton) findViewById(R.id.rb_since_true);
        rbSinceFalse = (RadioButton) findViewById(R.id.rb_since_false);

        tvMoAddress = (SuperTextView) findViewById(R.id.tv_mo_address);
        tvMoDegree = (SuperTextView) findViewById(R.id.tv_mo_degree);
        etDistance = (EditText) findViewById(R.id.et_distance);
        etPrice = (EditText) findViewById(R.id.et_price);
        etMoPrice = findViewById(R.id.et_mo_price);
        tvReleaseRule = findViewById(R.id.tv_release_rule);
        rtvPush = findViewById(R.id.rtv_push);
        llDistribution = (LinearLayout) findViewById(R.id.ll_distribution);

        edDescribe = findViewById(R.id.ed_describe);


        // The drawing radio buttons reach onClick, which has no case for them; the hasDrawing
        // value is tracked by the group listener in getRbdrawing.
        rbDrawingTrue.setOnClickListener(this);
        rbDrawingFalse.setOnClickListener(this);
        tvReleaseModel.setOnClickListener(this);
        tvMoA.setOnClickListener(this);
        tvMoDegree.setOnClickListener(this);
        tvMoD.setOnClickListener(this);
        tvDistributionMode.setOnClickListener(this);

        // 让Title获取焦点
        tvHeader.setFocusable(true);
        // Giving the header focus in touch mode keeps the first EditText from taking focus when
        // the screen opens.
        tvHeader.setFocusableInTouchMode(true);
        tvHeader.requestFocus();
    }

    /**
     * The order is needed: setRecyView creates mImagePoshList before the detail load replaces its
     * contents, and getCardData fills the picker arrays before any picker can be built.
     */
    @Override
    public void initData() {
        //初始化RecyView
        setRecyView();
        //获取底部单选按钮的结果
        getRbdrawing();
        //初始化选择器数据
        getCardData();

        if (!TextUtils.isEmpty(mouldId)) {
            httpMouldsDetatil();
        }
        //点击事件
        tvMoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is read back from this screen; the chosen address is picked up from
                // ACache in onResume.
                doStartActivity(WorkingAddressActivity.class);
            }
        });
        //发布按钮点击
        rtvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onPostInfoFront copies the price, company, user, address, text fields and image
                // ids into the model. Success posts the model; failure shows the returned message.
                MoInputAuthenticationUtils.isMoInputUtils(addMouldsPostModel, new PostInfoAuthorInterface() {
                    @Override
                    public void onPostInfoFront() {
                        // An empty price field leaves the model's price as it was, so in edit mode
                        // the loaded price is kept.
                        if (!TextUtils.isEmpty(etMoPrice.getText().toString())) {
                            addMouldsPostModel.setPrice(Double.valueOf(etMoPrice.getText().toString()));
                        }
                        setCommpany();
                        getEdText();
                        getPicList();
                    }

                    @Override
                    public void onPostInfoAuthorSuccess() {
                        postInfo();
                    }

                    @Override
                    public void onPostInfoAuthorFail(String strFail) {
                        // On devices from one manufacturer below SDK 23 a plain toast is shown.
                        // Elsewhere a top-aligned snackbar anchored on rgDrawing shows for 2500
                        // ms.
                        if (DeviceUtils.getManufacturer().equals("HUAWEI") && DeviceUtils.getSDKVersion() < 23) {
                            ToastUtil.warn(strFail);
                        }else {
                            SnackbarUtils.Custom(rgDrawing, strFail, 2500)
                                    .gravityFrameLayout(Gravity.TOP)
                                    .messageCenter()
                                    .confirm()
                                    .show();
                        }
                    }
                });
            }
        });
    }


    /**
     * Re-reading the cache on every resume makes the address chosen in WorkingAddressActivity
     * appear on return. Any address cached under this key earlier, including one written by
     * setAddressInfo, also prefills the field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addressBean = (AddressLocationBean) ACache.get(this).getAsObject("AddressLocationBean");
        if (addressBean != null) {
            tvMoAddress.setRightString(addressBean.getAddress() + " " + addressBean.getHouse());
        }
    }

    /**
     * Company and user ids come from the app's current login state, which overwrites the companyId
     * set during the detail load. Address fields are copied only when a cached address with
     * non-empty address text exists; otherwise the model keeps whatever it held.
     */
    private void setCommpany() {
        addMouldsPostModel.setCompanyId(MapApplication.getInstance().getCompanyBean().getCompanyId());
        addMouldsPostModel.setUserId(MapApplication.getInstance().getLoginInfo().getUserId());
        if (addressBean != null && !TextUtils.isEmpty(addressBean.getAddress())) {
            addMouldsPostModel.setProvince(addressBean.getProvince());
            addMouldsPostModel.setCity(addressBean.getCity());
            addMouldsPostModel.setArea(addressBean.getArea());
            addMouldsPostModel.setAddress(addressBean.getAddress());
            addMouldsPostModel.setHouse(addressBean.getHouse());
            addMouldsPostModel.setLatitude(addressBean.getLatitude());
            addMouldsPostModel.setLongitude(addressBean.getLongitude());
        }
    }


    /**
     * Collects the ids of real uploaded images into a string array sized by a first counting pass.
     * In the lists this class builds, real images come before any add tile. For example, [img a,
     * img b, add] gives a count of 2 and ids [a, b]. With only the initial placeholders the array
     * is empty.
     */
    void getPicList() {
        int sum = 0;
        //把集合里面不是最后一位的ID带过去
        for (int i = 0; i < mImagePoshList.size(); i++) {
            if (!mImagePoshList.get(i).isType() && mImagePoshList.get(i).getImageId() != null) {
                sum++;
            }
        }
        String[] topicIds = new String[sum];
        for (int i = 0; i < mImagePoshList.size(); i++) {
            if (!mImagePoshList.get(i).isType() && !TextUtils.isEmpty(mImagePoshList.get(i).getImageId()) && mImagePoshList.get(i).getImageId() != null) {
                topicIds[i] = mImagePoshList.get(i).getImageId();
            }
        }
        addMouldsPostModel.setImgIds(topicIds);
    }

    /**
     * An empty distance or freight field leaves the model value untouched, which keeps loaded
     * values in edit mode. The description is always overwritten, even with an empty string.
     */
    void getEdText() {

        if (!TextUtils.isEmpty(String.valueOf(etDistance.getText().toString()))) {
            addMouldsPostModel.setDeliveryRange(String.valueOf(etDistance.getText().toString()));
        }
        if (!TextUtils.isEmpty(String.valueOf(etPrice.getText().toString()))) {
            addMouldsPostModel.setFreight(String.valueOf(etPrice.getText().toString()));
        }
        addMouldsPostModel.setDescribes(edDescribe.getText().toString());
    }

    /**
     * 获取单选按钮的值
     */
    public void getRbdrawing() {
        // Both flags default to true until a group reports a change. setChoxBox later calls
        // check() on these groups, which also runs these listeners with the same values.
        addMouldsPostModel.setHasDrawing(true);
        addMouldsPostModel.setCanSince(true);

        rgDrawing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_drawing_true) {
                    addMouldsPostModel.setHasDrawing(true);
                } else if (i == R.id.rb_drawing_false) {
                    addMouldsPostModel.setHasDrawing(false);
                }
            }
        });
        rgSince.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_since_true) {
                    addMouldsPostModel.setCanSince(true);
                } else if (i == R.id.rb_since_false) {
                    addMouldsPostModel.setCanSince(false);
                }
            }
        });
    }

    /**
     * Starts the grid, three columns wide, with three placeholder tiles whose type is true; no
     * image id is counted from them.
     */
    private void setRecyView() {
        mImagePoshList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ImageArrBean fileUploadBean = new ImageArrBean();
            fileUploadBean.setType(true);
            fileUploadBean.setPath("https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg");
            mImagePoshList.add(fileUploadBean);
        }
        imagePusAdapter = new ImagePusAdapter(R.layout.item_adapter_imge, mImagePoshList);
        recMoImag.setAdapter(imagePusAdapter);
        imagePusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only real images can be removed. When the list is full at 9 real images, an add
                // tile is appended first so one remains after the removal. For example, 9 images
                // become 10 entries, then 8 images plus add.
                if (!mImagePoshList.get(position).isType()) {
                    if (mImagePoshList.size() == 9 && !mImagePoshList.get(8).isType()) {
                        ImageArrBean fileUploadBean = new ImageArrBean();
                        fileUploadBean.setType(true);
                        mImagePoshList.add(fileUploadBean);
                    }
                    mImagePoshList.remove(position);
                    imagePusAdapter.notifyDataSetChanged();
                }
            }
        });

        imagePusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Before any upload, every tile opens the picker for up to 9 images. After that,
                // only the last tile, when it is an add tile, opens it, capped at 10 minus the
                // list size. For example, [img, img, img, add] has size 4, so 6 more images can be
                // picked, reaching 9.
                if (!oneChlick) {
                    getPic(9);
                } else {
                    if (mImagePoshList.size() - 1 == position && mImagePoshList.get(position).isType()) {
                        getPic(10 - mImagePoshList.size());
                    }
                }
            }
        });
    }

    /**
     * The model popup returns its choice through EventBus to onMessage. The inside-size dialog is
     * given the request model to fill in directly.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_release_model) {
            //选择机器型号
            moSelectPop = new MoSelectPop(this, 1);
            moSelectPop.dimEnabled(false).heightScale(1f).widthScale(1f).show();
        } else if (id == R.id.tv_mo_a) {
            chooiceABC();
        } else if (id == R.id.tv_mo_d) {
            new ReleaseInsideDialog(this, addMouldsPostModel).widthScale(0.8f).show();
        } else if (id == R.id.tv_mo_degree) {
            chooiceNewOldRate();
            pvNewOldRateOptions.show();
        } else if (id == R.id.tv_distribution_mode) {
            chooiceDistribution();
            pvDistributionOptions.show();
        }
    }

    /**
     * 设置ABC的数据
     */
    void setABC(String srtA, String srtB, String srtC) {
        // The label and the three thickness fields of the model are updated together, both from
        // the picker and from a detail load.
        tvMoA.setRightString("A" + srtA + "  B" + srtB + "  C" + srtC);
        addMouldsPostModel.setAThick(srtA);
        addMouldsPostModel.setBThick(srtB);
        addMouldsPostModel.setCThick(srtC);
    }

    /**
     * 选项选择器---ABC板厚度
     */
    private void chooiceABC() {
        // mouldsThickBean is set only by callMouldsThick, which follows a model choice or a detail
        // load, so the picker cannot open before one of those. The three wheels are independent,
        // and each selected index reads from its own list.
        if (mouldsThickBean != null) {
            pvCustomOptionsABC = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    setABC(mouldsThickBean.getAThick().get(options1), mouldsThickBean.getBThick().get(option2), mouldsThickBean.getCThick().get(options3));
                }
            }).setTitleText("选择ABC板厚度").build();
            pvCustomOptionsABC.setNPicker(mouldsThickBean.getAThick(), mouldsThickBean.getBThick(), mouldsThickBean.getCThick());
            pvCustomOptionsABC.show();
        } else {
            ToastUtil.error("请先选择型号");
        }
    }

    /**
     * 选项选择器---新旧程度
     */
    private void chooiceNewOldRate() {
        // The custom layout's finish button calls returnData, which runs the select listener;
        // cancel just dismisses.
        pvNewOldRateOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvMoDegree.setRightString(oldNewItem.get(options1));
                // The display keeps the full label, but the model stores only the number: "8成新"
                // becomes "8". The detail load appends "成新" back for display.
                addMouldsPostModel.setNewOldRate(oldNewItem.get(options1).replace("成新", ""));
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvNewOldRateOptions.returnData();
                        pvNewOldRateOptions.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvNewOldRateOptions.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        pvNewOldRateOptions.setPicker(oldNewItem);
    }

    /**
     * 选项选择器---配送方式
     */
    private void chooiceDistribution() {
        // Uses the same custom layout wiring as the new-old picker: finish calls returnData and
        // then dismisses.
        pvDistributionOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Option 0 is 支持配送 and sets canDelivery to true while showing the delivery
                // fields. Option 1 is 上门自提 and sets it to false. setChoxBox reads the flag with the
                // same mapping, so both places must change together.
                if (options1 == 0) {
                    //支持配送
                    tvDistributionMode.setRightString("支持配送");
                    addMouldsPostModel.setCanDelivery(true);
                    llDistribution.setVisibility(View.VISIBLE);
                } else {
                    //上门自提
                    tvDistributionMode.setRightString("上门自提");
                    addMouldsPostModel.setCanDelivery(false);
                    llDistribution.setVisibility(View.GONE);
                }

            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvDistributionOptions.returnData();
                        pvDistributionOptions.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvDistributionOptions.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        pvDistributionOptions.setPicker(distributionItem);
    }

    /**
     * Storage write permission is requested first. When granted, the picture library's cache
     * directory is cleared and the gallery opens; when denied, a toast is shown and nothing else
     * happens.
     */
    private void getPic(final int size) {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(ReleaseMoAvtivity.this);
                    openGallery(size);
                } else {
                    Toast.makeText(ReleaseMoAvtivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Multi-select of 1 to size compressed images, with a camera tile. Request code 188 ties the
     * result to onActivityResult.
     */
    private void openGallery(int size) {
        //配置图片选择器
        PictureSelector.create(ReleaseMoAvtivity.this)
                .openGallery(chooseMode)
                .theme(com.telnelia.baseapp.R.style.picture_white_style)// xml设置主题
                .maxSelectNum(size)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .compressGrade(3)
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .compressMode(1)
                .glideOverride(160, 160)// glide 加载宽高
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .forResult(188);//结果回调onActivityResult code

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Each selected file is uploaded separately from its compressed path, and each
                // successful response calls callFileUpload once, so the grid grows one image per
                // response.
                case 188:
                    // 图片选择结果回调，逐个上传压缩后的图片
                    selectList = PictureSelector.obtainMultipleResult(data);
                    DebugUtil.i(ReleaseMoAvtivity.class.getSimpleName(), "onActivityResult:" + selectList.size());

                    for (int i = 0; i < selectList.size(); i++) {
                        presenter.callFileUpload(this, new File(selectList.get(i).getCompressPath()), "1");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void callFileUpload(FileUploadBean fileUploadBean) {
        // Marks that a real image exists, which switches the grid taps to add-tile-only mode.
        oneChlick = true;
        LogUtils.e("===fileUploadBean===" + fileUploadBean);
        //移除最后一个元素（加号按钮）
        mImagePoshList.remove(mImagePoshList.size() - 1);
        //重置一下
        if (mImagePoshList.size() > 0 && mImagePoshList.get(0).isType()) {
            mImagePoshList.clear();
        }

        ImageArrBean imageArrBean = new ImageArrBean();
        imageArrBean.setImageId(fileUploadBean.getId());
        imageArrBean.setPath(fileUploadBean.getAccessServer() + fileUploadBean.getPath());
        mImagePoshList.add(imageArrBean);

        //如果集合的长度没到9位就继续添加上传按钮
        if (mImagePoshList.size() < 9) {
            ImageArrBean fileUploadBean1 = new ImageArrBean();
            fileUploadBean1.setType(true);
            mImagePoshList.add(fileUploadBean1);
        }
        imagePusAdapter.notifyDataSetChanged();
    }

    @Override
    public void callMouldDetatil(AddMouldsPostModel addMouldsPostModel) {

    }

    @Override
    public void callMouldsThick(MouldsThickBean mouldsThickBean) {
        // Stored for chooiceABC; until this arrives, the ABC picker shows an error toast instead.
        this.mouldsThickBean = mouldsThickBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so onMessage receives events
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The model popup is dismissed when the screen pauses, so it is not left showing over
        // another screen.
        if (moSelectPop != null) {
            if (moSelectPop.isShowing()) {
                moSelectPop.dismiss();
            }
        }
    }

    @Subscribe
    public void onMessage(SpecMessageEvent event) {
        LogUtils.e("==event.message==" + event.message);
        addMouldsPostModel.setMouldModelId(event.message);
        tvReleaseModel.setRightString(event.info);
        presenter.callMouldsThick(this, event.modelTitle);
    }


    /**
     * Fills the distribution options and ten new-old labels, from "10成新" down to "1成新". It runs
     * once from initData; another call would append duplicates.
     */
    private void getCardData() {
        distributionItem.add("支持配送");
        distributionItem.add("上门自提");

        for (int i = 10; i > 0; i--) {
            oldNewItem.add(String.valueOf(i) + "成新");
        }

    }

    private void setAddressInfo(MouldsDetatilBean bean) {
        // The address rebuilt from the detail record is cached under the key that onResume reads,
        // so it survives later resumes and setCommpany copies it into the model at publish time.
        addressBean = new AddressLocationBean();
        addressBean.setProvince(bean.getProvince());
        addressBean.setCity(bean.getCity());
        addressBean.setArea(bean.getArea());
        addressBean.setAddress(bean.getAddress());
        addressBean.setHouse(bean.getHouse());
        addressBean.setLongitude(String.valueOf(bean.getLongitude()));
        addressBean.setLatitude(String.valueOf(bean.getLatitude()));
        tvMoAddress.setRightString(bean.getAddress() + " " + bean.getHouse());
        ACache.get(this).put("AddressLocationBean", addressBean);
    }

    void setChoxBox(MouldsDetatilBean bean) {
        // The model flags are set before the radio groups are checked, and the group listeners
        // then write the same values again.
        addMouldsPostModel.setHasDrawing(bean.isHasDrawing());
        addMouldsPostModel.setCanDelivery(bean.isCanDelivery());
        addMouldsPostModel.setCanSince(bean.isCanSince());

        if (bean.isHasDrawing()) {
            rgDrawing.check(rbDrawingTrue.getId());
        } else {
            rgDrawing.check(rbDrawingFalse.getId());
        }

        if (bean.isCanSince()) {
            rgSince.check(rbSinceTrue.getId());
        } else {
            rgSince.check(rbSinceFalse.getId());
        }
        // Same flag mapping as chooiceDistribution: false shows 上门自提 and hides the delivery fields.
        if (!bean.isCanDelivery()) {
            tvDistributionMode.setRightString("上门自提");
            llDistribution.setVisibility(View.GONE);
        } else {
            tvDistributionMode.setRightString("支持配送");
            llDistribution.setVisibility(View.VISIBLE);
        }
    }

    void httpMouldsDetatil() {
        // Edit mode only. The response fills the model and every form view. Errors are only
        // logged, which leaves the form in its new-listing state.
        MoCommentApi.getModetatil(mouldId).subscribe(new RxSubscriber<MouldsDetatilBean>(ReleaseMoAvtivity.this, false) {
            @Override
            protected void _onNext(MouldsDetatilBean bean) {
                setAddressInfo(bean);
                setChoxBox(bean);
                // Thickness options are requested with the loaded model id, so the ABC picker
                // works without picking a model again.
                presenter.callMouldsThick(ReleaseMoAvtivity.this, bean.getMouldModelId());
                addMouldsPostModel.setCompanyId(bean.getCompanyId());
                addMouldsPostModel.setMouldModelId(bean.getMouldModelId());
                addMouldsPostModel.setAThick(bean.getAThick());
                addMouldsPostModel.setBThick(bean.getBThick());
                addMouldsPostModel.setCThick(bean.getCThick());
                addMouldsPostModel.setAInsideWidth(bean.getAInsideWidth());
                addMouldsPostModel.setAInsideLength(bean.getAInsideLength());
                addMouldsPostModel.setAInsideDeep(bean.getAInsideDeep());
                addMouldsPostModel.setBInsideWidth(bean.getBInsideWidth());
                addMouldsPostModel.setBInsideLength(bean.getBInsideLength());
                addMouldsPostModel.setBInsideDeep(bean.getBInsideDeep());
                addMouldsPostModel.setNewOldRate(bean.getNewOldRate());
                if (!TextUtils.isEmpty(bean.getFreight())) {
                    addMouldsPostModel.setFreight(bean.getFreight());
                }
                addMouldsPostModel.setDescribes(bean.getDescribes());
                // Unlike the freight, the price is copied without an empty check.
                addMouldsPostModel.setPrice(Double.valueOf(bean.getPrice()));
                tvReleaseModel.setRightString(bean.getMouldSystemCategory() + "  " + bean.getMouldSystemType() + " " + bean.getMouldSystemModel());
                setABC(bean.getAThick(), bean.getBThick(), bean.getCThick());
                //setEditData
                edDescribe.setText(bean.getDescribes());
                etDistance.setText(String.valueOf(bean.getDeliveryRange()));
                etMoPrice.setText(String.valueOf(bean.getPrice()));
                etPrice.setText(bean.getFreight());


                //setPic
                oneChlick = true;
                mImagePoshList.clear();
                tvMoDegree.setRightString(bean.getNewOldRate() + "成新");
                mImagePoshList.addAll(bean.getImageArr());
                if (mImagePoshList.size() < 9) {
                    ImageArrBean fileUploadBean = new ImageArrBean();
                    fileUploadBean.setType(true);
                    mImagePoshList.add(fileUploadBean);
                }
                imagePusAdapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("===MouldsDetatilBean=message==" + message);
            }
        });
    }

    private void postInfo() {
        // mouldId is null for a new listing and the loaded id when editing. A response code of 0
        // shows success and closes the screen. Any other code shows the server message, and a
        // request error shows a generic failure toast.
        MoApi.getReleaseMould(addMouldsPostModel, mouldId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse>(this, true) {
                    @Override
                    protected void _onNext(LzyResponse o) {
                        LogUtils.e("=======lzyResponse.msg========" + o.msg);
                        if (o.code == 0) {
                            ToastUtil.success("发布成功");
                            finish();
                        } else {
                            ToastUtil.error(o.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                        ToastUtil.error("发布失败");
                    }
                });
    }

}
