/*
 * Each public method sends one signed JSON POST about set meals (hot list, detail, categories,
 * list by category, cash desk clearing and custom meal choice) and returns the Rx Subscription
 * that delivers the result to the caller's Subscriber. All of them follow the same order: build a
 * JSONObject from the arguments, take a millisecond nonce, sign the serialized JSON with it, wrap
 * the same JSON in a request body, obtain a RetrofitClient whose headers carry sign and nonce,
 * then chain the API call through the client's transformers and subscribe. The class holds no
 * state, so calls are independent of each other.
 */
package com.app.tutwo.shoppingguide.net.request;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;
import com.app.tutwo.shoppingguide.bean.custom.HotMealBean;
import com.app.tutwo.shoppingguide.bean.custom.MealDetailBean;
import com.app.tutwo.shoppingguide.bean.oder.CustomerListBean;
import com.app.tutwo.shoppingguide.net.RetrofitClient;
import com.app.tutwo.shoppingguide.net.SignUtils;
import com.app.tutwo.shoppingguide.net.headers.HeaderContants;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

public class HotMeal {


    /**
     * 获取爆款套餐列表
     */
    public Subscription getHotList(RxFragmentActivity activity, Subscriber<List<HotMealBean>> subscriber, String token, int num) {
        // A JSONException from put is only printed; the request is still signed and sent with
        // whatever keys were added before the failure.
        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            // num is put as an int, so it serializes as a JSON number (for example "num":5), not
            // as a string, and the signed text reflects that.
            param.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The current time in milliseconds becomes the nonce string, e.g. 1234567890123L gives
        // "1234567890123"; the same value feeds both the signature and the headers.
        String nonce = System.currentTimeMillis() + "";
        // The signature covers the app key, the literal "nonce", the nonce value, version "v2.0",
        // the secret and the exact JSON text, so the body built next must come from the same
        // unchanged param or the sign will not match it.
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET", param.toString());
        // The body is the same JSON string that was signed, sent with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        // The client is requested per call with headers built from this call's sign and nonce, so
        // every request carries its own signature.
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, nonce));
        // The operators run in this order: the call is bound to the activity so it unsubscribes at
        // DESTROY, then the client's scheduler transformer and its result transformer are applied
        // before the caller's Subscriber is attached.
        return client.createBaseApi().getHotList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);
    }

    /**
     * 获取套餐详情
     */
    public Subscription getSetGoods(RxFragmentActivity activity, Subscriber<MealDetailBean> subscriber, String token, String setgoodsId, String shopId) {
        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            param.put("setgoodsId", setgoodsId);
            // With org.json, putting a null value removes the key, so a null setgoodsId or shopId
            // is left out of both the body and the signed text instead of being sent as null.
            param.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nonce = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET", param.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, nonce));
        return client.createBaseApi().getSetGoods(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);

    }

    /**
     * 获取套餐大类
     */
    public Subscription getSetGoodsCategory(RxFragmentActivity activity, Subscriber<List<CategoryBean>> subscriber, String token) {
        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nonce = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET", param.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, nonce));
        return client.createBaseApi().getSetGoodsCategory(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);
    }

    /**
     * 根据父类获取套餐分类(不绑定界面生命周期)
     */
    public Subscription getSetGoodsCategory2(Subscriber<List<CategoryBean>> subscriber,String token,int parentId) {
        // The same category endpoint as getSetGoodsCategory is called, but with parentId added, so
        // the server receives the parent id as a JSON number alongside the token.
        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            param.put("parentId", parentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nonce = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET", param.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, nonce));
        // There is no lifecycle binding here, so the subscription lives until the request ends or
        // the caller unsubscribes the returned Subscription; it can be used without an
        // RxFragmentActivity.
        return client.createBaseApi().getSetGoodsCategory(body)
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);
    }

    /**
     * 根据分类获取套餐列表
     */
    public Subscription getListByCategory(RxFragmentActivity activity, Subscriber subscriber, String token, String setgoodsCateId) {
        // The Subscriber is raw, so the type of value it receives is not checked by the compiler
        // here.
        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            param.put("setgoodsCateId", setgoodsCateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nonce = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET", param.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, nonce));
        return client.createBaseApi().getListByCategory(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);
    }

    /**
     * 清空收银台
     */
    public Subscription cleraCashDesk(RxFragmentActivity activity, Subscriber subscriber, String token, String shopId) {
        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            // Only the token and shopId are sent; which cash desk is cleared is decided from these
            // two values alone.
            param.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nonce = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET", param.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, nonce));
        return client.createBaseApi().cleraCashDesk(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);
    }

    /**
     * 定制套餐选择套餐
     */
    public Subscription customMeal(Subscriber<List<CustomerListBean>> subscriber, String token, String shopId,String setgoodsCateId,String clearCashdesk) {
        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            param.put("shopId", shopId);
            param.put("setgoodsCateId",setgoodsCateId);
            // clearCashdesk is sent as a JSON string exactly as passed, not converted to a boolean
            // or number, so callers must pass the text form the server expects.
            param.put("clearCashdesk",clearCashdesk);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nonce = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", nonce, "v2.0", "YOUR_APP_SECRET", param.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitClient client = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, nonce));
        // Like getSetGoodsCategory2, this chain has no activity binding, so cancelling it is left
        // to the caller through the returned Subscription.
        return client.createBaseApi().customMeal(body)
                .compose(client.schedulersTransformer())
                .compose(client.transformer())
                .subscribe(subscriber);
    }


}
