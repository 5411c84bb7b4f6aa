/*
 * Multi-type recycler adapter that registers three layouts under view types 1, 2 and 3. convert
 * returns for every type, so rows show their layouts as inflated, with no data bound.
 */
package com.obrotia.personnel.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecMultiAdapter;
import com.fenlelin.android.library.model.MultiPleMineItem;
import com.obrotia.personnel.R;

import java.util.ArrayList;
import java.util.List;

public class RecruitJobAdapter extends BaseRecMultiAdapter<MultiPleMineItem> {

    String imgUrl = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
    /**
     * Filled by the constructor with four URL strings, in the order they are added.
     */
    private List<String> titleList = new ArrayList<>();

    public RecruitJobAdapter(Context context, List<MultiPleMineItem> data) {
        super(data);
        String imgUrl1 = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
        String imgUrl2 = "http://pic39.nipic.com/20140308/496038_210222044000_2.jpg";
        String imgUrl3 = "http://images.quanjing.com/mhrf005/high/mhrf-dspd54195f20.jpg";
        String imgUrl4 = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
        titleList.add(imgUrl1);
        titleList.add(imgUrl2);
        titleList.add(imgUrl3);
        titleList.add(imgUrl4);
        // Set here because super(data) receives only the list.
        mContext = context;
        // Each call ties a view-type id to the layout inflated for rows of that type.
        addItemType(1, R.layout.item_small_title);
        addItemType(2, R.layout.item_recruit_text);
        addItemType(3, R.layout.item_choose_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiPleMineItem item) {
        switch (helper.getItemViewType()) {
            default:
                return;
        }
    }
}
