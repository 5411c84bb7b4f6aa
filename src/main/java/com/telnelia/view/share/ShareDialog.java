/*
 * Bottom dialog with the same six share and copy actions as OverShareActivity, plus a close icon,
 * and it leaves the host activity open on dismiss. The constructors store the share content.
 * setUiBeforShow calls findViews, which binds the views and click handlers once onCreateView has
 * inflated the layout. Each social handler checks through MobShareUtil that its target app is
 * installed and supported, shares if it is, and dismisses either way. The copy handler writes the
 * URL to the clipboard.
 */
package com.telnelia.view.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelia.baseapp.R;
import com.telnelia.dialog.widget.base.BottomBaseDialog;
import com.telnelia.utils.MobShareUtil;

public class ShareDialog extends BottomBaseDialog<ShareDialog> {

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
     * Passed to the Weibo share; nothing in this class assigns it, so that call receives null.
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
     * Leaves every share field null; the share buttons then pass nulls through.
     */
    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, String id_2) {
        super(context);
        this.id_2 = id_2;
    }


    public ShareDialog(Context context, String shareTitle, String shareSummary, String shareUrl, String imgUrl) {
        super(context);
        this.shareTitle = shareTitle;
        this.shareSummary = shareSummary;
        this.shareUrl = shareUrl;
        // The imgUrl parameter is not stored, so imgUrl always holds the fixed logo address; the
        // context is not cast here, so a non-Activity context fails only later, when a share
        // handler casts mContext.
        this.imgUrl = "https://h5.app.example/logo.png";
    }


    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        findViews();

    }




    private void findViews() {
        tvCompanyType = findViewById(R.id.tv_company_type);
        // The layout must contain this close icon; if the id were absent, the setOnClickListener
        // call below would throw.
        ivFlish = findViewById(R.id.iv_flish);
        tvWeixin = findViewById(R.id.tv_weixin);
        tvWeixinPong = findViewById(R.id.tv_weixin_pong);
        tvWeibo = findViewById(R.id.tv_weibo);
        tvQq = findViewById(R.id.tv_qq);
        tvQqKj = findViewById(R.id.tv_qq_kj);
        tvUrl = findViewById(R.id.tv_url);

        // The close icon dismisses without sharing; dismiss is not overridden, so the host
        // activity stays open.
        ivFlish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Handlers cast mContext to Activity; if the target app is absent nothing is shared, but
        // the dialog still closes.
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
                // Uses the text-only ClipboardManager.setText instead of ClipData, and shows no
                // toast before dismissing.
                cm.setText(shareUrl);
                dismiss();
            }
        });
    }
}
