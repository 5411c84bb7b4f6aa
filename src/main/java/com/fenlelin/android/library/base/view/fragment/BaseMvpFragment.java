/*
 * Older MVP fragment that creates its presenter and model in onCreate, before the parent's
 * onCreate, and links them with setVM. Its presenter and model fields hide the parent's fields of
 * the same names, which BaseFragment's onCreateView fills separately. onDestroy calls the
 * presenter's onDestroy and drops both references before the parent's destroy runs.
 */
package com.fenlelin.android.library.base.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.TUtil;
import com.fenlelin.android.library.base.view.ipml.BaseFragmentImpl;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;

import java.lang.ref.WeakReference;

/**
 * Fragment基类
 * @param <P>
 * @param <M>
 */
@Deprecated
public abstract class BaseMvpFragment<P extends BasePresenter, M extends BaseModelImpl> extends BaseFragment implements BaseFragmentImpl {

    public P presenter;
    public M model;
    protected WeakReference<P> mPresenter;
    protected WeakReference<M> mModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = TUtil.getT(this, 0);
        model = TUtil.getT(this, 1);
        if (presenter != null)
            presenter.setVM(this, model);
        super.onCreate(savedInstanceState);

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
        }
    }

    @Override
    public void onStop() {
        if (presenter != null) {
        }
        super.onStop();
    }

    /**
     * 回收Presenter中的引用，防止内存泄漏
     */
    @Override
    public void onDestroy() {
        // This happens only when a presenter was resolved. Its onDestroy runs first, and then both
        // fields are nulled so this fragment no longer holds the pair.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
            model = null;
        }
        super.onDestroy();
    }
}
