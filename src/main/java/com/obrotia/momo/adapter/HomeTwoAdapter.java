/*
 * Binds the home page entries. Each row's icon is a fixed resource picked by its adapter position,
 * and its label is the item's getInfor text.
 */
package com.obrotia.momo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.widget.imageloader.ImageLoaderUtils;
import com.obrotia.momo.R;
import com.obrotia.momo.model.ImageInfoModel;

import java.util.List;

/***
 * 首页之二适配器
 */
public class HomeTwoAdapter extends BaseRecyAdapter<ImageInfoModel> {

    public HomeTwoAdapter(int layoutResId, List<ImageInfoModel> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ImageInfoModel item) {
        // The icon follows the position, not the item, so reordering the data moves the labels
        // while the four icons stay where they are. Positions above 3, or any other value, match
        // no case and get neither an icon nor text set here.
        switch (helper.getAdapterPosition()) {
            case 0:
                ImageLoaderUtils.getLoader().loadResource((ImageView) helper.getView(R.id.iv), R.mipmap.ico_job_recruit, null);
                helper.setText(R.id.tv, item.getInfor());
                break;
            case 1:
                ImageLoaderUtils.getLoader().loadResource((ImageView) helper.getView(R.id.iv), R.mipmap.ico_mould_list, null);
                helper.setText(R.id.tv, item.getInfor());
                break;
            case 2:
                ImageLoaderUtils.getLoader().loadResource((ImageView) helper.getView(R.id.iv), R.mipmap.ico_home_three, null);
                helper.setText(R.id.tv, item.getInfor());
                break;
            case 3:
                ImageLoaderUtils.getLoader().loadResource((ImageView) helper.getView(R.id.iv), R.mipmap.ico_home_four, null);
                helper.setText(R.id.tv, item.getInfor());
                break;
        }
    }
}
