package com.telnelia.baseapp;

import com.alibaba.android.arouter.launcher.ARouter;
import com.birbit.android.jobqueue.JobManager;
import com.blankj.utilcode.util.AppUtils;
import com.fenlelin.android.library.MApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Application base of the app: starts ARouter and owns the map module's event bus and job queue,
 * all made in onCreate. The bus is its own instance, not EventBus.getDefault(): the map events
 * (RequestMapListEvent, RequestDataEvent, IconEvent) are posted and received on it.
 */
public class DemoApplication extends MApplication {

    private static DemoApplication sApplication;

    private EventBus mEventBus;
    private JobManager mJobManager;

    public static DemoApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        mEventBus = EventBus.builder().build();
        mJobManager = new JobManager(this);
        if (AppUtils.isAppDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public JobManager getJobManager() {
        return mJobManager;
    }
}
