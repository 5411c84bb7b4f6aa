/*
 * Extends the IM kit's message-list adapter for the chat screen and, after the base class binds
 * each message row, reads the searchable words of that message's content. ConversationFragmentEx
 * creates it through onResolveAdapter, so every row of that fragment passes through bindView here.
 */
package com.obrotia.momo.view.im;

import android.content.Context;
import android.view.View;

import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.widget.NormalDialog;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.MessageContent;

/**
 * Describe:自定义会话界面自定义消息adapter
 */

public class ConverSationListAdapterEx extends MessageListAdapter {
    /**
     * Kept for building the NormalDialog in intConfirm.
     */
    private Context context;

    /**
     * Package-private, so only classes in this package can create it, such as
     * ConversationFragmentEx.
     */
    ConverSationListAdapterEx(Context cxt) {
        super(cxt);
        context = cxt;
    }


    @Override
    protected void bindView(View v, int position, final UIMessage data) {
        // The base class fills the row first, so the checks below run on a view that is already
        // bound.
        super.bindView(v, position, data);
        MessageContent messageContent = data.getContent();
        messageContent.getJsonMentionInfo();
        messageContent.getJSONUserInfo();
        messageContent.getMentionedInfo();
        messageContent.getSearchableWord();
        messageContent.getUserInfo();
        messageContent.getSearchableWord();
        // The null and size checks mean the loop runs at least once, so strMessage is never null
        // when contains is called.
        if (messageContent.getSearchableWord() != null && messageContent.getSearchableWord().size() > 0) {
            String strMessage = null;
            // 只保留最后一个可搜索词
            for (int i = 0; i < messageContent.getSearchableWord().size(); i++) {
                // Concatenating with an empty string turns a null element into the text "null"
                // rather than a null reference.
                strMessage = "" + messageContent.getSearchableWord().get(i);
            }
            if (strMessage.contains("邮箱")) {

            }

        }

    }

    /**
     * Builds a two-button dialog in which both buttons only dismiss it.
     */
    private void intConfirm() {
        final NormalDialog normalDialog = new NormalDialog(context);
        normalDialog
                .content("请邮箱累了?")
                .style(1)
                .titleTextSize(23)
                .show();
        normalDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                });
    }
}
