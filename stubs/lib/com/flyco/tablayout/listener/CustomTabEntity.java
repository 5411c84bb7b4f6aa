/* Stand-in for Flyco TabLayout (com.flyco.tablayout), which is not served: only the members this app calls. */
package com.flyco.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title and the drawable ids of its icon when selected and not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
