package com.obrotia.moju.ui.resource.core;

import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;

/**
 * Pairs an empty View interface with a Model and an abstract Presenter bound to them, giving the
 * console screen its MVP types without adding methods.
 */
public interface MoSearchConsoleContract {
    /**
     * View层必须继承的接口
     */
    interface View {

    }

    /**
     * MVP中Model层基类
     */
    interface Model extends BaseModelImpl {
    }

    /**
     * MVP中Presenter层基类
     */
    abstract class Presenter extends BasePresenter<MoSearchConsoleContract.View, MoSearchConsoleContract.Model> {

    }
}
