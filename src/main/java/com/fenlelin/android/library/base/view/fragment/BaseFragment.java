/*
 * Base fragment that builds a presenter and a model from the subclass's type arguments, links
 * them, and creates its content view only once. onCreateView resolves P and M through TUtil and
 * hands both to the presenter. On the first call it reads the arguments (an empty Bundle if there
 * are none) and runs initParams. It then uses findView() or inflates bindLayout(), and calls
 * initView and then initData. mContentView survives view recreation, and onDestroyView detaches it
 * from its parent so that it can be returned again.
 */
package com.fenlelin.android.library.base.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlelin.android.library.base.IBaseConstant;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.IBaseFragment;
import com.fenlelin.android.library.base.view.TUtil;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;

/**
 * Fragment基类
 * @param <P>
 * @param <M>
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModelImpl> extends BaseCommonFragment implements IBaseFragment,IBaseConstant {

    public P presenter;
    public M model;
    /**
     * 是否已经加载数据
     */
    private boolean mHasLoadedData = false;
    /**
     * 内容视图
     */
    public View mContentView = null;
    /**
     * 上下文
     */
    protected Activity mActivity = null;
    /**
     * 当前Fragment的标签
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // This runs on every onCreateView, so a recreated view gets a fresh presenter and model
        // even though mContentView is reused.
        presenter = TUtil.getT(this, 0);
        model = TUtil.getT(this, 1);
        if (presenter != null)
            presenter.setVM(this, model);
        mActivity = getActivity();
        // 初始化内容视图
        if (mContentView == null) {
            // initParams never receives null: missing arguments become an empty Bundle.
            Bundle parms = getArguments();
            if (parms == null) {
                parms = new Bundle();
            }
            initParams(parms);
            // A non-null view from findView() takes the place of inflating bindLayout(). The base
            // version always returns null.
            View mView=findView();
            if (mView == null) {
                mContentView = inflater.inflate(bindLayout(), container, false);
            }else {
                mContentView=mView;
            }
            initView(mContentView);
            initData();
            setUserVisibleHint(getUserVisibleHint());

        }

        // On later calls the cached view is returned, and none of the init steps run again.
        return mContentView;
    }

    @Override
    protected void initlazy() {

    }

    @Override
    protected void immersionInit() {

    }

    /**
     * 销毁contentView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view outlives the fragment's view. Removing it from its old parent lets the
        // next onCreateView return it without it already having a parent.
        if (mContentView != null) {
            if(mContentView.getParent() != null)
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
    }

    public View findView(){
        Log.d(TAG,"BaseFragment-->findView()");
        return null;
    }
    /**
     * Both lookups read mContentView, so they work only from initView onward. Called from
     * initParams they would throw a NullPointerException, because mContentView is still null at
     * that point.
     */
    protected <T extends View> T findView(int id) {
        return mContentView.findViewById(id);
    }

    protected <T extends View> T bindView(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * 获取上下文
     * @return
     */
    @Override
    @Deprecated
    public Activity getContext() {
        return getActivity();
    }
}
