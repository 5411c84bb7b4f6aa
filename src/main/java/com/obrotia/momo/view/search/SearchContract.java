/*
 * Declares the search screen's view, model and presenter types; SearchActivity implements View,
 * and Presenter pairs View with Model.
 */
package com.obrotia.momo.view.search;

import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;

public interface SearchContract {
    interface View  {

    }

    interface Model extends BaseModelImpl {


    }

    abstract class Presenter extends BasePresenter<SearchContract.View, Model> {
    }
}
