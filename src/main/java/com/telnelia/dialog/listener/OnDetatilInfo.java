package com.telnelia.dialog.listener;

/**
 * Listener type held by the single-field dialogs (ConfirmDialog, DescribeDialog, SettingDialog);
 * they declare a field of it and call nothing on it.
 */
public interface OnDetatilInfo {
}
