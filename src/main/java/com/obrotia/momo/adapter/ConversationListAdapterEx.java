/*
 * Extends the RongIM conversation list adapter so that binding a row also adjusts and enriches it.
 * Discussion rows switch to remind-only unread display. A row whose icon URL is null triggers a
 * MineApi lookup of its sender. When that lookup returns a non-empty avatar path, the sender's
 * name and avatar go into RongIM's user info cache. The pos field stops the same row from firing
 * back-to-back requests.
 */
package com.obrotia.momo.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.bean.UserInfoBean;
import com.telnelia.mine.api.MineApi;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class ConversationListAdapterEx extends ConversationListAdapter {
    /**
     * Last position a lookup was started for. Because it starts at -10, the first bind of any real
     * position (0 or more) always fetches. Only one position is remembered, so binds that
     * alternate between rows 2 and 5 send a request each time.
     */
    private int pos = -10;
    private List<Integer> mListChange = new ArrayList<>();
    private Context context;

    public ConversationListAdapterEx(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Keeps the latest context so that the subscriber built in getHttpInfo uses it.
        this.context = context;
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {


        try {
            if (data != null) {
                if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                    data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
                }
                if (data.getIconUrl() == null) {
                    if (position != pos) {
                        pos = position;
                        getHttpInfo(pos, data.getConversationSenderId());
                    }
                }

            }
            super.bindView(v, position, data);

        } catch (Exception e) {
            // Whatever fails in the extra handling, the row is still passed to the base adapter to
            // be bound.
            super.bindView(v, position, data);
        }

    }

    /**
     * 按会话发送者 id 获取用户信息并设置到融云
     */
    void getHttpInfo(int pos, String userId) {
        MineApi.getUserInfoIMId(userId)
                .map(new Func1<LzyResponse<UserInfoBean>, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(LzyResponse<UserInfoBean> mouldsDetatilBean) {
                        return mouldsDetatilBean.data;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<UserInfoBean>(context, false) {

                    @Override
                    protected void _onNext(UserInfoBean infoBean) {
                        if (!TextUtils.isEmpty(infoBean.getPath())) {

                            // A null real name is replaced by the fixed fallback text. The avatar
                            // URI is parsed from the path that was just checked to be non-empty.
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, infoBean.getRealName() != null ? infoBean.getRealName() : "对方未实名认证", Uri.parse(infoBean.getPath())));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message==" + message);

                    }


                });

    }


}
