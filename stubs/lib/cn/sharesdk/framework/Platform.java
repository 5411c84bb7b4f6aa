/* Stand-in for ShareSDK (cn.sharesdk), the sign-in and sharing service, which is not rebuilt: only the members this app calls. */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

/**
 * A sharing / sign-in platform. Every platform works through its client app, and none is installed
 * here, so each action answers the listener's onError with the platform's "client missing" error.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** No account is ever signed in. */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    /** The error this platform reports when its client app is missing. */
    protected Throwable clientMissing() {
        return new Throwable("The " + name + " client app is not installed");
    }

    private void fail(int action) {
        if (listener != null) {
            listener.onError(this, action, clientMissing());
        }
    }

    /** What to share; no client app is here to take it, so nothing is kept. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setUrl(String url) {
        }

        public void setShareType(int shareType) {
        }
    }
}
