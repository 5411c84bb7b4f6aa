/*
 * Binds each mould market listing to a row. It shows the cover image, a title built from type,
 * model and three thicknesses, the category, a formatted price, the location, and a view count
 * that is hidden when absent.
 */
package com.obrotia.moju.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.bean.MouldsListBean;
import com.telnelia.utils.MoneyFormatterUtils;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;
import com.obrotia.moju.R;

import java.util.List;

/**
 * 新模具市场
 */

public class MouldMarketAdapter extends BaseRecyAdapter<MouldsListBean.DataBean> {


    public MouldMarketAdapter(int layoutResId, List<MouldsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MouldsListBean.DataBean item) {

        ImageLoader.with(mContext).url(item.getImgPath()).into(helper.getView(R.id.iv_customer));

        // The parts are joined with spaces and letter prefixes. Type X, model Y and thicknesses
        // 20, 30 and 40 give "X Y A20 B30 C40".
        helper.setText(R.id.tv_customer_title, item.getMouldSystemType()+" "+item.getMouldSystemModel()+" A" +item.getAThick()+" B"+item.getBThick()+" C"+item.getCThick());

        helper.setText(R.id.tv_customer_company, item.getMouldSystemCategory());

        // The formatted price follows the yuan sign and a space, for example "¥ " plus
        // formatMoney's text.
        helper.setText(R.id.tv_customer_price, "¥ " + MoneyFormatterUtils.formatMoney(item.getPrice()));

        helper.setText(R.id.tv_customer_address, item.getCity() + " " + item.getArea() + " " + item.getAddress());

        // An empty or null count hides the view, and the visibility is always set again because
        // rows are recycled.
        if (TextUtils.isEmpty(item.getReadCount())) {
            helper.setVisible(R.id.tv_company_watch, false);
        } else {
            helper.setVisible(R.id.tv_company_watch, true);
            helper.setText(R.id.tv_company_watch, item.getReadCount());
        }
    }
}
