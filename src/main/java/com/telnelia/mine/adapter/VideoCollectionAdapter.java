/*
 * Binds a collected article or video into a recycled list row, choosing the title prefix and
 * resource label from the item's type. The delete button is shown or hidden by a flag fixed when
 * the adapter is built, and delete taps are registered as a child click for the owning screen to
 * handle.
 */
package com.telnelia.mine.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.mine.R;
import com.telnelia.mine.bean.VideoCollectionBean;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;

import java.util.List;

/**
 * @Package: com.telnelia.mine.adapter
 * @ClassName: VideoCollectionAdapter
 */

public class VideoCollectionAdapter extends BaseRecyAdapter<VideoCollectionBean.DataBean> {
    // whether the delete button is shown
    private boolean showDelete;

    public VideoCollectionAdapter(int layoutResId, List<VideoCollectionBean.DataBean> data, boolean showDelete) {
        super(layoutResId, data);
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCollectionBean.DataBean item) {
        helper.setVisible(R.id.tv_customer_release, false);
        helper.setGone(R.id.tv_customer_price, false);
        helper.setText(R.id.tv_release_watch, item.getReadCount());
        ImageLoader.with(mContext).url(item.getVideoScover()) .into(helper.getView(R.id.iv_customer));
        helper.addOnClickListener(R.id.tv_release_delete);
        // Only type 1 is treated as an article; every other value, including 0 or any unknown
        // code, is labelled as a video.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_release_edit, "文章资源");
            helper.setText(R.id.tv_customer_title, "[文章]" + item.getTitle());
        } else {
            helper.setText(R.id.tv_release_edit, "视频资源");
            helper.setText(R.id.tv_customer_title, "[视频]" + item.getTitle());
        }
        // This runs on each bind so that every recycled row follows the same flag; false makes the
        // button invisible but keeps its space in the layout.
        helper.setVisible(R.id.tv_release_delete, showDelete);
    }


}
