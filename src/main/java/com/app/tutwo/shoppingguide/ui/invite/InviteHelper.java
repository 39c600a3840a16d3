/*
 * Shares content through the UMeng social SDK from a given Activity. shareInfo builds a web link
 * with title, description and thumbnail, and shareImage sends a bitmap. Both use one listener,
 * which toasts the outcome with a platform label. The listener then calls the optional
 * OnShareCallback after success, error and cancel alike.
 */
package com.app.tutwo.shoppingguide.ui.invite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InviteHelper {
    private Activity context;
    /**
     * Stays null when the one-argument constructor is used; each listener method checks for null
     * before calling it.
     */
    private OnShareCallback callback;

    public InviteHelper(Activity activity){
        context = activity;
    }

    public InviteHelper(Activity activity, OnShareCallback callback){
        this.context = activity;
        this.callback = callback;
    }

    public void shareInfo(String jumpUrl, String title, String content, String thumbUrl, SHARE_MEDIA share_media) {
        new ShareAction(context)
                .setPlatform(share_media)
                .withMedia(getWeb(jumpUrl,title,content,thumbUrl))
                .setCallback(umShareListener)
                .share();

    }
    public void shareImage(Bitmap bitmap, SHARE_MEDIA shareType){
        UMImage image = new UMImage(context, bitmap);
        image.setThumb(image);
        new ShareAction(context)
                .setPlatform(shareType)
                .withMedia(image)
                .setCallback(umShareListener)
                .share();
    }
    private UMShareListener umShareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d("plat","platform"+share_media);
            String s;
            // WEIXIN_CIRCLE is tested first because its text also contains WEIXIN. Other platforms
            // are shown by their enum text, for example QQ.
            if(share_media.toString().contains("WEIXIN_CIRCLE")){
                s="朋友圈";
            }else if(share_media.toString().contains("WEIXIN")) {
                s="微信";
            }else {
                s=""+share_media;
            }
            SimpleToast.show(context,s+" 分享成功啦");
            if(callback!=null){
                callback.onResult();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            String s;
            if(share_media.toString().contains("WEIXIN_CIRCLE")){
                s="朋友圈";
            }else if(share_media.toString().contains("WEIXIN")) {
                s="微信";
            }else {
                s=""+share_media;
            }
            // The failure toast shows only when a throwable accompanies the error, but the
            // callback runs either way.
            if (throwable != null) {
                SimpleToast.show(context,s+" 分享失败啦");
            }
            if(callback!=null){
                callback.onResult();
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            String s;
            if(share_media.toString().contains("WEIXIN_CIRCLE")){
                s="朋友圈";
            }else if(share_media.toString().contains("WEIXIN")) {
                s="微信";
            }else {
                s=""+share_media;
            }
            SimpleToast.show(context,s+" 分享取消了");
            if(callback!=null){
                callback.onResult();
            }
        }
    };
    /**
     * An empty thumbUrl makes the default logo the web thumbnail. Otherwise the remote image is
     * used, with the logo as its own thumbnail. For example, a call with thumbUrl "" shows
     * icon_default_logo.
     */
    private UMWeb getWeb(String jumpUrl, String title, String descration, String thumbUrl) {
        UMWeb web = new UMWeb(jumpUrl);
        UMImage image = new UMImage(context, thumbUrl);
        UMImage thumb = new UMImage(context, R.mipmap.icon_default_logo);
        web.setTitle(title);
        web.setDescription(descration);
        if (TextUtils.isEmpty(thumbUrl)) {
            web.setThumb(thumb);
        } else {
            image.setThumb(thumb);
            web.setThumb(image);
        }
        return web;
    }

    /**
     * Called after every share outcome, so by itself it does not tell success from failure or
     * cancel.
     */
    public interface OnShareCallback{
        void onResult();
    }
}
