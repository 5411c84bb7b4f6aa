/*
 * Declares an empty abstract subclass of BaseActivity, which it extends without type arguments.
 */
package com.fenlelin.android.library.base.view.activity;

public abstract class BaseSlidingTabActivity extends BaseActivity {
}
