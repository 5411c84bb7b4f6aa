/* Stand-in for the RongCloud IM SDK (io.rong) and its cloud, which are not served: the conversations and messages of this device are kept in memory. Only the members this app calls. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The messages of one conversation in a plain list, with an input box and a send button. The
 * conversation comes from the host activity's intent data, as RongIM.startConversation writes it
 * (last path segment = type, query targetId). While shown, the conversation counts as read.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private MessageListAdapter adapter;
    private ListView listView;
    private EditText input;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /** The adapter the message list uses. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        if (data != null) {
            targetId = data.getQueryParameter("targetId");
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.getName().equals(data.getLastPathSegment())) {
                    type = t;
                }
            }
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        adapter = onResolveAdapter(context);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeListener(refresh);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeChangeListener(refresh);
    }

    private void refresh() {
        if (targetId == null || adapter == null) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        adapter.clear();
        for (Message message : RongIMClient.getInstance().getMessages(type, targetId)) {
            adapter.add(UIMessage.obtain(message));
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || targetId == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), text, null, null);
        input.setText("");
    }
}
