package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;

/**
 * The token server's answer. As an envelope (code, msg, data) it is read whole by the login;
 * the data part is this same class holding the token, which is cached under "OauthTokenBean"
 * and sent as "token_type access_token" in the Authorization header.
 */
public class OauthTokenBean extends LzyResponse<OauthTokenBean> implements Serializable {

    private String token_type;
    private String access_token;
    private String refresh_token;
    private long expires_in;
    private LoginInfoBean user;

    public String getToken_type() {
        return token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public LoginInfoBean getUser() {
        return user;
    }
}
