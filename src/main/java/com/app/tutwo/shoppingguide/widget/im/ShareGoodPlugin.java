/*
 * Adds a "send goods" button to the chat extension panel. A tap opens the goods list screen, and
 * the goods chosen there come back through onActivityResult and are sent into the conversation as
 * a rich-content message. Conversation type and target id are stored on click and read back when
 * the result arrives, so the message goes to the conversation the picker was opened from.
 */
package com.app.tutwo.shoppingguide.widget.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.shop.ShopGoodsListBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

/**
 * 类描述：会话界面--发送商品插件
 */

public class ShareGoodPlugin implements IPluginModule {


    private String targetId;
    private Conversation.ConversationType conversationType;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.im_share_goods);
    }

    @Override
    public String obtainTitle(Context context) {
        return "发送商品";
    }

    @Override
    public void onClick(Fragment currentFragment, io.rong.imkit.RongExtension extension) {
        TLog.i("shareGoods","点击发送商品");
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // The extras tell GoodsActivity it was opened from the member side and should show this
        // shop's goods. Request code 200 routes the picked result back to this plugin's
        // onActivityResult.
        Intent intent = new Intent(currentFragment.getActivity(), GoodsActivity.class);
        intent.putExtra("from","member");
        intent.putExtra("type","本店");
        extension.startActivityForPluginResult(intent, 200, this);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        // Only results for request code 200 that carry an intent are handled.
        if (i == 200 && intent != null) {
            ShopGoodsListBean.GoodsBean goodsBean = (ShopGoodsListBean.GoodsBean) intent.getSerializableExtra("goodsinfo");
            TLog.i("goodurl",goodsBean.getShareUrl());
            // The description falls back to the goods name when the share content is empty. For
            // example, a good named "Shirt" with no share content gets "Shirt" as both title and
            // description.
            RichContentMessage richContentMessage =
                    RichContentMessage.obtain(goodsBean.getGoodsName(), TextUtils.isEmpty(goodsBean.getShareContent())?goodsBean.getGoodsName():goodsBean.getShareContent(),
                            goodsBean.getGoodsImg(),goodsBean.getShareUrl());
            Message richMessage = Message.obtain(targetId, conversationType, richContentMessage);
            RongIM.getInstance().sendMessage(richMessage, null, null, (IRongCallback.ISendMessageCallback) null);
        }
    }
}
