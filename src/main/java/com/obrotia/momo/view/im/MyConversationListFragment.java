/*
 * Subclasses the io.rong.imkit conversation list fragment without adding behaviour.
 */
package com.obrotia.momo.view.im;

import io.rong.imkit.fragment.ConversationListFragment;

public class MyConversationListFragment extends ConversationListFragment {

}
