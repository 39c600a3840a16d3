/*
 * Stand-in for RongCloud IMKit 2.x's io.rong.imkit.RongIM (chat server and its kit, not reachable here).
 * A plain host without network:
 * - init makes the kit's RongContext, with no extension module registered yet; connect answers from the saved
 *   token alone (an empty one is refused through onTokenIncorrect, any other succeeds; no server maps it to a user,
 *   so onSuccess gets the id of the current user info if the app has set one, else null); logout has nothing to close.
 * - registerMessageType has nothing to do (no server delivers messages to decode); registerMessageTemplate keeps a
 *   provider for the message type its @ProviderTag names, and the kit's screens show that type through it.
 * - setUserInfoProvider gives the kit the titles of conversations; an unread-count observer is told 0 (nothing
 *   is ever received here).
 * - sendMessage keeps the message in memory through RongIMClient and fires its callback.
 * - startPrivateChat / startConversation / startSubConversationList open the kit's screens the way the app
 *   addresses them (rong://<package>/conversation/<type>?targetId=&title=, rong://<package>/subconversationlist
 *   ?type=, see MemberFragment); ui/ConversationActivity and ui/SubConversationActivity read those.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM instance = new RongIM();

    private UserInfo currentUserInfo;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context) {
        RongContext.init(context);
        RongExtensionManager.init();
    }

    public static RongIMClient connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    UserInfo user = instance.currentUserInfo;
                    callback.onSuccess(user == null ? null : user.getUserId());
                }
            }
        });
        return RongIMClient.getInstance();
    }

    public void logout() {
        // never connected to a server: nothing to close
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        // no server delivers messages here, so there is nothing to decode them for
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        RongContext.registerMessageTemplate(tag.messageContent(), provider);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.setUserInfoProvider(provider, isCacheUserInfo);
    }

    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... conversationTypes) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observer.onCountChanged(0);
            }
        });
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        // no message leaves the device here, so there is nothing to attach the user to
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId,
                                  String title) {
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        start(context, builder.build());
    }

    public void startSubConversationList(Context context, Conversation.ConversationType type) {
        start(context, Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("subconversationlist")
                .appendQueryParameter("type", type.getName())
                .build());
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
