/*
 * An empty class with no fields or methods.
 */
package com.telnelia.utils;

public class DialogUtils {
}
