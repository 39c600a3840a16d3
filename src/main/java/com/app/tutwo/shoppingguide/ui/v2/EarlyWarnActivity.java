/*
 * Lets the user give a reason for flagging a task. The task id arrives as an Intent extra built by
 * newIndexIntent. The button checks that the reason is not empty, then sends taskWarn through a
 * ReqCallBack that shows a loading indicator. On success a WarnTaskEvent is posted on EventBus and
 * the screen closes.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.github.ybq.android.spinkit.style.Circle;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务预警：填写原因，提交后通知任务详情和列表刷新
 */
public class EarlyWarnActivity extends BaseV2Activity {
    /**
     * Extra key written by newIndexIntent and read back in init; the two must use the same key.
     */
    public static final String INDEX = "taskId";

    @BindView(R.id.etReason)
    EditText etReason;
    private long taskId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_early_warn_layout;
    }

    public static Intent newIndexIntent(Context context, long taskId) {
        Intent newIntent = new Intent(context, EarlyWarnActivity.class);
        newIntent.putExtra(INDEX, taskId);
        return newIntent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // getExtras() is null when the Intent carries no extras, so this screen expects to be
        // started via newIndexIntent. getLong returns 0 if the key is absent.
        taskId = getIntent().getExtras().getLong(INDEX);
    }

    @Override
    protected String actionBarTitle() {
        return "任务预警";
    }

    @OnClick({R.id.btn_warn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_warn:
                // Only an empty field is rejected; a reason made of spaces passes, because the
                // text is not trimmed.
                if (TextUtils.isEmpty(etReason.getText().toString())) {
                    ToastUtils.makeText(this, "请输入预警原因");
                } else {
                    warnRequest();
                }
                break;
            default:
                break;
        }
    }

    private void warnRequest() {
        ReqCallBack<String> reqCallBack = new ReqCallBack<String>(this, new Circle(), "正在提交") {
            @Override
            public void onNext(String s) {
                ToastUtils.makeText(EarlyWarnActivity.this, "预警成功");
                // Posted before finish. With EventBus's default mode, subscribers registered at
                // this moment receive it synchronously on this thread.
                EventBus.getDefault().post(new Events.WarnTaskEvent());
                finish();
            }
        };
        addRequest(reqCallBack);
        apiRequest.taskWarn(taskId, etReason.getText().toString()).subscribe(reqCallBack);
    }
}
