/*
 * Screen for publishing or editing a resource, titled as a demand when the ResourceType extra is
 * "1" and as a service otherwise. Form fields, the cached address, the category from
 * SpecMessageEvent and the uploaded image ids are all gathered into one ResourceAddModel, which
 * goes through a validator before postInfo sends it. Images are picked with PictureSelector after
 * a storage permission request and uploaded one file at a time through the presenter. Each upload
 * result comes back to callFileUpload, which rebuilds mImagePoshList around a trailing add
 * placeholder. When a DemandId extra is present, httpMouldsDetatil first fills the model, the
 * views and the image grid from the server, and postInfo then sends in edit mode.
 */
package com.obrotia.moju.ui.resource.release;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.ImagePusOneAdapter;
import com.obrotia.moju.api.MoCommentApi;
import com.obrotia.moju.api.ResourceApi;
import com.obrotia.moju.bean.ImageArrBean;
import com.obrotia.moju.bean.ResourceDetatilBean;
import com.obrotia.moju.event.SpecMessageEvent;
import com.obrotia.moju.model.AddMouldsPostModel;
import com.obrotia.moju.model.ResourceAddModel;
import com.obrotia.moju.model.ResourceInputAuthenticationUtils;
import com.obrotia.moju.ui.pop.ResourcePop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Opened through this ARouter path; callers pass the ResourceType extra, and DemandId only when
 * editing an existing resource.
 */
@Route(path = "/mo/ReleaseResourceAvtivity")
public class ReleaseResourceAvtivity extends BaseActivity<ReleaseResourcePresent, ReleaseResourceModel> implements ReleaseResourceContract.View, View.OnClickListener {

    private SuperTextView tvReleaseModel;
    private LinearLayout llPrice;
    private RecyclerView recMoImag;
    private RadioGroup rgDrawing;
    private RadioButton rbDrawingTrue, rbDrawingFalse;
    private EditText etMoPrice, etResoureTitle;
    private AutoLinkStyleTextView tvReleaseRule;
    private RoundTextView rtvPush;
    private LinearLayout llDistribution;
    private RelativeLayout rlPrice;
    private TextView tvPrice;

    private EditText edDescribe;
    private SuperTextView tvMoAddress;
    /**
     * Latest batch returned by the picker; replaced on every result, not merged.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Limits the gallery to images only.
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * These lists are filled by getCardData, the three card lists and oldNewItem with the strings
     * "0" to "9".
     */
    private ArrayList<String> cardItemA = new ArrayList<>();
    private ArrayList<String> cardItemB = new ArrayList<>();
    private ArrayList<String> cardItemC = new ArrayList<>();
    private ArrayList<String> oldNewItem = new ArrayList<>();
    private ArrayList<String> distributionItem = new ArrayList<>();
    /**
     * Single request object for the whole screen: written by httpMouldsDetatil in edit mode, by
     * onMessage for the category, and by the push button callback just before it is validated and
     * sent.
     */
    private ResourceAddModel addMouldsPostModel;
    private ImagePusOneAdapter imagePusAdapter;
    /**
     * Grid items: an item with isType() true is an add placeholder, any other carries an uploaded
     * imageId and path. The list holds at most 9 images, with one placeholder kept at the end
     * while there is room.
     */
    private List<ImageArrBean> mImagePoshList;
    /**
     * False until the first upload or detail load. While false, the grid still shows the two
     * initial placeholders, and tapping any cell opens the picker.
     */
    private boolean oneChlick;
    private AddressLocationBean addressBean;
    private int recPosition;
    /**
     * ResourceType "1" means a demand with no price row; a non-empty DemandId means an existing
     * resource is being edited.
     */
    private String resourceType, demandId;

    @Override
    public void initBundle() {
        super.initBundle();
        // Must be non-null, because initView and findViews call equals on it.
        resourceType = getIntent().getStringExtra("ResourceType");
        demandId = getIntent().getStringExtra("DemandId");
    }

    @Override
    public void initView() {
        super.initView();
        if (resourceType.equals("1")) {
            initBackTitleBar("发布需求");
        } else {
            initBackTitleBar("发布服务");
        }
        //设置VM，必须！
        presenter.setVM(this, model);
        findViews();
        // Created here, before initData runs, because onMessage, the detail load and the push
        // button all write into it.
        addMouldsPostModel = new ResourceAddModel();
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_resource_release;
    }

