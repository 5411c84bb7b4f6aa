/*
 * Shows the images of a mould's details, one per row, by loading each item's path as a Bitmap.
 * Because rows are recycled while loads are in flight, each bind tags the view with its path. The
 * callback then draws only if that tag still holds the same object, and it logs the bitmap's size
 * first.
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

public class MoDetatiladapter extends BaseRecyAdapter<ImageArrBean> {


    public MoDetatiladapter(int layoutResId, List<ImageArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageArrBean moDetatilModel) {


        final   ImageView iv = (ImageView) baseViewHolder.getView(R.id.riv_mo_detatil);
        final String path = moDetatilModel.getPath();
        // The tag is written before the load starts, so a later bind of this recycled view
        // replaces it before any earlier callback can run.
        iv.setTag(R.id.riv_mo_detatil, path);
        // Clearing the drawable stops a recycled row from showing the previous item's picture
        // while the new one loads.
        iv.setImageDrawable(null);

        ImageLoader.with(mContext).url(moDetatilModel.getPath()).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {


                LogUtils.e("bitmap", bitmap.getWidth() + "---height:" + bitmap.getHeight()+"--"+bitmap.toString());
                // The test uses reference equality against the captured String. Only the exact
                // object this bind stored passes, so a bitmap for an older item is dropped.
                if (iv.getTag(R.id.riv_mo_detatil) == path) {
                    iv.setImageBitmap(bitmap);
                }
            }

            // Nothing happens on failure, so the view stays cleared.
            @Override
            public void onFail() {


            }
        });

    }
}
