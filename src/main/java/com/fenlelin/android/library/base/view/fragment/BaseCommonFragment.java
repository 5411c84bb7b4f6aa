package com.fenlelin.android.library.base.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment懒加载基类
 * initlazy runs once, the first time the view is ready and the fragment is
 * visible to the user; immersionInit runs each time it becomes visible after that.
 */
public abstract class BaseCommonFragment extends Fragment {

    private boolean mViewReady;
    private boolean mLazyLoaded;
    private boolean mShown;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewReady = true;
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewReady = false;
        mShown = false;
    }

    private void checkVisible() {
        boolean visible = mViewReady && getUserVisibleHint();
        if (visible && !mShown) {
            mShown = true;
            if (!mLazyLoaded) {
                mLazyLoaded = true;
                initlazy();
            }
            immersionInit();
        } else if (!visible) {
            mShown = false;
        }
    }

    /**
     * 懒加载
     * It is called once per fragment instance.
     */
    protected void initlazy() {
    }

    /**
     * 沉浸式
     * It is called each time the fragment becomes visible.
     */
    protected void immersionInit() {
    }
}
