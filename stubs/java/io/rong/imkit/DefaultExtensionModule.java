/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.DefaultExtensionModule (chat kit, not served here).
 * The module an app extends to add its own plugins (widget/im/InvitePlugin, ShareGoodPlugin) to those of the kit.
 * The kit's own plugins (pictures, location, ...) are not rebuilt, so it starts from an empty list.
 */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<IPluginModule>();
    }
}
