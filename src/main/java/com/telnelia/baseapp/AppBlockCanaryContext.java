package com.telnelia.baseapp;

import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * BlockCanary settings of the debug build (installed by AppBaseApplication): the library's
 * defaults.
 */
public class AppBlockCanaryContext extends BlockCanaryContext {
}
