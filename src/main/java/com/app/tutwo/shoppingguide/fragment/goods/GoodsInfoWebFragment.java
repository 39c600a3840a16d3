/*
 * Shows the url argument in a WebView. initBundle reads the url, initWidget enables JavaScript,
 * sets UTF-8 as the default text encoding and installs a plain WebViewClient before loading, and
 * onDestroyView destroys the WebView.
 */
package com.app.tutwo.shoppingguide.fragment.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;

/**
 * 商品详情页的"商品详情"页签：在 WebView 里打开参数 url（商品的详情页面）
 */
public class GoodsInfoWebFragment extends BaseNormFragment {

    @BindView(R.id.webView)
    WebView webView;

    private String url;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_web_layout;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    protected void initWidget(View root) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A default WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an outside browser app.
        webView.setWebViewClient(new WebViewClient());
        // A null or empty url skips loading and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was never bound; destroy releases the WebView's
        // resources when the fragment's view goes away.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
