/*
 * Shows one project's details. After the layout is bound, initData configures the WebView, reads
 * the project id from the arguments, attaches a vertical member list, then fetches the project
 * through subProjectDet. The reply fills the name, leader and creation-date labels, renders the
 * description as HTML in the WebView, and replaces the member list. The member list is the same
 * list object the adapter was built over, so the fragment and the adapter share it.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.v2.ProMembersAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.SubProDetBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentProInfo extends BaseNormFragment {
    @BindView(R.id.editor)
    WebView webView;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.tvProLeader)
    TextView tvProLeader;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.rl_members)
    RecyclerView rl_members;
    private long projectId;
    private ProMembersAdapter adapter;
    /**
     * This list is handed to the adapter when it is built and is refilled in place on each reply,
     * so it must stay the same object.
     */
    private List<SubProDetBean.ProjectMembersBean> memberList = new ArrayList<>();
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_pro_info_layout;
    }
    /**
     * Settings must be in place before any content loads, which is why initData calls this before
     * requestData.
     */
    private void initWebView(){
        webView.getSettings().setJavaScriptEnabled(false);//禁用JavaScript
        webView.getSettings().setBuiltInZoomControls(true);// 显示放大缩小 controler
        webView.getSettings().setDisplayZoomControls(false);//隐藏webview缩放按钮
        webView.getSettings().setSavePassword(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条在WebView内侧显示
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);  //允许加载网络图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting only exists from Lollipop on, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        initWebView();
        // The caller must put a long under "projectId" in the arguments, and getArguments must not
        // be null here.
        projectId = getArguments().getLong("projectId");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rl_members.setLayoutManager(manager);
        adapter = new ProMembersAdapter(getActivity(),memberList);
        rl_members.setAdapter(adapter);
        requestData();
    }

    private void requestData(){
        ReqCallBack<SubProDetBean> reqCallBack = new ReqCallBack<SubProDetBean>(getActivity(), new Circle(),"正在加载") {
            @Override
            public void onNext(SubProDetBean subProDetBean) {
                llContent.setVisibility(View.VISIBLE);
                SubProDetBean.ProjectBean project = subProDetBean.getProject();
                List<SubProDetBean.ProjectMembersBean> projectMembers = subProDetBean.getProjectMembers();
                // The creation time is read as epoch milliseconds and shown as month and day in
                // the device locale, so a time on 5 March renders as 03月05日.
                tvCreateTime.setText(TimeUtils.millis2String(project.getCreateTime(), new SimpleDateFormat("MM月dd日", Locale.getDefault())));
                tvProjectName.setText(project.getName());

                tvProLeader.setText(project.getProjectLeaderUsername());
                // A null base URL loads the HTML with no origin; the description first passes
                // through getNewContent.
                webView.loadDataWithBaseURL(null, getNewContent(project.getDescript()), "text/html", "UTF-8", null);

                // Clear then addAll keeps the list object the adapter holds, so a repeat load
                // replaces the members rather than appending to them.
                memberList.clear();
                memberList.addAll(projectMembers);
                adapter.setList(memberList);
            }
        };
        // The callback is handed to the base fragment before subscribing, so it is registered
        // before any reply can arrive.
        addRequest(reqCallBack);
        apiRequest.subProjectDet(projectId).subscribe(reqCallBack);
    }
}
