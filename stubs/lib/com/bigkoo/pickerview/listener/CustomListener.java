/* Stand-in for PickerView 3.x's com.bigkoo.pickerview.listener.CustomListener, which is not served: the method the app implements. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom layout of a picker once, when the picker is built. */
public interface CustomListener {

    void customLayout(View v);
}
