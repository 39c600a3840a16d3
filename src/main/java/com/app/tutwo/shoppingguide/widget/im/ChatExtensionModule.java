/*
 * Supplies the chat screen's extension bar. It takes the IM library's default plugin list for the
 * conversation type and appends two plugins of its own, which therefore come after the defaults.
 */
package com.app.tutwo.shoppingguide.widget.im;

import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 类描述：会话界面扩展栏--在默认插件后加上"邀请会员"、"发送商品"（Appcontext 注册）
 */
public class ChatExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Adds to the list returned by super, so that list must accept additions.
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        pluginModules.add(new InvitePlugin());
        pluginModules.add(new ShareGoodPlugin());
        return pluginModules;
    }
}
