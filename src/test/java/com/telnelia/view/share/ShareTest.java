package com.telnelia.view.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.R;
import com.obrotia.moju.ui.VideoDetatilActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share dialog of a detail screen: platforms whose client is missing, a share handed to ShareSDK, the copied link. */
public class ShareTest extends MainScreenBase {

    private ShareDialog openShare(VideoDetatilActivity detail) {
        detail.findViewById(R.id.tv_share).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void sharesAVideoThroughTheDialog() throws Exception {
        signIn("13800138102");
        ARouter.getInstance().build("/mo/VideoDetatilActivity").withString("VideoId", "2").navigation();
        VideoDetatilActivity detail = Robolectric.buildActivity(VideoDetatilActivity.class, nextStarted()).setup().get();
        waitFor(() -> "冲压模具的保养".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));

        // no WeChat client: a toast says so, nothing is shared, the dialog closes
        ShareDialog dialog = openShare(detail);
        dialog.findViewById(R.id.tv_weixin).performClick();
        assertEquals("微信客户端未安装，请确认", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertFalse(detail.isFinishing());

        // the link is copied as ShareUtils makes it (video share type 6)
        openShare(detail).findViewById(R.id.tv_url).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://h5.share.example/Share/Share?id=2&shareType=6", clip.getText().toString());

        // with a QQ client present the share goes to ShareSDK, and the QQ path closes the screen
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        openShare(detail).findViewById(R.id.tv_qq).performClick();
        assertTrue(detail.isFinishing());
    }
}
