/*
 * Four of the query methods build a request object around the given point, always asking for page
 * 1 with a page size of 30, and send it through AppCommonApi. Each one parses the JSON reply into
 * a bean list inside the observable chain, composes RxSchedulers.io_main, and turns at most 30
 * entries into markers in _onNext. getAddressTest is different: it posts map bounds directly with
 * OkGo and wraps the raw body so that it parses into TestMapInfoBean. The only shared state is the
 * UUID fixed at construction, so one instance can serve any number of queries. Pending queries are
 * neither ordered nor cancelled, so their events may arrive in any order, and a failed query posts
 * nothing.
 */
package com.telnelia.model;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.baidu.mapapi.model.LatLng;
import com.telnelia.baseapp.DemoApplication;
import com.telnelia.bean.JobIntentionListBean;
import com.telnelia.bean.JobsListBean;
import com.telnelia.bean.MouldsListBean;
import com.telnelia.bean.ResourceListBean;
import com.telnelia.bean.TestMapInfoBean;
import com.telnelia.event.RequestMapListEvent;
import com.telnelia.http.api.AppCommonApi;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.utils.AppManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Each method queries one kind of map item near a point, turns the results into LBSModel markers
 * and posts them on the application event bus as a RequestMapListEvent. Nothing is returned to the
 * caller. Every method posts the same event type, so listeners cannot tell which kind of query
 * produced a list, only which request: each event carries the UUID the model was made with.
 */
public class MapListInfoModel {

    /**
     * Copied into every RequestMapListEvent this instance posts; being final, it stays the same
     * for the object's whole life.
     */
    private final String mUUID;

    public MapListInfoModel(String uuid) {
        mUUID = uuid;
    }


