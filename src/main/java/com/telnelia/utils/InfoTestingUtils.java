/*
 * Boolean validation helpers: getCompang and getPersonInfo return true for any argument, null
 * included, so only getUrlInfo can fail.
 */
package com.telnelia.utils;

import com.telnelia.bean.CompanyBean;
import com.telnelia.bean.LoginInfoBean;
import com.fenlelin.android.library.tools.ToastUtil;

/**
 * des:信息校验工具类
 */

public class InfoTestingUtils {


    public static boolean getCompang(CompanyBean companang) {
        return true;
    }

    /**
     * 个人资料信息完整校验
     *
     * @param userInfoBean
     * @return
     */
    public static boolean getPersonInfo(LoginInfoBean userInfoBean) {
        return true;
    }


    /**
     * 图片上传校验
     *
     * @param pathUrl
     * @return
     */
    public static boolean getUrlInfo(String[] pathUrl) {
        // A null or empty array fails with a warning toast; elements are not checked, so an array
        // of empty strings passes.
        if (pathUrl == null || pathUrl.length <= 0) {
            ToastUtil.warn("请至少上传一张图片");
            return false;
        } else {
            return true;
        }
    }


}
