/* Stand-in for ShareSDK (cn.sharesdk), the sign-in and sharing service, which is not rebuilt: only the members this app calls. */
package cn.sharesdk.framework;

/** The account a platform signed in with; empty while nobody is signed in, which is always here. */
public class PlatformDb {
    private String userId = "";
    private String userIcon = "";

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
