/* Stand-in for the RongCloud IM SDK (io.rong) and its cloud, which are not served: the conversations and messages of this device are kept in memory. Only the members this app calls. */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The message store of this device. There is no cloud: connecting only takes the user id from
 * the token (its text before the first '@', or all of it), sending stores the message in the
 * conversation with its target, and receiveMessage is the way in for a message from someone else
 * (it counts as unread until its conversation is opened). Every change is told to the change
 * listeners on the main looper; callbacks also arrive there. init starts an empty store, as a
 * new app process does.
 */
public class RongIMClient {
    private static RongIMClient instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private String currentUserId;
    private int lastMessageId;

    public static synchronized void init(Context context) {
        instance = new RongIMClient();
    }

    public static synchronized RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = getInstance();
        if (TextUtils.isEmpty(token)) {
            client.main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            });
            return;
        }
        final String userId = token.contains("@") ? token.substring(0, token.indexOf('@')) : token;
        synchronized (client) {
            client.currentUserId = userId;
        }
        client.main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }
        });
    }

    /** The id of the connected user; null before connect. */
    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Stores the message as sent by the connected user. Fails with NOT_CONNECTED before connect and
     * PARAMETER_ERROR without a target or content.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final ErrorCode error;
        synchronized (this) {
            if (message == null || TextUtils.isEmpty(message.getTargetId()) || message.getConversationType() == null
                    || message.getContent() == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                error = null;
                message.setSenderUserId(currentUserId);
                message.setMessageDirection(Message.MessageDirection.SEND);
                store(message);
            }
        }
        if (error == null && callback != null) {
            callback.onAttached(message);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, error);
                }
            }
        });
        if (error == null) {
            changed();
        }
    }

    /**
     * A message from someone else reaches this device: its target is the conversation (for a
     * private chat the other user), its sender the target unless set. It is unread until the
     * conversation is opened.
     */
    public void receiveMessage(Message message) {
        synchronized (this) {
            if (message.getSenderUserId() == null) {
                message.setSenderUserId(message.getTargetId());
            }
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            store(message).unread++;
        }
        changed();
    }

    /** The conversations that have messages, the most recent first. */
    public synchronized List<Conversation> getConversationList() {
        List<Chat> list = new ArrayList<>(chats.values());
        Collections.sort(list, new Comparator<Chat>() {
            @Override
            public int compare(Chat a, Chat b) {
                return b.latestId() - a.latestId();
            }
        });
        List<Conversation> result = new ArrayList<>();
        for (Chat chat : list) {
            if (!chat.messages.isEmpty()) {
                Conversation conversation = Conversation.obtain(chat.type, chat.targetId, chat.title);
                conversation.setLatestMessage(chat.messages.get(chat.messages.size() - 1));
                conversation.setUnreadMessageCount(chat.unread);
                result.add(conversation);
            }
        }
        return result;
    }

    /** The messages of one conversation, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        Chat chat = chats.get(key(type, targetId));
        return chat == null ? new ArrayList<Message>() : new ArrayList<>(chat.messages);
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        int count = 0;
        for (Chat chat : chats.values()) {
            if (wanted.contains(chat.type)) {
                count += chat.unread;
            }
        }
        return count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Chat chat = chats.get(key(type, targetId));
            if (chat == null || chat.unread == 0) {
                return;
            }
            chat.unread = 0;
        }
        changed();
    }

    /** The title a conversation is shown with when no user info names its target. */
    public synchronized void setConversationTitle(Conversation.ConversationType type, String targetId, String title) {
        chat(type, targetId).title = title;
    }

    public synchronized UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (this) {
            users.put(userInfo.getUserId(), userInfo);
        }
        changed();
    }

    public synchronized void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public synchronized void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private Chat store(Message message) {
        message.setMessageId(++lastMessageId);
        Chat chat = chat(message.getConversationType(), message.getTargetId());
        chat.messages.add(message);
        return chat;
    }

    private Chat chat(Conversation.ConversationType type, String targetId) {
        Chat chat = chats.get(key(type, targetId));
        if (chat == null) {
            chat = new Chat(type, targetId);
            chats.put(key(type, targetId), chat);
        }
        return chat;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private void changed() {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<Runnable> listeners;
                synchronized (RongIMClient.this) {
                    listeners = new ArrayList<>(changeListeners);
                }
                for (Runnable listener : listeners) {
                    listener.run();
                }
            }
        });
    }

    private static class Chat {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        String title;
        int unread;

        Chat(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        int latestId() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getMessageId();
        }
    }

    public enum ErrorCode {
        PARAMETER_ERROR, NOT_CONNECTED
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
