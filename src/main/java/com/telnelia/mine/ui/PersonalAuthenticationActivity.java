/*
 * Runs the personal identity check: the user enters a real name and an ID number and supplies
 * photos of the front and back of the ID card. Tapping either photo asks for storage permission,
 * opens a single-image picker and uploads the compressed result; the returned file id is written
 * into userInfoModel as the front or back id, depending on the mT flag set by the tap. The submit
 * button checks that all four values are present and that the ID number passes an 18-digit ID
 * check, then sends the model. A response code of 0 triggers a follow-up request, after which the
 * OAuth token is refreshed and the screen either opens enterprise certification or a release
 * screen chosen by typeInto, and then finishes.
 */
package com.telnelia.mine.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.telnelia.bean.FileUploadBean;
import com.telnelia.bean.OauthTokenBean;
import com.telnelia.bean.ResumesObjBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.api.MineApi;
import com.telnelia.mine.model.UpdateUserInfoModel;
import com.telnelia.model.LoginOAuthModel;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.fenlelin.android.library.utils.ACache;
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

@Route(path = "/mine/PersonalAuthenticationActivity")
public class PersonalAuthenticationActivity extends BaseActivity {
    private ImageView ivIdJust, ivIdBack;

    private SuperTextView stvName, stvIdNumber;
    private RoundTextView rtvPost;
    private EditText edName, edIdCard;

    /**
     * True when the front photo was tapped and false for the back; it is read only when the upload
     * returns, so the most recent tap decides which slot receives the uploaded id.
     */
    private boolean mT;

    /**
     * Collects the uploaded photo ids and the form text, and is the body sent by setHttpPushID; it
     * is created in initData before any listener can use it.
     */
    UpdateUserInfoModel userInfoModel;

    /**
     * Restricts the picker to images.
     */
    private int chooseMode = PictureMimeType.ofImage();

    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * From the "down" intent extra, defaulting to false; when true, a completed submission leads
     * to enterprise certification instead of intoType.
     */
    private boolean isDown;
    /**
     * From the "into" intent extra; the default 0 matches no case in intoType, so no release
     * screen opens. It is also forwarded to enterprise certification.
     */
    private int typeInto;
    @Override
    public int bindLayout() {
        return R.layout.activity_personal_authentication;
    }


    @Override
    public void initBundle() {
        super.initBundle();
        isDown=getIntent().getBooleanExtra("down",false);
        typeInto=getIntent().getIntExtra("into",0);

    }

    @Override
    public void initData() {
        initBackTitleBar("个人认证");

        userInfoModel=new UpdateUserInfoModel();

        // Called after userInfoModel is created, because the submit listener writes into it.
        findViews();
    }

