/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.RongExtension (chat kit, not served here).
 * The conversation screen's extension bar: one button (drawable and title) per plugin that the registered
 * extension modules give for the conversation type. A tap calls the plugin's onClick with the conversation
 * fragment and this bar; the plugins read the conversation from it and start screens through
 * startActivityForPluginResult, whose result goes back to the plugin with the request code it chose.
 * The kit's text input and emoji board are not rebuilt.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {

    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final SparseArray<IPluginModule> waitingPlugins = new SparseArray<IPluginModule>();

    public RongExtension(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Called by the kit's ConversationFragment: which conversation the bar belongs to, and its plugins. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(type)) {
                addView(pluginButton(plugin));
            }
        }
    }

    private View pluginButton(final IPluginModule plugin) {
        Context context = getContext();
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(plugin.obtainTitle(context));
        Drawable drawable = plugin.obtainDrawable(context);
        button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                plugin.onClick(fragment, RongExtension.this);
            }
        });
        return button;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule pluginModule) {
        waitingPlugins.put(requestCode, pluginModule);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Called by the kit's ConversationFragment with what came back to it. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = waitingPlugins.get(requestCode);
        if (plugin != null) {
            waitingPlugins.remove(requestCode);
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
