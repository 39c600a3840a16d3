/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.widget.provider.IContainerItemProvider (chat kit, not served here).
 * MessageProvider is what the app's providers (fragment/im/provider/*) extend: the kit's conversation screen makes
 * a cell with newView, fills it with bindView and passes clicks on; the conversation list shows getContentSummary.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    abstract class MessageProvider<K extends MessageContent> {

        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View view, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        public abstract void onItemLongClick(View view, int position, K content, UIMessage message);
    }
}
