/*
 * Starts the forgotten-password flow by taking an EHR account entered by the user and asking the
 * server, through MyRequest.FcodeRequest, to send a verification code for it. When the server
 * answers, the returned CodeBean supplies the mobile number the code went to. That number and the
 * account are passed to GetCodeActivity, which handles code entry.
 */
package com.app.tutwo.shoppingguide.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.login.CodeBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;

public class ForgetPswActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.ed_user)
    ClearEditView edUser;

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_psw_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("忘记密码");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only the next button is bound here, so the switch has a single case; other ids fall through
     * and do nothing.
     */
    @OnClick(R.id.btn_next)
    public void onCLick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The emptiness check runs on the raw text, but the value sent to the server is
                // trimmed, so leading or trailing spaces never reach the request.
                if (!TextUtils.isEmpty(edUser.getText().toString())) {
                    requestCode(edUser.getText().toString().trim());

                } else
                    SimpleToast.show(this, "请输入EHR账号");

                break;
        }
    }

    /**
     * The activity stays open after the request succeeds, so returning from GetCodeActivity comes
     * back to this screen.
     */
    private void requestCode(String ehrcode) {
        new MyRequest().FcodeRequest(this, new BaseSubscriber<CodeBean>(this) {
            @Override
            public void onNext(CodeBean codeBean) {
                Intent intent = new Intent();
                // Both extras are read by GetCodeActivity: "phone" for display and the code check,
                // "ehrcode" for resending the code.
                intent.putExtra("phone", codeBean.getSendMobile());
                intent.putExtra("ehrcode", ehrcode);
                intent.setClass(ForgetPswActivity.this, GetCodeActivity.class);
                startActivity(intent);
            }
        }, ehrcode);
    }
}
