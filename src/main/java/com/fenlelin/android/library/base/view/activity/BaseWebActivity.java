/*
 * Declares an empty public class that extends nothing and has no members.
 */
package com.fenlelin.android.library.base.view.activity;

public class BaseWebActivity {
}
