/*
 * Shows the user's company profile and lets them change its logo and address. On start, details
 * are loaded from MineApi and fill the views. Tapping the logo asks for storage permission, opens
 * a one-image cropping picker, uploads the cropped file, and then sends the returned file id with
 * companyId to update the logo. Tapping the address opens WorkingAddressActivity; on return,
 * onResume reads the address cached under "AddressLocationBean", asks for confirmation, saves it
 * and reloads the details. companyManageDetailBean and companyId are set only by a detail load
 * whose code is 0, and both update calls read them.
 */
package com.telnelia.mine.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.ACache;
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.bean.BaseAddressBean;
import com.telnelia.bean.FileUploadBean;
import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.widget.NormalDialog;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.api.MineApi;
import com.telnelia.mine.bean.CompanyManageDetailBean;
import com.telnelia.ui.WorkingAddressActivity;
import com.telnelia.view.MLImageView;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.hss01248.image.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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
 * The route string is how this screen is opened through ARouter, so any navigation that uses this
 * path depends on it staying the same.
 */
@Route(path = "/mine/CompanyManageActivity")
public class CompanyManageActivity extends BaseActivity {

    /**
     * Restricts the picker to images; it is passed to openGallery as the media type.
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Replaced by each picker result; only its first entry is ever used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private MLImageView ivCompany;
    private TextView tvCompanyName;
    private SuperTextView stvSize, stvMinePosition, stvAddress;
    private TextView tvChange;
    /**
     * Set just before opening the address screen and cleared on the next onResume, so returning
     * from the picker or the certification screen never brings up the address dialog.
     */
    private boolean isAddress;

    @Override
    public int bindLayout() {
        return R.layout.activity_company_info;
    }

    @Override
    public void initData() {
        initBackTitleBar("我的公司");
        findViews();
        // Details arrive asynchronously, so until the reply comes the views show whatever the
        // layout defines.
        getCompanyDetatil();
    }

