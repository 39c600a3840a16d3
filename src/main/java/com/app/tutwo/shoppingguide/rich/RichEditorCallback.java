/*
 * Bridge that the editor page calls back into. The @JavascriptInterface methods run on a WebView
 * background thread, so each one reposts its work to the main looper. This lets subclasses and
 * listeners touch views. Each refreshHtml call installs the listener that receives the next HTML.
 */
package com.app.tutwo.shoppingguide.rich;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * 富文本编辑页回调给原生的接口，以 "MRichEditor" 之名加进WebView（addJavascriptInterface）。
 * 页面在光标处样式变化时调 updateStyle(类型名, 值)，取内容时调 returnHtml(html)；回调都转到主线程。
 */
public abstract class RichEditorCallback {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetHtmlListener mOnGetHtmlListener;

    public interface OnGetHtmlListener {
        void getHtml(String html);
    }

    /**
     * 光标处的样式变化
     *
     * @param actionType 样式类型
     * @param value      样式的值
     */
    public abstract void notifyFontStyleChange(ActionType actionType, String value);

    void setOnGetHtmlListener(OnGetHtmlListener listener) {
        mOnGetHtmlListener = listener;
    }

    @JavascriptInterface
    public void updateStyle(final String type, final String value) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // type must equal an ActionType constant name exactly; otherwise valueOf throws
                // IllegalArgumentException on the main thread.
                notifyFontStyleChange(ActionType.valueOf(type), value);
            }
        });
    }

    @JavascriptInterface
    public void returnHtml(final String html) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If no listener has been set through refreshHtml, the returned HTML is dropped.
                if (mOnGetHtmlListener != null) {
                    mOnGetHtmlListener.getHtml(html);
                }
            }
        });
    }
}
