/*
 * Renders goods messages in the Rong IM chat list. newView inflates the item layout once and
 * caches its views, including the bubble's original background, in a ViewHolder stored as the
 * view's tag. bindView reuses that holder to set the background by message direction, the title,
 * the price with a yuan sign, and the image. InviteMessageItemProvider reuses this ViewHolder and
 * layout.
 */
package com.app.tutwo.shoppingguide.fragment.im.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.app.tutwo.shoppingguide.fragment.im.GoodsMessage;
import com.app.tutwo.shoppingguide.utils.ImageLoader;
import com.bumptech.glide.Glide;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * ProviderTag registers this provider for GoodsMessage content.
 */
@ProviderTag(messageContent = GoodsMessage.class)
public class GoodsMessageItemProvider extends IContainerItemProvider.MessageProvider<GoodsMessage> {
    @Override
    public void bindView(View view, int i, GoodsMessage goodsMessage, UIMessage uiMessage) {
        // The tag is always the holder set in newView, so bindView depends on views coming from
        // newView.
        ViewHolder provider = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) { //消息方向，自己发送的
            // Sent messages get the right-side bubble. Received ones get back the background saved
            // in newView, so a recycled view that last showed a sent message does not keep the
            // right bubble.
            provider.llBackgroud.setBackgroundResource(R.mipmap.rc_ic_bubble_right);
        } else {
            provider.llBackgroud.setBackgroundDrawable(provider.defaultBackground);
        }
        provider.title.setText(goodsMessage.getContent());
        // The price is prefixed with "￥". A price of 99 shows as "￥99".
        provider.subTitle.setText("￥"+goodsMessage.getNowPrice());
        ImageLoader.loadImage(Glide.with(Appcontext.context()),provider.imgIcon,goodsMessage.getImgUrl());



    }

    @Override
    public Spannable getContentSummary(GoodsMessage goodsMessage) {
        // The goods content text doubles as the message summary.
        return new SpannableString(goodsMessage.getContent());
    }

    @Override
    public void onItemClick(View view, int i, GoodsMessage goodsMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.tem_customize_good_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.subTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        viewHolder.imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        viewHolder.llBackgroud = (LinearLayout) view.findViewById(R.id.ll_bg);
        // The layout's own background is saved before any binding changes it, so received messages
        // can restore it later.
        viewHolder.defaultBackground = viewHolder.llBackgroud.getBackground();
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int i, GoodsMessage goodsMessage, UIMessage uiMessage) {

    }

    /**
     * Shared view cache, also used by InviteMessageItemProvider. defaultBackground holds the
     * bubble background as it came from the layout.
     */
    static public class ViewHolder {
        TextView title;
        TextView subTitle;
        ImageView imgIcon;
        LinearLayout llBackgroud;
        Drawable defaultBackground;
    }
}
