/*
 * Drives the editor page inside a WebView by loading javascript: URLs that call the page's RE
 * object. Calls are fire-and-forget, and the page's answers come back asynchronously through
 * RichEditorCallback.
 */
package com.app.tutwo.shoppingguide.rich;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 操作富文本编辑页（assets/richEditor.html）：执行页面里 RE 对象的方法
 */
public class RichEditorAction {

    private final WebView mWebView;

    public RichEditorAction(WebView webView) {
        mWebView = webView;
    }

    /**
     * 设置字号（px）
     */
    public void fontSize(double size) {
        // The double is concatenated directly; for example 16.0 produces RE.fontSize(16.0).
        exec("RE.fontSize(" + size + ")");
    }

    /**
     * 在光标处插入html
     */
    public void insertHtml(String html) {
        // JSONObject.quote turns the text into a quoted, escaped string literal, so quotes or
        // newlines in the HTML cannot break the script.
        exec("RE.insertHtml(" + JSONObject.quote(html) + ")");
    }

    /**
     * 在光标处插入网络图片
     */
    public void insertImageUrl(String url) {
        exec("RE.insertImageUrl(" + JSONObject.quote(url) + ")");
    }

    /**
     * 取编辑内容：页面把当前html交给callback，再回调给listener
     */
    public void refreshHtml(RichEditorCallback callback, RichEditorCallback.OnGetHtmlListener listener) {
        // The listener is set before the script runs, so the page's returnHtml reply always finds
        // it. A later call replaces it.
        callback.setOnGetHtmlListener(listener);
        exec("RE.refreshHtml()");
    }

    private void exec(String script) {
        mWebView.loadUrl("javascript:" + script);
    }
}
