package com.app.tutwo.shoppingguide.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调入口，由友盟分享处理
 */
public class WXEntryActivity extends WXCallbackActivity {
}
