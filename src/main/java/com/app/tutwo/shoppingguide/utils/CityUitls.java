/*
 * Loads province/city data and district data from raw JSON resources with Gson on first request
 * and keeps them in static fields for later calls. Both getters are synchronized, so each file is
 * parsed once even when called from several threads. The district data is a map keyed by city id.
 */
package com.app.tutwo.shoppingguide.utils;

import android.content.Context;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.DistrictBean;
import com.app.tutwo.shoppingguide.bean.ProviceCityBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 省市区数据：res/raw/city.json 是省及其下的市，res/raw/district.json 是按市id分组的区县，读一次后缓存
 */
public class CityUitls {

    private static List<ProviceCityBean> sCityData;
    private static Map<String, List<DistrictBean>> sDistrictData;

    /**
     * The Context is only used on the first call; later calls return the cached list.
     */
    public static synchronized List<ProviceCityBean> getCityData(Context context) {
        if (sCityData == null) {
            sCityData = new Gson().fromJson(readRaw(context, R.raw.city),
                    new TypeToken<List<ProviceCityBean>>() {
                    }.getType());
        }
        return sCityData;
    }

    /**
     * 某个市下的区县
     */
    public static synchronized List<DistrictBean> getDistrct(Context context, String cityId) {
        if (sDistrictData == null) {
            sDistrictData = new Gson().fromJson(readRaw(context, R.raw.district),
                    new TypeToken<Map<String, List<DistrictBean>>>() {
                    }.getType());
        }
        // Returns null for a city id that is not in the map.
        return sDistrictData.get(cityId);
    }

    /**
     * Reads the whole resource into memory in 4 KB chunks and decodes it as UTF-8; on an
     * IOException it returns null instead of text.
     */
    private static String readRaw(Context context, int rawId) {
        InputStream in = context.getResources().openRawResource(rawId);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed in finally, whether reading succeeded or failed.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
