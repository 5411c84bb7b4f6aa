/*
 * Multi-type adapter for a screen with a banner row, image rows and company rows, mapped from item
 * types 1, 2 and 3. Binding a type-1 row configures and starts the banner with four image URLs and
 * keeps a reference to it. onStart and onStop then use that reference to start and stop auto play.
 * Rows of types 2 and 3 load one fixed image at 200 by 80.
 */
package com.obrotia.personnel.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.baseapp.GlideImageLoader;
import com.fenlelin.android.library.base.view.adapter.BaseRecMultiAdapter;
import com.fenlelin.android.library.model.MultiPleMineItem;
import com.hss01248.image.ImageLoader;
import com.obrotia.personnel.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PersonnelAdapter extends BaseRecMultiAdapter<MultiPleMineItem> {
    String imgUrl = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
    private List<String> titleList = new ArrayList<>();
    /**
     * Set only when a type-1 row is bound. The last banner bound is the one onStart and onStop
     * control, so a banner row must be bound before they are called.
     */
    Banner banner;

    public PersonnelAdapter(Context context, List<MultiPleMineItem> data) {
        super(data);
        titleList.add("https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg");
        titleList.add("http://pic39.nipic.com/20140308/496038_210222044000_2.jpg");
        titleList.add("http://images.quanjing.com/mhrf005/high/mhrf-dspd54195f20.jpg");
        titleList.add("https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg");
        mContext = context;
        addItemType(1, R.layout.item_personnel_banner);
        addItemType(2, R.layout.item_personnel_image);
        addItemType(3, R.layout.item_company_list);
    }


    public void onStart() {
        banner.startAutoPlay();
    }

    public void onStop() {
        banner.stopAutoPlay();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiPleMineItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                banner = helper.getView(R.id.banner);
                // Auto play is off here, so rotation begins only through onStart; while it runs,
                // each image shows for 1500 ms.
                banner.setBannerStyle(1)
                        .setIndicatorGravity(6)
                        .setImageLoader(new GlideImageLoader())
                        .setImages(titleList)
                        .setBannerAnimation(Transformer.DepthPage)
                        .isAutoPlay(false)
                        .setDelayTime(1500)
                        .setIndicatorGravity(6)
                        .start();
                break;
            case 2:
                ImageLoader.with(mContext).url(imgUrl).widthHeight(200, 80).into(helper.getView(R.id.iv));
                break;
            case 3:
                ImageLoader.with(mContext).url(imgUrl).widthHeight(200, 80).into(helper.getView(R.id.iv_recommend));
                break;
        }

    }
}
