/*
 * Retrofit converter that reads the response body as JSON and throws ServerException when a code
 * field is present and is not 200. Otherwise it builds the requested type. String and JSONObject
 * targets get the raw text or the parsed object. BaseResponse<JSONObject> is built from the
 * result, code and msg fields. Every other type goes through Gson.
 */
package com.app.tutwo.shoppingguide.net.convert;

import android.text.TextUtils;

import com.app.tutwo.shoppingguide.net.BaseResponse;
import com.app.tutwo.shoppingguide.net.ExceptionHandle;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class MyResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    MyResponseBodyConverter(Gson gson,  Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body once, and the text is reused by every branch below.
        String response = value.string();
        Object responseData = response;
        try{
            JSONObject json = new JSONObject(response);
            // optString returns an empty string when the field is missing, so a body without code
            // passes the check. For example, code 401 throws with its msg, while code 200
            // continues.
            String code = json.optString("code");
            String message = json.optString("msg");
            String result = json.optString("result");
            //code 定义标准的请求返回成功或失败
            if (!TextUtils.isEmpty(code) && !"200".equals(code)){
                //主动抛出服务器异常，Observer的onError会被调用。
                throw new ExceptionHandle.ServerException(code,message);
            }
            // A plain Class other than String or JSONObject falls through to Gson.
            if (type instanceof Class) {
                if(type == String.class){
                    return (T)response;
                }else if(type == JSONObject.class){
                    return (T)json;
                }
            } else if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType)type;
                if (parameterizedType.getRawType() == BaseResponse.class) {
                    // Only BaseResponse<JSONObject> is built by hand, by parsing result again. A
                    // missing or non-object result makes new JSONObject throw, which lands in the
                    // catch. Other type arguments fall through to Gson.
                    Type realType = parameterizedType.getActualTypeArguments()[0];
                    if(realType == JSONObject.class){
                        return (T)new BaseResponse<>(new JSONObject(result),code,message);
                    }
                }
            }
            responseData = gson.fromJson(response, type);
            return (T)responseData;
        }catch (JSONException e){
            // A body that is not a JSON object ends here as code 500 with an empty message. Gson
            // failures are not JSONException and pass out unchanged.
            throw new ExceptionHandle.ServerException("500","");
        }
    }
}
