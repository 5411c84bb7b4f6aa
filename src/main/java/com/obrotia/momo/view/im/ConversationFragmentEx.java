/*
 * Conversation fragment that plugs ConverSationListAdapterEx into its message list through
 * onResolveAdapter.
 */
package com.obrotia.momo.view.im;

import android.content.Context;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class ConversationFragmentEx extends ConversationFragment {
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new ConverSationListAdapterEx(context);
    }
}
