/*
 * Builds signed JSON requests for order endpoints and starts them through RetrofitClient. Each
 * public method puts its arguments into a JSONObject and signs the serialized text with the
 * current millisecond time. It wraps that same text as a UTF-8 JSON RequestBody and passes the
 * sign and time to RetrofitClient.getInstance as headers. It then calls one createBaseApi()
 * endpoint, may tie the stream to a fragment or activity lifecycle, applies the client's two
 * transformers and subscribes the caller's Subscriber. The class has no fields, so each call
 * builds its body, sign and headers afresh.
 */
package com.app.tutwo.shoppingguide.net.request;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderBean;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderDetailsBean;
import com.app.tutwo.shoppingguide.bean.oder.AppOrderReturnDetailsBean;
import com.app.tutwo.shoppingguide.bean.oder.CustomerListBean;
import com.app.tutwo.shoppingguide.bean.oder.FansCdoInfoBean;
import com.app.tutwo.shoppingguide.bean.oder.IntegralExchangeRateBean;
import com.app.tutwo.shoppingguide.bean.oder.LogisticsListBean;
import com.app.tutwo.shoppingguide.bean.oder.O2ODetailsBean;
import com.app.tutwo.shoppingguide.bean.oder.O2OListBean;
import com.app.tutwo.shoppingguide.bean.oder.PayCashDeskBean;
import com.app.tutwo.shoppingguide.bean.oder.PayCashDeskDetailBean;
import com.app.tutwo.shoppingguide.bean.oder.TsgOrderCdoBean;
import com.app.tutwo.shoppingguide.bean.oder.WaitPayOrderBean;
import com.app.tutwo.shoppingguide.net.RetrofitClient;
import com.app.tutwo.shoppingguide.net.SignUtils;
import com.app.tutwo.shoppingguide.net.headers.HeaderContants;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

/**
 * Methods differ only in the keys they put, the endpoint they call and how they bind to a
 * lifecycle. The four that take an RxFragment use bindToLifecycle, and the thirteen that take an
 * RxFragmentActivity use bindUntilEvent(DESTROY). The six with no host argument (cancelOrder,
 * orderToErp, getExchangeRate, returnGoods, assignLocalShop, assignO2O) are not bound, so they run
 * until they finish or the returned Subscription is unsubscribed.
 */
public class OrderRequest {

    //获取O2O订单
    public Subscription getO2Ooder(RxFragment activity, Subscriber<O2OListBean> subscriber
            , String token, int shopId, String orderStatus, int pageNumber, int pageSize) {
        // Paged O2O list body: shopId, pageNumber and pageSize are ints, so they go out as JSON
        // numbers, while orderStatus goes out as JSON text; shopId 7, page 1 and size 20 give
        // "shopId":7,"pageNumber":1,"pageSize":20 next to the token and status strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("shopId", shopId);
            jsonObject.put("orderStatus", orderStatus);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            // A failing put prints the trace and execution carries on, so the request is still
            // signed and sent with only the keys added before the failure; every method below
            // handles this the same way.
            e.printStackTrace();
        }

