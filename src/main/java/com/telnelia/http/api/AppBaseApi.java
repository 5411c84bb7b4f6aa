/*
 * Builds the shared request parameters, adding userId from the current login info.
 */
package com.telnelia.http.api;

import com.telnelia.view.map.MapApplication;
import com.lzy.okgo.model.HttpParams;

public class AppBaseApi {


    public static HttpParams getBase() {

        HttpParams params = new HttpParams();

        //userid
        if(MapApplication.getInstance().getLoginInfo() != null ){
            // Both the login info and its user id must be non-null, otherwise the returned params
            // stay empty.
            if(MapApplication.getInstance().getLoginInfo().getUserId() != null){
                params.put("userId", MapApplication.getInstance().getLoginInfo().getUserId());
            }
        }

        return params;
    }

}
