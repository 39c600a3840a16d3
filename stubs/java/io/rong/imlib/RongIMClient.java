/*
 * Stand-in for RongCloud IMLib 2.x's io.rong.imlib.RongIMClient (chat server client, not reachable here).
 * A host without network (RongIM.connect answers through ConnectCallback from the token alone): a sent message
 * is kept in memory as the latest of its conversation, its callback fires (attached, then success on the main
 * thread) and it is posted on io.rong.eventbus.EventBus so the kit's open screens show it. getConversationList
 * gives the kept conversations, newest first (MemberFragment reads them); getHistoryMessages gives one
 * conversation's messages to the kit's conversation screen. Nothing is ever received.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {

    /** What RongIM.connect reports; without a server only an empty token can be refused. */
    public static abstract class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onTokenIncorrect();
    }

    private static final RongIMClient instance = new RongIMClient();

    private final Map<String, Conversation> conversations = new HashMap<String, Conversation>();
    private final Map<String, List<Message>> messages = new HashMap<String, List<Message>>();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        String key = key(message.getConversationType(), message.getTargetId());
        synchronized (this) {
            Conversation conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new Conversation(message.getConversationType(), message.getTargetId());
                conversations.put(key, conversation);
                messages.put(key, new ArrayList<Message>());
            }
            conversation.setLatestMessage(message.getContent());
            conversation.setSentTime(message.getSentTime());
            messages.get(key).add(message);
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(message);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
    }

    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<Conversation>(conversations.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<Message>(list);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }
}
