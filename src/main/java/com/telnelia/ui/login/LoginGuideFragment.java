/*
 * Fragment whose bindLayout supplies the item_login_guide layout and whose initView, after the
 * base call, caches the round text view with id rtv_to_login.
 */
package com.telnelia.ui.login;

import android.os.Bundle;
import android.view.View;

import com.telnelia.baseapp.R;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.flyco.roundview.RoundTextView;

public class LoginGuideFragment extends BaseFragment {
    private RoundTextView rtvToLogin;

    /**
     * Sets an empty argument Bundle, so getArguments() is non-null in this fragment.
     */
    public static LoginGuideFragment newInstance() {
        Bundle args = new Bundle();
        LoginGuideFragment fragment = new LoginGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.item_login_guide;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The cast throws ClassCastException if that id belongs to some other view type.
        rtvToLogin = (RoundTextView) findView(R.id.rtv_to_login);
    }
}
