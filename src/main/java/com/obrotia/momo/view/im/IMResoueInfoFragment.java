/*
 * Shows a supply or demand resource as a tappable card in a chat screen. newInstance stores the
 * resource bean and an integer type in the arguments, and initParams restores them. initView then
 * finds the views and calls setInfo, which loads the image, sets the title and wires the tap. A
 * tap opens SupplierDetatilActivity with the resource's foreign id and a resource type derived
 * from strType.
 */
package com.obrotia.momo.view.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelia.bean.ImChatDetailBean;
import com.telnelia.view.MLImageView;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.hss01248.image.ImageLoader;
import com.obrotia.moju.ui.resource.SupplierDetatilActivity;
import com.obrotia.momo.R;

public class IMResoueInfoFragment extends BaseFragment {

    ImChatDetailBean.ResourceModelBean mouldModelBean;
    /**
     * Only 3 is distinguished: it maps to ResourceType "0", and every other value maps to "1".
     */
    private int strType;

    private RelativeLayout rlContent;
    private MLImageView ivRecommend;
    private TextView tvImTitle;
    private TextView tvImInfo;
    private TextView tvInfoType;

    public static IMResoueInfoFragment newInstance(ImChatDetailBean.ResourceModelBean mouldModelBean, int strType) {
        Bundle args = new Bundle();
        IMResoueInfoFragment fragment = new IMResoueInfoFragment();
        args.putSerializable("ResourceModelBean", mouldModelBean);
        args.putInt("strType", strType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        mouldModelBean = (ImChatDetailBean.ResourceModelBean) params.getSerializable("ResourceModelBean");
        // An absent key yields 0, which the tap handler turns into ResourceType "1".
        strType = params.getInt("strType");
    }

    @Override
    public int bindLayout() {
        return R.layout.item_im_resoue_info;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        findViews();
        // Must follow findViews, because setInfo uses rlContent, ivRecommend and tvImTitle without
        // checks.
        setInfo();
    }

    private void setInfo() {
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                // For example, strType 3 sends "0", while 4 or 0 sends "1"; the value is passed as
                // a string, not an int.
                intent.putExtra("ResourceType", strType==3?"0":"1");
                // The detail screen receives the resource's foreign id under the key "DemandId".
                intent.putExtra("DemandId", mouldModelBean.getForeignId());
                intent.setClass(getActivity(), SupplierDetatilActivity.class);
                startActivity(intent);

            }
        });
        ImageLoader.with(getActivity()).url(mouldModelBean.getImgPath()).into(ivRecommend);
        tvImTitle.setText(mouldModelBean.getTitle());

    }

    private void findViews() {
        rlContent = (RelativeLayout) findView(R.id.rl_content);
        ivRecommend = (MLImageView) findView(R.id.iv_recommend);
        tvImTitle = (TextView) findView(R.id.tv_im_title);
        tvImInfo = (TextView) findView(R.id.tv_im_info);
        tvInfoType = (TextView) findView(R.id.tv_info_type);
    }
}
