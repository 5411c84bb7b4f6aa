package com.obrotia.moju.ui.resource.core;

/**
 * Empty Model that only satisfies the contract's Model type for the screen.
 */
public class MoSearchConsoleModel implements MoSearchConsoleContract.Model {
}
