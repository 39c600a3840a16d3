/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.IExtensionModule (chat kit, not served here).
 * A module registered with RongExtensionManager gives the plugins (IPluginModule) the conversation screen's
 * extension bar shows for a conversation type.
 */
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
