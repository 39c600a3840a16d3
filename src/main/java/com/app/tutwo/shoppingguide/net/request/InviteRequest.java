/*
 * Each public method sends one signed JSON POST for shop sharing, share info, a QR code or fan
 * user registration and returns the Rx Subscription that feeds the caller's Subscriber. Every
 * method builds a JSONObject with the token and its other arguments, signs its text with a
 * millisecond nonce, posts the same text as the body through a RetrofitClient whose headers carry
 * sign and nonce, and binds the call to the activity so it stops at DESTROY. The class keeps no
 * fields.
 */
package com.app.tutwo.shoppingguide.net.request;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.ShopShareBean;
import com.app.tutwo.shoppingguide.bean.share.QrcodeBean;
import com.app.tutwo.shoppingguide.bean.share.ShareBean;
import com.app.tutwo.shoppingguide.net.RetrofitClient;
import com.app.tutwo.shoppingguide.net.SignUtils;
import com.app.tutwo.shoppingguide.net.headers.HeaderContants;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

public class InviteRequest {


    /**
     * 获取店铺分享信息
     */
    public Subscription getShopInfo(RxFragmentActivity activity, Subscriber<ShopShareBean> subscriber, String token, String shopId) {
        // A failed put is only printed, so the request still goes out with the keys added before
        // the error.
        JSONObject params = new JSONObject();
        try {
            params.put("token", token);
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The millisecond timestamp string is the nonce used both in the signature and in the
        // request headers.
        String nonce = System.currentTimeMillis() + "";
        // Signing covers the app key, version "v2.0", the secret and the exact JSON text, so
        // params must not change between signing and building the body.
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET",params.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign,nonce));
        // The activity binding is composed first, then the client's scheduler and result
        // transformers, so the Subscriber is released when the activity reaches DESTROY.
        return client.createBaseApi().getShopInfo(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取分享信息
     */
    public Subscription getShareInfo(RxFragmentActivity activity, Subscriber<ShareBean> subscriber, String token) {
        JSONObject params = new JSONObject();
        try {
            // Only the token is sent, so the share data depends on the token alone.
            params.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nonce = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET", params.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, nonce));
        return client.createBaseApi().getShareInofo(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取二维码
     */
    public Subscription getQrcode(RxFragmentActivity activity, Subscriber<QrcodeBean> subscriber, String token) {
        JSONObject params = new JSONObject();
        try {
            // As with share info, the token is the only parameter, so the code returned depends on
            // the token alone.
            params.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nonce = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET", params.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap( sign, nonce));
        return client.createBaseApi().getQrcode(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);
    }

    /**
     * 注册粉丝用户
     */
    public Subscription registFansUser(RxFragmentActivity activity, Subscriber subscriber, String mobile, String verifyCode, String token) {
        JSONObject params = new JSONObject();
        try {
            params.put("token", token);
            params.put("mobile", mobile);
            // The mobile number and verification code are sent as given, with no format check
            // here; a null value drops that key from the body and the signature.
            params.put("verifyCode", verifyCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nonce = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET", params.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap( sign, nonce));
        // The Subscriber is raw, so whatever the registration endpoint returns after the client's
        // result transformer reaches it without a compile-time type.
        return client.createBaseApi().registUser(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);
    }

}
