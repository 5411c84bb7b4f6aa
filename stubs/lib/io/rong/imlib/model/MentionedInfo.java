/* Stand-in for the RongCloud IM SDK (io.rong) and its cloud, which are not served: the conversations and messages of this device are kept in memory. Only the members this app calls. */
package io.rong.imlib.model;

import java.util.List;

/** Who a message mentions (@): everyone, or the listed users. */
public class MentionedInfo {
    final boolean all;
    final List<String> userIds;

    public MentionedInfo(boolean all, List<String> userIds) {
        this.all = all;
        this.userIds = userIds;
    }
}
