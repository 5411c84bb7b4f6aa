/*
 * Bubble popup with a radio group; it posts a DayMessageEvent carrying "0" or "1", depending on
 * which of the first two options is checked, and then closes.
 */
package com.obrotia.moju.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.telnelia.dialog.widget.popup.base.BaseBubblePopup;
import com.telnelia.model.ResourceListModel;
import com.obrotia.moju.R;
import com.obrotia.moju.event.DayMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class SupplierPop extends BaseBubblePopup<SupplierPop> {

    RadioGroup radioGroup;

    public SupplierPop(Context context, ResourceListModel resourceListModel) {
        super(context);
        this.resourceListModel = resourceListModel;
    }

    ResourceListModel resourceListModel;

    @Override
    public View onCreateBubbleView() {
        View inflate = View.inflate(mContext, R.layout.popup_bubble_image, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        radioGroup = (RadioGroup) findViewById(R.id.rg_chox);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked id into that child's index within the group, so the first
                // option maps to 0 and the second to 1; any other index does nothing and keeps the
                // popup open.
                int tab = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
                switch (tab) {
                    case 0:
                        EventBus.getDefault().post(new DayMessageEvent("0"));
                        dismiss();
                        break;
                    case 1:
                        EventBus.getDefault().post(new DayMessageEvent("1"));
                        dismiss();
                        break;

                    default:
                        break;
                }
            }
        });
    }
}
