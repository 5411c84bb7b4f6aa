/* Stand-in for ShareSDK (cn.sharesdk), the sign-in and sharing service, which is not rebuilt: only the members this app calls. */
package cn.sharesdk.wechat.utils;

/** Reported by the WeChat platforms: the WeChat client app is not installed. */
public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("The WeChat client app is not installed");
    }
}
