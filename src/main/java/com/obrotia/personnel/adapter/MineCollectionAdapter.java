/*
 * Binds collected products to rows by loading each product's picture into the row image; no other
 * field of the product is shown.
 */
package com.obrotia.personnel.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.obrotia.personnel.R;
import com.obrotia.personnel.bean.PersonnelProductsBean;

import java.util.List;

/**
 * 功能描述：我的收藏列表Adapter
 */
public class MineCollectionAdapter extends BaseRecyAdapter<PersonnelProductsBean> {
    public MineCollectionAdapter(int layoutResId, List<PersonnelProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelProductsBean item) {
        // ImageLoader is given the base adapter's mContext and the row's image view.
        ImageLoader.with(mContext).url(item.getProductPic()).into(helper.getView(R.id.iv_recommend));
    }
}
