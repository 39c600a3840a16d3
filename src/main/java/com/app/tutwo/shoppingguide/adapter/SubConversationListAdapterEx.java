/*
 * Subclass of IMKit's SubConversationListAdapter that only passes the context to its constructor
 * and overrides nothing.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;

import io.rong.imkit.adapter.SubConversationListAdapter;

/**
 * 聚合会话列表（群组/系统/讨论组）的适配器，交给 IMKit 的 SubConversationListFragment
 */
public class SubConversationListAdapterEx extends SubConversationListAdapter {

    public SubConversationListAdapterEx(Context context) {
        super(context);
    }
}
