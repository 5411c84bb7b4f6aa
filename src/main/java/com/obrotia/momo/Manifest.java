/*
 * Holds the name of the custom push-message permission as a constant.
 */
package com.obrotia.momo;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.obrotia.momo.permission.JPUSH_MESSAGE";
    }
}