    /**
     * findViewById 过程
     */
    private void findViews() {
        tvReleaseModel = findViewById(R.id.tv_release_model);
        llPrice = findViewById(R.id.ll_price);
        recMoImag = findViewById(R.id.rec_mo_imag);
        // Three columns, so the maximum of nine images fills three rows.
        recMoImag.setLayoutManager(new GridLayoutManager(this, 3));
        rgDrawing = findViewById(R.id.rg_drawing);
        rbDrawingTrue = findViewById(R.id.rb_drawing_true);
        rbDrawingFalse = findViewById(R.id.rb_drawing_false);
        etMoPrice = findViewById(R.id.et_mo_price);
        etResoureTitle = findViewById(R.id.ed_title);
        tvReleaseRule = findViewById(R.id.tv_release_rule);
        rtvPush = findViewById(R.id.rtv_push);
        llDistribution = findViewById(R.id.ll_distribution);
        rlPrice = findViewById(R.id.rl_price);
        edDescribe = findViewById(R.id.ed_describe);
        tvMoAddress = findViewById(R.id.tv_mo_address);
        // Tapping the address row opens the address screen; the chosen address is read back from
        // the cache in onResume.
        tvMoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doStartActivity(WorkingAddressActivity.class);
            }
        });
        // Demands hide the price row; services show it.
        if (resourceType.equals("1")) {
            rlPrice.setVisibility(View.GONE);

        } else {
            rlPrice.setVisibility(View.VISIBLE);

        }
        rbDrawingTrue.setOnClickListener(this);
        rbDrawingFalse.setOnClickListener(this);
        tvReleaseModel.setOnClickListener(this);
    }


    @Override
    public void initData() {
        setRecyView();
        getCardData();
        // 只有编辑已有资源时才加载详情
        if (!TextUtils.isEmpty(demandId)) {
            httpMouldsDetatil();
        }
        rtvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The validator gets the model and this callback. onPostInfoFront copies the form
                // into the model, onPostInfoAuthorSuccess sends it, and onPostInfoAuthorFail shows
                // the reason.
                ResourceInputAuthenticationUtils.isMoInputUtils(addMouldsPostModel, new PostInfoAuthorInterface() {
                    @Override
                    public void onPostInfoFront() {
                        //拿到数据
                        addMouldsPostModel.setResourceType(resourceType);
                        // Fills company, user and address, then deal type, then price, description
                        // and title, then the image ids, so every field the checks read is
                        // current.
                        setCommpany();
                        getRbdrawing();
                        getEdText();
                        getPicList();
                    }

                    @Override
                    public void onPostInfoAuthorSuccess() {
                        postInfo();
                    }

                    @Override
                    public void onPostInfoAuthorFail(String strFail) {
                        // Huawei devices below API 23 get a plain toast; every other device gets a
                        // snackbar at the top, with the message centered, shown for 2500 ms.
                        if (DeviceUtils.getManufacturer().equals("HUAWEI") && DeviceUtils.getSDKVersion() < 23) {
                            ToastUtil.warn(strFail);
                        } else {

                            SnackbarUtils.Custom(rtvPush, strFail, 2500)
                                    .gravityFrameLayout(Gravity.TOP)
                                    .confirm()
                                    .messageCenter()
                                    .show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so an address cached while away,
        // including the one written by setAddressInfo, shows up in the row and is used by
        // setCommpany.
        addressBean = (AddressLocationBean) ACache.get(this).getAsObject("AddressLocationBean");
        if (addressBean != null) {
            tvMoAddress.setRightString(addressBean.getAddress() + " " + addressBean.getHouse());
        }
    }

    /**
     * 设置公司信息
     */
    private void setCommpany() {
        // Company and user ids always come from the application singleton, even in edit mode where
        // httpMouldsDetatil already set a company id.
        addMouldsPostModel.setCompanyId(MapApplication.getInstance().getCompanyBean().getCompanyId());
        addMouldsPostModel.setUserId(MapApplication.getInstance().getLoginInfo().getUserId());
        // Address fields are copied only when an address with text is known; otherwise the model
        // keeps whatever it already had.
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

    //设置图片数据
    void getPicList() {
        // First pass counts the real uploaded images to size the array. Example: [imgA, imgB,
        // placeholder] gives picId 2.
        int picId = 0;
        for (int i = 0; i < mImagePoshList.size(); i++) {
            if (!mImagePoshList.get(i).isType() && mImagePoshList.get(i).getImageId() != null) {
                picId++;
            }
        }
        String[] strings = new String[picId];
        // Writes each id at its list index. Uploaded images always sit before the single trailing
        // placeholder, so the indices line up with the array: for the example above the result is
        // {A, B}.
        for (int i = 0; i < mImagePoshList.size(); i++) {
            if (!mImagePoshList.get(i).isType() && !TextUtils.isEmpty(mImagePoshList.get(i).getImageId()) && mImagePoshList.get(i).getImageId() != null) {
                strings[i] = mImagePoshList.get(i).getImageId();
            }
        }
        addMouldsPostModel.setImgIds(strings);
    }

    /**
     * 拿到资源价格和描述
     */
    void getEdText() {
        // An empty price field leaves the model's price untouched, for example the value loaded in
        // edit mode.
        if (!TextUtils.isEmpty(etMoPrice.getText().toString())) {
            try {
                // "12.5" becomes 12.5, while text that does not parse, such as "abc", is logged
                // and sent as 0.
                addMouldsPostModel.setPrice(Double.valueOf(etMoPrice.getText().toString()));
            } catch (NumberFormatException e) {
                LogUtils.e("===price===" + e.getMessage());
                addMouldsPostModel.setPrice(0);
            }
        }
        addMouldsPostModel.setDescribes(String.valueOf(edDescribe.getText().toString()));
        addMouldsPostModel.setTitle(etResoureTitle.getText().toString());
    }

    /**
     * 选择交易类型
     */
    public void getRbdrawing() {
        // Checked "true" button maps to deal type "0", anything else to "1"; httpMouldsDetatil
        // uses the same mapping in reverse.
        if (rbDrawingTrue.isChecked()) {
            addMouldsPostModel.setDealType("0");
        } else {
            addMouldsPostModel.setDealType("1");
        }
    }

    private void setRecyView() {

        mImagePoshList = new ArrayList<>();
        // Starts with two placeholders and oneChlick false; callFileUpload clears them on the
        // first upload.
        for (int i = 0; i < 2; i++) {
            ImageArrBean imageArrBean1 = new ImageArrBean();
            imageArrBean1.setType(true);
            imageArrBean1.setPath("https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg");
            mImagePoshList.add(imageArrBean1);
        }


        imagePusAdapter = new ImagePusOneAdapter(R.layout.item_adapter_imge, mImagePoshList);
        recMoImag.setAdapter(imagePusAdapter);


        imagePusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!mImagePoshList.get(position).isType()) {
                    // When the grid holds nine real images there is no placeholder, so one is
                    // appended before removing. Example: size 9 with item 8 real, add a
                    // placeholder to get 10, remove one to get 8 images plus the add cell.
                    if (mImagePoshList.size() == 9 && !mImagePoshList.get(8).isType()) {
                        ImageArrBean imageArrBean1 = new ImageArrBean();
                        imageArrBean1.setType(true);
                        mImagePoshList.add(imageArrBean1);
                    }
                    // Only real images are removed; taps on a placeholder's child view are
                    // ignored.
                    mImagePoshList.remove(position);
                    imagePusAdapter.notifyDataSetChanged();
                }
            }
        });

        imagePusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Before any upload, any cell opens the picker for up to nine images.
                if (!oneChlick) {
                    getPic(9);
                } else {

                    // Afterwards only the trailing placeholder opens it, with room for the rest.
                    // Example: 3 images plus a placeholder is size 4, so 10 - 4 = 6 more, for 9 in
                    // all.
                    if (mImagePoshList.size() - 1 == position && mImagePoshList.get(position).isType()) {
                        getPic(10 - mImagePoshList.size());
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_release_model) {
            // Opens the category popup full screen without dimming; the chosen category arrives
            // later through onMessage.
            new ResourcePop(this, 1, resourceType).dimEnabled(false)
                    .heightScale(1.f)
                    .widthScale(1.f)
                    .show();
        }
    }

    /**
     * 相册
     */
    private void getPic(final int selectNumber) {

        // The picker needs storage write access; a denial shows a toast and opens nothing.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Clears the picker's cache directory before each pick.
                            PictureFileUtils.deleteCacheDirFile(ReleaseResourceAvtivity.this);
                            openPicker(selectNumber);
                        } else {
                            Toast.makeText(ReleaseResourceAvtivity.this,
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

    private void openPicker(int selectNumber) {
        // Multi-select between 1 and selectNumber compressed images, with a camera button and no
        // GIFs; the result comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .theme(com.telnelia.baseapp.R.style.picture_white_style)//主题样式设置
                .maxSelectNum(selectNumber)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .compressGrade(3)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .compressMode(1)// 压缩模式
                .glideOverride(160, 160)// glide 加载宽高
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择结果
                    selectList = PictureSelector.obtainMultipleResult(data);
                    DebugUtil.i(ReleaseResourceAvtivity.class.getSimpleName(), "onActivityResult:" + selectList.size());
                    for (int i = 0; i < selectList.size(); i++) {
                        // Each selected file is uploaded separately from its compressed path, so
                        // callFileUpload runs once per successful upload.
                        presenter.callFileUpload(ReleaseResourceAvtivity.this, new File(selectList.get(i).getCompressPath()), resourceType);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void callMouldDetatil(AddMouldsPostModel addMouldsPostModel) {

    }

    @Override
    public void callFileUpload(FileUploadBean fileUploadBean) {
        // Set first, so that from now on only the trailing placeholder opens the picker.
        oneChlick = true;
        // 获取图片路径
        LogUtils.e("===fileUploadBean===" + fileUploadBean);
        //移除最后一个数据
        mImagePoshList.remove(mImagePoshList.size() - 1);
        // The last item removed just above is the placeholder. If the first item is still a
        // placeholder, this is the first upload and the leftover initial one is dropped too.
        // Trace: [P, P] becomes [P], then [], then [img, P]. The next upload turns [img, P] into
        // [img, img2, P].
        if (mImagePoshList.size() > 0 && mImagePoshList.get(0).isType()) {
            mImagePoshList.clear();
        }
        ImageArrBean imgMouldsArrBeans = new ImageArrBean();
        imgMouldsArrBeans.setImageId(fileUploadBean.getId());
        // Display path is the server base joined with the file's relative path; the id is what
        // getPicList later sends.
        imgMouldsArrBeans.setPath(fileUploadBean.getAccessServer() + fileUploadBean.getPath());
        mImagePoshList.add(imgMouldsArrBeans);
        // Once the ninth image is added, no placeholder comes back, which ends further picking.
        if (mImagePoshList.size() < 9) {
            ImageArrBean imageArrBean1 = new ImageArrBean();
            imageArrBean1.setType(true);
            mImagePoshList.add(imageArrBean1);
        }
        imagePusAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so category events reach only a living
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessage(SpecMessageEvent event) {
        LogUtils.e("==event.message==" + event.message);
        // The event's message is the category id sent to the server; its info is the label shown
        // in the row.
        addMouldsPostModel.setResourcesCategoryId(event.message);
        tvReleaseModel.setRightString(event.info);
    }


    private void getCardData() {
        // Two delivery option labels, followed by the digits 0 to 9 in each of the four card
        // lists.
        distributionItem.add("支持配送");
        distributionItem.add("上门自提");

        for (int i = 0; i < 10; i++) {
            cardItemA.add(String.valueOf(i));
            cardItemB.add(String.valueOf(i));
            cardItemC.add(String.valueOf(i));
            oldNewItem.add(String.valueOf(i));
        }

    }

    //设置地址信息
    private void setAddressInfo(ResourceDetatilBean mouldsDetatilBean) {
        // Rebuilds the address from the loaded detail, with coordinates converted to strings, so
        // setCommpany sends the same address back unless the user picks another.
        addressBean = new AddressLocationBean();
        addressBean.setProvince(mouldsDetatilBean.getProvince());
        addressBean.setCity(mouldsDetatilBean.getCity());
        addressBean.setArea(mouldsDetatilBean.getArea());
        addressBean.setAddress(mouldsDetatilBean.getAddress());
        addressBean.setHouse(mouldsDetatilBean.getHouse());
        addressBean.setLongitude(String.valueOf(mouldsDetatilBean.getLongitude()));
        addressBean.setLatitude(String.valueOf(mouldsDetatilBean.getLatitude()));
        tvMoAddress.setRightString(mouldsDetatilBean.getAddress() + " " + mouldsDetatilBean.getHouse());
        // Cached under the same key onResume reads, so the loaded address survives a trip to the
        // address screen and back.
        ACache.get(this).put("AddressLocationBean", addressBean);
    }

    /**
     * 拿到详情
     */
    void httpMouldsDetatil() {
        // Edit mode only: loads the existing resource so that fields not on the form, such as
        // resourceId and category, are kept on resubmit.
        MoCommentApi.getResourcecaDetatil(resourceType, demandId).subscribe(new RxSubscriber<ResourceDetatilBean>(this, false) {
            @Override
            protected void _onNext(ResourceDetatilBean mouldsDetatilBean) {
                LogUtils.e("===MouldsDetatilBean===" + mouldsDetatilBean);
                addMouldsPostModel.setResourceType(resourceType);
                addMouldsPostModel.setResourceId(mouldsDetatilBean.getResourceId());
                setAddressInfo(mouldsDetatilBean);
                addMouldsPostModel.setCompanyId(mouldsDetatilBean.getCompanyId());
                addMouldsPostModel.setDescribes(mouldsDetatilBean.getDescribes());
                edDescribe.setText(mouldsDetatilBean.getDescribes());
                addMouldsPostModel.setPrice(Double.valueOf(mouldsDetatilBean.getPrice()));
                addMouldsPostModel.setResourcesCategoryId(mouldsDetatilBean.getResourcesCategoryId());
                addMouldsPostModel.setDealType(String.valueOf(mouldsDetatilBean.getDealType()));
                addMouldsPostModel.setTitle(mouldsDetatilBean.getTitle());
                tvReleaseModel.setRightString(mouldsDetatilBean.getResourcesTypeName());
                etMoPrice.setText(String.valueOf(mouldsDetatilBean.getPrice()));
                etResoureTitle.setText(mouldsDetatilBean.getTitle());

                // Deal type 0 checks the "true" button, any other value the "false" one, matching
                // getRbdrawing.
                if (mouldsDetatilBean.getDealType() == 0) {
                    rgDrawing.check(rbDrawingTrue.getId());
                } else {
                    rgDrawing.check(rbDrawingFalse.getId());
                }
                // Server images replace the initial placeholders; a placeholder is added back only
                // if fewer than nine images came back.
                mImagePoshList.clear();
                //新添加的数据
                mImagePoshList.addAll(mouldsDetatilBean.getImageArr());
                if (mImagePoshList.size() < 9) {
                    ImageArrBean imageArrBean1 = new ImageArrBean();
                    imageArrBean1.setType(true);
                    mImagePoshList.add(imageArrBean1);
                }
                // Switches the grid to trailing-placeholder mode, as after an upload.
                oneChlick = true;
                imagePusAdapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("===MouldsDetatilBean=message==" + message);
                ToastUtil.error(message);
                // With no detail to edit, the screen closes.
                finish();
            }
        });
    }

    /**
     * 上传信息
     */
    private void postInfo() {
        // Second argument is true in edit mode, when DemandId is present, and false for a new
        // resource.
        ResourceApi.getResourcecaAdd(addMouldsPostModel, demandId != null && !TextUtils.isEmpty(demandId) ? true : false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=======lzyResponse.msg========" + lzyResponse.msg);
                        // Code 0 is success and closes the screen; any other code keeps the form
                        // open and shows the server message.
                        if (lzyResponse.code == 0) {
                            ToastUtil.success("发布成功");
                            finish();
                        } else {
                            ToastUtil.error(lzyResponse.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========" + message);
                        ToastUtil.error(message);
                    }
                });
    }

}
