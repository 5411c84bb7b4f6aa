/* Stand-in for RollingLayout's com.jkb.rollinglayout.RollingLayoutAction, which is not served: the listener types the app implements. */
package com.jkb.rollinglayout;

import android.view.View;
import android.view.ViewGroup;

public interface RollingLayoutAction {

    interface OnRollingChangedListener {

        /** The item at currentPosition is now shown, of sumPosition items. */
        void onRollingChanged(View rollingLayout, int currentPosition, int sumPosition);
    }

    interface OnRollingItemClickListener {

        void onRollingItemClick(View clickItem, ViewGroup parent, int position);
    }
}
