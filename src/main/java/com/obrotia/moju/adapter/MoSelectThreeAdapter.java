package com.obrotia.moju.adapter;

import com.telnelia.ui.MoSelectTwoAdapter;

import java.util.List;

/**
 * Third column of the mould picker: model titles, bound like the second column.
 */
public class MoSelectThreeAdapter extends MoSelectTwoAdapter {

    public MoSelectThreeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
}
