/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.adapter.SubConversationListAdapter (chat kit, not served
 * here). The rows of the list of one gathered conversation type (io.rong.imkit.fragment.SubConversationListFragment);
 * the app's adapter/SubConversationListAdapterEx is made with RongContext.getInstance().
 */
package io.rong.imkit.adapter;

import android.content.Context;

public class SubConversationListAdapter extends ConversationListAdapter {

    public SubConversationListAdapter(Context context) {
        super(context);
    }
}
