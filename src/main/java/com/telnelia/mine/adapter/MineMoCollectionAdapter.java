/*
 * Binds each collected mould item with its category, price, image and a title built from type,
 * model and A/B/C thickness, and labels the edit button as a mould resource. The delete button is
 * clickable on every row but visible only when the constructor flag showDelete is true.
 */
package com.telnelia.mine.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.mine.R;
import com.telnelia.mine.bean.MouldCollectlistBean;
import com.telnelia.utils.MoneyFormatterUtils;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.hss01248.image.ImageLoader;

import java.util.List;

public class MineMoCollectionAdapter  extends BaseRecyAdapter<MouldCollectlistBean.DataBean>{
    boolean showDelete;
    public MineMoCollectionAdapter(int layoutResId, List<MouldCollectlistBean.DataBean> data,boolean showDelete) {
        super(layoutResId, data);
        this.showDelete = showDelete;
    }
    @Override
    protected void convert(BaseViewHolder helper, MouldCollectlistBean.DataBean item) {
        helper.setText(R.id.tv_customer_release,item.getMouldSystemCategory());
        helper.setText(R.id.tv_customer_price,"￥"+ MoneyFormatterUtils.formatMoney(item.getPrice()));
        // Only one space comes before the C part: type "T", model "M" and thicknesses 1, 2 and 3
        // give "T  M  A1  B2 C3".
        helper.setText(R.id.tv_customer_title,item.getMouldSystemType()+"  "+item.getMouldSystemModel()+"  "+"A"+item.getAThick()+"  "+"B"+item.getBThick()+" "+"C"+item.getCThick());
        ImageLoader.with(mContext).url(item.getImgPath()).into(helper.getView(R.id.iv_customer));
        helper.addOnClickListener(R.id.tv_release_delete);
        helper.setText(R.id.tv_release_edit,"模具资源");
        helper.setVisible(R.id.tv_release_delete,showDelete);
    }
}