    /**
     * Asks for a rectangle whose lower corner is latLng and which spans 0.08 degrees of latitude
     * and 0.083 of longitude. For example, a point at 22.50, 113.90 asks for 22.50 to 22.58 and
     * 113.90 to 113.983. Zoom and region are fixed. Only onSuccess is handled, so a failed request
     * posts no event.
     */
    public void  getAddressTest(LatLng latLng){
        OkGo.<String>post("http://shenzhen.qfang.com/map/rent/searchGarden ")
                .params("latitudeFrom", latLng.latitude)
                .params("latitudeTo", latLng.latitude+0.08)
                .params("longitudeFrom",latLng.longitude)
                .params("longitudeTo",latLng.longitude+0.083)
                .params("zoom","16")
                .params("region","xixiang").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is taken as the bare data value. Wrapping it in this prefix and a
                // closing brace gives it the code/msg/data envelope that TestMapInfoBean expects,
                // e.g. a body [..] becomes {"code":0,"msg":"","data":[..]}.
                String s="{\"code\":0,\"msg\":\"\",\"data\":";

                String datas=s+response.body()+"}";
                TestMapInfoBean testMapInfoBean = Convert.fromJson(datas, TestMapInfoBean.class);
                List<LBSModel> lbsModelList=new ArrayList<>();
                // Every entry is kept here, with no cap of 30 as the other methods use, and
                // getData() is called again for each field read.
                for (int i=0;i<testMapInfoBean.getData().size();i++) {
                    LBSModel lbsModel = new LBSModel();
                    // Picture URLs carry a {size} placeholder that is replaced with 300x300. A
                    // null or empty URL falls back to a fixed image instead.
                    if(!TextUtils.isEmpty(testMapInfoBean.getData().get(i).getIndexPictureUrl())) {
                        lbsModel.setIcons(testMapInfoBean.getData().get(i).getIndexPictureUrl().replace("{size}", "300x300"));
                    }else {
                        lbsModel.setIcons("http://yun300.qfangimg.com/group1/180x135/M00/F5/C7/CvtcMVnwVGKAD9_QAAF1MgQAouw256.jpg");
                    }
                    // Province and city get the same fixed value on every marker instead of being
                    // read from the response.
                    lbsModel.setProvince("深圳");
                    lbsModel.setCity("深圳");
                    lbsModel.setType("0");
                    // Location arrays put longitude first and latitude second, the same order
                    // every method here uses.
                    double[] doubles = {testMapInfoBean.getData().get(i).getLongitude(), testMapInfoBean.getData().get(i).getLatitude()};

                    lbsModel.setLocation(doubles);

                    lbsModelList.add(lbsModel);
                    // The id is set after the marker is added. The list holds the same object, so
                    // the marker still ends with this id, and all markers from this method share
                    // it.
                    lbsModel.setId("11");
                }

                // The event is posted even when no entries came back, so listeners receive an
                // empty list.
                RequestMapListEvent requestMapListEvent=new RequestMapListEvent();
                requestMapListEvent.setDataList(lbsModelList);
                requestMapListEvent.setUUID(mUUID);
                DemoApplication.getApplication().getEventBus().post(requestMapListEvent);
            }
        });
    }


    /**
     * type is sent as the job nature filter and also chooses the pay unit in each marker's text:
     * "0" picks the first suffix, any other value the second. It must be non-null whenever markers
     * are built, because type.equals runs for each one.
     */
    public void  getJobList(final LatLng latLng, final String type){
        // Coordinates are sent as strings built by concatenation, e.g. 22.5 becomes "22.5".
        JobsListModel jobsListModel=new JobsListModel();
        jobsListModel.setLatitude(latLng.latitude+"");
        jobsListModel.setLongitude(latLng.longitude+"");
        jobsListModel.setPageSize("30");
        jobsListModel.setPageIndex(1);
        jobsListModel.setJobNature(type);
        // Parsing happens inside map, so a JSON or conversion exception travels down the chain as
        // an error instead of reaching _onNext.
        AppCommonApi.getJobsList(jobsListModel)
                .map(new Func1<String, List<JobsListBean.DataBean>>() {
                    @Override
                    public List<JobsListBean.DataBean> call(String s) {
                        JobsListBean releaseListBean = Convert.fromJson(s, JobsListBean.class);
                        return releaseListBean.getData();
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<List<JobsListBean.DataBean>>(AppManager.getInstance().currentActivity(), false) {
                    @Override
                    protected void _onNext(List<JobsListBean.DataBean> dataBeans) {
                        List<LBSModel> lbsModelList=new ArrayList<>();
                        // The count is capped at 30 to match the requested page size. For example,
                        // 45 entries give 30 markers and 12 entries give 12.
                        int lbs = 0;
                        if(dataBeans.size()>30){
                            lbs=30;
                        }else {
                            lbs=dataBeans.size();
                        }
                        for (int i=0;i<lbs;i++){
                            LBSModel lbsModel=new LBSModel();
                            lbsModel.setId(dataBeans.get(i).getJobId());
                            lbsModel.setIcons(dataBeans.get(i).getUserAvatar());
                            lbsModel.setProvince(dataBeans.get(i).getProvince());
                            lbsModel.setCity(dataBeans.get(i).getCity());
                            // Type is "0" on every marker whatever the type argument was.
                            lbsModel.setType("0");
                            // Info is two lines: the job type, then min-max salary followed by the
                            // unit suffix. For example, 8 and 12 with type "0" read 8-12 followed
                            // by the first suffix.
                            lbsModel.setInfo(dataBeans.get(i).getJobType()+"\n"+ dataBeans.get(i).getMinSalary()+"-"+ dataBeans.get(i).getMaxSalary()+(type.equals("0")?"K/月":"元/时"));
                            double[] doubles = {dataBeans.get(i).getLongitude(),dataBeans.get(i).getLatitude()};

                            lbsModel.setLocation(doubles);

                            lbsModelList.add(lbsModel);
                        }

                        RequestMapListEvent requestMapListEvent=new RequestMapListEvent();
                        requestMapListEvent.setDataList(lbsModelList);
                        requestMapListEvent.setUUID(mUUID);
                        DemoApplication.getApplication().getEventBus().post(requestMapListEvent);
                    }



                    // Errors are ignored, so a failed job query posts no event.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    //简历
    public void  getJobIntentionList(final LatLng latLng, final String type){

        // The request is built like the one in getJobList, with the same paging, coordinate
        // strings and job nature filter, but it goes to the job intention query.
        JobIntentionMoudle jobIntentionMoudle=new JobIntentionMoudle();
        jobIntentionMoudle.setLatitude(latLng.latitude+"");
        jobIntentionMoudle.setLongitude(latLng.longitude+"");
        jobIntentionMoudle.setPageSize("30");
        jobIntentionMoudle.setPageIndex(1);
        jobIntentionMoudle.setJobNature(type);
        AppCommonApi.getJobintentionsList(jobIntentionMoudle)
                .map(new Func1<String, List<JobIntentionListBean.DataBean>>() {
                    @Override
                    public List<JobIntentionListBean.DataBean> call(String s) {
                        JobIntentionListBean releaseListBean = Convert.fromJson(s, JobIntentionListBean.class);
                        return releaseListBean.getData();
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<List<JobIntentionListBean.DataBean>>(AppManager.getInstance().currentActivity(), false) {
                    @Override
                    protected void _onNext(List<JobIntentionListBean.DataBean> dataBeans) {
                        List<LBSModel> lbsModelList=new ArrayList<>();
                        int lbs = 0;
                        if(dataBeans.size()>30){
                            lbs=30;
                        }else {
                            lbs=dataBeans.size();
                        }
                        for (int i=0;i<lbs;i++){
                            LBSModel lbsModel=new LBSModel();
                            lbsModel.setId(dataBeans.get(i).getJobIntentionId());
                            lbsModel.setIcons(dataBeans.get(i).getUserAvatar());
                            lbsModel.setProvince(dataBeans.get(i).getProvince());
                            lbsModel.setCity(dataBeans.get(i).getCity());
                            lbsModel.setType("0");
                            // Unlike getJobList, the pay shown depends on type: "0" shows the
                            // monthly min-max range, and any other value shows the single hourly
                            // wage, each followed by its matching suffix. For example, type "1"
                            // with an hourly wage of 25 gives the job type, a newline, then 25 and
                            // the second suffix.
                            lbsModel.setInfo(dataBeans.get(i).getJobType()+"\n"+(type.equals("0")?(dataBeans.get(i).getMinMonthlyPay()+"-"+dataBeans.get(i).getMaxMonthlyPay()):dataBeans.get(i).getHourlyWage())+(type.equals("0")?"K/月":"元/时"));
                            double[] doubles = {dataBeans.get(i).getLongitude(),dataBeans.get(i).getLatitude()};

                            lbsModel.setLocation(doubles);

                            lbsModelList.add(lbsModel);
                        }

                        RequestMapListEvent requestMapListEvent=new RequestMapListEvent();
                        requestMapListEvent.setDataList(lbsModelList);
                        requestMapListEvent.setUUID(mUUID);
                        DemoApplication.getApplication().getEventBus().post(requestMapListEvent);
                    }

                    // Failures are dropped without posting, as in getJobList.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }




    //资源
    public void getReourceList(final LatLng latLng, final String type) {
        // Here type filters by resource type and does not appear anywhere in the marker text.
        ResourceListModel resourceListModel = new ResourceListModel();
        resourceListModel.setLatitude(latLng.latitude + "");
        resourceListModel.setLongitude(latLng.longitude + "");
        resourceListModel.setPageSize("30");
        resourceListModel.setPageIndex(1);
        resourceListModel.setResourceType(type);
        AppCommonApi.getResourcecaList(resourceListModel)
                .map(new Func1<String, List<ResourceListBean.DataBean>>() {
                    @Override
                    public List<ResourceListBean.DataBean> call(String s) {
                        return Convert.fromJson(s, ResourceListBean.class).getData();
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<List<ResourceListBean.DataBean>>(AppManager.getInstance().currentActivity(), false) {
                    @Override
                    protected void _onNext(List<ResourceListBean.DataBean> dataBeans) {
                        List<LBSModel> lbsModelList = new ArrayList<>();
                        int lbs = 0;
                        if (dataBeans.size() > 30) {
                            lbs = 30;
                        } else {
                            lbs = dataBeans.size();
                        }
                        for (int i = 0; i < lbs; i++) {
                            LBSModel lbsModel = new LBSModel();
                            lbsModel.setId(dataBeans.get(i).getResourceId());
                            // The icon comes from the resource's image path instead of a user
                            // avatar, and info is only the title.
                            lbsModel.setIcons(dataBeans.get(i).getImagePath());
                            lbsModel.setProvince(dataBeans.get(i).getProvince());
                            lbsModel.setCity(dataBeans.get(i).getCity());
                            lbsModel.setType("0");
                            lbsModel.setInfo( dataBeans.get(i).getTitle());
                            double[] doubles = {dataBeans.get(i).getLongitude(), dataBeans.get(i).getLatitude()};

                            lbsModel.setLocation(doubles);

                            lbsModelList.add(lbsModel);
                        }

                        RequestMapListEvent requestMapListEvent = new RequestMapListEvent();
                        requestMapListEvent.setDataList(lbsModelList);
                        requestMapListEvent.setUUID(mUUID);
                        DemoApplication.getApplication().getEventBus().post(requestMapListEvent);
                    }


                    @Override
                    protected void _onError(String message) {
                        // Only a fixed log line is written. The message itself is not logged and
                        // no event is posted.
                        LogUtils.e("=======_onError========");
                    }
                });
    }




    //模具
    public void getMoulds(final LatLng latLng) {
        // No type argument: the mould query sends only position and paging.
        MouldsListModel mouldsListModel = new MouldsListModel();
        mouldsListModel.setLatitude(latLng.latitude + "");
        mouldsListModel.setLongitude(latLng.longitude + "");
        mouldsListModel.setPageSize("30");
        mouldsListModel.setPageIndex(1);
        AppCommonApi.getMouldsList(mouldsListModel)
                .map(new Func1<String, List<MouldsListBean.DataBean>>() {
                    @Override
                    public List<MouldsListBean.DataBean> call(String s) {
                        return Convert.fromJson(s, MouldsListBean.class).getData();
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<List<MouldsListBean.DataBean>>(AppManager.getInstance().currentActivity(), false) {
                    @Override
                    protected void _onNext(List<MouldsListBean.DataBean> dataBeans) {
                        List<LBSModel> lbsModelList = new ArrayList<>();
                        int lbs = 0;
                        if (dataBeans.size() > 30) {
                            lbs = 30;
                        } else {
                            lbs = dataBeans.size();
                        }
                        for (int i = 0; i < lbs; i++) {
                            LBSModel lbsModel = new LBSModel();
                            lbsModel.setId(dataBeans.get(i).getMouldId());
                            lbsModel.setIcons(dataBeans.get(i).getImgPath());
                            lbsModel.setProvince(dataBeans.get(i).getProvince());
                            lbsModel.setCity(dataBeans.get(i).getCity());
                            lbsModel.setType("0");
                            // Info shows the mould's system category as a single line.
                            lbsModel.setInfo( dataBeans.get(i).getMouldSystemCategory());
                            double[] doubles = {dataBeans.get(i).getLongitude(), dataBeans.get(i).getLatitude()};

                            lbsModel.setLocation(doubles);

                            lbsModelList.add(lbsModel);
                        }

                        RequestMapListEvent requestMapListEvent = new RequestMapListEvent();
                        requestMapListEvent.setDataList(lbsModelList);
                        requestMapListEvent.setUUID(mUUID);
                        DemoApplication.getApplication().getEventBus().post(requestMapListEvent);
                    }


                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                    }
                });
    }
}
