/* Stand-in for Flyco TabLayout (com.flyco.tablayout), which is not served: only the members this app calls. */
package com.flyco.tablayout.listener;

/**
 * Tab taps: onTabSelect for a tab other than the current one, onTabReselect for the current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
