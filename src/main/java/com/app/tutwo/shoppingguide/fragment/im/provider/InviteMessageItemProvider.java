/*
 * Renders invite messages in the Rong IM chat list using the goods message layout and
 * GoodsMessageItemProvider.ViewHolder. newView inflates that layout and caches its views and the
 * original bubble background in the view's tag. bindView sets the background by message direction,
 * then shows the invite's title, origin and image. The title also serves as the summary.
 */
package com.app.tutwo.shoppingguide.fragment.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.fragment.im.InviteMessage;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.bumptech.glide.Glide;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * ProviderTag registers this provider for InviteMessage content.
 */
@ProviderTag(messageContent = InviteMessage.class)
public class InviteMessageItemProvider extends IContainerItemProvider.MessageProvider<InviteMessage> {
    @Override
    public void bindView(View view, int i, InviteMessage info, UIMessage uiMessage) {
        // The holder type must match the one set in newView, which is GoodsMessageItemProvider's,
        // not this class's nested ViewHolder.
        GoodsMessageItemProvider.ViewHolder provider = (GoodsMessageItemProvider.ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) { //消息方向，自己发送的
            // Sent invites use the right bubble. Received ones restore the saved layout
            // background, so recycled views do not keep a stale bubble.
            provider.llBackgroud.setBackgroundResource(R.mipmap.rc_ic_bubble_right);
        } else {
            provider.llBackgroud.setBackgroundDrawable(provider.defaultBackground);
        }
        provider.title.setText(info.getTitle());
        // The subtitle slot, which shows the price for goods messages, shows the invite's origin
        // here.
        provider.subTitle.setText(info.getOrgin());
        ImageLoader.loadImage(Glide.with(Appcontext.context()),provider.imgIcon,info.getImgUrl());



    }

    @Override
    public Spannable getContentSummary(InviteMessage info) {
        // The invite title is the summary text.
        return new SpannableString(info.getTitle());
    }

    @Override
    public void onItemClick(View view, int i, InviteMessage info, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflates the same layout as the goods provider, so the same ids resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.tem_customize_good_message, null);
        GoodsMessageItemProvider.ViewHolder viewHolder = new GoodsMessageItemProvider.ViewHolder();
        viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.subTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        viewHolder.imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        viewHolder.llBackgroud = (LinearLayout) view.findViewById(R.id.ll_bg);
        // The background is saved before any binding changes it, so bindView can restore it for
        // received messages.
        viewHolder.defaultBackground = viewHolder.llBackgroud.getBackground();
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int i, InviteMessage info, UIMessage uiMessage) {

    }

    /**
     * Has the same fields as GoodsMessageItemProvider.ViewHolder except defaultBackground.
     */
    static public class ViewHolder {
        TextView title;
        TextView subTitle;
        ImageView imgIcon;
        LinearLayout llBackgroud;
    }
}
