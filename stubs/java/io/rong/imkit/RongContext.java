/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.RongContext (chat kit, not served here).
 * The kit's context (ui/SubConversationActivity hands getInstance() to its list adapter), made by RongIM.init
 * around the application context. It also holds what the app registers through RongIM: the message providers by
 * message type and the user info provider (with its cache, when the app asks for one), which the kit's screens
 * use to show a message and a conversation's title.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

public class RongContext extends ContextWrapper {

    private static RongContext instance;

    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates =
            new HashMap<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider>();
    private static final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private static RongIM.UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    static synchronized void registerMessageTemplate(Class<? extends MessageContent> type,
                                                     IContainerItemProvider.MessageProvider provider) {
        templates.put(type, provider);
    }

    public static synchronized IContainerItemProvider.MessageProvider getMessageTemplate(
            Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    static synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
        userInfoCache.clear();
    }

    /** The user as the app's provider tells it (null when there is none or it does not know the id). */
    public static synchronized UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userInfoCache.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null && cacheUserInfo) {
                userInfoCache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    /** One line for a message: its provider's summary, a card's title, or nothing for a type without provider. */
    @SuppressWarnings("unchecked")
    public static CharSequence getContentSummary(MessageContent content) {
        if (content == null) {
            return "";
        }
        IContainerItemProvider.MessageProvider provider = getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        }
        if (content instanceof RichContentMessage) {
            return ((RichContentMessage) content).getTitle();
        }
        return "";
    }
}
