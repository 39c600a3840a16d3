/*
 * Second step of the password reset, where the user types the code sent to their phone. initData
 * reads the phone number from the launching intent, starts a countdown on the get-code button and
 * shows a masked form of the number. The get-code button restarts the countdown and asks the
 * server to resend the code for the EHR account passed in by ForgetPswActivity. The next button
 * sends the phone and typed code for checking, and on success opens ResetPswActivity with both
 * values. The countdown is cancelled when the activity is destroyed.
 */
package com.app.tutwo.shoppingguide.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.login.CodeBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.CodeDownUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.github.ybq.android.spinkit.style.Circle;

public class GetCodeActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.btn_code)
    Button mBtnGetCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    ClearEditView etCode;
    /**
     * Stays null when initData finishes early, which is why onDestroy checks it before cancelling.
     */
    private CodeDownUtils timer;
    private String phone;

    @Override
    protected int getContentView() {
        return R.layout.activity_send_code_layout;
    }


    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        TLog.i(TAG, "phone:" + phone);
        // Without a phone number the screen has nothing to verify against, so it closes before the
        // timer is created.
        if (TextUtils.isEmpty(phone)) {
            finish();
            return;
        }
        // Counts down 60000 ms in 1000 ms steps, which is sixty ticks, and is given the get-code
        // button to drive.
        timer = new CodeDownUtils(60000, 1000, mBtnGetCode);
        timer.start();
        // Keeps characters 0–2 and 7–10 and hides the middle four, so "13812345678" shows as
        // "138****5678"; this expects a number at least eleven characters long.
        tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("获取验证码");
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

    @OnClick({R.id.btn_next, R.id.btn_code})
    public void onCLick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                if (!TextUtils.isEmpty(etCode.getText().toString())) {
                    checkCodeRequest();
                } else SimpleToast.show(this, "请输入正确的验证码");
                break;
            case R.id.btn_code:
                // Restarts the same countdown object before the resend request rather than
                // creating a new one.
                timer.start();
                new MyRequest().FcodeRequest(this, new BaseSubscriber<CodeBean>(this) {
                    @Override
                    public void onNext(CodeBean codeBean) {
                        SimpleToast.show(GetCodeActivity.this, "发送成功");
                    }
                }, getIntent().getStringExtra("ehrcode"));
                break;
        }

    }

    private void checkCodeRequest() {
        // The subscriber gets an empty string and a SpinKit Circle style, unlike the resend
        // request, which uses the single-argument constructor.
        new MyRequest().CheckCodeRequest(this, new BaseSubscriber<String>(this, "", new Circle()) {
            @Override
            public void onNext(String s) {
                Intent intent = new Intent();
                // The code is read again from the field at success time, so edits made while the
                // request runs would be what gets forwarded.
                intent.putExtra("code", etCode.getText().toString());
                intent.putExtra("phone", phone);
                intent.setClass(GetCodeActivity.this, ResetPswActivity.class);
                startActivity(intent);
            }
        }, phone, etCode.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }
}
