/*
 * Shows and edits the user's profile screen: avatar, name, resume completeness, email, address and
 * two linked-account rows. Each onResume fetches the user info and the resume object from the
 * server and stores them in userInfoBean and resumesObjBean, which the click handlers read to
 * choose where to navigate. Changing the avatar runs in order: permission request, picker,
 * onActivityResult, file upload, then a second request that saves the returned file id as the
 * user's image. Email edits go through a dialog that checks the text before sending it, and the
 * row changes only when the server answers code 0.
 */
package com.telnelia.mine.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.telnelia.bean.FileUploadBean;
import com.telnelia.bean.ResumesObjBean;
import com.telnelia.bean.UserInfoBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.api.MineApi;
import com.telnelia.mine.ui.address.AddressesListActivity;
import com.telnelia.ui.SettingDialog;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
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

public class PersonalInformationActivity extends BaseActivity {
    private SuperTextView stvHeaderImage;
    private SuperTextView stvName;
    private SuperTextView stvResume;
    private SuperTextView stvMailbox;
    private SuperTextView stvAddress;
    private SuperTextView stvWeixin;
    private SuperTextView stvZiPay;

    /**
     * Limits the picker to images; openGallery passes it to openGallery(chooseMode).
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Replaced as a whole by each picker result; only its first item is ever read.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Stays null until the first getHttpInfo response arrives, and stays null if that request
     * fails; the name and resume rows check it, so taps before loading do nothing.
     */
    UserInfoBean userInfoBean;
    /**
     * Passed to the resume screen as a serializable extra; the resume click checks only
     * userInfoBean, so this can still be null there if getObjInfo has not returned.
     */
    ResumesObjBean resumesObjBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initData() {
        initBackTitleBar("个人信息");
        // Views and listeners are set up once here, while the data that fills them is loaded later
        // in onResume.
        findViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from the authentication, address or
        // validation screens refreshes the rows; the two responses may arrive in either order.
        getHttpInfo();
        getObjInfo();
    }

