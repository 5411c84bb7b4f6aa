/*
 * Presenter for the search contract; it extends the contract's base presenter and adds nothing.
 */
package com.obrotia.momo.view.search;

public class SearchPresenter extends SearchContract.Presenter{

}
