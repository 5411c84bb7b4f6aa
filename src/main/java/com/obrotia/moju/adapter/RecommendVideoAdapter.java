/*
 * Binds video feed items to rows with a cover, title, watch count and source name. It then picks a
 * left icon for the count and a setting for the video marker from the item's type.
 */
package com.obrotia.moju.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.bean.VideoDataBean;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.obrotia.moju.R;

import java.util.List;

/**
 * 动态----视频
 */

public class RecommendVideoAdapter extends BaseRecyAdapter<VideoDataBean> {


    public RecommendVideoAdapter(int layoutResId, List<VideoDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDataBean item) {
        ImageLoader.with(mContext).url(item.getVideoScover()).into(helper.getView(R.id.riv_video));
        helper.setText(R.id.tv_video_title, item.getTitle());
        helper.setText(R.id.tv_video_watch_num, item.getReadCount());
        helper.setText(R.id.tv_video_source, item.getRealName());

        Drawable drawable;
        TextView textView = helper.getView(R.id.tv_video_watch_num);
        // Type 0 gets ico_tv and passes true to setGone for tv_video. Any other type passes false
        // and gets the eye icon.
        if (item.getType() == 0) {
            drawable = mContext.getResources().getDrawable(R.mipmap.ico_tv);
            helper.setGone(R.id.tv_video, true);
        } else {
            helper.setGone(R.id.tv_video, false);
            drawable = mContext.getResources().getDrawable(R.mipmap.ioc_eye_video);
        }
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Places the icon on the left of the watch count and leaves the other three sides empty.
        textView.setCompoundDrawables(drawable, null, null, null);

    }
}
