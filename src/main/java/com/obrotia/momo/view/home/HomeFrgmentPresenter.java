/*
 * Empty presenter for the home contract, used as HomeFragment's presenter type argument.
 */
package com.obrotia.momo.view.home;

public class HomeFrgmentPresenter extends HomeFragmentContract.Presenter{

}
