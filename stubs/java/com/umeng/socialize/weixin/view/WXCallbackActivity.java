/*
 * Stand-in for Umeng share's com.umeng.socialize.weixin.view.WXCallbackActivity, which wxapi/WXEntryActivity
 * extends: the screen WeChat returns to after a share. No WeChat is reached here, so there is nothing to pass on:
 * it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
