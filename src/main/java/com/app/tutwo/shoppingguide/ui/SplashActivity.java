/*
 * Splash screen that hides the system bars and, after a one-second delay, routes the user onward
 * through a Handler. On first run it opens LeadActivity. Otherwise a stored user decides between
 * GroupMainActivity and MainActivity, and with no stored user the login screen opens. Each route
 * finishes the splash, and onDestroy cancels any pending message.
 */
package com.app.tutwo.shoppingguide.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.ui.login.LoginActivityV2;
import com.app.tutwo.shoppingguide.ui.v2.GroupMainActivity;
import com.app.tutwo.shoppingguide.utils.bar.BarHide;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;

public class SplashActivity extends BaseActivity {

    /**
     * Distinct message codes; only the difference between them matters to handleMessage.
     */
    private static final int KEY_JUMP_MAIN = 0x222;
    private static final int KEY_JUMP_LEAD = 0x223;

    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case KEY_JUMP_MAIN:
                    if (Appcontext.getUser_2() != null) {
                        // user object 1 opens the group main screen
                        if (Appcontext.getUser_2().getUserObject() == 1) {
                            Intent intent=new Intent();
                            // A push payload that came with the splash's launching intent is
                            // passed on to whichever main screen opens next.
                            if (getIntent().getBundleExtra("push_extra")!=null){
                                intent.putExtra("push_extra",getIntent().getBundleExtra("push_extra"));
                            }
                            intent.setClass(SplashActivity.this,GroupMainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent=new Intent();
                            if (getIntent().getBundleExtra("push_extra")!=null){
                                intent.putExtra("push_extra",getIntent().getBundleExtra("push_extra"));
                            }
                            intent.setClass(SplashActivity.this,MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        startActivitys(LoginActivityV2.class);
                    }
                    break;

                case KEY_JUMP_LEAD:
                    startActivitys(LeadActivity.class);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Passing null removes every pending message and callback, so a splash closed during the
        // one-second wait does not still launch another screen.
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash_layout;
    }


    @Override
    protected void initData() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        // Defaults to true when the key was never stored, so a fresh install takes the lead-screen
        // route.
        boolean isFirst = Appcontext.get("isfirst", true);
        if (isFirst) {
            mhandler.sendEmptyMessageDelayed(KEY_JUMP_LEAD, 1000);
        } else {
            mhandler.sendEmptyMessageDelayed(KEY_JUMP_MAIN, 1000);
        }
    }

    /**
     * Starts cls with an otherwise empty intent and finishes the splash, so back does not return
     * to it.
     */
    private void startActivitys(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
        finish();
    }
}
