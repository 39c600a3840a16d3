/*
 * Builds and sends the cash-desk requests: cart add, list, delete and update, code lookup of
 * goods, member search, promotions, settlement pricing, pay methods, member addresses, payment
 * codes, scanner payment, pay status and order creation. Each method puts its fields into a JSON
 * string, either by hand with JSONObject or by serializing a body object with Gson, then signs
 * that exact string together with a millisecond timestamp through SignUtils. The signature and
 * timestamp go into the headers handed to RetrofitClient, and the same string becomes the request
 * body. The matching API call is piped through lifecycle binding and the client's transformers
 * before the caller's Subscriber is attached. No state is kept between calls, and the returned
 * Subscription lets the caller cancel.
 */
package com.app.tutwo.shoppingguide.net.request;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.body.AddCashBody;
import com.app.tutwo.shoppingguide.bean.body.CashdeskGoods;
import com.app.tutwo.shoppingguide.bean.body.CreateByGuiderBody;
import com.app.tutwo.shoppingguide.bean.body.CreateOderBody;
import com.app.tutwo.shoppingguide.bean.body.UpdateCashBody;
import com.app.tutwo.shoppingguide.bean.cash.AddCashBean;
import com.app.tutwo.shoppingguide.bean.cash.AddressListBean;
import com.app.tutwo.shoppingguide.bean.cash.ByMemberBean;
import com.app.tutwo.shoppingguide.bean.cash.CashListBean;
import com.app.tutwo.shoppingguide.bean.cash.CreateByGuiderBean;
import com.app.tutwo.shoppingguide.bean.cash.PayListBean;
import com.app.tutwo.shoppingguide.bean.cash.PayQrcodeBean;
import com.app.tutwo.shoppingguide.bean.cash.PlaceOrderBean;
import com.app.tutwo.shoppingguide.bean.cash.ProductItem;
import com.app.tutwo.shoppingguide.bean.cash.PromotionBean;
import com.app.tutwo.shoppingguide.bean.cash.PromotionItem;
import com.app.tutwo.shoppingguide.bean.oder.OrderPayStatusBean;
import com.app.tutwo.shoppingguide.net.RetrofitClient;
import com.app.tutwo.shoppingguide.net.SignUtils;
import com.app.tutwo.shoppingguide.net.headers.HeaderContants;
import com.google.gson.Gson;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

/**
 * Has no fields, so one instance can serve any number of calls. Every method follows the same
 * order of build, sign, then send, and a new method needs to keep the signed string and the body
 * string identical.
 */
public class CashRequest {

