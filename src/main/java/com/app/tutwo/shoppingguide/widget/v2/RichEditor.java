/*
 * Rich text editor made from a WebView that loads a fixed page holding one contenteditable div.
 * Each setter becomes a JavaScript snippet passed to exec, which queues snippets until
 * onPageFinished and then runs them in call order. Edits travel the other way: the page's input
 * handler calls the RichEditorBridge interface, which posts the div's innerHTML to the listener on
 * the main thread.
 */
package com.app.tutwo.shoppingguide.widget.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 网页编辑框：WebView 里一个可编辑的 div，输入后把 html 交给 OnTextChangeListener；
 * setHtml 填入内容，字号、颜色、背景、内边距、占位文字用对应的 set 方法设置
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * The :empty:before rule shows the placeholder attribute while the div has no content; the
     * script's RichEditorBridge name must match the name given to addJavascriptInterface.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
            + "<meta charset=\"UTF-8\">"
            + "<style>html,body{margin:0;padding:0;}"
            + "#editor{outline:none;min-height:100px;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#9E9E9E;}"
            + "img{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div>"
            + "<script>var editor=document.getElementById('editor');"
            + "editor.addEventListener('input',function(){RichEditorBridge.onChange(editor.innerHTML);});"
            + "</script></body></html>";

    private OnTextChangeListener mTextChangeListener;
    private boolean isReady;
    /**
     * Snippets issued before the page has finished loading, kept in call order.
     */
    private List<String> pendingScripts = new ArrayList<>();

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // isReady is set before the replay, so each exec call here runs at once instead of
                // being queued again.
                isReady = true;
                for (String script : pendingScripts) {
                    exec(script);
                }
                pendingScripts.clear();
            }
        });
        // The snippets sent through exec use the page's global editor variable, so they work only
        // after this page has run.
        loadDataWithBaseURL(null, PAGE, "text/html", "UTF-8", null);
    }

    // 页面里的 JS 调用，在主线程回调监听
    private class Bridge {
        @JavascriptInterface
        public void onChange(final String html) {
            // JavascriptInterface methods run on a WebView background thread, so the listener call
            // is posted to the view's thread.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mTextChangeListener != null) {
                        mTextChangeListener.onTextChange(html);
                    }
                }
            });
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setHtml(String contents) {
        // JSONObject.quote produces a quoted string literal with quotes and backslashes escaped;
        // null clears the editor.
        exec("editor.innerHTML=" + JSONObject.quote(contents == null ? "" : contents) + ";");
    }

    public void setPlaceholder(String placeholder) {
        exec("editor.setAttribute('placeholder'," + JSONObject.quote(placeholder) + ");");
    }

    public void setEditorFontSize(int px) {
        exec("editor.style.fontSize='" + px + "px';");
    }

    public void setEditorFontColor(int color) {
        exec("editor.style.color='" + toCss(color) + "';");
    }

    public void setEditorBackgroundColor(int color) {
        // Colors both the native view and the page body.
        setBackgroundColor(color);
        exec("document.body.style.backgroundColor='" + toCss(color) + "';");
    }

    /**
     * 编辑区内容的内边距(px)
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The view's own padding stays at zero and the values move into CSS, whose order is top,
        // right, bottom, left.
        super.setPadding(0, 0, 0, 0);
        exec("editor.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px';");
    }

    private static String toCss(int color) {
        // Alpha is scaled to 0–1 with two decimals, so 0x80FF0000 gives rgba(255,0,0,0.50);
        // Locale.US keeps the dot as decimal separator.
        return String.format(Locale.US, "rgba(%d,%d,%d,%.2f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
    }

    // 页面加载完之前的设置先存起来，加载完再执行
    private void exec(String script) {
        // Field initializers run only after the WebView super constructor returns, so a setPadding
        // call made from inside it finds the list still null and is dropped.
        if (pendingScripts == null) {
            // WebView 自己的构造过程中调用(如 setPadding)，此时页面还没建
            return;
        }
        if (!isReady) {
            pendingScripts.add(script);
            return;
        }
        // evaluateJavascript exists from KITKAT; older versions run the snippet through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }
}
