/*
 * Lets a logged-in user submit an enterprise certification made of a company name, a post, a
 * company-size choice and an uploaded license image. Tapping the image asks for storage permission
 * and opens the picture selector, and onActivityResult uploads the pick; the returned id and URL
 * fill the model and the image view. The size picker writes its chosen index into the same
 * CompanyManageAddModel, the state that every step fills. Submitting checks all four values, posts
 * the model, and on a zero code fetches the resume object, refreshes the OAuth token, opens the
 * page picked by the "into" extra and closes.
 */
package com.telnelia.mine.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.telnelia.bean.FileUploadBean;
import com.telnelia.bean.OauthTokenBean;
import com.telnelia.bean.ResumesObjBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.api.MineApi;
import com.telnelia.mine.model.CompanyManageAddModel;
import com.telnelia.model.LoginOAuthModel;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.fenlelin.android.library.utils.ACache;
import com.fenlelin.android.library.utils.AppManager;
import com.flyco.roundview.RoundTextView;
import com.hss01248.image.ImageLoader;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * @function:  <企业认证>
 */
@Route(path = "/mine/EnterpriseCertificationActivity")
public class EnterpriseCertificationActivity extends BaseActivity {
    private ImageView ivEnterpriseImg;
    private SuperTextView stvEnterpriseName, stvPost, stvScale;
    private RoundTextView rtvPost;

    /**
     * Built afresh by chooiceNewOldRate on each tap of the scale row; the picker's custom finish
     * and cancel buttons read this field, so it must be assigned before they can be pressed.
     */
    private OptionsPickerView pvNewOldRateOptions;
    EditText edCompany, edPosition;
    /**
     * Limits the gallery to images.
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Replaced on each picker result; only its first entry is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Labels of the company-size picker; the selected index, not the label text, is what the model
     * stores.
     */
    private ArrayList<String> oldNewItem = new ArrayList<String>();
    /**
     * Request body shared by the upload, the size picker and the submit steps; it is created in
     * initData, so no listener may run before that.
     */
    CompanyManageAddModel companyManageAddModel;
    /**
     * Decides which page opens after a successful submit; read from the "into" extra and 0 when
     * absent, which matches no case in intoType.
     */
    private int typeInto;


    @Override
    public int bindLayout() {
        return R.layout.activity_enterprise_certification;
    }

    @Override
    public void initBundle() {
        super.initBundle();
        typeInto = getIntent().getIntExtra("into", 0);

    }

    @Override
    public void initData() {
        initBackTitleBar("企业认证");
        companyManageAddModel = new CompanyManageAddModel();
        findViews();
    }

