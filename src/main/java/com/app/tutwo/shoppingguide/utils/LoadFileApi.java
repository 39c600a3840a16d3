/*
 * Retrofit call that fetches any absolute URL and returns the raw response body.
 */
package com.app.tutwo.shoppingguide.utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * describe: 下载文件
 */
public interface LoadFileApi {
    @GET()
    Call<ResponseBody> loadPdfFile(@Url() String url);
}
