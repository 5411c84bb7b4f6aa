/*
 * Shows a dialog bubble for one map cluster item. onCreateView inflates the bubble layout, and
 * setUiBeforShow fills the bubble text with the item's info and attaches a tap handler. The tap
 * uses the type string given to the constructor to pick an ARouter route, and passes the item's id
 * under the extra key that route reads.
 */
package com.shuyu.lbsmap.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnelia.dialog.widget.base.BaseDialog;
import com.telnelia.model.ClusterBaiduItem;
import com.shuyu.lbsmap.R;

public class MapInfoPop extends BaseDialog<MapInfoPop> {

    private TextView       mTvBubble;
    ClusterBaiduItem       clusterBaiduItem;
    /**
     * Route selector compared against "1" through "7"; any other value makes a tap do nothing.
     */
    String                 type;
    private ImageView mIvBubble;

    public MapInfoPop(Context context, boolean isPopupStyle,
                            ClusterBaiduItem info, String type) {
        // isPopupStyle is forwarded unchanged to BaseDialog.
        super(context,isPopupStyle);
        clusterBaiduItem=info;
        this.type=type;
    }


    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.popup_map_bubble_image, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mTvBubble = (TextView) findViewById(R.id.tv_bubble);

        // Needs a non-null item; its getInfo text becomes the bubble label.
        mTvBubble.setText(clusterBaiduItem.getInfo());
        mTvBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the detail page that matches the marker type
                switch (type) {
                    case "1":
                        ARouter.getInstance().build("/mo/MoDetatilActivity").withString("MouldId", clusterBaiduItem.getId()).navigation();
                        break;
                    // Types 2, 4 and 5 all open the same company job route with JobIntentionId,
                    // while type 3 opens the job detail route with the same key.
                    case "2":
                        ARouter.getInstance().build("/job/CompanyJobActivity").withString("JobIntentionId", clusterBaiduItem.getId()).navigation();
                        break;
                    case "3":
                        ARouter.getInstance().build("/job/JobDetatilActivity").withString("JobIntentionId", clusterBaiduItem.getId()).navigation();
                        break;
                    case "4":
                        ARouter.getInstance().build("/job/CompanyJobActivity").withString("JobIntentionId", clusterBaiduItem.getId()).navigation();
                        break;
                    case "5":
                        ARouter.getInstance().build("/job/CompanyJobActivity").withString("JobIntentionId", clusterBaiduItem.getId()).navigation();
                        break;
                    case "6":
                        // Types 6 and 7 share the supplier route and differ only in ResourceType,
                        // "1" for 6 and "0" for 7; the id goes under DemandId.
                        ARouter.getInstance().build("/mo/SupplierDetatilActivity").withString("ResourceType","1").withString("DemandId", clusterBaiduItem.getId()).navigation();
                        break;
                    case "7":
                        ARouter.getInstance().build("/mo/SupplierDetatilActivity").withString("ResourceType","0").withString("DemandId", clusterBaiduItem.getId()).navigation();
                        break;
                }

            }
        });
    }
}
