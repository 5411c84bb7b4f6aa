/*
 * Empty model for the home contract, used as HomeFragment's model type argument.
 */
package com.obrotia.momo.view.home;

public class HomeFragmentModel implements HomeFragmentContract.Model{

}
