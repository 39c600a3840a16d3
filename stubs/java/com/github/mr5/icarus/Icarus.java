/*
 * Stand-in for the icarus rich editor's com.github.mr5.icarus.Icarus (a Simditor page in a WebView), which no
 * registry here serves; used by ui/manager/NewContentsActivity.
 * render() loads a small page of its own into the WebView: one contenteditable block, the style sheets and scripts
 * named with loadCSS/loadJs (loaded in that order), and a script that strips from the content every attribute the
 * Options do not allow on its tag. Commands go to the page as JavaScript (evaluateJavascript, or a javascript: URL
 * before KitKat); those sent before the page has loaded wait for it. getContent asks the page for its html, which
 * comes back through a JavaScript interface and is handed to the Callback on the main thread as
 * {"content": "<html>"}.
 */
package com.github.mr5.icarus;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.mr5.icarus.entity.Options;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs a rich-text editor page in the given WebView and drives it with JavaScript. render() builds
 * the page from the CSS and script URLs collected beforehand, so loadCSS and loadJs must come
 * first, and it marks the page unloaded. Commands issued before onPageFinished are queued in
 * waiting and sent in order once it fires. getContent files each Callback under a rising id; the
 * page's Bridge reply is posted to the main thread, where the Callback is looked up, removed and
 * run once.
 */
public class Icarus {

    private static final String BRIDGE = "IcarusBridge";

    private final TextViewToolbar toolbar;
    private final Options options;
    private final WebView webView;
    private final List<String> cssUrls = new ArrayList<>();
    private final List<String> jsUrls = new ArrayList<>();
    private final List<String> waiting = new ArrayList<>();
    private final SparseArray<Callback> callbacks = new SparseArray<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int nextCallbackId;
    private boolean pageLoaded;

    public Icarus(TextViewToolbar toolbar, Options options, WebView webView) {
        this.toolbar = toolbar;
        this.options = options;
        this.webView = webView;
    }

    public void loadCSS(String url) {
        cssUrls.add(url);
    }

    public void loadJs(String url) {
        jsUrls.add(url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void render() {
        pageLoaded = false;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), BRIDGE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                for (String script : waiting) {
                    send(script);
                }
                waiting.clear();
            }
        });
        webView.loadDataWithBaseURL("file:///android_asset/", page(), "text/html", "utf-8", null);
    }

    public void setContent(String html) {
        run("icarus.setContent(" + JSONObject.quote(html) + ");");
    }

    public void insertHtml(String html) {
        run("icarus.insertHtml(" + JSONObject.quote(html) + ");");
    }

    public void getContent(Callback callback) {
        int id = nextCallbackId++;
        callbacks.put(id, callback);
        run("icarus.getContent(" + id + ");");
    }

    private void run(String script) {
        if (pageLoaded) {
            send(script);
        } else {
            waiting.add(script);
        }
    }

    private void send(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    private String allowedAttributesJson() {
        JSONObject json = new JSONObject();
        if (options != null) {
            for (Map.Entry<String, List<String>> entry : options.getAllowedAttributes().entrySet()) {
                try {
                    json.put(entry.getKey(), new JSONArray(entry.getValue()));
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return json.toString();
    }

    private String page() {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">");
        for (String css : cssUrls) {
            html.append("<link rel=\"stylesheet\" href=\"").append(css).append("\">");
        }
        html.append("<style>body{margin:0}#editor{min-height:100vh;padding:12px;box-sizing:border-box;outline:none}")
                .append("#editor img{max-width:100%}</style></head><body>")
                .append("<div id=\"editor\" contenteditable=\"true\"></div><script>")
                .append("var icarus=(function(){")
                .append("var editor=document.getElementById('editor');")
                .append("var allowed=").append(allowedAttributesJson()).append(";")
                .append("function clean(){for(var tag in allowed){")
                .append("var nodes=editor.getElementsByTagName(tag);")
                .append("for(var i=0;i<nodes.length;i++){var attrs=nodes[i].attributes;")
                .append("for(var a=attrs.length-1;a>=0;a--){")
                .append("if(allowed[tag].indexOf(attrs[a].name)<0){nodes[i].removeAttribute(attrs[a].name);}}}}}")
                .append("return{")
                .append("setContent:function(html){editor.innerHTML=html;clean();},")
                .append("insertHtml:function(html){editor.focus();document.execCommand('insertHTML',false,html);clean();},")
                .append("getContent:function(id){").append(BRIDGE)
                .append(".onContent(id,JSON.stringify({content:editor.innerHTML}));}")
                .append("};})();</script>");
        for (String js : jsUrls) {
            html.append("<script src=\"").append(js).append("\"></script>");
        }
        html.append("</body></html>");
        return html.toString();
    }

    private class Bridge {

        @JavascriptInterface
        public void onContent(final int id, final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Callback callback = callbacks.get(id);
                    callbacks.remove(id);
                    if (callback != null) {
                        callback.run(json);
                    }
                }
            });
        }
    }
}
