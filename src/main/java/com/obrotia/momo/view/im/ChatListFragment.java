package com.obrotia.momo.view.im;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.obrotia.momo.adapter.ConversationListAdapterEx;

/**
 * 消息
 * The chat tab shows the list of this user's conversations (MyConversationListFragment with
 * ConversationListAdapterEx) in a container built here.
 */
public class ChatListFragment extends BaseFragment {

    /**
     * A fixed id, so a restored conversation list finds its container again; the lookup is made
     * within this fragment's own view only.
     */
    private static final int CONTAINER_ID = android.R.id.tabcontent;
    private static final String TAG_LIST = "conversation_list";

    public static ChatListFragment newInstance() {
        Bundle args = new Bundle();
        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No layout is inflated: findView builds the container.
     */
    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public View findView() {
        FrameLayout container = new FrameLayout(getActivity());
        container.setId(CONTAINER_ID);
        return container;
    }

    @Override
    public void initData() {
        super.initData();
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_LIST) == null) {
            MyConversationListFragment list = new MyConversationListFragment();
            list.setAdapter(new ConversationListAdapterEx(getActivity()));
            fragmentManager.beginTransaction()
                    .add(CONTAINER_ID, list, TAG_LIST)
                    .commit();
        }
    }
}
