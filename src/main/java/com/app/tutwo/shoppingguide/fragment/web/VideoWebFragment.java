/*
 * Loads the url_key argument into a WebView with JavaScript enabled, UTF-8 default encoding, and
 * default view and Chrome clients. When the fragment is hosted by LearnContentActivity, that
 * activity's AndroidInterface is also exposed to page scripts as android. onResume and onPause are
 * forwarded to the WebView, and onDestroyView destroys it.
 */
package com.app.tutwo.shoppingguide.fragment.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.ui.grow.LearnContentActivity;

/**
 * 网页（资讯、课程、任务详情、物流、推送等）：在 WebView 里打开参数 url_key 的页面
 */
public class VideoWebFragment extends BaseNormFragment {

    @BindView(R.id.webView)
    WebView webView;

    private String url;

    /**
     * A factory that stores the given bundle as the arguments; initBundle later reads url_key from
     * it.
     */
    public static VideoWebFragment getInstance(Bundle bundle) {
        VideoWebFragment fragment = new VideoWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_web_layout;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url_key");
        }
    }

    @Override
    protected void initWidget(View root) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient());
        // The default WebChromeClient handles browser-level callbacks, such as JavaScript dialogs,
        // that a WebViewClient does not.
        webView.setWebChromeClient(new WebChromeClient());
        // The instanceof check means the android interface is added only inside
        // LearnContentActivity and in no other host.
        if (getActivity() instanceof LearnContentActivity) {
            //课程页面里"相关测试"调用 android.callAndroid() 进入测试
            webView.addJavascriptInterface(new LearnContentActivity.AndroidInterface(getActivity()), "android");
        }
        // A null or empty url skips loading.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Paired with onPause below, this lets the WebView suspend its work while the fragment
            // is paused and resume it afterwards.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Destroying the WebView here releases it together with the fragment's view.
            webView.destroy();
        }
        super.onDestroyView();
    }
}
