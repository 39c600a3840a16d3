/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareAPI: the goods and invite screens only fetch it
 * (UMShareAPI.get(activity)) and keep it; one instance serves the app.
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
