package com.shuyu.lbsmap.job;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.shuyu.lbsmap.model.SearchModel;
import com.telnelia.baseapp.DemoApplication;
import com.telnelia.event.RequestDataEvent;
import com.telnelia.model.ClusterBaiduItem;
import com.telnelia.model.LBSModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the points of one map request into cluster items, off the main thread. Points without a
 * location are dropped, and so are points farther than the search radius from the search centre
 * (when both are set). The answer is a RequestDataEvent named by the request's uuid: type 1 with
 * the kept points, their items and their count, or type 0 when the job fails. It is posted on the
 * main thread, where the map's subscribers touch their views.
 */
public class RequestLogicJob extends Job {

    private static final int PRIORITY = 2;

    private final List<LBSModel> mDataList;
    private final String mUUID;
    private final LatLng mCenter;
    private final int mRadius;

    public RequestLogicJob(SearchModel searchModel, List<LBSModel> dataList, String uuid) {
        super(new Params(PRIORITY));
        mDataList = dataList == null ? new ArrayList<LBSModel>() : new ArrayList<>(dataList);
        mUUID = uuid;
        // Read now: the map keeps changing the model while this job waits.
        mCenter = searchModel == null ? null : parseGps(searchModel.getGps());
        mRadius = searchModel == null ? 0 : searchModel.getRadius();
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        List<LBSModel> kept = new ArrayList<>();
        List<ClusterBaiduItem> items = new ArrayList<>();
        for (LBSModel model : mDataList) {
            double[] location = model.getLocation();
            if (location == null || location.length < 2) {
                continue;
            }
            ClusterBaiduItem item = new ClusterBaiduItem(model);
            if (mCenter != null && mRadius > 0 && DistanceUtil.getDistance(mCenter, item.getPosition()) > mRadius) {
                continue;
            }
            kept.add(model);
            items.add(item);
        }
        post(new RequestDataEvent(1, mUUID, kept, items, kept.size()));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        post(new RequestDataEvent(0, mUUID, null, null, 0));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The same points would fail the same way again.
        return RetryConstraint.CANCEL;
    }

    /** "longitude,latitude" as a LatLng; null when it is not two numbers. */
    private static LatLng parseGps(String gps) {
        if (TextUtils.isEmpty(gps)) {
            return null;
        }
        String[] parts = gps.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void post(final Object event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DemoApplication.getApplication().getEventBus().post(event);
            }
        });
    }
}
