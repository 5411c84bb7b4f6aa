package com.telnelia.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click of one ActionSheetDialog item; position is the index in the items given to the dialog.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
