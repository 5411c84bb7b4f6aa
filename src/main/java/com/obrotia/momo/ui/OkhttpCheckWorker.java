/*
 * Fetches version data for the update check with a blocking OkGo GET to a fixed address and
 * returns the raw response body text. The CheckEntity argument is ignored, and request failures
 * propagate as exceptions.
 */
package com.obrotia.momo.ui;

import com.lzy.okgo.OkGo;

import org.lzh.framework.updatepluginlib.business.UpdateWorker;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

import okhttp3.Response;

public class OkhttpCheckWorker extends UpdateWorker {

    @Override
    protected String check(CheckEntity entity) throws Exception {
        Response response = OkGo.<String>get("http://203.0.113.5:9200/system/getversion?clientType=0")
                .execute();
        return response.body().string();
    }
}
