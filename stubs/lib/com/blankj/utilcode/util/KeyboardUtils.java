/* Stand-in for AndroidUtilCode's com.blankj.utilcode.util.KeyboardUtils (the app's build of it is not served): only the members this app calls. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {

    /** Focuses the field and asks for the soft keyboard on it. */
    public static void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }
}
