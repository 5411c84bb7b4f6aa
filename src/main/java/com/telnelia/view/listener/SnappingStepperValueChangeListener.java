/*
 * Callback that receives a stepper view and its new integer value.
 */
package com.telnelia.view.listener;

import android.view.View;

public interface SnappingStepperValueChangeListener {

    void onValueChange(View view, int value);

}