    private void findViews() {
        ivCompany = findViewById(R.id.iv_company);
        tvCompanyName = findViewById(R.id.tv_company_name);
        stvSize = findViewById(R.id.stv_size);
        stvMinePosition = findViewById(R.id.stv_mine_position);
        stvAddress = findViewById(R.id.stv_address);
        tvChange = findViewById(R.id.tv_change);
        ivCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A maximum of one image matches setInpull, which uploads only the first
                // selection.
                getPic(1);
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartActivity(EnterpriseCertificationActivity.class);
            }
        });
        stvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAddress = true;
                // The flag must be set before leaving, because onResume is the only place that
                // notices the return from the address screen.
                doStartActivity(WorkingAddressActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isAddress) {
            // Cleared before anything else, so the dialog appears at most once per trip to the
            // address screen.
            isAddress = false;
            // Whatever was last cached under this key is used; a null object or an empty house
            // field skips the dialog and saves nothing.
            addressBean = (AddressLocationBean) ACache.get(this).getAsObject("AddressLocationBean");
            if (addressBean != null) {
                if (!TextUtils.isEmpty(addressBean.getHouse())) {
                    intConfirm();
                }
            }
        }
    }

    /**
     * The dialog text joins city, area and house with no separator, so "A", "B" and "C" display as
     * "ABC". The first listener only closes the dialog; the second saves the address and then
     * closes it.
     */
    void intConfirm() {
        final NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.title("请确定地址是否正确?")
                .content(addressBean.getCity() + addressBean.getArea() + addressBean.getHouse())
                .style(1)
                .titleTextSize(23)
                .show();
        normalDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        setCompantAddress();
                        normalDialog.dismiss();
                    }
                });

    }

    /**
     * 配置相册
     * ofAll:全部
     * ofImage：图片
     * ofVideo:视频
     * ofAudio:音频
     *
     * @param maxSelectNum 最大选择数
     */
    private void getPic(final int maxSelectNum) {
        // 进入相册
        RxPermissions permissions = new RxPermissions(this);
        // Permission is requested on every tap, and the grant or denial arrives in onNext.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On a grant, the picker's cache directory is cleared and the picker opens;
                        // on a denial, a toast is shown.
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(CompanyManageActivity.this);
                            openGallery(maxSelectNum);
                        } else {
                            Toast.makeText(CompanyManageActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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
        // Images only, between one and maxSelectNum of them, with a camera option, a forced crop
        // at 1:1 that also allows free-style adjustment, no compression and no GIFs. The result
        // comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .theme(com.telnelia.baseapp.R.style.picture_white_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .compressGrade(3)
                .isCamera(true)
                .compress(false)
                .withAspectRatio(1, 1)//裁剪比例
                .freeStyleCropEnabled(true)
                .scaleEnabled(true)
                .enableCrop(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .cropWH(340, 340)
                .isGif(false)
                .openClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    DebugUtil.i(CompanyManageActivity.class.getSimpleName(), "onActivityResult:" + selectList.size());
                    // openGallery asks for at least one image and a crop, which is why the first
                    // entry's cut path is read rather than its original path.
                    setInpull(new File(selectList.get(0).getCutPath()));
                    break;
            }
        }
    }


    void setInpull(File file) {
        // The upload response is unwrapped to its data, run on the io scheduler and delivered on
        // the main thread. Success then shows the image and chains into the logo update.
        AppCommonApi.getFileUpload(file, "6")
                .map(new Func1<LzyResponse<FileUploadBean>, FileUploadBean>() {
                    @Override
                    public FileUploadBean call(LzyResponse<FileUploadBean> fileUploadBeanLzyResponse) {
                        return fileUploadBeanLzyResponse.data;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<FileUploadBean>(this, false) {
                    @Override
                    protected void _onNext(FileUploadBean fileBean) {
                        ImageLoader.with(CompanyManageActivity.this)
                                .scale(2)
                                .url(fileBean.getAccessServer() + fileBean.getPath())
                                .into(ivCompany);
                        // The id has to be stored before setHttpLogo runs, because that method
                        // reads it from this field.
                        companyLogoId = fileBean.getId();
                        setHttpLogo();
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                        ToastUtil.error(message);
                    }
                });
    }

    /**
     * Written only by a successful upload and read only by setHttpLogo.
     */
    private String companyLogoId;

    void setHttpLogo() {
        // Pairs the new file id with the companyId from the last successful detail load. A
        // non-zero code shows a failure toast, while the image already displayed locally stays in
        // place.
        MineApi.getUpdateCompanyLogo(companyLogoId, companyId)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=================" + lzyResponse.code);
                        if (lzyResponse.code != 0) {
                            ToastUtil.error("图片上传失败");
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.error(message);
                    }
                });
    }

    /**
     * Set from the cache in onResume; setCompantAddress writes the company id into this same
     * object before sending it.
     */
    BaseAddressBean addressBean;

    /**
     * Needs company details already loaded, because the company id comes from
     * companyManageDetailBean. On code 0 the details are reloaded so the address row refreshes.
     * Errors show a toast.
     */
    void setCompantAddress() {
        if (companyManageDetailBean == null) {
            ToastUtil.error("公司信息加载失败");
            return;
        }
        // The company id is written onto the cached bean itself, so the request carries both the
        // address and the company.
        addressBean.setCompanyId(companyManageDetailBean.getCompanyId());
        MineApi.getUpdateCompanyAddress(addressBean)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=================" + lzyResponse.code);
                        if (lzyResponse.code == 0) {
                            getCompanyDetatil();
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.error(message);
                    }
                });
    }

    void setCompanyInfo() {
        // The logo path from the details is loaded as given, unlike the upload result, where
        // server and path are joined.
        ImageLoader.with(this)
                .scale(2)
                .url(companyManageDetailBean.getCompanyLogoPath())
                .into(ivCompany);
        tvCompanyName.setText(companyManageDetailBean.getCompanyName());
        // The size code is translated through getSize, so "2" shows as "150到500人".
        stvSize.setRightString(getSize(companyManageDetailBean.getCompanySize()));
        stvMinePosition.setRightString(companyManageDetailBean.getOperatingPost());
        // A null or empty city shows the placeholder "待完善"; otherwise city and address are
        // concatenated with no separator.
        if (!TextUtils.isEmpty(companyManageDetailBean.getCity())) {
            stvAddress.setRightString(companyManageDetailBean.getCity() + companyManageDetailBean.getAddress());
        } else {
            stvAddress.setRightString("待完善");
        }
    }

    /**
     * Null until the first detail load with code 0; setCompantAddress checks it before saving.
     */
    CompanyManageDetailBean companyManageDetailBean;
    /**
     * A copy of the loaded company id, read by setHttpLogo when the logo update is sent.
     */
    private String companyId;

    /**
     * Called from initData and after an address save. The code is checked on the unwrapped bean.
     * Only code 0 replaces the stored bean and companyId. Errors show a toast, and earlier values
     * stay on screen.
     */
    void getCompanyDetatil() {
        MineApi.getCompanyManageDetail()
                .map(new Func1<LzyResponse<CompanyManageDetailBean>, CompanyManageDetailBean>() {
                    @Override
                    public CompanyManageDetailBean call(LzyResponse<CompanyManageDetailBean> mouldsDetatilBean) {
                        // Only the data part is passed on, so the code checked in _onNext belongs
                        // to the bean, not to the response wrapper.
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<CompanyManageDetailBean>(this, false) {
                    @Override
                    protected void _onNext(CompanyManageDetailBean lzyResponse) {
                        LogUtils.e("=================" + lzyResponse.code);
                        if (lzyResponse.code == 0) {
                            companyManageDetailBean = lzyResponse;
                            companyId = companyManageDetailBean.getCompanyId();
                            setCompanyInfo();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.error(message);
                    }
                });
    }


    /**
     * Maps size codes (the enterprise picker's row, as PersonUtils.getCompanySize reads them) to
     * labels. Any unknown code falls to the default "0-20人". A null code
     * throws NullPointerException, as switching on a null String always does.
     */
    public String getSize(String data) {
        String str;

        // Codes "0" through "6" map to fixed labels; for example "3" gives "500到1000人", while "7"
        // or "" falls to the default.
        switch (data) {
            case "0":
                str = "小于50人";
                break;
            case "1":
                str = "50到150人";
                break;
            case "2":
                str = "150到500人";
                break;
            case "3":
                str = "500到1000人";
                break;
            case "4":
                str = "1000到5000人";
                break;
            case "5":
                str = "5000到10000人";
                break;
            case "6":
                str = "10000人以上";
                break;
            default:
                str = "0-20人";
        }
        return str;
    }
}