    private void findViews() {
        stvHeaderImage = (SuperTextView) findViewById(R.id.stv_header_image);
        stvName = (SuperTextView) findViewById(R.id.stv_name);
        stvResume = (SuperTextView) findViewById(R.id.stv_resume);
        stvMailbox = (SuperTextView) findViewById(R.id.stv_mailbox);
        stvAddress = (SuperTextView) findViewById(R.id.stv_address);
        stvWeixin = (SuperTextView) findViewById(R.id.stv_weixin);
        stvZiPay = (SuperTextView) findViewById(R.id.stv_zipay);

        stvHeaderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 1 becomes maxSelectNum, so only one image can be picked for the avatar.
                getPic(1);
            }
        });
        stvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未实名
                if (userInfoBean!=null) {
                    // Opens authentication only while no real name is set (TextUtils.isEmpty is
                    // true for null or ""); once a name exists the tap does nothing.
                    if (TextUtils.isEmpty(userInfoBean.getRealName())) {
                        doStartActivity(PersonalAuthenticationActivity.class);
                    }
                }
            }
        });


        stvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartActivity(AddressesListActivity.class);
            }
        });

        stvResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoBean==null) {
                    return;
                }
                // Statuses 1 and 2 open the resume screen by route path; any other value, 0
                // included, sends the user to authentication instead.
                if (userInfoBean.getRealNameCertifiedStatus()==1||userInfoBean.getRealNameCertifiedStatus()==2){
                    ARouter.getInstance().build("/job/MyResumeActivity")
                            .withSerializable("ResumesObjBean",resumesObjBean)
                            .navigation();
                } else {
                    Intent intent=new Intent();
                    intent.setClass(PersonalInformationActivity.this,PersonalAuthenticationActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the validation screen with type "1"; the value is edited there, and onResume
        // reloads it on return.
        stvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1微信,2支付宝
                ARouter.getInstance().build("/login/ModifyValidateActivity").withString("type","1").navigation();
            }
        });
        stvMailbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 selects the email branch in setDialog's switch.
                setDialog("邮箱",1);
            }
        });

        stvZiPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same validation screen as the row above, but with type "2".
                ARouter.getInstance().build("/login/ModifyValidateActivity").withString("type","2").navigation();
            }
        });
    }


    //0 微信,1邮箱
    private void setDialog(String strTitle, int type) {
        // The dialog is shown at 80% of the width, and confirming does not close it by itself:
        // each case dismisses it only when the input is used, so a bad email leaves it open for
        // another try.
        SettingDialog settingDialog = new SettingDialog(PersonalInformationActivity.this, strTitle);
        settingDialog.widthScale(0.8f).show();
        settingDialog.setOnClicklistener(new SettingDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm(EditText view) {
                LogUtils.e("====view.getText();=====" + view.getText());
                // Type 0 only writes the text into the row, with no request; type 1 checks the
                // text and sends it to the server; any other type does nothing and leaves the
                // dialog open.
                switch (type) {
                    case 0:

                        stvWeixin.setRightString(view.getText().toString());
                        settingDialog.dismiss();
                        break;

                    case 1:
                        if (RegexUtils.isEmail(view.getText())) {
                            // The row is not set here; getBandingemail updates it only after the
                            // server answers code 0.
                            getBandingemail(view.getText().toString());
                            settingDialog.dismiss();
                        } else {

                            ToastUtil.error("输入邮箱有误请重新输入");
                        }
                        break;

                    default:
                        break;

                }
            }
        });
    }

    /**
     * 选择相册
     */
    private void getPic(final int maxSelectNum) {
        //权限判断
        RxPermissions permissions = new RxPermissions(PersonalInformationActivity.this);
        // A grant clears the picker cache and opens the gallery; a denial shows a toast.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // True only when the storage permission was granted.
                        if (aBoolean) {
                            //清除缓存文件
                            PictureFileUtils.deleteCacheDirFile(PersonalInformationActivity.this);
                            openGallery(maxSelectNum);
                        } else {
                            Toast.makeText(PersonalInformationActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void openGallery(int maxSelectNum) {
        // Crop is on, 1:1 at 340x340, and compression is off, so the cropped file is the one
        // uploaded. The request code must match the case in onActivityResult.
        PictureSelector.create(PersonalInformationActivity.this)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.telnelia.baseapp.R.style.picture_white_style)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(true)// 是否显示拍照按钮
                .compress(false)// 是否压缩
                .compressMode(1)   //1,原图，0，高清 / LUBAN_COMPRESS_MODE
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .cropCompressQuality(80)// 裁剪压缩质量 默认100
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .enableCrop(true)// 是否裁剪
                .showCropFrame(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)// 是否圆形裁剪
                .cropWH(340, 340)
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);
        //结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and is skipped, so the avatar
        // stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches forResult in openGallery.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    DebugUtil.i(PersonalInformationActivity.class.getSimpleName(), "onActivityResult:" + selectList.size());

                    // Uploads the cropped file of the first selection; the avatar row asks for
                    // exactly one image and openGallery turns cropping on.
                    setInpull(new File(selectList.get(0).getCutPath()));

                    break;
            }
        }
    }


    /*************************************************************接口**********************************************************/

    /**
     * 个人信息
     */
    void getHttpInfo() {
        // The response envelope is reduced to its data field before it reaches the subscriber.
        AppCommonApi.getUserInfo()
                .map(new Func1<LzyResponse<UserInfoBean>, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(LzyResponse<UserInfoBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.<UserInfoBean>io_main())
                .subscribe(new RxSubscriber<UserInfoBean>(this,false) {
                    @Override
                    protected void _onNext(UserInfoBean infoBean) {
                        // Stored before setUInfo, which reads this field rather than taking a
                        // parameter.
                        userInfoBean = infoBean;
                        setUInfo();
                        ImageLoader.with(PersonalInformationActivity.this).asCircle(100).url(userInfoBean.getPath()).into(stvHeaderImage.getRightIconIV());

                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures are only logged; the rows keep what they showed and
                        // userInfoBean keeps its earlier value, null on the first load.
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    private void setUInfo() {

        // Loads the avatar URL as a circle into the right icon of the avatar row.
        ImageLoader.with(this).asCircle(100).url(userInfoBean.getPath()).into(stvHeaderImage.getRightIconIV());
        // The name has no placeholder, unlike the three rows below it.
        stvName.setRightString(userInfoBean.getRealName());

        // An empty or null value shows the "请输入" placeholder instead, so the row is never blank;
        // the same rule applies to the two account rows.
        if (!TextUtils.isEmpty(userInfoBean.getEmail())) {
            stvMailbox.setRightString(userInfoBean.getEmail());
        } else {
            stvMailbox.setRightString("请输入");
        }

        if (!TextUtils.isEmpty(userInfoBean.getWechatNum())) {
            stvWeixin.setRightString(userInfoBean.getWechatNum());
        } else {
            stvWeixin.setRightString("请输入");
        }

        if (!TextUtils.isEmpty(userInfoBean.getAlipayNum())) {
            stvZiPay.setRightString(userInfoBean.getAlipayNum());
        } else {
            stvZiPay.setRightString("请输入");
        }
    }

    /**
     * 图片上传
     */
    void setInpull(File file) {
        // Starts the two-step avatar change: the upload returns a FileUploadBean, whose id goes to
        // setHttpUpdateUserImg and whose server and path fields make up the preview URL.
        AppCommonApi.getFileUpload(file, "4")
                .map(new Func1<LzyResponse<FileUploadBean>, FileUploadBean>() {
                    @Override
                    public FileUploadBean call(LzyResponse<FileUploadBean> fileUploadBeanLzyResponse) {
                        return fileUploadBeanLzyResponse.data;
                    }
                })
                .compose(RxSchedulers.<FileUploadBean>io_main())
                .subscribe(new RxSubscriber<FileUploadBean>(this,false) {
                    @Override
                    protected void _onNext(FileUploadBean s) {
                        // The save is sent before the preview loads, and the preview loads
                        // whatever the save returns, because the save callback does not touch the
                        // view.
                        setHttpUpdateUserImg(s);
                        // The URL is the plain join of getAccessServer() and getPath(), so a
                        // server prefix ending in "/" and a path "img/a.jpg" give that prefix
                        // followed by "img/a.jpg".
                        ImageLoader.with(PersonalInformationActivity.this).asCircle(100).url(s.getAccessServer()+s.getPath()).into(stvHeaderImage.getRightIconIV());


                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only a log line is written and the avatar keeps its old
                        // image.
                        LogUtils.e("=======_onError========");
                    }
                });
    }

    /**
     * 更改头像保存
     */

    void setHttpUpdateUserImg(FileUploadBean s) {
        // Sends only the uploaded file's id; the response code is logged and nothing on screen
        // changes.
        MineApi.getUpdateUserImg(s.getId())
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this,false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("================="+ lzyResponse.code);
                        if (lzyResponse.code==0){

                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 获取简历信息
     */
    void getObjInfo() {
        // Fills the resume row with the completeness figure, for example degree 60 gives "60%完善度".
        AppCommonApi.getResumesObj()
                .map(new Func1<LzyResponse<ResumesObjBean>, ResumesObjBean>() {
                    @Override
                    public ResumesObjBean call(LzyResponse<ResumesObjBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.<ResumesObjBean>io_main())
                .subscribe(new RxSubscriber<ResumesObjBean>(this,false) {
                    @Override
                    protected void _onNext(ResumesObjBean lzyResponse) {
                        // Kept for the resume row's click, which passes it to the resume screen.
                        resumesObjBean=lzyResponse;
                        stvResume.setRightString(lzyResponse.getDegree()+"%完善度");

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 取消关注工作，商品
     */
    void deleteConliction() {
        // Sends an empty string as the item to remove; the success callback does nothing and
        // errors are only logged.
        AppCommonApi.getDeleteCollect("")
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {

                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    /**
     * 修改邮箱
     */
    void getBandingemail(String Email) {
        // Binds the new address on the server; only code 0 updates the row, while other codes and
        // errors leave the old text.
        MineApi.getBandingemail(Email)
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this,false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("===MouldsDetatilBean==="+ lzyResponse.code);
                        if (lzyResponse.code==0){
                            // Email is the method parameter captured by the inner class, so the
                            // row shows exactly what was sent.
                            stvMailbox.setRightString(Email);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

}
