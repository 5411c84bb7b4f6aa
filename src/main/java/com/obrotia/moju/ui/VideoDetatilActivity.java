/*
 * Shows a single video's detail screen. It reads "VideoId" from the launching Intent and builds a
 * RecyclerView whose header holds the player, title, read count and the praise, collect and share
 * controls, then fills the rows below with recommended videos. initView must run before initData,
 * because the adapter is built on mList, and setHeader must run before httpMouldsDetatil, which
 * touches tvCollection. The detail response sets videoDetatilBean, IsCollect, PraiseStatus and
 * collectID; the header click handlers then read these and change them through the collect and
 * praise requests.
 */
package com.obrotia.moju.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.bean.VideoDataBean;
import com.telnelia.bean.VideoDetatilBean;
import com.telnelia.http.api.VideoApi;
import com.telnelia.ui.EasyWebActivity;
import com.telnelia.utils.ShareUtils;
import com.telnelia.view.share.ShareDialog;
import com.telnelia.view.video.MyJZVideoPlayerStandard;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.hss01248.image.ImageLoader;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.RecommendVideoAdapter;
import com.obrotia.moju.bean.VideoListBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

@Route(path = "/mo/VideoDetatilActivity")
public class VideoDetatilActivity extends BaseActivity {

    private RecyclerView recMoDetatil;
    private RecommendVideoAdapter moDetatiladapter;
    /**
     * Backing list shared with moDetatiladapter; items are only appended, and every append is
     * followed by notifyDataSetChanged so the rows refresh.
     */
    private List<VideoDataBean> mList;
    /**
     * Null until the detail request succeeds; onPause relies on this to skip releasing players
     * before a video was set up.
     */
    private VideoDetatilBean videoDetatilBean;

    private TextView tvTitle;
    private TextView tvReadCount;
    private TextView tvZan;
    private TextView tvCai;
    private TextView tvCollection;
    private TextView tvShare;
    private ImageView ivBack;

    private String videoId;
    /**
     * Decides whether a tap on the collection label adds or deletes the collection.
     */
    private boolean IsCollect;
    /**
     * Server id of the collect record; addCollect stores it, deleteCollect sends it, and a
     * successful delete resets it to "".
     */
    private String collectID;
    /**
     * 1 means praised, 2 means not praised; it is 0 until the detail arrives, so a tap before that
     * moves it to 1.
     */
    private int PraiseStatus;
    private MyJZVideoPlayerStandard myJZVideoPlayerStandard;


    @Override
    public int bindLayout() {
        // Returns 0 while bindView supplies the real layout resource.
        return 0;
    }

    @Override
    public int bindView() {
        return R.layout.activity_video_detatil;
    }

    @Override
    public void initView() {
        super.initView();
        recMoDetatil = (RecyclerView) findViewById(R.id.rec_mo_detatil);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Null if the launcher sent no "VideoId" extra; it is sent as is by every request below.
        videoId = getIntent().getStringExtra("VideoId");
        // Created here so it exists before initData hands it to the adapter.
        mList = new ArrayList<>();
    }

    @Override
    public void initData() {
        moDetatiladapter = new RecommendVideoAdapter(R.layout.adapter_video_list, mList);
        recMoDetatil.setLayoutManager(new LinearLayoutManager(this));
        recMoDetatil.setAdapter(moDetatiladapter);

        // The header must exist before the request starts, because httpMouldsDetatil and its
        // callback use the header's views.
        setHeader();
        httpMouldsDetatil();
    }

