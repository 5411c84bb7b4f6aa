/* Stand-in for ShareSDK (cn.sharesdk), the sign-in and sharing service, which is not rebuilt: only the members this app calls. */
package cn.sharesdk.framework;

import java.util.HashMap;

/** Answers of a platform action (share, user info); action is one of Platform.ACTION_*. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
