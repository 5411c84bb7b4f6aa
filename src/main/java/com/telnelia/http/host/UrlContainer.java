/*
 * Picks the IBaseHost implementation once, when the class loads, from MapApplication's host type,
 * and returns that single shared instance.
 */
package com.telnelia.http.host;

import com.telnelia.http.IBaseHost;
import com.telnelia.view.map.MapApplication;

public class UrlContainer {

    private static IBaseHost mBaseHost;

    static {
        // "1" and any unknown value give Release. MapApplication must be initialised before this
        // class is first used.
        switch (MapApplication.getInstance().getHostType()) {
            case "1"://发布
            default:
                mBaseHost =  new ReleaseHostImp();
                break;
            case "2"://调试
                mBaseHost = new DebugHostImp();
                break;
            case "3"://开发专用
                mBaseHost = new DevelopmentHostImp();
                break;
        }
    }


    public static IBaseHost getBaseHost() {
        return mBaseHost;
    }
}
