/*
 * Lists detail images by loading each item's path as a Bitmap into a recycled row. The view is
 * tagged with the path and cleared before loading. The callback returns early when the tag no
 * longer holds that same String object, so a late load never paints over a row that was rebound.
 * Failed loads are only logged.
 */
package com.obrotia.moju.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.hss01248.image.config.SingleConfig;
import com.obrotia.moju.R;
import com.obrotia.moju.bean.ImageArrBean;

import java.util.List;

/**
 * 模具详情
 */

public class MoStringAdapter extends BaseRecyAdapter<ImageArrBean> {


    public MoStringAdapter(int layoutResId, List<ImageArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageArrBean moDetatilModel) {


        final ImageView iv = (ImageView) baseViewHolder.getView(R.id.riv_mo_detatil);
        final String path = moDetatilModel.getPath();
        // Storing the path under the view's own id ties the view to this bind, and the success
        // callback reads it back after the asynchronous load.
        iv.setTag(R.id.riv_mo_detatil, path);
        // Clearing the drawable hides any picture left over from the previous item while this one
        // loads.
        iv.setImageDrawable(null);
        ImageLoader.with(mContext).url(path).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {


                // The bitmap is set only if the view still shows this item.
                if (iv.getTag(R.id.riv_mo_detatil) != path) {
                    return;
                }
                iv.setImageBitmap(bitmap);
            }

            // Failure is only logged; the view stays cleared.
            @Override
            public void onFail() {
                LogUtils.e("========onFail===========");

            }
        });

    }
}
