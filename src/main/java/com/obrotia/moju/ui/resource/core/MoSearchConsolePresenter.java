package com.obrotia.moju.ui.resource.core;

/**
 * Presenter for the screen, with one private field and no methods of its own.
 */
public class MoSearchConsolePresenter extends MoSearchConsoleContract.Presenter{
    private int totalpage;
}
