/*
 * Login screen with two credential forms, one for guiders and one for managers. A radio group
 * switches between them by sliding one form out and the other in, and records the choice in
 * isNorm. On start it asks for the phone-state permission and fills both forms from saved accounts
 * and remembered passwords. Tapping login validates the visible form, re-checks the permission and
 * then runs the matching request. A guider login also fetches an IM token and zips it with the
 * user, while a manager login copies the manager onto a guider record. Each success saves the user
 * as JSON, sets a push alias and opens that role's main screen before finishing.
 */
package com.app.tutwo.shoppingguide.ui.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.LoginComBean;
import com.app.tutwo.shoppingguide.bean.im.ImBean;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.ui.login.ForgetPswActivity;
import com.app.tutwo.shoppingguide.ui.v2.GroupMainActivity;
import com.app.tutwo.shoppingguide.utils.PhoneUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class LoginActivityV2 extends BaseActivity {

    @BindView(R.id.rg_role)
    RadioGroup rg_role;
    @BindView(R.id.llCompany)
    LinearLayout llCompany;
    @BindView(R.id.llNorm)
    LinearLayout llNorm;
    @BindView(R.id.cb_remind)//员工密码复选框
            CheckBox cb_remind;
    @BindView(R.id.cb_remind_c)//管理员复选框
            CheckBox cb_remind_c;
    @BindView(R.id.img_eye)
    ImageView img_eye;
    @BindView(R.id.img_eye_c)
    ImageView img_eye_c;
    @BindView(R.id.rb_guider)
    RadioButton rb_guider;
    @BindView(R.id.rb_company)
    RadioButton rb_company;



    @BindView(R.id.et_account)
    ClearEditView et_account;
    @BindView(R.id.et_psw)
    ClearEditView edtPassword;

    @BindView(R.id.et_account_c)
    ClearEditView et_account_c;
    @BindView(R.id.et_psw_c)
    ClearEditView et_psw_c;

    /**
     * True while the guider form is active. Only the radio listener changes it, and the login
     * button reads it to pick which form to validate and submit.
     */
    private boolean isNorm = true;
    /**
     * isHide tracks whether the guider password is masked, and isChide does the same for the
     * manager password. Both start true, and each eye tap flips its own flag after swapping the
     * input type.
     */
    private boolean isHide = true;
    private boolean isChide = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_login_v2_layout;
    }


    @Override
    protected void initData() {
        super.initData();
        //拿权限
        callPermission();

        // Saved values default to an empty string. A password is stored only when its remember box
        // was checked at the last login, so a non-empty password also re-checks its box below.
        String userPsw = Appcontext.get("guiderPassword", "");
        String companyPsw = Appcontext.get("managerPassword", "");
        String guiderAccount = Appcontext.get("guiderAccount", "");
        String managerAccount = Appcontext.get("managerAccount", "");

        // Each restored value puts the cursor at its end, so the user can keep typing or deleting
        // from there.
        if (!TextUtils.isEmpty(guiderAccount)) {
            et_account.setText(guiderAccount);
            et_account.setSelection(guiderAccount.length());
        }

        if (!TextUtils.isEmpty(managerAccount)) {
            et_account_c.setText(managerAccount);
            et_account_c.setSelection(managerAccount.length());
        }
        if (!TextUtils.isEmpty(userPsw)) {
            cb_remind.setChecked(true);
            edtPassword.setText(userPsw);
            edtPassword.setSelection(userPsw.length());
        }
        if (!TextUtils.isEmpty(companyPsw)) {
            cb_remind_c.setChecked(true);
            et_psw_c.setText(companyPsw);
            et_psw_c.setSelection(companyPsw.length());
        }


        ImmersionBar.with(this).statusBarDarkFont(false).init();

        rg_role.setOnCheckedChangeListener(checkedChangeListener);
        //加粗文字
        TextPaint guiderPaint = rb_guider.getPaint();
        // isNorm starts true, so the guider label is bolded to match. The radio listener moves the
        // bold between the two buttons afterwards.
        guiderPaint.setFakeBoldText(true);
    }



    /**
     * All clicks bound by the view binding arrive here. Login is reached only when both fields of
     * the active form are non-empty after trimming.
     */
    @OnClick({R.id.btn_login, R.id.tv_forget, R.id.tv_call, R.id.img_eye, R.id.img_eye_c})
    public void onViewCLick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // isNorm decides which pair of fields is checked. For example, with the manager
                // tab selected, a blank manager account shows a toast and nothing is sent, even if
                // the guider fields are filled.
                if (isNorm) {
                    if (TextUtils.isEmpty(et_account.getText().toString().trim())) {
                        SimpleToast.show(this, "请输入EHR账号/手机号码");
                        return;
                    }
                    String s = edtPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        SimpleToast.show(this, "请输入密码");
                        return;
                    }
                    callGuidePermisson();
                } else {
                    if (TextUtils.isEmpty(et_account_c.getText().toString().trim())) {
                        SimpleToast.show(this, "请输入EHR账号");
                        return;
                    }
                    String psw = et_psw_c.getText().toString().trim();
                    if (TextUtils.isEmpty(psw)) {
                        SimpleToast.show(this, "请输入密码");
                        return;
                    }
                    callMangagerPermisson();
                }
                break;
            case R.id.img_eye:
                // When isHide is false the text is visible, so this branch masks it again and
                // shows the closed-eye icon; the else branch reveals it.
                if (!isHide) {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    img_eye.setImageResource(R.mipmap.eye_close);
                } else {
                    edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    img_eye.setImageResource(R.mipmap.eye);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text. The length check skips this on an empty field.
                if (edtPassword != null && edtPassword.getText().length() > 0) {
                    edtPassword.setSelection(edtPassword.getText().length());
                }
                // The flag flips after the input type changes, so the next tap takes the opposite
                // branch.
                isHide = !isHide;
                break;
            case R.id.img_eye_c:
                // Same toggle as above for the manager password, driven by isChide.
                if (!isChide) {
                    et_psw_c.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    img_eye_c.setImageResource(R.mipmap.eye_close);
                } else {
                    et_psw_c.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    img_eye_c.setImageResource(R.mipmap.eye);
                }
                if (et_psw_c != null && et_psw_c.getText().length() > 0) {
                    et_psw_c.setSelection(et_psw_c.getText().length());
                }
                isChide = !isChide;
                break;
            case R.id.tv_forget:
                Intent toForget = new Intent(this, ForgetPswActivity.class);
                startActivity(toForget);

                break;
            // Shows the support number in a dialog. Dialing happens only if the user taps the
            // positive button; the negative button just dismisses the dialog.
            case R.id.tv_call:
                //客服电话
                new AlertDialog(LoginActivityV2.this).builder().setMsg("0000-0000000").setPositiveButton("拨号",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhoneUtils.takecallNow("0000-0000000",LoginActivityV2.this);
                            }
                        }).setNegativeButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();

                break;

        }

    }

    /**
     * ----------------事件触发区----------------------
     */

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Runs on each tab change. It sets isNorm, starts the outgoing form's exit animation
            // and hides it, then shows the incoming form with its entry animation. It also moves
            // the bold label and shows only the active form's remember box.
            TextPaint guiderPaint = rb_guider.getPaint();
            TextPaint companyPaint = rb_company.getPaint();
            // The checked id is read from the group rather than from checkedId. An id matching no
            // case leaves all state unchanged.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_company:
                    cb_remind.setVisibility(View.GONE);
                    cb_remind_c.setVisibility(View.VISIBLE);
                    isNorm = false;
                    llNorm.startAnimation(AnimationUtils.loadAnimation(LoginActivityV2.this, R.anim.left_out));
                    llNorm.setVisibility(View.GONE);
                    llCompany.setVisibility(View.VISIBLE);//右边出现
                    llCompany.startAnimation(AnimationUtils.loadAnimation(LoginActivityV2.this, R.anim.right_in));

                    guiderPaint.setFakeBoldText(false);
                    companyPaint.setFakeBoldText(true);
                    break;
                case R.id.rb_guider:
                    isNorm = true;
                    llCompany.startAnimation(AnimationUtils.loadAnimation(LoginActivityV2.this, R.anim.right_out));
                    llCompany.setVisibility(View.GONE);
                    llNorm.setVisibility(View.VISIBLE);//左边出现
                    llNorm.startAnimation(AnimationUtils.loadAnimation(LoginActivityV2.this, R.anim.left_in));

                    guiderPaint.setFakeBoldText(true);
                    companyPaint.setFakeBoldText(false);
                    cb_remind.setVisibility(View.VISIBLE);
                    cb_remind_c.setVisibility(View.GONE);
                    break;

            }
        }
    };


    //点击导购登录
    private void callGuidePermisson() {
        // The permission is requested again at login, so a denial at any time still blocks the
        // request. The result arrives in accept, which starts the guider login only when the
        // permission is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    loginRequest();
                } else {
                    ToastUtils.makeText(LoginActivityV2.this, "缺少权限无法登录");
                }
            }
        });
    }

    //点击管理员登录
    private void callMangagerPermisson() {
        // Same check as callGuidePermisson, leading to the manager request instead.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    doLoginRequestM();
                } else {
                    ToastUtils.makeText(LoginActivityV2.this, "缺少权限无法登录");
                }
            }
        });
    }





    /**
     * -----------Api调用区----------------------------------
     */
    //普通导购登录
    private void loginRequest() {
        // The subscriber shows a loading message with a Circle spinner. onNext runs on the main
        // thread because of observeOn below, so it can read the views and start activities.
        Subscriber<LoginComBean> callback = new BaseSubscriber<LoginComBean>(this, "正在登录", new Circle()) {
            @Override
            public void onNext(LoginComBean loginComBean) {
                User user = loginComBean.getUser();
                // Both logins write the user JSON under the same key, so whichever login succeeds
                // last decides what that key holds.
                String s = new Gson().toJson(user);
                Appcontext.set("userinfo_v2.0", s);
                Appcontext.set("guiderAccount",et_account.getText().toString());
                //保留密码
                if (cb_remind.isChecked()) {
                    Appcontext.set("guiderPassword", edtPassword.getText().toString());
                } else {
                    Appcontext.set("guiderPassword", "");
                }
                //设置极光别名
                JPushInterface.setAlias(LoginActivityV2.this, user.getGuider().getGuiderId(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        TLog.i(TAG, "alias:" + s);
                    }
                });

                // If a MainActivity is already open, an exchange event is posted on the bus before
                // a new MainActivity is started.
                if(AppManager.getActivity(MainActivity.class)!=null){
                    RxBusUtils.get().post("exchange","shop");
                }
                // The IM token and IM user id come from the ImBean half of the zipped result.
                ImBean imBean = loginComBean.getImBean();
                Appcontext.set("rong_token", imBean.getImToken());
                Appcontext.set("imUserId", imBean.getImUserId());

                startActivity(new Intent(LoginActivityV2.this, MainActivity.class));
                // Finishing removes the login screen from the back stack, so back does not return
                // to it.
                finish();
            }
        };
        // The login call yields a User, and flatMap uses that user's token to request an IM token.
        // zip then pairs the token with the same user into one LoginComBean. onNext runs only if
        // both calls emit, and an error in either goes to the subscriber's error path instead.
        new MyRequest().loginRequest(this, et_account.getText().toString().trim(), edtPassword.getText().toString().trim())
                .flatMap(new Func1<User, Observable<LoginComBean>>() {
                    @Override
                    public Observable<LoginComBean> call(User user) {
                        Observable<ImBean> imToken = new ImRequest().getImToken(LoginActivityV2.this, user.getToken());//获取IM的token
                        // Observable.just(user) lets zip combine the user already in hand with the
                        // IM result. Each IM response therefore yields exactly one LoginComBean.
                        return Observable.zip(imToken, Observable.just(user), new Func2<ImBean, User, LoginComBean>() {
                            @Override
                            public LoginComBean call(ImBean imBean, User user) {
                                LoginComBean loginComBean = new LoginComBean(user, imBean);
                                return loginComBean;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);


    }

    //管理员登录
    private void doLoginRequestM() {
        // The manager login has no IM step; this subscriber is handed straight to loginMRequest.
        BaseSubscriber<User> baseSubscriber = new BaseSubscriber<User>(this, "正在登录", new Circle()) {
            @Override
            public void onNext(User user) {
                user.setUserObject(1);//该用户是管理员
                //保存信息到preferences
                User.GuiderBean guider = new User.GuiderBean();
                guider.setGuiderId(user.getManager().getGuiderId());
                guider.setMobile(user.getManager().getMobile());
                user.setGuider(guider);

                String s = new Gson().toJson(user);
                Appcontext.set("userinfo_v2.0", s);
                Appcontext.set("managerAccount", et_account_c.getText().toString());
                // Same remember rule as the guider form, using the manager keys.
                if (cb_remind_c.isChecked()) {
                    Appcontext.set("managerPassword",  et_psw_c.getText().toString());
                } else {
                    Appcontext.set("managerPassword", "");

                }
                // The alias is the manager's guider id, the same value just copied into the guider
                // record.
                JPushInterface.setAlias(LoginActivityV2.this, user.getManager().getGuiderId(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        TLog.i(TAG, "alias:" + s+i);
                    }
                });
                //成功后的跳转

                Intent intent=new Intent(LoginActivityV2.this,GroupMainActivity.class);
                // Managers go to GroupMainActivity instead of MainActivity, and no bus event is
                // posted.
                startActivity(intent);
                finish();
            }
        };
        // The account and password are trimmed here, as in validation. The values saved in onNext
        // are the untrimmed field text.
        new MyRequest().loginMRequest(this, baseSubscriber, et_account_c.getText().toString().trim(), et_psw_c.getText().toString().trim());

    }


    /**
     * 判断权限
     */
    private void callPermission() {
        // Called from initData, and again whenever the settings screen returns. A denial opens a
        // dialog whose two buttons either finish this screen or open the app settings. The login
        // button also re-checks the permission on its own.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {

                    android.support.v7.app.AlertDialog.Builder builder =
                            new android.support.v7.app.AlertDialog.Builder(LoginActivityV2.this);
                    builder.setTitle(R.string.help);
                    builder.setMessage(R.string.string_help_text);
                    builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Quitting finishes this activity.
                            finish();
                        }
                    });
                    builder.setPositiveButton(R.string.settings,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startAppSettings();
                                }
                            });
                    // The dialog is not cancelable, so back or an outside tap cannot dismiss it
                    // without a choice.
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        });
    }


    /**
     * Request code that matches the settings screen's return in onActivityResult.
     */
    private static final int SETTINGS_CODE = 200;
    private static final String PACKAGE_URL_SCHEME = "package:";

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI plus this app's package name opens this app's own details page in
        // system settings.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivityForResult(intent, SETTINGS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from settings, including pressing back, repeats the permission check. The
        // dialog shows again if the permission is still denied.
        if (requestCode == SETTINGS_CODE) {

            callPermission();

        }
    }
}
