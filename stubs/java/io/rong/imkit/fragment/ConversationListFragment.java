/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.fragment.ConversationListFragment (chat kit, not served here).
 * A plain ListView of the conversations RongIMClient keeps, newest first, through a ConversationListAdapter (the
 * kit's own unless setAdapter gave another). The URI given by setUri (see MemberFragment) names the conversation
 * types to show, each with "true" (one row gathers the whole type) or "false" (a row a conversation); without a
 * URI every conversation has its row. A tap opens the conversation (RongIM.startConversation) or the gathered
 * type's list (RongIM.startSubConversationList). The list is read again on resume and whenever a message is sent.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private Uri mUri;
    private ConversationListAdapter mAdapter;

    public void setUri(Uri uri) {
        mUri = uri;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        if (mAdapter == null) {
            mAdapter = new ConversationListAdapter(getActivity());
        }
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        EventBus.getDefault().register(this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.setConversations(getConversations());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(Message message) {
        mAdapter.setConversations(getConversations());
    }

    /** The rows to show; a gathered type's row has no targetId. */
    protected List<Conversation> getConversations() {
        List<Conversation> rows = new ArrayList<Conversation>();
        Map<Conversation.ConversationType, Conversation> gathered =
                new HashMap<Conversation.ConversationType, Conversation>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            Conversation.ConversationType type = conversation.getConversationType();
            String gather = mUri == null ? "false" : mUri.getQueryParameter(type.getName());
            if (gather == null) {
                continue; // a type the list was not asked to show
            }
            if (!"true".equals(gather)) {
                rows.add(conversation);
            } else if (!gathered.containsKey(type)) {
                // the list comes newest first, so the type's row shows its latest message
                Conversation row = new Conversation(type, null);
                row.setLatestMessage(conversation.getLatestMessage());
                row.setSentTime(conversation.getSentTime());
                gathered.put(type, row);
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation conversation = (Conversation) parent.getItemAtPosition(position);
        if (conversation.getTargetId() == null) {
            RongIM.getInstance().startSubConversationList(getActivity(), conversation.getConversationType());
        } else {
            UserInfo userInfo = RongContext.getUserInfo(conversation.getTargetId());
            RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                    conversation.getTargetId(), userInfo != null ? userInfo.getName() : conversation.getTargetId());
        }
    }
}
