package com.telnelia.dialog.listener;

/**
 * Click of one NormalDialog button.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
