/*
 * Model side of the search contract; it adds no members of its own.
 */
package com.obrotia.momo.view.search;

public class SearchModel implements SearchContract.Model {
}
