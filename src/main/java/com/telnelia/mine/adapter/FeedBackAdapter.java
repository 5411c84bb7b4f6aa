/*
 * Binds each issue category to one row, showing its title on a SuperTextView and exposing that
 * view as a clickable child.
 */
package com.telnelia.mine.adapter;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.mine.R;
import com.telnelia.mine.bean.GetIssueCategoryBean;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;

import java.util.List;

public class FeedBackAdapter extends BaseRecyAdapter<GetIssueCategoryBean.DataBean> {
    public FeedBackAdapter(int layoutResId, List<GetIssueCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GetIssueCategoryBean.DataBean item) {
        SuperTextView superTextView = helper.getView(R.id.tv_des);
        superTextView.setLeftString(item.getIssueTypeTitle());
        // Registering tv_des lets the host receive taps through the adapter's item-child click
        // listener, and the row position identifies the chosen category.
        helper.addOnClickListener(R.id.tv_des);
    }
}
