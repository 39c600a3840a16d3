/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.fragment.SubConversationListFragment (chat kit, not served here).
 * The list of one gathered conversation type, the one named by the "type" parameter of its activity's URI
 * (rong://<package>/subconversationlist?type=, read by ui/SubConversationActivity as well): a row a conversation,
 * shown through the adapter given by setAdapter (adapter/SubConversationListAdapterEx there).
 */
package io.rong.imkit.fragment;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class SubConversationListFragment extends ConversationListFragment {

    @Override
    protected List<Conversation> getConversations() {
        Uri data = getActivity().getIntent().getData();
        String type = data == null ? null : data.getQueryParameter("type");
        List<Conversation> rows = new ArrayList<Conversation>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            if (conversation.getConversationType().getName().equals(type)) {
                rows.add(conversation);
            }
        }
        return rows;
    }
}
