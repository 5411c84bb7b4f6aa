/*
 * Bottom dialog offering six actions for one link: five social share targets through MobShareUtil,
 * and copying the URL to the clipboard. The constructors only store the share content.
 * setUiBeforShow binds the views and click handlers in findViews. Each share handler checks that
 * its target app is installed and supported, shares if it is, and then dismisses. dismiss also
 * finishes the host activity, but only when the five-argument constructor recorded it.
 */
package com.telnelia.view.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelia.baseapp.R;
import com.telnelia.dialog.widget.base.BottomBaseDialog;
import com.telnelia.utils.MobShareUtil;
import com.fenlelin.android.library.tools.ToastUtil;

public class OverShareActivity extends BottomBaseDialog<ShareDialog> {

    private TextView tvCompanyType;
    private ImageView ivFlish;

    private String id_2;
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_SUMMARY = "SHARE_SUMMARY";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String SHARE_IMAGE_URL = "SHARE_IAMGE_URL";


    private String shareTitle;
    private String shareSummary;
    private String shareUrl;
    private String imgUrl;
    /**
     * Passed only to the Weibo share; nothing in this class assigns it, so null is what that call
     * receives.
     */
    private Bitmap sharePic;




    private TextView tvWeixin;
    private TextView tvWeixinPong;
    private TextView tvWeibo;
    private TextView tvQq;
    private TextView tvQqKj;
    private TextView tvUrl;
    private String productId;
    /**
     * Set only by the five-argument constructor; dismiss finishes it when it is non-null.
     */
    private Activity activity;


    /**
     * Leaves the share fields and activity null, so share buttons pass nulls through and dismiss
     * finishes nothing.
     */
    public OverShareActivity(Context context) {
        super(context);
    }

    public OverShareActivity(Context context, String id_2) {
        super(context);
        this.id_2 = id_2;
    }


    public OverShareActivity(Context context, String shareTitle, String shareSummary
            , String shareUrl, String imgUrl) {
        super(context);
        // The cast throws ClassCastException for a non-Activity context; the imgUrl argument is
        // not stored, and a fixed logo address is used instead.
        activity = (Activity) context;
        this.shareTitle = shareTitle;
        this.shareSummary = shareSummary;
        this.shareUrl = shareUrl;
        this.imgUrl = "https://h5.app.example/logo.png";
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.activity_over_share, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // findViewById needs the layout from onCreateView in place, so views and listeners are
        // bound here instead of in a constructor.
        findViews();
    }

    private void findViews() {
        tvCompanyType = findViewById(R.id.tv_company_type);
        tvWeixin = findViewById(R.id.tv_weixin);
        tvWeixinPong = findViewById(R.id.tv_weixin_pong);
        tvWeibo = findViewById(R.id.tv_weibo);
        tvQq = findViewById(R.id.tv_qq);
        tvQqKj = findViewById(R.id.tv_qq_kj);
        tvUrl = findViewById(R.id.tv_url);

        // Every share handler casts mContext to Activity, so the dialog must be built with an
        // Activity context; when the target app is missing nothing is shared, yet the dialog still
        // closes.
        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 微信好友
                boolean wxAppInstalledAndSupported = MobShareUtil.isWXAppInstalledAndSupported(mContext, "com.tencent.mm");
                if (wxAppInstalledAndSupported) {
                    MobShareUtil.shareToWechatFriendsByMob((Activity) mContext, shareTitle, shareSummary, shareUrl, imgUrl);
                }
                dismiss();
            }
        });
        tvWeixinPong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 微信朋友圈
                boolean wxAppInstalledAndSupported = MobShareUtil.isWXAppInstalledAndSupported(mContext, "com.tencent.mm");
                if (wxAppInstalledAndSupported) {
                    MobShareUtil.shareToWechatByMob((Activity) mContext, shareTitle, shareSummary, shareUrl, imgUrl);
                }
                dismiss();
            }
        });
        tvWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 微博
                boolean weiboAppInstalledAndSupported = MobShareUtil.isWeiboAppInstalledAndSupported(mContext, "com.sina.weibo");
                if (weiboAppInstalledAndSupported) {
                    // Only this target receives sharePic; the Qzone call below passes null in that
                    // slot.
                    MobShareUtil.shareToWeiboByMob((Activity) mContext, shareTitle, shareSummary, shareUrl, imgUrl, sharePic);
                }
                dismiss();
            }
        });
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // qq好友
                boolean qqAppInstalledAndSupported = MobShareUtil.isQQAppInstalledAndSupported(mContext, "com.tencent.mobileqq");
                if (qqAppInstalledAndSupported) {
                    MobShareUtil.shareToQQByMob((Activity) mContext, shareTitle, shareSummary, shareUrl, imgUrl);
                }
                dismiss();
            }
        });
        tvQqKj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ空间
                boolean qqAppInstalledAndSupported = MobShareUtil.isQQAppInstalledAndSupported(mContext, "com.tencent.mobileqq");
                if (qqAppInstalledAndSupported) {
                    MobShareUtil.shareToQzoneByMob((Activity) mContext, shareTitle, shareSummary, shareUrl, imgUrl, null);
                }
                dismiss();
            }
        });
        tvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制链接
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                // The clip holds shareUrl as label-less plain text; the success toast shows before
                // the dialog closes.
                ClipData mClipData = ClipData.newPlainText(null, shareUrl);
                cm.setPrimaryClip(mClipData);
                ToastUtil.success("已经复制到剪贴板");
                dismiss();
            }
        });
    }
    @Override
    public void dismiss() {
        // super.dismiss runs first, so the dialog closes before its host activity finishes; with
        // the one- or two-argument constructors activity is null and only the dialog closes.
        super.dismiss();
        if (activity != null) {
            activity.finish();
        }
    }
}
