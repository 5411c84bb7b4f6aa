/* Stand-in for the RongCloud IM SDK (io.rong) and its cloud, which are not served: the conversations and messages of this device are kept in memory. Only the members this app calls. */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;

/** Rows of title, latest message and unread mark (a count, or a dot when remind-only). */
public class ConversationListAdapter extends BaseAdapter<UIConversation> {

    public ConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        TextView content = new TextView(context);
        content.setSingleLine(true);
        content.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(title);
        texts.addView(content);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView unread = new TextView(context);
        unread.setTextColor(Color.RED);
        row.addView(unread);
        row.setTag(new TextView[]{title, content, unread});
        return row;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        TextView[] views = (TextView[]) v.getTag();
        views[0].setText(data.getUIConversationTitle());
        views[1].setText(data.getConversationContent());
        int count = data.getUnReadMessageCount();
        String mark = "";
        if (count > 0 && data.getUnreadType() == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING) {
            mark = count > 99 ? "99+" : String.valueOf(count);
        } else if (count > 0 && data.getUnreadType() == UIConversation.UnreadRemindType.REMIND_ONLY) {
            mark = "●";
        }
        views[2].setText(mark);
        views[2].setVisibility(mark.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