    //添加商品到购物车
    public Subscription addToCash(RxFragmentActivity activity, Subscriber<AddCashBean> subscriber, String goodsId, int num, List<AddCashBody.GoodsSpec> list, String shopId) {
        // Gson by default leaves out fields that are null, so a null goodsId or a null spec list
        // is absent from the JSON rather than sent as null.
        AddCashBody cashBody = new AddCashBody();
        cashBody.setGoodsId(goodsId);
        cashBody.setNum(num);
        cashBody.setShopId(shopId);
        // The token comes from the current user held by Appcontext rather than from a parameter,
        // so getUser_2() must return a user before this is called, or the chain fails here before
        // any request is built.
        cashBody.setToken(Appcontext.getUser_2().getToken());
        cashBody.setGoodsSpecs(list);
        Gson gson = new Gson();
        String postInfoStr = gson.toJson(cashBody);
        // Prefixing an empty string turns the epoch milliseconds into decimal text, so 1234 ms
        // becomes "1234". This one value feeds both the signature and the headers, so it must not
        // be computed twice.
        String times = "" + System.currentTimeMillis();
        // The string signed here is the same one sent as the body below. Changing either without
        // the other would make the signature cover different text than the server receives.
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", postInfoStr.toString());

        // The UTF-8 JSON body is built from postInfoStr, so the payload matches what was signed
        // character for character.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr.toString());
        // Headers are built for every call from this request's own signature and timestamp.
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        // Binding to DESTROY comes first, so the chain ends when the activity is destroyed.
        // Nothing is sent until subscribe runs, and subscribe also returns the Subscription used
        // for manual cancelling.
        return retrofit.createBaseApi().addToCash(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }

    //获取购物车列表
    public Subscription getCashList(Subscriber<List<CashListBean>> subscriber, String token, String shopId) {
        String contentType = "application/json; charset=utf-8";
        JSONObject jsonObject = new JSONObject();
        // With Android's JSONObject, put with a non-null key and a String value does not throw,
        // and a null value removes the key instead of writing null. The catch only prints the
        // trace, and the request still goes out with whatever keys were added.
        try {
            jsonObject.put("token", token);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse(contentType), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        // Unlike the other requests, this one takes no activity and is not bound to a lifecycle
        // event. It runs until it finishes or the returned Subscription is unsubscribed.
        return retrofit.createBaseApi().getCashList(body)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }

    //删除购物车商品
    public Subscription deleteCashGoods(RxFragmentActivity activity, Subscriber subscriber, String token, String goodsInfoId, String shopId) {
        // The Subscriber is raw, so the reply type is not checked at compile time, and the caller
        // decides how to read the result.
        String contentType = "application/json; charset=utf-8";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            // goodsInfoId names the cart entry and is sent alongside shopId, the same key
            // getCashList uses.
            jsonObject.put("goodsInfoId", goodsInfoId);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse(contentType), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        // The call is bound to the activity's DESTROY event, so a reply that arrives after the
        // screen is gone does not reach the subscriber.
        return retrofit.createBaseApi().deleteCashGoods(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }


    //更新购物车列表
    public Subscription updateCashList(RxFragmentActivity activity, Subscriber subscriber, String token, List<CashdeskGoods> list) {
        String contentType = "application/json; charset=utf-8";
        // The whole list goes into one body, so each update sends every CashdeskGoods entry given,
        // in list order, rather than a single change.
        UpdateCashBody updateCashBody = new UpdateCashBody();
        updateCashBody.setToken(token);
        updateCashBody.setCashdeskGoodsList(list);
        Gson gson = new Gson();
        // An empty list serializes as an empty JSON array, while a null list is left out by Gson's
        // default null handling.
        String postInfoStr = gson.toJson(updateCashBody);
        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", postInfoStr.toString());

        RequestBody body = RequestBody.create(MediaType.parse(contentType), postInfoStr.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        return retrofit.createBaseApi().updateCashList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }

    //二维码查询商品
    public Subscription getQrcodeFindGoods(RxFragmentActivity activity, Subscriber<CashListBean> subscriber, String token, String goodsInfoItemNo, String goodsInfoIsbn) {

        String contentType = "application/json; charset=utf-8";

        // goodsInfoItemNo and goodsInfoIsbn are both written. With Android's JSONObject, a null
        // one is dropped from the body instead of being sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("goodsInfoItemNo", goodsInfoItemNo);
            jsonObject.put("goodsInfoIsbn", goodsInfoIsbn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse(contentType), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        // The reply is typed as a single CashListBean, not a list as in getCashList.
        return retrofit.createBaseApi().QrcodeFindGoods(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }

    //查询用户列表
    public Subscription getByMember(RxFragmentActivity activity, Subscriber<List<ByMemberBean>> subscriber, String token, String keyword) {
        String contentType = "application/json; charset=utf-8";
        // keyword is sent as given, so an empty string is written as an empty value, while null
        // leaves the key out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse(contentType), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        // The subscriber receives a list of ByMemberBean once the client's transformers have
        // handled the raw response.
        return retrofit.createBaseApi().getByMember(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }

    //获取正在促销的活动列表
    public Subscription getPromotionList(RxFragmentActivity activity, Subscriber<PromotionBean> subscriber, String token, String shopId) {
        String contentType = "application/json; charset=utf-8";
        // The body carries the same token and shopId pair as getCashList, but this call is bound
        // to the activity lifecycle.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse(contentType), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        return retrofit.createBaseApi().getPromotionList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }

    //逻辑计算结算金额
    public Subscription createByGuider(RxFragmentActivity activity, Subscriber<CreateByGuiderBean> subscriber, String token, String guiderId, String memberId, int shopId, List<ProductItem> productItems, List<PromotionItem> disusePromotionItems) {
        // shopId is an int here, so Gson writes it as a JSON number, while the hand-built requests
        // above send shopId as a string.
        CreateByGuiderBody createByGuiderBody = new CreateByGuiderBody();
        createByGuiderBody.setToken(token);
        createByGuiderBody.setGuiderId(guiderId);
        createByGuiderBody.setMemberId(memberId);
        createByGuiderBody.setShopId(shopId);
        createByGuiderBody.setProductItems(productItems);
        // createOder accepts the same ProductItem and PromotionItem list types, so a caller can
        // pass the lists used here when it places the order.
        createByGuiderBody.setDisusePromotionItems(disusePromotionItems);
        Gson gson = new Gson();
        // The body object is serialized once, and that single string is used for both signing and
        // sending.
        String postInfoStr = gson.toJson(createByGuiderBody);
        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", postInfoStr.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        return retrofit.createBaseApi().createByGuider(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }

    //获取支付方式列表
    public Subscription getPayList(RxFragmentActivity activity, Subscriber<PayListBean> subscriber, String token) {
        // Only the token is sent, so the body is a one-key object such as {"token":"abc"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        return retrofit.createBaseApi().getPayList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }
    //添加新地址
    public Subscription AddAdress(RxFragmentActivity activity, Subscriber subscriber, String token, String memberId, String addressName
            , String addressMobile, String addressProvince, String addressCity, String addressDistrict, String addressDetail) {
        // All eight puts share one try block, so a failure at one of them skips every key after
        // it.
        JSONObject jsonObject = new JSONObject();
        try {

            // The address values are sent as plain strings in the order written, and a null one is
            // left out of the JSON.
            jsonObject.put("token", token);
            jsonObject.put("memberId", memberId);
            jsonObject.put("addressName", addressName);
            jsonObject.put("addressMobile", addressMobile);
            jsonObject.put("addressProvince", addressProvince);
            jsonObject.put("addressCity", addressCity);
            jsonObject.put("addressDistrict", addressDistrict);
            jsonObject.put("addressDetail", addressDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        return retrofit.createBaseApi().AddAdress(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }
    //获取地址列表
    public Subscription getAdressList(RxFragmentActivity activity, Subscriber<List<AddressListBean>> subscriber, String token,String memberId) {
        // memberId selects whose addresses are listed. It is the same key AddAdress writes, so the
        // two calls refer to the same member.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("memberId",memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        // The subscriber receives a list of AddressListBean after the transformers have run.
        return retrofit.createBaseApi().getAdressList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }

    //创建二维码支付二维码
    public Subscription getPayQrcode(RxFragmentActivity activity, Subscriber<PayQrcodeBean> subscriber, String token, String payType,long orderId) {
        // orderId is a long, so put stores it as a JSON number, not as text. payType stays a
        // string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("payType",payType);
            jsonObject.put("orderId",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        // The reply is a PayQrcodeBean, and the call ends when the activity is destroyed.
        return retrofit.createBaseApi().getPayQrcode(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }

    //扫码枪完成支付
    public Subscription scanCustomBarPay(RxFragmentActivity activity, Subscriber<OrderPayStatusBean> subscriber, String token, String payType, long orderId, String authCode, double totalAmount) {
        // JSONObject.put rejects NaN and infinite doubles with a JSONException. With a non-finite
        // totalAmount the catch runs, and the body goes out with token, payType and authCode but
        // without totalAmount and orderId, because those puts come after the failing one.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("payType",payType);

            // authCode is the scanned code passed through unchanged as a string.
            jsonObject.put("authCode",authCode);
            jsonObject.put("totalAmount",totalAmount);
            jsonObject.put("orderId",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        // The reply uses the same OrderPayStatusBean type as pollingPayStatus, so one handler can
        // read both.
        return retrofit.createBaseApi().scanCustomBarPay(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);

    }


    //轮询订单支付信息
    public Subscription pollingPayStatus(RxFragmentActivity activity, Subscriber<OrderPayStatusBean> subscribe, String token, long orderId) {
        // Each call sends exactly one status request. Any repetition happens in the caller, which
        // can call this again after each reply.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            // orderId is written as a JSON number because it is a long.
            jsonObject.put("orderId",orderId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        // The parameter is named subscribe but is the Subscriber that receives the status. The
        // chain stops when the activity is destroyed.
        return retrofit.createBaseApi().payOrderStatus(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscribe);
    }

    //创建订单
    public Subscription createOder(RxFragmentActivity activity, Subscriber<PlaceOrderBean> subscriber, String token, String memberId, int shopId, String guideId, String addressName, String addressProvice, String addressCity, String addressDistrct, String addressMobile, String addressDetail, String dataTYpe, String payType, float exchangePoint, List<ProductItem> productItems, List<PromotionItem> discusePromoionitems, String eCardNo, double orderPrice, double orderPrePrice, double orderOldPrice) {
        // Every argument is copied onto the body through a setter. guideId is written through
        // setGuiderId and discusePromoionitems through setDisusePromotionItems.
        CreateOderBody createOderBody = new CreateOderBody();
        createOderBody.setToken(token);
        createOderBody.setShopId(shopId);
        createOderBody.setMemberId(memberId);
        createOderBody.setGuiderId(guideId);
        createOderBody.setAddressName(addressName);
        createOderBody.setAddressProvince(addressProvice);
        createOderBody.setAddressCity(addressCity);
        createOderBody.setAddressDistrict(addressDistrct);
        createOderBody.setAddressMobile(addressMobile);
        createOderBody.setAddressDetail(addressDetail);
        createOderBody.setDataType(dataTYpe);
        createOderBody.setPayType(payType);
        // exchangePoint is a float while the three prices are doubles, and Gson writes each of
        // them as a JSON number.
        createOderBody.setExchangePoint(exchangePoint);
        createOderBody.setProductItems(productItems);
        createOderBody.setDisusePromotionItems(discusePromoionitems);
        createOderBody.seteCardNo(eCardNo);
        createOderBody.setOrderPrice(orderPrice);
        createOderBody.setOrderPrePrice(orderPrePrice);
        // The three prices are sent side by side, and nothing here compares or checks them, so any
        // consistency between them rests with the caller.
        createOderBody.setOrderOldPrice(orderOldPrice);
        Gson gson = new Gson();
        // A null eCardNo, address field or list is dropped from the JSON by Gson's default rather
        // than sent as null.
        String postInfoStr = gson.toJson(createOderBody);
        String times = "" + System.currentTimeMillis();
        String signStr = SignUtils.createSign("YOUR_APP_KEY",
                "nonce", times, "v2.0",
                "YOUR_APP_ID", postInfoStr.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr.toString());
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(signStr, times));
        // Subscribing starts the order request. The PlaceOrderBean reply reaches the subscriber
        // only if the activity has not been destroyed first.
        return retrofit.createBaseApi().createOder(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }
}
