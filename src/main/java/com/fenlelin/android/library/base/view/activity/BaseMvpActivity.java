/*
 * Creates the presenter and model for an MVP screen and ties the presenter to the activity's
 * create and destroy steps.
 */
package com.fenlelin.android.library.base.view.activity;

import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.TUtil;
import com.fenlelin.android.library.base.view.ipml.BaseActivityImpl;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * mvp的activity的基类
 *
 * @param <P> 对应的presenter
 * @param <M> 对应的model
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModelImpl>
        extends SupportActivity
        implements BaseActivityImpl {
    public P presenter;
    public M model;


    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        // Both objects come from TUtil.getT, index 0 for the presenter and 1 for the model, and
        // are assigned before super.onCreate; the presenter is null-checked wherever it is used.
        presenter = (P) TUtil.getT(this, 0);
        model = (M) TUtil.getT(this, 1);
        if (presenter != null) {
            presenter.onCreate();
        }
        super.onCreate(savedInstanceState);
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

    @Override
    @CallSuper
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            // Cleared after onDestroy so the null checks in the other callbacks treat the
            // presenter as gone.
            presenter = null;
        }
        super.onDestroy();
    }
}
