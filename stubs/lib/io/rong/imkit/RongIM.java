/* Stand-in for the RongCloud IM SDK (io.rong) and its cloud, which are not served: the conversations and messages of this device are kept in memory. Only the members this app calls. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The chat kit over RongIMClient's store: opens conversation screens, attaches the current user's
 * info to sent messages when asked, tells unread observers their count whenever the store
 * changes, and tells the send listener about each sent message.
 * A conversation screen is opened with an implicit ACTION_VIEW intent on
 * rong://<package>/conversation/<type>?targetId=<id>&title=<title>, limited to this app's package.
 */
public class RongIM {
    private static RongIM instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;
    private OnSendMessageListener sendMessageListener;

    private RongIM() {
        RongIMClient.getInstance().addChangeListener(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry
                        : new LinkedHashMap<>(unreadObservers).entrySet()) {
                    entry.getKey().onCountChanged(RongIMClient.getInstance().getUnreadCount(entry.getValue()));
                }
            }
        });
    }

    /** Starts with an empty store, as a new app process does. */
    public static synchronized void init(Context context) {
        RongIMClient.init(context);
        instance = new RongIM();
    }

    public static synchronized RongIM getInstance() {
        if (instance == null) {
            instance = new RongIM();
        }
        return instance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /** Also keeps the info in the user info cache, which names conversations and senders. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null) {
            RongIMClient.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    /** Names conversations and senders with this info. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        RongIMClient.getInstance().refreshUserInfoCache(userInfo);
    }

    /** Whether sent messages carry the current user info. */
    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (context == null || type == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException("context, conversation type and target id are needed");
        }
        RongIMClient.getInstance().setConversationTitle(type, targetId, title);
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The observer is told the unread count of the given types now and after every change. */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer, final Conversation.ConversationType... types) {
        unreadObservers.put(observer, types);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (unreadObservers.containsKey(observer)) {
                    observer.onCountChanged(RongIMClient.getInstance().getUnreadCount(types));
                }
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    /** There are no notifications to silence: only checks startTime (HH:MM:SS) and span (1 to 1439 minutes). */
    public void setNotificationQuietHours(String startTime, int spanMinutes, final RongIMClient.OperationCallback callback) {
        final boolean valid = startTime != null && startTime.matches("\\d{2}:\\d{2}:\\d{2}") && spanMinutes > 0 && spanMinutes < 1440;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (valid) {
                    callback.onSuccess();
                } else {
                    callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
            }
        });
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * The send listener may change or drop (null) the message first; afterwards it hears the
     * outcome (error code null on success).
     */
    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener listener = sendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return;
            }
        }
        if (messageAttachedUserInfo && currentUserInfo != null && message.getContent() != null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) {
                    callback.onAttached(message);
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    callback.onSuccess(message);
                }
                if (listener != null) {
                    listener.onSent(message, null);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
                if (listener != null) {
                    listener.onSent(message, SentMessageErrorCode.UNKNOWN);
                }
            }
        });
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }
}