    void setHeader() {
        // The header is inflated with no parent, so its XML layout params are dropped; the next
        // line supplies full width and wrap height.
        View headerView = getLayoutInflater().inflate(R.layout.header_video, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        myJZVideoPlayerStandard = (MyJZVideoPlayerStandard) headerView.findViewById(R.id.video);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvReadCount = (TextView) headerView.findViewById(R.id.tv_readcount);
        tvZan = (TextView) headerView.findViewById(R.id.tv_zan);
        tvCai = (TextView) headerView.findViewById(R.id.tv_cai);
        tvCollection = (TextView) headerView.findViewById(R.id.tv_collection);
        tvShare = (TextView) headerView.findViewById(R.id.tv_share);

        tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new status is set before the request as a guess; addInterst sends it and
                // flips it back if the server rejects it. For example, 1 becomes 2 and "2" is
                // sent; on code 0 the icon updates, otherwise it returns to 1.
                if (PraiseStatus == 1) {
                    PraiseStatus = 2;
                } else {
                    PraiseStatus = 1;
                }
                addInterst();
            }
        });
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares fixed title, description and image text, with a link that ShareUtils
                // builds from videoId and type "6".
                ShareDialog shareDialog = new ShareDialog(VideoDetatilActivity.this, "云帆工坊", "云帆工坊欢迎您,带您看模具相关视频",
                        ShareUtils.getShareUrl(videoId,"6"), "http://pic1.16pic.com/00/07/85/16pic_785034_b.jpg");
                shareDialog.show();
            }
        });

        // Added after the listeners are set, so the header arrives fully wired; the notify
        // refreshes the list with it.
        moDetatiladapter.addHeaderView(headerView);
        moDetatiladapter.notifyDataSetChanged();
        moDetatiladapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 opens another detail screen for that item's id, and any other type opens
                // its link in EasyWebActivity. Both branches finish this screen, so detail screens
                // don't pile up on the back stack.
                if (mList.get(position).getType() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("VideoId", mList.get(position).getId());
                    intent.setClass(VideoDetatilActivity.this, VideoDetatilActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("url", mList.get(position).getLink());
                    intent.setClass(VideoDetatilActivity.this, EasyWebActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // When the player handles back itself, the screen stays open; otherwise normal back
        // handling runs.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all playback when the screen loses focus, once a video has been loaded.
        if (videoDetatilBean != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button closes the screen; the case then falls into default and
                // the call is still passed to super.
                finish();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    void setVideo() {
        // Needs videoDetatilBean and the header views; it is called only from the detail callback.
        tvTitle.setText(videoDetatilBean.getTitle());
        tvReadCount.setText(videoDetatilBean.getReadCount());
        // Loads the path in normal window mode; the title shown in the player gets six leading
        // spaces.
        myJZVideoPlayerStandard.setUp(videoDetatilBean.getPath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "      " + videoDetatilBean.getTitle());
        ImageLoader.with(VideoDetatilActivity.this)
                .url(videoDetatilBean.getScover())
                .into(myJZVideoPlayerStandard.thumbImageView);
        // The same progress drawable goes on all three of the player's bars, so they match.
        myJZVideoPlayerStandard.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bottom_seek_progress));
        myJZVideoPlayerStandard.loadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bottom_seek_progress));
        myJZVideoPlayerStandard.bottomProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bottom_seek_progress));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the player reference after the base teardown.
        myJZVideoPlayerStandard = null;
    }

    void httpMouldsDetatil() {
        // Shows the uncollected icon until the response says otherwise.
        tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ico_pink_collect), null, null, null);
        VideoApi.getVideoDetail(videoId)
                .map(new Func1<LzyResponse<VideoDetatilBean>, VideoDetatilBean>() {
                    @Override
                    public VideoDetatilBean call(LzyResponse<VideoDetatilBean> videoDetatilBeanLzyResponse) {
                        // Unwraps the response envelope so the subscriber gets only the bean.
                        return videoDetatilBeanLzyResponse.data;
                    }
                })
                .compose(RxSchedulers.<VideoDetatilBean>io_main())
                .subscribe(new RxSubscriber<VideoDetatilBean>(this, false) {
                    @Override
                    protected void _onNext(VideoDetatilBean videoDetatilBean) {
                        LogUtils.e("===MouldsDetatilBean=message==" + videoDetatilBean);
                        VideoDetatilActivity.this.videoDetatilBean = videoDetatilBean;
                        // Copies the server flags into the fields the click handlers use; a true
                        // praise flag maps to 1 and false maps to 2.
                        IsCollect = VideoDetatilActivity.this.videoDetatilBean.isIsCollect();
                        PraiseStatus = VideoDetatilActivity.this.videoDetatilBean.isPraise() ? 1 : 2;
                        collectID = VideoDetatilActivity.this.videoDetatilBean.getCollectId();

                        // Fills the header and both icons before the recommendations are appended.
                        setVideo();
                        setZanType();
                        setCollectType();

                        // mList is never cleared here, so each successful call appends to what is
                        // already shown.
                        mList.addAll(videoDetatilBean.getVideoRecommend());
                        moDetatiladapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure it only logs, and the header keeps its default icons.
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });


    }

    void setCollectType() {
        // Icon for IsCollect: the chosen variant when collected, the plain one otherwise.
        if (IsCollect) {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ico_pink_collect_choose), null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ico_pink_collect), null, null, null);
        }
    }

    void setZanType() {
        // Only a status of 1 shows the praised icon; 0 and 2 both show the plain icon.
        if (PraiseStatus == 1) {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ico_praise_choose), null, null, null);
        } else {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ico_praise), null, null, null);
        }
    }

    /**
     * Requests page 1 of the general video list as a raw JSON string, parses it with Convert into
     * VideoListBean, and appends the result to mList.
     */
    void getHttpInfo() {
        VideoApi.getVideosList(1)
                .map(new Func1<String, List<VideoDataBean>>() {
                    @Override
                    public List<VideoDataBean> call(String s) {
                        return Convert.fromJson(s, VideoListBean.class).getData();
                    }
                })
                .compose(RxSchedulers.<List<VideoDataBean>>io_main())
                .subscribe(new RxSubscriber<List<VideoDataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<VideoDataBean> mouldsListBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + mouldsListBeans.size());
                        mList.addAll(mouldsListBeans);
                        moDetatiladapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                    }
                });
    }

    /**
     * Collects the current video; on success it keeps the returned data as collectID so a later
     * delete can name the record.
     */
    void addCollect() {
        VideoApi.getVideoAddCollect(videoId)
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                        IsCollect = true;
                        // Cast to String because the raw LzyResponse carries untyped data.
                        collectID = (String) lzyResponse.data;
                        setCollectType();
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    /**
     * Removes the collect record named by collectID.
     */
    void deleteCollect() {
        VideoApi.getVideoDeleteCollect(collectID)
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                        IsCollect = false;
                        // Cleared so the field no longer names the deleted record.
                        collectID = "";
                        setCollectType();
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }

    /**
     * Sends the PraiseStatus already toggled by the tap, as a string.
     */
    void addInterst() {
        VideoApi.getVideoAddInterst(videoId, String.valueOf(PraiseStatus))
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                        if (lzyResponse.code==0){
                            // Only code 0 counts as success and refreshes the icon.
                            setZanType();
                        } else {
                            // On a rejection the toggle is undone, so the field matches the icon,
                            // which was never changed.
                            PraiseStatus = PraiseStatus == 1 ? 2 : 1;
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                        // A failed request undoes the toggle the same way.
                        PraiseStatus = PraiseStatus == 1 ? 2 : 1;
                    }
                });
    }

    void deletInterest() {
        // Sends an interest-removal request for videoId; a failure only logs and leaves all fields
        // unchanged.
        VideoApi.getVideoDeletInterest(videoId)
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                        if (lzyResponse.code == 0) {
                            tvCollection.setCompoundDrawables(getResources().getDrawable(R.mipmap.ico_bad_choose), null, null, null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });
    }


}
