/*
 * Multi-type list adapter that maps item view types 1 and 2 to two layouts. Rows show only what
 * those layouts define, since the bind step sets nothing for either type.
 */
package com.obrotia.personnel.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecMultiAdapter;
import com.fenlelin.android.library.model.MultiPleMineItem;
import com.obrotia.personnel.R;

import java.util.ArrayList;
import java.util.List;

public class EditRecruitAdapter extends BaseRecMultiAdapter<MultiPleMineItem> {
    String imgUrl = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
    private List<String> titleList = new ArrayList<>();


    /**
     * The context is stored in mContext for the base adapter. addItemType links each
     * MultiPleMineItem's type number to the layout inflated for it.
     */
    public EditRecruitAdapter(Context context, List<MultiPleMineItem> data) {
        super(data);
        titleList.add("https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg");
        titleList.add("http://pic39.nipic.com/20140308/496038_210222044000_2.jpg");
        titleList.add("http://images.quanjing.com/mhrf005/high/mhrf-dspd54195f20.jpg");
        titleList.add("https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg");
        mContext = context;
        addItemType(1, R.layout.item_recruit_text);
        addItemType(2, R.layout.item_nature_choose_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiPleMineItem item) {
        // Types other than 1 and 2 match no case and get no binding.
        switch (helper.getItemViewType()) {
            case 1:
                break;
            case 2:
                break;
        }
    }
}
