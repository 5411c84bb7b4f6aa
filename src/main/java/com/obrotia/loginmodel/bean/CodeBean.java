/*
 * Carries a verification-code record parsed from the server: account, code, a numeric code type,
 * and expiry and creation times kept as strings. It extends LzyResponse<CodeBean>, so a CodeBean
 * can stand where an LzyResponse<CodeBean> is expected. The activities rely on this when they map
 * the Observable<CodeBean> from getLoginCode through a Func1 that reads its data field.
 */
package com.obrotia.loginmodel.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;

public class CodeBean extends LzyResponse<CodeBean> implements Serializable {

    private String Account;
    private String Code;
    private int CodeType;
    private String ExpirationTime;
    private String CreateTime;

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getCodeType() {
        return CodeType;
    }

    public void setCodeType(int CodeType) {
        this.CodeType = CodeType;
    }

    public String getExpirationTime() {
        return ExpirationTime;
    }

    public void setExpirationTime(String ExpirationTime) {
        this.ExpirationTime = ExpirationTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
