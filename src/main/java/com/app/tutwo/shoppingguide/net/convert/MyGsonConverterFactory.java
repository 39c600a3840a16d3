/*
 * Retrofit converter factory built around one shared Gson instance. Response bodies go to
 * MyResponseBodyConverter together with the target type, and request bodies are delegated to the
 * stock GsonConverterFactory on the same Gson. Both methods return a converter for any type, so
 * this factory handles every body for a Retrofit that registers it, as createRetrofit does.
 */
package com.app.tutwo.shoppingguide.net.convert;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 请求体用Gson序列化，返回体交给MyResponseBodyConverter（非200的code转为异常）
 */
public class MyGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new MyResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // A fresh GsonConverterFactory is created on each call; because it wraps the shared Gson,
        // request serialisation follows the same rules as response parsing.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
