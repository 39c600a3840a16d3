/*
 * Adds an "invite member" button to the chat extension panel. Tapping it sends a rich-content
 * invitation into the current conversation. The cache handle is only created in obtainDrawable, so
 * onClick relies on the panel having asked for the icon first. The conversation type and target id
 * are read from the extension on each click and used to address the message.
 */
package com.app.tutwo.shoppingguide.widget.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.im.InviteInfoBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.utils.ACache;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

/**
 * 类描述：会话界面--邀请会员插件
 */

public class InvitePlugin implements IPluginModule {

    /**
     * Created in obtainDrawable and read in onClick to fetch the cached invite info.
     */
    private ACache aCache;
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        aCache = ACache.get(context);
        return ContextCompat.getDrawable(context, R.mipmap.im_invite);
    }

    @Override
    public String obtainTitle(Context context) {
        return "邀请会员";
    }

    @Override
    public void onClick(Fragment fragment, io.rong.imkit.RongExtension extension) {
        TLog.i("InvitePlugin","点击邀请");
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        // Nothing is sent when no invite info is cached under this key. Otherwise the message's
        // title, description, image and URL all come from that cached bean.
        if (aCache.getAsObject("inviteinfo") != null) {
            InviteInfoBean inviteInfoBean = (InviteInfoBean) aCache.getAsObject("inviteinfo");
            RichContentMessage message = RichContentMessage.obtain(inviteInfoBean.getInviteRegisterShareTitle(), inviteInfoBean.getInviteRegisterShareDescript(),
                    inviteInfoBean.getInviteRegisterShareImage(), inviteInfoBean.getInviteRegisterShareUrl());
            Message richContentMessage = Message.obtain(targetId, conversationType, message);
            RongIM.getInstance().sendMessage(richContentMessage, null, null, (IRongCallback.ISendMessageCallback) null);
        }

    }

    /**
     * The invite flow starts no activity, so this plugin has no result to handle.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
