/*
 * Lists the documents of one project and opens the one tapped. initData reads the project id from
 * the fragment arguments and attaches the adapter; getDocumentsList then loads the documents,
 * keeping only those whose type is "project". A tap opens image files in ImagePreviewActivity and
 * everything else in WebViewPreviewActivity, both from the document's visit URL.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.ProjectContentAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.DocumentBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.v2.WebViewPreviewActivity;
import com.app.tutwo.shoppingguide.ui.v2.ImagePreviewActivity;
import com.app.tutwo.shoppingguide.utils.ImageFileter;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: FragmentProContent
 * @Description:项目文档
 */
public class FragmentProContent extends BaseNormFragment implements BaseRecyclerViewAdapter.OnItemClickListner {

    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.recyCotent)
    RecyclerView recyCotent;
    private ProjectContentAdapter contentAdapter;
    /**
     * Shared with the adapter and refilled in place on each response.
     */
    private List<DocumentBean> documentList = new ArrayList<>();
    private long projectId;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_pro_content_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        empty_layout.setErrorType(4);
        // Arguments must be set before this runs; a missing "projectId" key yields 0 from getLong.
        projectId = getArguments().getLong("projectId");
        contentAdapter = new ProjectContentAdapter(getActivity(),documentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyCotent.setLayoutManager(linearLayoutManager);
        recyCotent.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListner(this);
        requestData();
    }

    private void requestData() {
        ReqCallBack<List<DocumentBean>> callBack = new ReqCallBack<List<DocumentBean>>(getActivity(),new Circle(),"正在加载") {
            @Override
            public void onNext(List<DocumentBean> documentBean) {
                // Cleared first so a repeat response replaces the list. The filter compares with
                // the constant first, so a null docuType is skipped rather than throwing.
                documentList.clear();
                for (DocumentBean bean : documentBean) {
                    if ("project".equals(bean.getDocuType())) {
                        documentList.add(bean);
                    }
                }
               // The empty state follows the filtered list, so a response whose documents all have
               // other types shows as empty.
               if(documentList.size()==0){
                   empty_layout.setErrorType(3);
               }else {
                   empty_layout.setErrorType(4);
               }
                contentAdapter.setList(documentList);
            }
        };
        addRequest(callBack);
        apiRequest.getDocumentsList(projectId)
                .subscribe(callBack);
    }

    @Override
    public void onItemClickListner(int position) {
        ImageFileter imageFileter = new ImageFileter();
        // The filter gets a null directory and only the file name; which names count as images is
        // decided inside ImageFileter.
        boolean accept = imageFileter.accept(null,documentList.get(position).getFileName());
        if(accept){
            Intent intent1 = ImagePreviewActivity.newIndexIntent(getActivity(),documentList.get(position).getFileVisitUrl());
            startActivity(intent1);
        }else{
            Intent intent1 = WebViewPreviewActivity.newIndexIntent(getActivity(),documentList.get(position).getFileVisitUrl(),documentList.get(position).getFileName());
            startActivity(intent1);
        }
    }
}
