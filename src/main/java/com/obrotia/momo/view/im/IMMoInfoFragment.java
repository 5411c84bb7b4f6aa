/*
 * Shows a mould model as a tappable card in a chat screen. newInstance stores the bean in the
 * fragment arguments, and initParams reads it back into mouldModelBean. initView then looks up the
 * views and fills them, in that order, because setInfo writes into the view fields that findViews
 * assigns. Both setInfo and the click handler read mouldModelBean, so initParams must run before
 * initView. Tapping the card opens MoDetatilActivity with the mould id.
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
import com.obrotia.moju.ui.mould.MoDetatilActivity;
import com.obrotia.momo.R;

public class IMMoInfoFragment extends BaseFragment {

    /**
     * Restored from the arguments in initParams; it is read without a null check, so a missing
     * argument fails in setInfo or on tap.
     */
    ImChatDetailBean.MouldModelBean mouldModelBean;
    private MLImageView ivCustomer;
    private TextView tvCustomerTitle;
    private TextView tvCustomerCompany;
    private TextView tvCustomerPrice;
    private RelativeLayout rlContent;

    public static IMMoInfoFragment newInstance(ImChatDetailBean.MouldModelBean mouldModelBean) {
        Bundle args = new Bundle();
        IMMoInfoFragment fragment = new IMMoInfoFragment();
        // The key must match the one read in initParams, or the bean comes back null.
        args.putSerializable("MouldModelBean",mouldModelBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        mouldModelBean= (ImChatDetailBean.MouldModelBean) params.getSerializable("MouldModelBean");
    }

    @Override
    public int bindLayout() {
        return R.layout.item_im_mo_info;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        findViews();
        setInfo();
    }

    private void findViews() {
        ivCustomer = (MLImageView) findView(R.id.iv_customer);
        tvCustomerTitle = (TextView) findView(R.id.tv_customer_title);
        tvCustomerCompany = (TextView) findView(R.id.tv_customer_company);
        tvCustomerPrice = (TextView) findView(R.id.tv_customer_price);
        rlContent = (RelativeLayout) findView(R.id.rl_content);
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(getActivity(),MoDetatilActivity.class);
                // The receiving screen reads the id under the extra key "MouldId".
                intent.putExtra("MouldId",mouldModelBean.getMouldId());
                startActivity(intent);
            }
        });

    }

    private void setInfo() {
        ImageLoader.with(getActivity()).url(mouldModelBean.getImgPath()).into(ivCustomer);
        // Joins type, model and the three thicknesses with two spaces, prefixing the thicknesses
        // with A, B and C: type X, model Y and thicknesses 1, 2 and 3 give "X  Y  A1  B2  C3".
        tvCustomerTitle.setText(mouldModelBean.getMouldSystemType()+"  "+mouldModelBean.getMouldSystemModel()+"  A"+mouldModelBean.getAThick()
                +"  B"+mouldModelBean.getBThick()+ "  C"+mouldModelBean.getCThick());

        // Prefixes the price with a yen sign and a space, so a price of 120 shows as "¥ 120".
        tvCustomerPrice.setText("¥ "+String.valueOf(mouldModelBean.getPrice()));
    }
}
