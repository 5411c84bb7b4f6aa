/* Stand-in for the RongCloud IM SDK (io.rong) and its cloud, which are not served: the conversations and messages of this device are kept in memory. Only the members this app calls. */
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * A conversation as a row of the conversation list. Title and icon come from the user info cached
 * for the target (RongIM.setCurrentUserInfo), else the title the conversation was opened with.
 */
public class UIConversation {
    private final Conversation conversation;
    private final UserInfo targetInfo;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    private UIConversation(Conversation conversation) {
        this.conversation = conversation;
        this.targetInfo = RongIMClient.getInstance().getUserInfo(conversation.getTargetId());
    }

    public static UIConversation obtain(Conversation conversation) {
        return new UIConversation(conversation);
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        if (targetInfo != null && targetInfo.getName() != null) {
            return targetInfo.getName();
        }
        return conversation.getConversationTitle() != null ? conversation.getConversationTitle() : conversation.getTargetId();
    }

    /** The target's portrait; null while no user info with a portrait is known for the target. */
    public Uri getIconUrl() {
        return targetInfo == null ? null : targetInfo.getPortraitUri();
    }

    /** Who sent the latest message. */
    public String getConversationSenderId() {
        Message latest = conversation.getLatestMessage();
        return latest == null ? null : latest.getSenderUserId();
    }

    /** The latest message as text. */
    public String getConversationContent() {
        Message latest = conversation.getLatestMessage();
        if (latest == null || latest.getContent() == null) {
            return "";
        }
        return latest.getContent() instanceof TextMessage ? ((TextMessage) latest.getContent()).getContent()
                : String.valueOf(latest.getContent().getSearchableWord());
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public UnreadRemindType getUnreadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }

    /** How unread messages show: not at all, as a dot, or as a count. */
    public enum UnreadRemindType {
        REMIND_ONLY, REMIND_WITH_COUNTING
    }
}
