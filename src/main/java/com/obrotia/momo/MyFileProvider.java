/*
 * A FileProvider subclass that adds nothing to its parent.
 */
package com.obrotia.momo;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {




}