        // The time string is taken once and used for both the sign and the header map, so the two
        // always carry the same value; a clock reading of 1234 ms becomes the string "1234".
        String time = System.currentTimeMillis() + "";
        // The sign covers the exact serialized text that the next line wraps as the body. Both
        // come from the same unchanged object, so adding a key between these two lines would make
        // the sign and body disagree. The key, nonce, version and secret arguments are the same
        // literals in every method, so only the time and body change the sign from call to call.
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        // The media type states UTF-8, which matches how RequestBody.create encodes the string, so
        // non-ASCII values such as order statuses arrive intact.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The header map is built from this call's sign and time and handed to getInstance along
        // with the application context, so each request sends headers matching its own body.
        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        // Composition order is lifecycle binding, then schedulersTransformer, then transformer. On
        // an RxFragment, bindToLifecycle ends the stream at the event that mirrors the one current
        // at subscription: subscribing during onResume cuts it at onPause, and then the subscriber
        // receives no result.
        return retrofit.createBaseApi()
                .getO2Ooder(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //获取o2o订单详情
    public Subscription geto2oDetail(RxFragmentActivity activity, Subscriber<O2ODetailsBean> subscriber
            , String token, String cdoNum) {
        // The detail lookup is keyed only by the cdoNum string next to the token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("cdoNum", cdoNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        // bindUntilEvent(DESTROY) cuts the request only when the activity is destroyed, so unlike
        // the fragment-bound list calls it survives pause and stop.
        return retrofit.createBaseApi()
                .getO2OoderDetail(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //获取拒收原因
    public Subscription getRejustList(RxFragmentActivity activity, Subscriber<List<TsgOrderCdoBean>> subscriber
            , String token) {
        // A token-only body; the reply is delivered to a subscriber typed for a List of
        // TsgOrderCdoBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        // The pipeline matches geto2oDetail, including the DESTROY binding; only the endpoint
        // differs.
        return retrofit.createBaseApi()
                .getRejustList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }
    //获取物流公司
    public Subscription getLogisticsList(RxFragmentActivity activity, BaseSubscriber<List<LogisticsListBean>> subscriber
            , String token) {
        // A token-only body like getRejustList; the caller passes a BaseSubscriber typed for a
        // List of LogisticsListBean instead of a plain Subscriber.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .getLogisticsList(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //获取待支付订单
    public Subscription findByWaitPay(RxFragmentActivity activity, Subscriber<WaitPayOrderBean> subscriber
            , String token, int pageNumber, int pageSize) {
        // Pages through the wait-pay endpoint with no shop or status key, so the body holds only
        // the token and the two numeric paging fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .findByWaitPay(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //拒收订单
    public Subscription rejustOder(RxFragmentActivity activity, Subscriber subscriber
            , String token, String rfsRsn, String rfsDesc, String cdoNum) {
        // Subscriber is raw here, so the reply type is not checked at compile time. All four
        // values are strings, and a null rfsDesc, for instance, drops that key from the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("rfsRsn", rfsRsn);
            jsonObject.put("rfsDesc", rfsDesc);
            jsonObject.put("cdoNum", cdoNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .rejustOder(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //派单
    public Subscription consignOder(RxFragmentActivity activity, Subscriber subscriber
            , String token, String logisticsCode, String crrNum, String cdoNum, String consignFee) {
        // consignFee is taken as a String, so it is sent as JSON text such as "5.00" rather than a
        // number. The puts run in a different order from the parameters (crrNum before
        // logisticsCode), which does not affect the sign because sign and body come from the same
        // string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("crrNum", crrNum);
            jsonObject.put("logisticsCode", logisticsCode);
            jsonObject.put("cdoNum", cdoNum);
            jsonObject.put("consignFee", consignFee);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .consignOder(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //获取收银台订单
    public Subscription cashDeskOrder(RxFragment activity, Subscriber<PayCashDeskBean> subscriber
            , String token, int pageNumber, int pageSize, int shopId, String orderStatus) {
        // The parameter order differs from getO2Ooder: pageNumber and pageSize come before shopId
        // and orderStatus. The keys and their JSON types are the same, so callers switching
        // between the two must reorder their arguments.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("shopId", shopId);
            jsonObject.put("orderStatus", orderStatus);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        // Bound with bindToLifecycle because the host is an RxFragment, the same as the other
        // paged list calls.
        return retrofit.createBaseApi()
                .cashDeskOrder(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //获取收银台订单详情
    public Subscription cashDeskOrderDetails(RxFragmentActivity activity, Subscriber<PayCashDeskDetailBean> subscriber
            , String token, String shopId, String rlbNum) {
        // Here shopId is a String and goes out as JSON text, so shop 7 is sent as "7", while
        // cashDeskOrder sends the int 7 as a number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("shopId", shopId);
            jsonObject.put("rlbNum", rlbNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .cashDeskOrderDetails(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }


    //app订单列表
    public Subscription appOrderList(RxFragment activity, Subscriber<AppOrderBean> subscriber
            , String token, int pageNumber, int pageSize, String orderStatus, int shopId) {
        // The parameter order differs again: orderStatus comes before shopId. shopId is an int and
        // is sent as a number, as in cashDeskOrder.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("shopId", shopId);
            jsonObject.put("orderStatus", orderStatus);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .appOrderList(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    // APP订单明细
    public Subscription appOrderDetails(RxFragmentActivity activity, Subscriber<AppOrderDetailsBean> subscriber
            , String token, String orderId) {
        // orderId is a String here, so it is sent as JSON text; cashComfig sends its orderId as a
        // number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .appOrderDetails(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //取消订单
    public Subscription cancelOrder(Subscriber subscriber
            , String token, String orderId) {
        // There is no host argument, so no lifecycle compose is applied. The request keeps running
        // after the calling screen closes unless the caller unsubscribes the returned
        // Subscription.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        // Only the two client transformers are applied before subscribing, with the same order as
        // in the bound methods.
        return retrofit.createBaseApi()
                .cancelOrder(body)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //推送订单给erp
    public Subscription orderToErp(Subscriber subscriber
            , String token, String orderId) {
        // The body has the same shape as in cancelOrder (token and orderId strings); only the
        // endpoint differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .orderToErp(body)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //获取积分兑换比率
    public Subscription getExchangeRate(Subscriber<IntegralExchangeRateBean> subscriber
            , String token) {
        // A token-only body with a typed subscriber and no lifecycle binding, so the rate is
        // delivered even if the calling screen has gone.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .getExchangeRate(body)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //收银台——收款配置
    public Subscription cashComfig(RxFragmentActivity activity, Subscriber subscriber
            , String token, long orderId) {
        // orderId is a long here, so it goes out as a JSON number, e.g. 1001 rather than the
        // "1001" that appOrderDetails sends. The subscriber is raw, so the reply type is
        // unchecked.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .cashComfig(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //订单退货
    public Subscription returnGoods(Subscriber subscriber
            , String token, String rlbNum, String shopId) {
        // Keyed by the rlbNum and shopId strings like cashDeskOrderDetails, but not bound to any
        // lifecycle.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("shopId", shopId);
            jsonObject.put("rlbNum", rlbNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .returnGoods(body)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //获取顾客订单
    public Subscription getCustomerList(RxFragment activity, Subscriber<CustomerListBean> subscriber
            , String token, String shopId, String orderStatus, int pageNumber, int pageSize) {
        // shopId is a String here while getO2Ooder takes an int, so the same shop is sent as "7"
        // by this method and as 7 by that one.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("shopId", shopId);
            jsonObject.put("orderStatus", orderStatus);
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        // Bound with bindToLifecycle on the fragment, so a page load started in onResume is
        // dropped at onPause.
        return retrofit.createBaseApi()
                .getCustomerList(body)
                .compose(activity.bindToLifecycle())
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //分派至本店
    public Subscription assignLocalShop(Subscriber subscriber
            , String token, String shopId, String orderId) {
        // Sends shopId next to orderId, both as strings; assignO2O below sends orderId alone.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("shopId", shopId);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .assignLocalShop(body)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //分派给O2O
    public Subscription assignO2O(Subscriber subscriber
            , String token, String orderId) {
        // Not lifecycle bound; the body holds only the token and orderId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .assignO2O(body)
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    // 获取粉丝订单明细
    public Subscription getFansDetails(RxFragmentActivity activity, Subscriber<AppOrderDetailsBean> subscriber
            , String token, String orderId) {
        // The body and subscriber type are the same as in appOrderDetails, but this calls the
        // getFansDetails endpoint, so replies from both endpoints are fed to a Subscriber of
        // AppOrderDetailsBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .getFansDetails(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }
    //获取售后详情
    public Subscription getAppRetDetalis(RxFragmentActivity activity, Subscriber<AppOrderReturnDetailsBean> subscriber
            , String token, String orderId,String shopId,String dataType) {
        // All four values are strings, and dataType is passed through unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("orderId", orderId);
            jsonObject.put("shopId", shopId);
            jsonObject.put("dataType", dataType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .getAppRetDetalis(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //获取店销售后详情
    public Subscription getDxRetDetails(RxFragmentActivity activity, Subscriber<AppOrderReturnDetailsBean> subscriber
            , String token, String rlbNum,String shopId) {
        // Calls the dxOrderDetails endpoint and uses the same subscriber type as getAppRetDetalis,
        // but is keyed by rlbNum and shopId instead of orderId, shopId and dataType.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("rlbNum", rlbNum);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .dxOrderDetails(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }

    //获取代发货信息
    public Subscription getcodInfo(RxFragmentActivity activity, Subscriber<List<FansCdoInfoBean>> subscriber
            , String token, String orderId) {
        // Calls the getcodInfor endpoint with the token and orderId; the subscriber is typed for a
        // List of FansCdoInfoBean.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String time = System.currentTimeMillis() + "";
        String sign = SignUtils.createSign("YOUR_APP_KEY", "nonce", time, "v2.0", "YOUR_APP_SECRET", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitClient retrofit = RetrofitClient.getInstance(Appcontext.context(), HeaderContants.getHeaderMap(sign, time));
        return retrofit.createBaseApi()
                .getcodInfor(body)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(retrofit.schedulersTransformer())
                .compose(retrofit.transformer())
                .subscribe(subscriber);
    }
}
