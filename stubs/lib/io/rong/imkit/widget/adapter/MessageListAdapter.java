/* Stand-in for the RongCloud IM SDK (io.rong) and its cloud, which are not served: the conversations and messages of this device are kept in memory. Only the members this app calls. */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/** One text row a message: "sender: text", own messages on the right. */
public class MessageListAdapter extends BaseAdapter<UIMessage> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        TextView row = new TextView(context);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        TextView row = (TextView) v;
        boolean mine = data.getMessageDirection() == Message.MessageDirection.SEND;
        String sender = "我";
        if (!mine) {
            UserInfo info = RongIMClient.getInstance().getUserInfo(data.getSenderUserId());
            sender = info != null && info.getName() != null ? info.getName() : data.getSenderUserId();
        }
        String text = data.getContent() instanceof TextMessage ? ((TextMessage) data.getContent()).getContent()
                : String.valueOf(data.getContent().getSearchableWord());
        row.setText(sender + ": " + text);
        row.setGravity(mine ? Gravity.END : Gravity.START);
    }
}
