/*
 * Runs the verification-code step before a password reset. Tapping the code button starts a
 * 60-second countdown on that button and asks the server to send a code for the logged-in user.
 * The response supplies `sendMobile`, the phone number the code went to. The next button needs
 * both a typed code and that number. It verifies them and, on success, opens `ResetPswActivity`
 * with both values and closes this screen.
 */
package com.app.tutwo.shoppingguide.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.login.CodeBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.ui.login.ResetPswActivity;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.CodeDownUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.github.ybq.android.spinkit.style.Circle;

public class ModifyPswActivity extends BaseActivity {

    @BindView(R.id.et_code)
    ClearEditView etCode;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.btn_code)
    Button mBtnGetCode;

    /**
     * Countdown for the code button, kept so `onDestroy` can cancel it.
     */
    private CodeDownUtils timer;
    /**
     * Stays null until a code request succeeds, which blocks the next step until then.
     */
    private String sendMobile;

    @Override
    protected int getContentView() {
        return R.layout.activity_send_code_mine_layout;
    }

    @Override
    protected void initData() {
    }

    private void requestCode() {
        // Uses the user's token rather than a typed phone number. The server's reply says which
        // mobile number received the code.
        new MyRequest().gePswCode(this, new BaseSubscriber<CodeBean>(this,"", new Circle()) {
            @Override
            public void onNext(CodeBean codeBean) {
                SimpleToast.show(ModifyPswActivity.this,"发送成功");
                sendMobile = codeBean.getSendMobile();
            }
        },Appcontext.getUser_2().getToken());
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
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // 60000 ms total with 1000 ms ticks, shown on `mBtnGetCode`. The countdown starts
                // before the request, whatever its result.
                timer = new CodeDownUtils(60000,1000,mBtnGetCode);
                timer.start();
                requestCode();
                break;
            case R.id.btn_next:
                // Both the typed code and a number from a successful send are required. Otherwise
                // a toast is shown and nothing is sent.
                if (TextUtils.isEmpty(etCode.getText().toString()) || TextUtils.isEmpty(sendMobile)) {
                    SimpleToast.show(this, "请输入正确的验证码");
                } else {
                    checkCodeRequest(sendMobile);
                }
                break;
            default:
                break;
        }
    }

    private void checkCodeRequest(String phone) {
        // Sends the phone number and the typed code for checking. Only a successful reply moves on
        // to the reset screen, carrying both values as "code" and "phone".
        new MyRequest().CheckCodeRequest(this, new BaseSubscriber<String>(this,"", new Circle()) {
            @Override
            public void onNext(String s) {
                Intent intent = new Intent();
                intent.putExtra("code",etCode.getText().toString());
                intent.putExtra("phone", phone);
                intent.setClass(ModifyPswActivity.this,ResetPswActivity.class);
                startActivity(intent);
                finish();
            }
        },phone,etCode.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from ticking after the screen is gone.
        if (timer != null){
            timer.cancel();
        }
    }
}
