/*
 * Builds and sends the app's signed HTTP API calls: login, verification codes, version checks,
 * shop switching and listing, dashboard and performance queries, image and avatar uploads, and
 * feedback. Each method follows the same path. It puts its fields into a JSON object, or a
 * Gson-serialised bean, plus a multipart form for uploads. It takes the current time in
 * milliseconds as a timestamp, signs the JSON text with SignUtils.createSign, and gets a
 * RetrofitClient built with headers carrying that signature and timestamp. The Retrofit call is
 * then composed with an optional lifecycle binding, then schedulersTransformer, then transformer;
 * Subscriber methods subscribe at once and return the Subscription, while Observable methods leave
 * subscribing to the caller.
 */
package com.app.tutwo.shoppingguide.net.request;

import android.text.TextUtils;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.AvatorResopnse;
import com.app.tutwo.shoppingguide.bean.CurrentShopInfo;
import com.app.tutwo.shoppingguide.bean.DashBoardInfobean;
import com.app.tutwo.shoppingguide.bean.ManagerRefreshBean;
import com.app.tutwo.shoppingguide.bean.ShopListBean;
import com.app.tutwo.shoppingguide.bean.UploadImageResponse;
import com.app.tutwo.shoppingguide.bean.VersionBean;
import com.app.tutwo.shoppingguide.bean.body.FeedBackBody;
import com.app.tutwo.shoppingguide.bean.login.CodeBean;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.bean.login.VeryGuiderBean;
import com.app.tutwo.shoppingguide.bean.mine.PersonalPerformanceBean;
import com.app.tutwo.shoppingguide.bean.mine.RecentWeekStatistic;
import com.app.tutwo.shoppingguide.bean.mine.ShopPerformanceBean;
import com.app.tutwo.shoppingguide.bean.mine.ShopRecentWeekStatistic;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.RetrofitClient;
import com.app.tutwo.shoppingguide.net.SignUtils;
import com.app.tutwo.shoppingguide.net.headers.HeaderContants;
import com.app.tutwo.shoppingguide.utils.MD5Util;
import com.app.tutwo.shoppingguide.utils.PhoneUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Holds no fields, so every call builds its own body, signature and client headers from its
 * arguments and from what Appcontext returns at that moment.
 */
public class MyRequest {
    /**
     * 登录
     *
     * @param activity
     * @param subscriber
     * @param loginname
     * @param pwd
     * @return
     */
    public Subscription loginRequest(RxFragmentActivity activity, Subscriber<User> subscriber, String loginname, String pwd) {
        // On Android, org.json's put with a null value removes the key instead of storing null, so
        // a null loginname or pwd hash yields a body without that key, and that smaller text is
        // what gets signed and sent.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("loginname", loginname);
            // password is double-hashed with the app secret as salt
            jsObj.put("pwd", MD5Util.MD5(MD5Util.MD5(pwd) + "YOUR_APP_SECRET"));
            // deviceType is sent capitalised here, while the version-check requests below send it
            // in lower case; the server sees exactly these strings.
            jsObj.put("deviceType", "Android");
            jsObj.put("deviceName", PhoneUtils.getDeviceName());
            // The device fields from PhoneUtils go into the body before signing, so their values
            // are covered by the signature like any other field.
            jsObj.put("deviceImei", PhoneUtils.getDeviceImei());
            jsObj.put("deviceOs", PhoneUtils.getDeviceOs());
        } catch (JSONException e) {
            // With String keys and String values, put has nothing here that can throw. If it ever
            // did, the trace is printed and execution continues, sending a body with only the keys
            // added before the failure.
            e.printStackTrace();
        }
        // Epoch time in milliseconds as a decimal string, for example 1700000000000 becomes
        // "1700000000000". It is computed once because the same string has to reach both
        // createSign and the header map.
        String timestamp = "" + System.currentTimeMillis();
        // Signs the exact JSON text. jsObj.toString() is called again for the request body below,
        // and since the object is not modified in between, both texts are identical. A put added
        // after this line would send a field the signature does not cover.
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        // Sends the same text that was signed, declared as UTF-8 JSON.
        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        // The header map is built from this call's sign and timestamp, so each request obtains its
        // client with its own values rather than one from an earlier call.
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        // The lifecycle binding wraps the raw Login call first, then schedulersTransformer, then
        // transformer, and only then does the subscriber receive a User. bindUntilEvent(DESTROY)
        // unsubscribes when the activity emits its DESTROY event, so the subscriber gets no result
        // after the activity is destroyed.
        return retrofitClient
                .createBaseApi()
                .Login(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Builds the same signed login request as the Subscriber overload but returns the composed
     * Observable. The HTTP call starts only when the caller subscribes, yet the timestamp and
     * signature are fixed here at build time. The explicit <User> type arguments make compose
     * yield Observable<User> to match the return type.
     */
    public Observable<User> loginRequest(RxFragmentActivity activity, String loginname, String pwd) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("loginname", loginname);
            jsObj.put("pwd", MD5Util.MD5(MD5Util.MD5(pwd) + "YOUR_APP_SECRET"));
            jsObj.put("deviceType", "Android");
            jsObj.put("deviceName", PhoneUtils.getDeviceName());
            jsObj.put("deviceImei", PhoneUtils.getDeviceImei());
            jsObj.put("deviceOs", PhoneUtils.getDeviceOs());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .Login(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.<User>schedulersTransformer())
                .compose(retrofitClient.<User>transformer());
    }

