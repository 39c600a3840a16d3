/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.fragment.ConversationFragment (chat kit, not served here).
 * The conversation screen's content. It reads the conversation from its activity's URI
 * (rong://<package>/conversation/<type>?targetId=, as RongIM.startConversation makes it) and shows a plain ListView
 * of the messages RongIMClient keeps for it, oldest first: a message whose type has a registered provider
 * (fragment/im/provider/*) through that provider's cell, any other as its one-line summary; sent ones on the right.
 * Below it the RongExtension bar with the registered plugins; results of the screens they start go back to them.
 * The list is read again whenever a message of this conversation is sent.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private ListView mListView;
    private MessageListAdapter mAdapter;
    private RongExtension mExtension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            mTargetId = uri.getQueryParameter("targetId");
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (type.getName().equals(uri.getLastPathSegment())) {
                    mConversationType = type;
                }
            }
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        mListView = new ListView(getActivity());
        mAdapter = new MessageListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMessageClick(view, position, false);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return onMessageClick(view, position, true);
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mExtension = new RongExtension(getActivity());
        if (mConversationType != null) {
            mExtension.setConversation(this, mConversationType, mTargetId);
        }
        root.addView(mExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        EventBus.getDefault().register(this);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mExtension.onActivityPluginResult(requestCode, resultCode, data);
    }

    public void onEventMainThread(Message message) {
        if (message.getConversationType() == mConversationType && message.getTargetId() != null
                && message.getTargetId().equals(mTargetId)) {
            refresh();
        }
    }

    private void refresh() {
        if (mConversationType == null) {
            return;
        }
        mAdapter.messages = RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId);
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(mAdapter.getCount() - 1);
    }

    @SuppressWarnings("unchecked")
    private boolean onMessageClick(View cell, int position, boolean longClick) {
        Message message = mAdapter.getItem(position);
        IContainerItemProvider.MessageProvider provider =
                RongContext.getMessageTemplate(message.getContent().getClass());
        if (provider == null) {
            return false;
        }
        View view = ((ViewGroup) cell).getChildAt(0);
        if (longClick) {
            provider.onItemLongClick(view, position, message.getContent(), UIMessage.obtain(message));
        } else {
            provider.onItemClick(view, position, message.getContent(), UIMessage.obtain(message));
        }
        return true;
    }

    private class MessageListAdapter extends BaseAdapter {

        List<Message> messages = new ArrayList<Message>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // a new cell each time: the providers' cells differ by message type
            Context context = getActivity();
            Message message = getItem(position);
            LinearLayout cell = new LinearLayout(context);
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            cell.setGravity(sent ? Gravity.END : Gravity.START);
            IContainerItemProvider.MessageProvider provider =
                    RongContext.getMessageTemplate(message.getContent().getClass());
            View view;
            if (provider != null) {
                view = provider.newView(context, cell);
                provider.bindView(view, position, message.getContent(), UIMessage.obtain(message));
            } else {
                TextView text = new TextView(context);
                text.setText(RongContext.getContentSummary(message.getContent()));
                view = text;
            }
            cell.addView(view);
            return cell;
        }
    }
}
