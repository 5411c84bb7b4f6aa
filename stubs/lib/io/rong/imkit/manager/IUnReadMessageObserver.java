/* Stand-in for the RongCloud IM SDK (io.rong) and its cloud, which are not served: the conversations and messages of this device are kept in memory. Only the members this app calls. */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