    /**
     * 管家登录
     *
     * @param activity
     * @param subscriber
     * @param loginname
     * @param pwd
     * @return
     */
    public Subscription loginMRequest(RxFragmentActivity activity, Subscriber<User> subscriber, String loginname, String pwd) {
        // Same body, hashing and signing as loginRequest; the only difference is the LoginM
        // endpoint the body is posted to.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("loginname", loginname);
            jsObj.put("pwd", MD5Util.MD5(MD5Util.MD5(pwd) + "YOUR_APP_SECRET"));
            jsObj.put("deviceType", "Android");
            jsObj.put("deviceName", PhoneUtils.getDeviceName());
            jsObj.put("deviceImei", PhoneUtils.getDeviceImei());
            jsObj.put("deviceOs", PhoneUtils.getDeviceOs());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .LoginM(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 发送验证码
     *
     * @param activity
     * @param subscriber
     * @param mobile
     * @return
     */
    public Subscription FcodeRequest(RxFragmentActivity activity, Subscriber<CodeBean> subscriber, String mobile) {
        // The body carries only the mobile number. A null mobile leaves an empty object "{}",
        // which is still signed and sent.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("mobile", mobile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the body text, phone number included, under the tag "body" before it is signed.
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .getCode(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Same request as FcodeRequest with no lifecycle binding and no Subscriber. The caller
     * subscribes to start the call and must unsubscribe itself if the result is no longer wanted.
     */
    public Observable<CodeBean> FcodeRequestV2(String mobile) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("mobile", mobile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .getCode(body)
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());
    }

    /**
     * 版本更新
     *
     * @param activity
     * @param subscriber
     * @return
     */
    public Subscription getVersionUpdate(RxFragment activity, Subscriber<VersionBean> subscriber) {
        // The token is read from Appcontext.getUser_2() at call time rather than passed in, and
        // deviceType is lower-case "android" here.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", Appcontext.getUser_2().getToken());
            jsObj.put("deviceType", "android");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        // bindToLifecycle on an RxFragment ends the subscription at the lifecycle event that
        // mirrors the one current at subscribe time. For example, subscribing during onStart ends
        // it at onStop.
        return retrofitClient
                .createBaseApi()
                .getVersionUpdate(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Same body and endpoint as getVersionUpdate but for an activity caller, kept alive until the
     * activity's DESTROY event rather than the mirrored fragment event.
     */
    public Subscription getVersionUpdate2(RxFragmentActivity activity, Subscriber<VersionBean> subscriber) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", Appcontext.getUser_2().getToken());
            jsObj.put("deviceType", "android");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .getVersionUpdate(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 核对验证码
     *
     * @param activity
     * @param subscriber
     * @param mobile
     * @param verifyCode
     * @return
     */
    public Subscription CheckCodeRequest(RxFragmentActivity activity, Subscriber<String> subscriber, String mobile, String verifyCode) {
        // Both mobile and verifyCode go into one JSON object. Whatever text toString produces,
        // including key order, is used for both the signature and the body.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("mobile", mobile);
            jsObj.put("verifyCode", verifyCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .checkCode(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Unbound Observable form of CheckCodeRequest. The request is built and signed now but sent
     * only when the caller subscribes.
     */
    public Observable<String> CheckCodeRequestV2(String mobile, String verifyCode) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("mobile", mobile);
            jsObj.put("verifyCode", verifyCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .checkCode(body)
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());
    }

    /**
     * 推舍验证 导购电话是否存在
     *
     * @param activity
     * @param subscriber
     * @param mobile
     * @return
     */
    public Subscription veryGuidePhone(RxFragmentActivity activity, Subscriber<VeryGuiderBean> subscriber, String mobile) {
        // Only the mobile number is sent to veryGuidePhone, and the parsed VeryGuiderBean reaches
        // the subscriber after both transformers.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("mobile", mobile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .veryGuidePhone(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 粉丝推舍验证 导购电话是否存在
     *
     * @param activity
     * @param subscriber
     * @param mobile
     * @return
     */
    public Subscription veryFansPhone(RxFragmentActivity activity, Subscriber<VeryGuiderBean> subscriber, String mobile) {
        // Body, signing and lifecycle binding are identical to veryGuidePhone; only the endpoint
        // differs, veryInvitePhone.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("mobile", mobile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .veryInvitePhone(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 切换门店
     *
     * @param activity
     * @param subscriber
     * @param token
     * @param chooseShop
     * @return
     */
    public Subscription changeShop(RxFragment activity, Subscriber<String> subscriber, String token, String chooseShop) {
        // Unlike the methods that read the token from Appcontext, this one takes the token from
        // the caller, together with the chosen shop id, both as strings.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", token);
            jsObj.put("chooseShop", chooseShop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        // Bound to the fragment's lifecycle, so the subscriber gets no result once the fragment
        // reaches the event that mirrors the one current when this subscribed.
        return retrofitClient
                .createBaseApi()
                .changeShop(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取门店列表
     *
     * @param subscriber
     * @param token
     * @return
     */
    public Subscription getShopList(Subscriber<ShopListBean> subscriber, String token) {
        // The token is the only field in the body.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        // No lifecycle binding here. The subscription lasts until the call completes or fails, or
        // until the returned Subscription is unsubscribed.
        return retrofitClient
                .createBaseApi()
                .getGuideShopList(body)
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 发送修改密码验证码
     *
     * @param activity
     * @param subscriber
     * @param token
     * @return
     */
    public Subscription gePswCode(RxFragmentActivity activity, Subscriber<CodeBean> subscriber, String token) {
        // The body holds just the caller's token; the returned CodeBean comes from the gePswCode
        // endpoint.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .gePswCode(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 找回密码请求
     *
     * @param activity
     * @param subscriber
     * @param mobile
     * @param verifyCode
     * @param modifypwd
     * @return
     */
    public Subscription resetPwdRequest(RxFragmentActivity activity, Subscriber<String> subscriber, String mobile, String verifyCode, String modifypwd) {
        // Three fields are sent. The new password goes out as a single MD5 digest with no secret
        // appended, unlike the login methods.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("mobile", mobile);
            jsObj.put("verifyCode", verifyCode);
            // MD5 runs before signing, so the signature covers the digest, not the plain password.
            jsObj.put("modifypwd", MD5Util.MD5(modifypwd));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .resetpwd(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Same body as resetPwdRequest, returned as an unbound Observable that is sent only when
     * subscribed.
     */
    public Observable<String> resetPwdRequestV2(String mobile, String verifyCode, String modifypwd) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("mobile", mobile);
            jsObj.put("verifyCode", verifyCode);
            jsObj.put("modifypwd", MD5Util.MD5(modifypwd));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .resetpwd(body)
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());
    }

    /**
     * 获取工作台信息
     *
     * @param shopId
     * @return
     */
    public Observable<DashBoardInfobean> getDashBoardInfo(String shopId) {
        // Combines the token from Appcontext.getUser_2() with the caller's shopId. A null shopId
        // drops that key from the signed body.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", Appcontext.getUser_2().getToken());
            jsObj.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .getDashBoardInfo(body)
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());
    }

    /**
     * 工作台店铺信息
     *
     * @return
     */
    public Observable<CurrentShopInfo> getCurrentShopInfo() {
        // Sends only the current user's token; no shop id is passed, so the shop comes from
        // whatever the server associates with that token.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .getCurrentShopInfo(body)
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());
    }

    /**
     * 管家刷新请求
     *
     * @return
     */
    public Observable<ManagerRefreshBean> managerRefresh() {
        // Same token-only body as getCurrentShopInfo, posted to managerRefresh.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", Appcontext.getUser_2().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        // Returned without a lifecycle binding; the caller subscribes and owns the resulting
        // subscription.
        return retrofitClient.createBaseApi().managerRefresh(body)
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());

    }

    /**
     * 获取个人业绩
     *
     * @param activity
     * @param subscriber
     * @param month
     * @return
     */
    public Subscription getpersonalPerformance(RxFragmentActivity activity, Subscriber<PersonalPerformanceBean> subscriber, String month, String shopId) {

        // month and shopId are passed through as given, with no format check, so the caller must
        // supply the form the endpoint expects.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", Appcontext.getUser_2().getToken());
            jsObj.put("month", month);
            jsObj.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        // Bound until the activity's DESTROY event, unlike getShopPerformance below, which binds
        // to the mirrored lifecycle event.
        return retrofitClient
                .createBaseApi()
                .getPersonalPerformance(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 门店业绩
     *
     * @param activity
     * @param subscriber
     * @param month
     * @return
     */
    public Subscription getShopPerformance(RxFragmentActivity activity, Subscriber<ShopPerformanceBean> subscriber, String month, String shopId) {
        // Same three-field body as getpersonalPerformance (token, month, shopId), posted to
        // getShopPerformance.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", Appcontext.getUser_2().getToken());
            jsObj.put("month", month);
            jsObj.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        // On an activity, bindToLifecycle ends at the mirror of the event current at subscribe
        // time. For example, a subscription made during onResume ends at onPause.
        return retrofitClient
                .createBaseApi()
                .getShopPerformance(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 个人最近一周的统计
     *
     * @param activity
     * @param subscriber
     * @return
     */
    public Subscription getRecentWeekStatistic(RxFragment activity, Subscriber<RecentWeekStatistic> subscriber, String token, String shopId) {
        // Parameters are ordered (token, shopId), and both are put under their own keys.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", token);
            jsObj.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .getRecentWeekStatistic(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 门店最近一周的统计
     *
     * @param activity
     * @param subscriber
     * @return
     */
    public Subscription getShopRecentWeekStatistic(RxFragment activity, Subscriber<ShopRecentWeekStatistic> subscriber, String shopId, String token) {
        // Parameters are ordered (shopId, token), the reverse of getRecentWeekStatistic. Callers
        // swapping the two would send the shop id as the token.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", token);
            jsObj.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TLog.i("body", jsObj.toString());
        String timestamp = "" + System.currentTimeMillis();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), jsObj.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        return retrofitClient
                .createBaseApi()
                .getShopRecentWeekStatistic(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 上传图片
     *
     * @param subscriber
     * @param token
     * @param filePath
     * @return
     */
    public Subscription upLoadImages(Subscriber<UploadImageResponse> subscriber, String token, List<String> filePath, String url) {

        // This JSON is never sent. It is built only so the signature has text to cover, and holds
        // just the token.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Taken before the files are added, so the same timestamp string feeds createSign and the
        // "timestamp" header below.
        String timestamp = "" + System.currentTimeMillis();
        // FORM type makes the body multipart/form-data, the encoding used for file fields.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Adds one part per path, each under the field name "photo" with the file's own name. For
        // example, two paths give two parts both named "photo". An empty list leaves the builder
        // with no parts, and OkHttp's build() then throws IllegalStateException before any request
        // is made.
        for (int i = 0; i < filePath.size(); i++) {
            File file = new File(filePath.get(i));
            // The file is opened when the body is written during the call, not here. A missing or
            // unreadable path therefore surfaces as an error delivered through the subscriber.
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("photo", file.getName(), body);
        }
        RequestBody requestBody = builder.build();
        // the multipart body is not signed; the signature covers only the token JSON
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        // Headers are built by hand here rather than with HeaderContants.getHeaderMap. The TreeMap
        // keeps its keys in sorted order: appkey, deviceId, nonce, signature, source, timestamp,
        // token, version.
        Map<String, String> map = new TreeMap<>();
        // version, appkey, nonce and timestamp must carry the same values passed to createSign
        // above, or the header values would not match what was signed.
        map.put("version", "v2.0");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("nonce", "nonce");
        map.put("timestamp", timestamp);
        map.put("signature", sign);
        map.put("source", "android");
        map.put("token", token);
        // deviceId is read from Appcontext with "" as the default. The header is added only when a
        // non-empty value is stored, so it is absent until one is saved.
        String deviceId = Appcontext.get("deviceId", "");
        if (!TextUtils.isEmpty(deviceId)) {
            TLog.i("deviceId", deviceId);
            map.put("deviceId", deviceId);
        }
        // The client is handed this map in place of the shared header builder.
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), map);
        // The caller's url is passed through as the request target along with the multipart body.
        // There is no lifecycle binding, so the returned Subscription is the only way to cancel.
        return retrofitClient
                .createBaseApi()
                .getImageUrl(url, requestBody)
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * Same multipart build, signing and headers as upLoadImages, but it returns an unbound
     * Observable. The upload starts only on subscribe, and an empty path list still throws here at
     * build time.
     */
    public Observable<UploadImageResponse> taskUpLoadImages(String token, List<String> filePath, String url) {

        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String timestamp = "" + System.currentTimeMillis();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < filePath.size(); i++) {
            File file = new File(filePath.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("photo", file.getName(), body);
        }
        RequestBody requestBody = builder.build();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        Map<String, String> map = new TreeMap<>();
        map.put("version", "v2.0");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("nonce", "nonce");
        map.put("timestamp", timestamp);
        map.put("signature", sign);
        map.put("source", "android");
        map.put("token", token);
        String deviceId = Appcontext.get("deviceId", "");
        if (!TextUtils.isEmpty(deviceId)) {
            TLog.i("deviceId", deviceId);
            map.put("deviceId", deviceId);
        }
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), map);
        return retrofitClient
                .createBaseApi()
                .getImageUrl(url, requestBody)
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer());
    }

    /**
     * 设置头像图片
     *
     * @param subscriber
     * @param token
     * @param filePath
     * @return
     */
    public Subscription updateAvator(RxFragment rxFragment, Subscriber<AvatorResopnse> subscriber, String token, String filePath) {
        // Only the token is signed, as in upLoadImages, while the request carries a single image.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String timestamp = "" + System.currentTimeMillis();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // One file only; the part is again named "photo" with the file's own name, and the file is
        // read when the body is written.
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("photo", file.getName(), body);

        RequestBody requestBody = builder.build();
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", jsObj.toString());

        Map<String, String> map = new TreeMap<>();
        map.put("version", "v2.0");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("nonce", "nonce");
        map.put("timestamp", timestamp);
        map.put("signature", sign);
        map.put("source", "android");
        map.put("token", token);
        // Same optional deviceId header as the multi-image uploads.
        String deviceId = Appcontext.get("deviceId", "");
        if (!TextUtils.isEmpty(deviceId)) {
            TLog.i("deviceId", deviceId);
            map.put("deviceId", deviceId);
        }
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), map);
        // Posts to getAvatorUrl, with no caller-supplied url, and is bound to rxFragment's
        // lifecycle.
        return retrofitClient
                .createBaseApi()
                .getAvatorUrl(requestBody)
                .compose(rxFragment.bindToLifecycle())
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }

    /**
     * 意见反馈
     *
     * @param activity
     * @param subscriber
     * @param content
     * @param imgs
     * @return
     */
    public Subscription feedBack(RxFragmentActivity activity, Subscriber subscriber, String content, List<String> imgs) {


        // The body is built from a FeedBackBody bean instead of a JSONObject. Gson by default
        // omits null fields, so a null content or imgs list is left out of both the signed text
        // and the sent text.
        FeedBackBody feedBackBody = new FeedBackBody();
        // The token comes from Appcontext.getUser_2() at call time, not from a parameter.
        feedBackBody.setToken(Appcontext.getUser_2().getToken());
        feedBackBody.setContent(content);
        feedBackBody.setImgs(imgs);
        Gson gson = new Gson();
        // Gson writes the JSON text; any imgs entries are serialised as strings inside the same
        // object.
        String postInfoStr = gson.toJson(feedBackBody);

        String timestamp = "" + System.currentTimeMillis();
        // toString on a String returns that same string, so the signed text and the body text
        // below are identical.
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", timestamp, "v2.0", "YOUR_APP_SECRET", postInfoStr.toString());

        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), postInfoStr.toString());
        RetrofitClient retrofitClient = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, timestamp));
        // subscriber is a raw Subscriber, so the result type reaching it is not checked at compile
        // time. It is bound until the activity's DESTROY event.
        return retrofitClient
                .createBaseApi()
                .feedback(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofitClient.schedulersTransformer())
                .compose(retrofitClient.transformer())
                .subscribe(subscriber);
    }


}
