/* Stand-in for the RongCloud IM SDK (io.rong) and its cloud, which are not served: the conversations and messages of this device are kept in memory. Only the members this app calls. */
package io.rong.imlib.model;

/** Who a message mentions (@); no message of this app mentions anyone. */
public class MentionedInfo {
}
