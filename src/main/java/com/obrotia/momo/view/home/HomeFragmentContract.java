/*
 * Groups the home screen's view, model and presenter types. None of the three adds members to its
 * base type, so they only fix the generic types used by HomeFragment.
 */
package com.obrotia.momo.view.home;

import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.base.view.ipml.BaseViewImpl;

public class HomeFragmentContract {

    interface View extends BaseViewImpl {

    }
    interface Model extends BaseModelImpl {

    }

    static abstract class Presenter extends BasePresenter<HomeFragmentContract.View, HomeFragmentContract.Model> {

    }

}
