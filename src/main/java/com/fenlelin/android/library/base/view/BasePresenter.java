package com.fenlelin.android.library.base.view;

import com.fenlelin.android.library.base.view.ipml.ActivityPresenterImpl;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类
 * It holds the view and the model, and the subscriptions it starts, which end with it.
 */
public class BasePresenter<V, M> implements ActivityPresenterImpl {

    public V view;
    public M model;
    /**
     * Every subscription added here is unsubscribed in onDestroy.
     */
    protected CompositeSubscription rxManager = new CompositeSubscription();

    public void setVM(V view, M model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        rxManager.clear();
    }
}
