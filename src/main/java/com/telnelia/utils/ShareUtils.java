/*
 * Builds a share URL by appending the given id and shareType as query parameters to one fixed base
 * address.
 */
package com.telnelia.utils;

public class ShareUtils {
    /**
     * 获取分享路径
     */
    public static String getShareUrl(String id,String shareType){
        String shareUrl = "https://h5.share.example/Share/Share?" +
                "id="+id+
                "&shareType="+shareType;
        return shareUrl;
    }
}
