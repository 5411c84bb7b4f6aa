/*
 * Fills the single-image upload list from the list passed to the constructor. Items flagged by
 * isType have no picture. The last of them shows the add icon with its delete icon and label
 * hidden, and any other flagged item shows a default picture. Unflagged items load their stored
 * path. The delete icon on each row is registered for the base adapter's child-click callback, so
 * the owning screen handles removal.
 */
package com.obrotia.moju.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.obrotia.moju.R;
import com.obrotia.moju.bean.ImageArrBean;

import java.util.List;

/**
 * 单图 图片发布
 */

public class ImagePusOneAdapter extends BaseRecyAdapter<ImageArrBean> {

    private List<ImageArrBean> data;

    public ImagePusOneAdapter(int layoutResId, List<ImageArrBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageArrBean item) {

        if (data.get(helper.getAdapterPosition()).isType()) {
            if (helper.getAdapterPosition() == data.size() - 1) {
                ImageView imageView = helper.getView(R.id.iv_push_image);
                imageView.setImageResource(R.mipmap.ioc_add_list);
                helper.setVisible(R.id.iv_delete, false);
                helper.setVisible(R.id.tv_name, false);
            } else {
                ImageView imageView = helper.getView(R.id.iv_push_image);
                imageView.setImageResource(R.mipmap.bg_mo_release);
                helper.setVisible(R.id.iv_delete, true);
                helper.setVisible(R.id.tv_name, true);
            }
        } else {

            helper.setVisible(R.id.iv_delete, true);
            helper.setVisible(R.id.tv_name, true);

            ImageLoader.with(mContext).url(item.getPath()).into(helper.getView(R.id.iv_push_image));

        }
        helper.addOnClickListener(R.id.iv_delete);

        // Position 0 is labelled as the main image and all later positions as detail images, so
        // removing row 0 moves the main label to the next item.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.tv_name, "主图");
        } else {
            helper.setText(R.id.tv_name, "详情图");
        }


    }
}
