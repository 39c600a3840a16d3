/*
 * Builds the RxJava 1 flavour of the API service. createRetrofit assembles an OkHttp client with
 * 20-second timeouts, a header interceptor and an optional host override, then a Retrofit with the
 * custom Gson converter and both RxJava call adapters. RetrofitClientV2 calls the same
 * createRetrofit, so both clients share this setup. Callers compose schedulersTransformer for
 * threading and transformer to unwrap BaseResponse.result and normalise errors through
 * ExceptionHandle.
 */
package com.app.tutwo.shoppingguide.net;

import android.content.Context;
import android.text.TextUtils;

import com.app.tutwo.shoppingguide.net.convert.MyGsonConverterFactory;
import com.app.tutwo.shoppingguide.net.request.ApiUrl;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求客户端（RxJava 1）
 */
public class RetrofitClient {

    /**
     * Seconds; used for both the connect and the read timeout.
     */
    private static final int DEFAULT_TIMEOUT = 20;

    private final BaseApiServe apiServe;

    /**
     * Each call builds a new client with its own OkHttp and Retrofit instances, so the header map
     * is fixed for the lifetime of that instance.
     */
    public static RetrofitClient getInstance(Context context, Map<String, String> headers) {
        return new RetrofitClient(headers);
    }

    private RetrofitClient(Map<String, String> headers) {
        // Always uses ApiUrl.BASE_URL; RetrofitClientV2 is the way to reach another base URL.
        apiServe = createRetrofit(ApiUrl.BASE_URL, headers).create(BaseApiServe.class);
    }

    /**
     * 带请求头的Retrofit；设置了系统属性api.host时，所有请求发往该地址（路径不变）
     */
    static Retrofit createRetrofit(String baseUrl, final Map<String, String> headers) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        // With a null map, the request goes out unchanged.
                        if (headers != null) {
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                // header() replaces any header of the same name already on the
                                // request instead of adding a second value.
                                request.header(header.getKey(), header.getValue());
                            }
                        }
                        return chain.proceed(request.build());
                    }
                });
        // Read each time a client is built, so changing the property affects only clients created
        // afterwards.
        String apiHost = System.getProperty("api.host");
        if (!TextUtils.isEmpty(apiHost)) {
            final HttpUrl host = HttpUrl.parse(apiHost);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(host.scheme()).host(host.host()).port(host.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public BaseApiServe createBaseApi() {
        return apiServe;
    }

    /**
     * io线程请求，主线程回调
     */
    public Observable.Transformer schedulersTransformer() {
        // Raw types are used, so callers apply it with compose(...) and an unchecked conversion.
        // Subscribing and unsubscribing happen on the io scheduler, and emissions are delivered on
        // the Android main thread.
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 取出result，错误统一转为ExceptionHandle.ResponeThrowable
     */
    public <T> Observable.Transformer<BaseResponse<T>, T> transformer() {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> observable) {
                // The result is passed through as is, including null, which RxJava 1 allows; code
                // and msg are not examined here.
                return observable.map(new Func1<BaseResponse<T>, T>() {
                    @Override
                    public T call(BaseResponse<T> response) {
                        return response.getResult();
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable throwable) {
                        return Observable.error(ExceptionHandle.handleException(throwable));
                    }
                });
            }
        };
    }
}
