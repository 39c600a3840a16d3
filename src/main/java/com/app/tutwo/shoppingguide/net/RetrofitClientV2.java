/*
 * RxJava 2 counterpart of RetrofitClient. Its service is built through
 * RetrofitClient.createRetrofit, so headers, timeouts, the api.host override and the converter are
 * identical, but a base URL other than ApiUrl.BASE_URL may be given. Its two transformers mirror
 * the RxJava 1 ones. The difference is that a null result is replaced before emission, because
 * RxJava 2 rejects null values.
 */
package com.app.tutwo.shoppingguide.net;

import android.content.Context;

import com.app.tutwo.shoppingguide.net.request.ApiUrl;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求客户端（RxJava 2）
 */
public class RetrofitClientV2 {

    private final BaseApiServe apiServe;

    public static RetrofitClientV2 getInstance(Context context, Map<String, String> headers) {
        return new RetrofitClientV2(ApiUrl.BASE_URL, headers);
    }

    /**
     * For services under another base URL; Retrofit rejects a base URL whose path does not end
     * with a slash.
     */
    public static RetrofitClientV2 getInstance(Context context, String baseUrl, Map<String, String> headers) {
        return new RetrofitClientV2(baseUrl, headers);
    }

    private RetrofitClientV2(String baseUrl, Map<String, String> headers) {
        apiServe = RetrofitClient.createRetrofit(baseUrl, headers).create(BaseApiServe.class);
    }

    public BaseApiServe createBaseApi() {
        return apiServe;
    }

    /**
     * io线程请求，主线程回调
     */
    public ObservableTransformer schedulersTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 取出result（为空时给出msg，RxJava 2不能发出null），错误统一转为ExceptionHandle.ResponeThrowable
     */
    public <T> ObservableTransformer<BaseResponse<T>, T> transformer() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.map(new Function<BaseResponse<T>, T>() {
                    @Override
                    public T apply(BaseResponse<T> response) {
                        if (response.getResult() == null) {
                            // Example: result null with msg "ok" emits "ok", and with msg null it
                            // emits "". The cast is unchecked, so this substitution only fits
                            // subscribers whose T is String.
                            return (T) (response.getMsg() == null ? "" : response.getMsg());
                        }
                        return response.getResult();
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) {
                        // Same error normalisation as the RxJava 1 transformer, so both clients
                        // surface errors identically.
                        return Observable.error(ExceptionHandle.handleException(throwable));
                    }
                });
            }
        };
    }
}