    private void findViews() {
        ivEnterpriseImg = (ImageView) findViewById(R.id.iv_enterprise_img);
        stvEnterpriseName = (SuperTextView) findViewById(R.id.stv_enterprise_name);
        stvPost = (SuperTextView) findViewById(R.id.stv_post);
        stvScale = (SuperTextView) findViewById(R.id.stv_scale);
        rtvPost = (RoundTextView) findViewById(R.id.rtv_post);
        edCompany = (EditText) findView(R.id.et_company);
        edPosition = (EditText) findView(R.id.et_position);
        ivEnterpriseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPic(1);
            }
        });

        rtvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, user id and post are read when the button is tapped, while size and
                // license id must already have been set by the picker and the upload.
                companyManageAddModel.setCompanyName(edCompany.getText().toString());
                companyManageAddModel.setUserId(MapApplication.getInstance().getLoginInfo().getUserId());
                companyManageAddModel.setOperatingPost(edPosition.getText().toString());
                // All four fields must be non-empty; for example, a filled form whose license
                // upload failed still has an empty licenseId, so only the toast appears.
                if (TextUtils.isEmpty(companyManageAddModel.getCompanyName()) || TextUtils.isEmpty(companyManageAddModel.getOperatingPost()) ||
                        TextUtils.isEmpty(companyManageAddModel.getCompanySize())
                        || TextUtils.isEmpty(companyManageAddModel.getLicenseId())) {
                    ToastUtil.error("请填写完整信息");
                } else {
                    setHttpUpdate();
                }
            }
        });
        stvScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is rebuilt before each show, so its labels and listeners are fresh
                // every time.
                chooiceNewOldRate();
                pvNewOldRateOptions.show();
            }
        });
    }

    /**
     * Posts the model; code 0 continues to getObjInfo, while any other code or an error shows the
     * message and stops, leaving the screen open for another try.
     */
    void setHttpUpdate() {
        MineApi.getCompanyManageAdd(companyManageAddModel).
                compose(RxSchedulers.<LzyResponse>io_main()).
                subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=================" + lzyResponse.code);
                        if (lzyResponse.code == 0) {
                            getObjInfo();
                        } else {
                            dismissLoadingDialog();
                            ToastUtil.error(lzyResponse.msg);
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        dismissLoadingDialog();
                        ToastUtil.error(message);
                    }
                });
    }

    /**
     * Runs only after a successful submit and shows the loading dialog it later dismisses. The
     * returned data is not used; both outcomes refresh the token, open the next page by typeInto
     * and close this screen.
     */
    void getObjInfo() {
        showLoadingDialog();
        AppCommonApi.getResumesObj().
                map(new Func1<LzyResponse<ResumesObjBean>, ResumesObjBean>() {

                    @Override
                    public ResumesObjBean call(LzyResponse<ResumesObjBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                }).
                compose(RxSchedulers.io_main()).
                subscribe(new RxSubscriber<ResumesObjBean>(this, false) {
                    @Override
                    protected void _onNext(ResumesObjBean lzyResponse) {
                        initLoginOAuthModel();
                        intoType();
                        dismissLoadingDialog();
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Unlike the success path, this one also closes CompanyManageActivity and
                        // shows a success toast.
                        initLoginOAuthModel();

                        AppManager.getInstance().finishActivity(CompanyManageActivity.class);

                        intoType();
                        dismissLoadingDialog();
                        ToastUtil.success("提交成功");
                        finish();

                    }
                });
    }

    /**
     * The count is passed to the selector as its maximum; the only caller passes 1.
     */
    private void getPic(final int maxSelectNum) {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // A grant clears the picture selector's cache files and opens the gallery. A denial
            // only shows a toast.
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(EnterpriseCertificationActivity.this);
                    openGallery(maxSelectNum);
                } else {
                    Toast.makeText(EnterpriseCertificationActivity.this,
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

    private void openGallery(int maxSelectNum) {
        // The pick returns to onActivityResult under PictureConfig.CHOOSE_REQUEST, and compression
        // is enabled here, which is why that handler reads the compressed path.
        PictureSelector.create(EnterpriseCertificationActivity.this)
                .openGallery(chooseMode)
                .theme(com.telnelia.baseapp.R.style.picture_white_style)///主题风格-样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .compressGrade(3)// 压缩档位
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .compressMode(1)// 压缩模式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    DebugUtil.i(EnterpriseCertificationActivity.class.getSimpleName(), "onActivityResult:" + selectList.size());

                    // Only the first selection is uploaded, matching the single-image limit set by
                    // getPic(1).
                    setInpull(new File(selectList.get(0).getCompressPath()));
                    break;
            }
        }
    }

    /**
     * Uploads the file; on success the image view shows the server copy, found by joining
     * accessServer and path, and the returned id becomes the licenseId that the submit check
     * requires. On error only a log line is written, so licenseId keeps its earlier value.
     */
    void setInpull(File file) {
        AppCommonApi.getFileUpload(file, "6").
                map(new Func1<LzyResponse<FileUploadBean>, FileUploadBean>() {
                    @Override
                    public FileUploadBean call(LzyResponse<FileUploadBean> fileUploadBeanLzyResponse) {
                        return fileUploadBeanLzyResponse.data;
                    }
                }).
                compose(RxSchedulers.<FileUploadBean>io_main()).
                subscribe(new RxSubscriber<FileUploadBean>(this, false) {
                    @Override
                    protected void _onNext(FileUploadBean s) {
                        ImageLoader.with(EnterpriseCertificationActivity.this).url(s.getAccessServer() + s.getPath()).into(ivEnterpriseImg);
                        companyManageAddModel.setLicenseId(s.getId());
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                    }
                });
    }

    private void chooiceNewOldRate() {
        // Refills the labels first so setPicker below receives the seven entries.
        setDataList();
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            //点击确认按钮调用这个方法
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index, so choosing "150到500人" stores companySize "2", while
                // the label itself is shown on the row.
                companyManageAddModel.setCompanySize(String.valueOf(options1));
                String tx = oldNewItem.get(options1);
                stvScale.setRightString(tx);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.tv_finish);
                ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current selection to the OnOptionsSelectListener
                        // above before the picker closes; the cancel icon only dismisses.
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
        }).isDialog(false);

        pvNewOldRateOptions = builder.build();
        pvNewOldRateOptions.setPicker(oldNewItem);
    }

    void setDataList() {
        // Cleared first so repeated picker opens don't append duplicate labels; the order fixes
        // which index each label maps to.
        oldNewItem.clear();
        oldNewItem.add("小于50人");
        oldNewItem.add("50到150人");
        oldNewItem.add("150到500人");
        oldNewItem.add("500到1000人");
        oldNewItem.add("1000到5000人");
        oldNewItem.add("5000到10000人");
        oldNewItem.add("10000人以上");
    }

    private void intoType() {
        // Values 1 to 5 each open one publish page, with 4 and 5 sharing a route and differing
        // only in the ResourceType extra; 0 or any other value opens nothing.
        switch (typeInto) {
            case 1:
                ARouter.getInstance().build("/mo/releasemoavtivity").navigation();
                break;
            case 2:
                ARouter.getInstance().build("/job/RecruitJobActivity").navigation();
                break;
            case 3:
                ARouter.getInstance().build("/job/ReleasePersonalInfoActivity").navigation();
                break;
            case 4:
                ARouter.getInstance().build("/mo/ReleaseResourceAvtivity").withString("ResourceType", "1").navigation();
                break;
            case 5:
                ARouter.getInstance().build("/mo/ReleaseResourceAvtivity").withString("ResourceType", "2").navigation();
                break;
        }
    }

    /**
     * Loads the token object cached under "OauthTokenBean" and asks LoginOAuthModel to refresh it,
     * with false as the second argument.
     */
    public void initLoginOAuthModel() {
        LoginOAuthModel loginOAuthModel = new LoginOAuthModel();
        OauthTokenBean oauthTokenBean = (OauthTokenBean) ACache.get(this).getAsObject("OauthTokenBean");
        loginOAuthModel.refreshOauthToken(oauthTokenBean, false);
    }

}
