/*
 * Handles the last step of a password reset. The phone number and verification code arrive as
 * intent extras, and the screen closes immediately if either is missing. The reset button sends
 * the phone, code and new password only when both password entries are non-empty and equal. On
 * success it closes ForgetPswActivity and GetCodeActivity if AppManager still holds them, then
 * closes itself.
 */
package com.app.tutwo.shoppingguide.ui.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.github.ybq.android.spinkit.style.Circle;

public class ResetPswActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.et_modify_psw)
    ClearEditView etModifyPsw;
    @BindView(R.id.et_comfig)
    ClearEditView etComfig;
    private String phone;
    private String code;

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_psw_layout;
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        // Both extras are required because resetRequest sends them. If either is null or empty the
        // screen closes at once.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            finish();
        }
    }

    private void resetRequest() {
        new MyRequest().resetPwdRequest(this, new BaseSubscriber<String>(this, "正在重置", new Circle()) {
            @Override
            public void onNext(String s) {
                // Each earlier screen is looked up and null-checked before it is closed, so a
                // screen that is already gone is skipped. Closing them takes the user out of the
                // whole reset flow.
                if (AppManager.getActivity(ForgetPswActivity.class) != null) {
                    AppManager.getActivity(ForgetPswActivity.class).finish();
                }
                if (AppManager.getActivity(GetCodeActivity.class) != null) {
                    AppManager.getActivity(GetCodeActivity.class).finish();
                }
                ResetPswActivity.this.finish();

            }
        }, phone, code, etModifyPsw.getText().toString());
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("重置密码");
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

    @OnClick(R.id.btn_reset)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // A single check covers both empty entries and mismatches. For example, leaving
                // both fields blank shows the same mismatch toast as typing two different
                // passwords.
                if (!TextUtils.isEmpty(etModifyPsw.getText().toString()) && !TextUtils.isEmpty(etComfig.getText().toString()) &&
                        etModifyPsw.getText().toString().equals(etComfig.getText().toString())) {
                    resetRequest();
                } else {
                    SimpleToast.show(this, "两次输入的密码不一致");
                }
                break;
        }
    }
}
