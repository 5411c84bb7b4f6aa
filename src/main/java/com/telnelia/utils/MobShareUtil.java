/*
 * Shares links and images to QQ, QZone, WeChat friends, WeChat Moments and Sina Weibo through
 * ShareSDK, and offers three install checks that toast when a client is missing. Each share method
 * fills a Platform.ShareParams, replaces a null or empty image URL with Const.APP_IMG_URL,
 * attaches the shared static listener and calls share on the platform from ShareSDK.getPlatform.
 * Image-capable methods prefer a local picture, a file path for QQ and a Bitmap for WeChat and
 * Weibo, over the URL. The three QQ and QZone methods finish the passed Activity after sharing;
 * the others leave it open.
 */
package com.telnelia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;

/**
 * des:ShareSdk 分享工具类
 *
 */

public class MobShareUtil {
    /**
     * One listener for every share call; it only writes a fixed log line per outcome and passes
     * nothing back to callers.
     */
    private static PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.e("错误");
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.e("完成");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.e("取消");
        }
    };


    /**
     * 检测QQ是否安装了
     *
     * @return
     */
    public static boolean isQQAppInstalledAndSupported(Context context, String packageName) {
        // The package to check comes from the caller; only the toast wording names QQ. The Weibo
        // and WeChat checks below work the same way with their own wording.
        boolean sIsQQAppInstalledAndSupported = IsInstalledUtils.isInstalled(context, packageName);
        if (!sIsQQAppInstalledAndSupported) {
            Toast.makeText(context, "QQ客户端未安装，请确认", Toast.LENGTH_SHORT).show();
        }
        return sIsQQAppInstalledAndSupported;
    }

    /**
     * 检测微博是否安装了
     *
     * @return
     */
    public static boolean isWeiboAppInstalledAndSupported(Context context, String packageName) {
        boolean sIsWeiboAppInstalledAndSupported = IsInstalledUtils.isInstalled(context, packageName);
        if (!sIsWeiboAppInstalledAndSupported) {
            Toast.makeText(context, "新浪微博客户端未安装，请确认", Toast.LENGTH_SHORT).show();
        }
        return sIsWeiboAppInstalledAndSupported;
    }


    //微信是否被安装
    public static boolean isWXAppInstalledAndSupported(Context context, String packageName) {
        boolean sIsWXAppInstalledAndSupported = IsInstalledUtils.isInstalled(context, packageName);
        if (!sIsWXAppInstalledAndSupported) {
            Toast.makeText(context, "微信客户端未安装，请确认", Toast.LENGTH_SHORT).show();
        }
        return sIsWXAppInstalledAndSupported;
    }

    //分享到qq
    public static void shareToQQByMob(Activity mActivity, String shareTitle, String shareSummary, String url, String imgUrl) {
        String finalImgUrl = TextUtils.isEmpty(imgUrl) ? Const.APP_IMG_URL : imgUrl;

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareTitle);
        sp.setTitleUrl(url); // 标题的超链接
        sp.setText(shareSummary);
        sp.setImageUrl(finalImgUrl);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(listener); // 设置分享事件回调
        qq.share(sp);

        // Finishes the caller's Activity right after share returns, without waiting for the
        // listener.
        mActivity.finish();
    }

    //分享图片到QQ
    public static void shareImgToQQByMob(Activity mActivity, String imgUrl, String picPath) {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = Const.APP_IMG_URL;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        // picPath wins whenever it is non-null, even if it is empty; imgUrl, or its default, is
        // used only when picPath is null.
        if (picPath == null) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImagePath(picPath);
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(listener); // 设置分享事件回调
        qq.share(sp);

        mActivity.finish();
    }

    //分享到qq空间
    public static void shareToQzoneByMob(Activity mActivity, String shareTitle, String shareSummary, String url, String imgUrl, String picPath) {
        // Same fields as the QQ link share, sent to the QZone platform.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareTitle);
        sp.setTitleUrl(url); // 标题的超链接
        sp.setText(shareSummary);

        String finalImgUrl = TextUtils.isEmpty(imgUrl) ? Const.APP_IMG_URL : imgUrl;
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        sp.setImageUrl(finalImgUrl);
        qzone.setPlatformActionListener(listener); // 设置分享事件回调
        qzone.share(sp);

        mActivity.finish();
    }

    /**
     * 图片处理
     *
     * @param imgUrl
     */
    private static String setImgUrl(String imgUrl) {
        String defaultImgUrl = "http://static.subsite.shop.example//image/ce/69/32/ce693241b38fb717c7f72e89c83aea2ethumb452_452.jpg";
        int start = imgUrl.lastIndexOf("thumb");
        String tail = defaultImgUrl.substring(start, defaultImgUrl.length());
        String result = defaultImgUrl.replace(tail, "100_100.jpg");
        return result;
    }

    //分享到微信朋友
    public static void shareToWechatFriendsByMob(Activity mActivity, String shareTitle, String shareSummary, String url, String imgUrl) {
        String finalImgUrl = TextUtils.isEmpty(imgUrl) ? Const.APP_IMG_URL : imgUrl;
        Platform.ShareParams sp = new Platform.ShareParams();
        // Webpage type, so the link goes through setUrl rather than the setTitleUrl used for QQ.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareTitle);
        sp.setText(shareSummary);
        sp.setImageUrl(finalImgUrl);
        sp.setUrl(url);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(listener); // 设置分享事件回调
        wechat.share(sp);

    }

    //分享图片到微信朋友
    public static void shareImgToWechatFriendsByMob(Activity mActivity, String shareTitle, String shareSummary, String imgUrl, Bitmap sharePic) {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = Const.APP_IMG_URL;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        // Image type: a non-null sharePic bitmap is sent as image data and imgUrl is then ignored.
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setTitle(shareTitle);
        sp.setText(shareSummary);
        if (sharePic == null) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImageData(sharePic);
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(listener); // 设置分享事件回调
        wechat.share(sp);

    }

    //分享到微信朋友圈
    public static void shareToWechatByMob(Activity mActivity, String shareTitle, String shareSummary, String url, String imgUrl) {
        String finalImgUrl = TextUtils.isEmpty(imgUrl) ? Const.APP_IMG_URL : imgUrl;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareTitle);
        sp.setText(shareSummary);
        sp.setImageUrl(finalImgUrl);
        sp.setUrl(url);
        // Same parameters as shareToWechatFriendsByMob, sent to WechatMoments instead of Wechat.
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(listener); // 设置分享事件回调
        wechat.share(sp);

    }

    //分享图片到微信朋友圈
    public static void shareImgToWechatByMob(Activity mActivity, String shareTitle, String shareSummary, String imgUrl, Bitmap sharePic) {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = Const.APP_IMG_URL;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setTitle(shareTitle);
        sp.setText(shareSummary);
        if (sharePic == null) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImageData(sharePic);
        }
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(listener); // 设置分享事件回调
        wechatMoments.share(sp);
    }

    //分享到微博
    public static void shareToWeiboByMob(Activity mActivity, String shareTitle, String shareSummary, String url, String imgUrl, Bitmap sharePic) {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = Const.APP_IMG_URL;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        // Weibo gets one text built as title, a newline, summary, a space and url; "Sale", "Half
        // off" and "u" give "Sale", a newline, then "Half off u", and a null piece is written as
        // "null".
        sp.setText(shareTitle + "\n" + shareSummary + " " + url);
        // A non-null sharePic is sent as image data in place of the URL.
        if (sharePic == null) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImageData(sharePic);
        }
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(listener); // 设置分享事件回调
        weibo.share(sp);
    }

}
