/*
 * Binds product records to rows by loading only each product's picture into the iv_recommend image
 * view, using the base adapter's context.
 */
package com.obrotia.personnel.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.obrotia.personnel.R;
import com.obrotia.personnel.bean.PersonnelProductsBean;

import java.util.List;

public class PersonnelTestAdapter extends BaseRecyAdapter<PersonnelProductsBean> {
    /**
     * The row layout id comes from the caller.
     */
    public PersonnelTestAdapter(int layoutResId, List<PersonnelProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelProductsBean item) {
        ImageLoader.with(mContext).url(item.getProductPic()).into(helper.getView(R.id.iv_recommend));
    }
}
