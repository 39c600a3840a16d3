/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.adapter.ConversationListAdapter (chat kit, not served here).
 * The rows of the kit's conversation lists: one kept conversation a row, its title (the name the app's user info
 * provider gives for the other side, else the id; the type's name for a row that gathers a whole type) over the
 * summary of its latest message. An app adapter may extend it and change newView/bindView.
 */
package io.rong.imkit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Conversation> mList = new ArrayList<Conversation>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    /** Called by the kit's list fragments with the rows to show. */
    public void setConversations(List<Conversation> conversations) {
        mList.clear();
        mList.addAll(conversations);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Conversation getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        TextView row = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    protected void bindView(View v, int position, Conversation data) {
        String title;
        if (data.getTargetId() == null) {
            title = data.getConversationType().getName();
        } else {
            UserInfo userInfo = RongContext.getUserInfo(data.getTargetId());
            title = userInfo != null && userInfo.getName() != null ? userInfo.getName() : data.getTargetId();
        }
        ((TextView) v).setText(title + "\n" + RongContext.getContentSummary(data.getLatestMessage()));
    }
}
