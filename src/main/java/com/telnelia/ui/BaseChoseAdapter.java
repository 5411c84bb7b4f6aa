/*
 * Abstract base for single-choice lists that leaves row binding to subclasses. It only adds a
 * confirm callback that receives an EditText, stored through setOnClicklistener.
 */
package com.telnelia.ui;

import android.widget.EditText;

import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;

import java.util.List;

/**
 *
 * 公共的余选一的adapter
 */

public abstract class BaseChoseAdapter<T> extends BaseRecyAdapter<T> {

    public BaseChoseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * The callback passes the input field itself, so the receiver reads its current text.
     */
    public interface OnClickListenerInterface {
        void doConfirm(EditText edDetatil);
    }

    private OnClickListenerInterface onClickListenerInterface;

    public void setOnClicklistener(OnClickListenerInterface onClickListenerInterface) {
        this.onClickListenerInterface = onClickListenerInterface;
    }
}