    private void findViews() {
        ivIdJust = (ImageView) findViewById(R.id.iv_id_just);
        ivIdBack = (ImageView) findViewById(R.id.iv_id_back);
        stvName = (SuperTextView) findViewById(R.id.stv_name);
        stvIdNumber = (SuperTextView) findViewById(R.id.stv_id_number);
        rtvPost = (RoundTextView) findViewById(R.id.rtv_post);
        edName = (EditText) findViewById(R.id.ed_name);
        edIdCard = (EditText) findViewById(R.id.ed_id_card);
        ivIdJust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the picker opens because the upload callback reads it
                // later to choose the front or back slot.
                mT = true;
                getPic(1);
            }
        });

        ivIdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mT = false;
                getPic(1);
            }
        });
        rtvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Form values are copied into the model on every tap, while the two photo ids are
                // already there from earlier uploads; if any of the four is empty, only an error
                // toast is shown.
                userInfoModel.setUserId(MapApplication.getInstance().getLoginInfo().getUserId());
                userInfoModel.setIDCard(edIdCard.getText().toString());
                userInfoModel.setRealName(edName.getText().toString());
                if (!TextUtils.isEmpty(userInfoModel.getIdCardJustId()) && !TextUtils.isEmpty(userInfoModel.getIDCard()) &&
                        !TextUtils.isEmpty(userInfoModel.getRealName()) && !TextUtils.isEmpty(userInfoModel.getIdCardBackId())) {
                    // An ID number that is present but fails the 18-digit format check stops the
                    // submission with its own error toast.
                    if (RegexUtils.isIDCard18(userInfoModel.getIDCard()))
                        setHttpPushID();
                    else ToastUtil.error("身份证填写错误");
                } else ToastUtil.error("请确认信息是否填写正确");

            }
        });
    }

    /**
     * Both callers pass 1, so the picker returns at most one image.
     */
    private void getPic(final int maxSelectNum) {
        RxPermissions permissions = new RxPermissions(this);
        // On grant, the picker's cache directory is cleared and the gallery opens; on denial, only
        // a toast is shown.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(PersonalAuthenticationActivity.this);
                            openGallery(maxSelectNum);
                        } else {
                            Toast.makeText(PersonalAuthenticationActivity.this,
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
     * The picked image comes back through onActivityResult under PictureConfig.CHOOSE_REQUEST;
     * compress(true) is what gives each result the compressed path used there. Multi-select mode
     * is set, but maxSelectNum caps the selection count.
     */
    private void openGallery(int maxSelectNum) {
        // 图片选择
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .theme(com.telnelia.baseapp.R.style.picture_white_style)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .compressGrade(3)// 压缩档次
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .compressMode(1)// 压缩模式
                .glideOverride(160, 160)// int glideOverride()  参数比例越小第一次加载越快 就   越模糊
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK, such as a cancelled picker, are ignored, so the previously
        // stored photo ids stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // 取第一张图片的压缩路径上传
                    DebugUtil.i(PersonalAuthenticationActivity.class.getSimpleName(), "onActivityResult:" + selectList.size());
                    // Only the first picked image is uploaded, using its compressed file.
                    setInpull(new File(selectList.get(0).getCompressPath()));
                    break;
                default:
                    break;
            }
        }
    }

    void setInpull(File file) {
        // Uploads the file with type argument "7"; the map step unwraps the response's data field
        // so the subscriber receives the FileUploadBean directly.
        AppCommonApi.getFileUpload(file, "7")
                .map(new Func1<LzyResponse<FileUploadBean>, FileUploadBean>() {
                    @Override
                    public FileUploadBean call(LzyResponse<FileUploadBean> fileUploadBeanLzyResponse) {
                        return fileUploadBeanLzyResponse.data;
                    }
                })
                .compose(RxSchedulers.<FileUploadBean>io_main())
                .subscribe(new RxSubscriber<FileUploadBean>(this, true) {
                    @Override
                    protected void _onNext(FileUploadBean fileUploadBean) {
                        // The returned id goes into the model slot chosen by mT, and the image
                        // view for that side is loaded from the access server plus the path.
                        if(mT){
                            userInfoModel.setIdCardJustId(fileUploadBean.getId());
                            ImageLoader.with(PersonalAuthenticationActivity.this).url(fileUploadBean.getAccessServer() + fileUploadBean.getPath()).into(ivIdJust);
                        }
                        else {
                            userInfoModel.setIdCardBackId(fileUploadBean.getId());
                            ImageLoader.with(PersonalAuthenticationActivity.this).url(fileUploadBean.getAccessServer() + fileUploadBean.getPath()).into(ivIdBack);

                        }

                    }
                    @Override
                    protected void _onError(String message) {
                        // Upload failures are only logged, leaving that side's id as it was (empty
                        // if never uploaded), so a later submit will be rejected by the empty
                        // check.
                        LogUtils.e("=======_onError========");
                    }
                });
    }


    /**
     * Sends the filled model; only a response code of 0 continues to getObjInfo, and any other
     * code is only logged, leaving the user on this screen.
     */
    void setHttpPushID() {
        MineApi.getUpdateUserInfo(userInfoModel)
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, true) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("================="+lzyResponse.code);

                        if(lzyResponse.code==0){
                            getObjInfo();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.error(message);
                    }
                });
    }

    /**
     * Both the success and error branches refresh the OAuth token, navigate in the same way based
     * on isDown and typeInto, and finish this activity; the fetched object itself is not read.
     */
    void getObjInfo() {
        AppCommonApi.getResumesObj()
                .map(new Func1<LzyResponse<ResumesObjBean>, ResumesObjBean>() {
                    @Override
                    public ResumesObjBean call(LzyResponse<ResumesObjBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.<ResumesObjBean>io_main())
                .subscribe(new RxSubscriber<ResumesObjBean>(this, false) {
                    @Override
                    protected void _onNext(ResumesObjBean lzyResponse) {
                        initLoginOAuthModel();
                        if(isDown) {
                            ToastUtil.common("完成企业认证可以发布所有类目哦！");
                            ARouter.getInstance().build("/mine/EnterpriseCertificationActivity").withInt("into",typeInto).navigation();
                        }else {
                            intoType();
                        }
                        // finish runs after navigation starts, removing this screen so that Back
                        // does not return to the completed form.
                        finish();

                    }

                    @Override
                    protected void _onError(String message) {
                        initLoginOAuthModel();
                        if(isDown) {
                            ToastUtil.common("完成企业认证可以发布所有类目哦！");
                            ARouter.getInstance().build("/mine/EnterpriseCertificationActivity").withInt("into",typeInto).navigation();
                        }else {
                            intoType();
                        }


                        ToastUtil.success("提交成功");
                        finish();
                    }
                });
    }

    /**
     * Maps typeInto to a release screen: 1 to 3 each open their own route, while 4 and 5 open the
     * same resource route with ResourceType "1" or "2". Any other value opens nothing.
     */
    private void intoType() {
        switch (typeInto){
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
                ARouter.getInstance().build("/mo/ReleaseResourceAvtivity").withString("ResourceType","1").navigation();
                break;
            case 5:
                ARouter.getInstance().build("/mo/ReleaseResourceAvtivity").withString("ResourceType", "2").navigation();
                break;
        }



    }
    /**
     * Loads the token bean cached under the key "OauthTokenBean" and passes it to
     * refreshOauthToken with false.
     */
    public void initLoginOAuthModel() {
        LoginOAuthModel loginOAuthModel = new LoginOAuthModel();
        OauthTokenBean oauthTokenBean = (OauthTokenBean) ACache.get(this).getAsObject("OauthTokenBean");
        loginOAuthModel.refreshOauthToken(oauthTokenBean,false);
    }

}
