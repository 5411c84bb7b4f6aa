/*
 * Declares view, model and presenter types with no members of their own, tying the presenter to
 * this view and model pair.
 */
package com.obrotia.personnel.ui.contract;

import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.base.view.ipml.BaseViewImpl;

public interface RecruitJobContract {

    interface View extends BaseViewImpl {

    }

    interface Model extends BaseModelImpl {

    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
