/*
 * Handles two login modes: the guide/store-manager form and the manager form. The flag isNorm,
 * toggled by the tabs or by tvObject, decides which form is shown and which request the login
 * button fires. Guide login chains the account login and an IM token fetch into one LoginComBean.
 * It then stores the user JSON, the account name, and the IM credentials in Appcontext, sets the
 * JPush alias, and opens MainActivity. Manager login stores the user marked with userObject 1 and
 * opens ManagerMainActivity. The READ_PHONE_STATE permission is requested on startup; a denial
 * shows a blocking dialog, and returning from system settings asks again.
 */
package com.app.tutwo.shoppingguide.ui.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.ManagerMainActivity;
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
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TabUtils;
import com.app.tutwo.shoppingguide.utils.bar.BarHide;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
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

public class LoginActivity extends BaseActivity {
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvObject)
    TextView tvObject;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.ll_norm)
    LinearLayout llNorm;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;
    @BindView(R.id.et_name)
    ClearEditView etName;
    @BindView(R.id.et_psw)
    ClearEditView etPsw;
    @BindView(R.id.et_name_m)
    ClearEditView etNameM;
    @BindView(R.id.et_psw_m)
    ClearEditView etPswM;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    /**
     * true means the llNorm form and its fields are active; false means llManager and its fields.
     * The login button reads this to pick both the fields it validates and the request it sends.
     */
    private boolean isNorm = true;

    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Lets onActivityResult recognise the return from the app settings page.
     */
    private static final int SETTINGS_CODE = 200;

    @Override
    protected int getContentView() {
        return R.layout.activity_login_new_layout;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Clears the stored "isfirst" flag the first time this screen opens; later launches read
        // false and leave it alone.
        boolean isFirst = Appcontext.get("isfirst", true);
        if (isFirst) {
            Appcontext.set("isfirst", false);
        }
        callPermission();

        // Tab positions matter: position 0 is the guide form and any other position is the manager
        // form, as checked in onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText("店长导购登录"));
        tabLayout.addTab(tabLayout.newTab().setText("管理者登录"));
        /**
         * 布局完成后调整指示器宽度
         * */
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setXIndicatorWith(tabLayout);
            }
        });
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The outgoing panel starts its exit animation before it is set to GONE, and the
                // incoming panel is made VISIBLE before its entry animation starts. tvInfo uses
                // INVISIBLE, so it keeps its layout space.
                if (tab.getPosition() == 0) {
                    isNorm = true;
                    llManager.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_out));
                    llManager.setVisibility(View.GONE);
                    llNorm.setVisibility(View.VISIBLE);
                    llNorm.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.left_in));
                    tvInfo.setVisibility(View.INVISIBLE);
                } else {
                    tvInfo.setVisibility(View.VISIBLE);
                    isNorm = false;
                    llNorm.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.left_out));
                    llNorm.setVisibility(View.GONE);
                    llManager.setVisibility(View.VISIBLE);
                    llManager.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_in));
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both accounts are written only after a successful login below. Reading them on every
        // resume refills the fields when the user comes back to this screen; empty values leave
        // the fields untouched.
        String guiderAccount = Appcontext.get("guiderAccount", "");
        String managerAccount = Appcontext.get("managerAccount", "");
        if (!TextUtils.isEmpty(guiderAccount)) {
            etName.setText(guiderAccount);
            // Puts the cursor after the filled-in account so typing continues at the end.
            etName.setSelection(guiderAccount.length());
        }
        if (!TextUtils.isEmpty(managerAccount)) {
            etNameM.setText(managerAccount);
            etNameM.setSelection(managerAccount.length());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void callPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs with false when the permission is denied. The dialog cannot be
                        // dismissed by back or outside taps, so the user must either quit or open
                        // settings.
                        if (!aBoolean) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                            builder.setTitle(R.string.help);
                            builder.setMessage(R.string.string_help_text);
                            builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startAppSettings();
                                }
                            });
                            builder.setCancelable(false);
                            builder.show();

                        }
                    }
                });
    }

    //    权限
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme plus this app's package name opens the details page for this app
        // specifically.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivityForResult(intent, SETTINGS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from settings re-requests the permission, whatever resultCode is. If it is
        // still denied, the dialog appears again.
        if (requestCode == SETTINGS_CODE) {
            callPermission();
        }
    }

    @OnClick({R.id.tvObject, R.id.btn_login, R.id.tv_forget_psw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:

                // Each mode validates its own pair of fields on trimmed text. The account is
                // checked before the password, so only the first missing value is reported.
                if (isNorm) {
                    if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(etPsw.getText().toString().trim())) {
                            loginRequest();
                        } else SimpleToast.show(this, "请输入密码");
                    } else SimpleToast.show(this, "请输入EHR账号/手机号码");
                } else {
                    if (!TextUtils.isEmpty(etNameM.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(etPswM.getText().toString().trim())) {
                            doLoginRequestM();
                        } else SimpleToast.show(this, "请输入密码");
                    } else
                        SimpleToast.show(this, "请输入EHR账号");
                }

                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(this, ForgetPswActivity.class));

                break;
            case R.id.tvObject:
                // Toggles the mode without changing the tabLayout selection. The label then names
                // the other mode, which is the one the next tap switches to.
                isNorm = !isNorm;
                if (isNorm) {
                    llManager.startAnimation(AnimationUtils.loadAnimation(this, R.anim.right_out));
                    llManager.setVisibility(View.GONE);
                    llNorm.setVisibility(View.VISIBLE);
                    llNorm.startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_in));
                    tvObject.setText("管理者登录");
                    tvInfo.setVisibility(View.INVISIBLE);
                } else {
                    llNorm.startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_out));
                    llNorm.setVisibility(View.GONE);
                    llManager.setVisibility(View.VISIBLE);
                    llManager.startAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));
                    tvInfo.setVisibility(View.VISIBLE);
                    tvObject.setText("店长/导购登录");
                }
                break;
        }
    }

    private void doLoginRequestM() {
        new MyRequest().loginMRequest(this, new BaseSubscriber<User>(this, "正在登录", new Circle()) {
            @Override
            public void onNext(User user) {
                // userObject is set to 1 for managers. A guider entry is built from the manager's
                // id and mobile, so the stored user has a guider section in both modes.
                user.setUserObject(1);
                User.GuiderBean bean = new User.GuiderBean();
                bean.setGuiderId(user.getManager().getGuiderId());
                bean.setMobile(user.getManager().getMobile());
                user.setGuider(bean);
                // Both modes write the same "userinfo_v2.0" key, so each login replaces the
                // previous user.
                Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                Appcontext.set("managerAccount", etNameM.getText().toString());
                // The alias is the manager's guider id. The callback only logs the result and does
                // not block navigation.
                JPushInterface.setAlias(LoginActivity.this, user.getManager().getGuiderId(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        TLog.i(TAG, "alias:" + s + i);
                    }
                });
                startActivity(new Intent(LoginActivity.this, ManagerMainActivity.class));
                // Finishing removes the login screen, so back from the main screen does not return
                // here.
                finish();
            }
        }, etNameM.getText().toString().trim(), etPswM.getText().toString().trim());

    }

    /*
   * 账号密码登录
   * */
    private void loginRequest() {
        // Built first and subscribed at the end of the chain below; onNext runs only if both the
        // login and the IM token fetch succeed.
        Subscriber<LoginComBean> subscriber = new BaseSubscriber<LoginComBean>(this, "正在登录", new Circle()) {
            @Override
            public void onNext(LoginComBean loginComBean) {
                User user = loginComBean.getUser();
                Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                Appcontext.set("guiderAccount", etName.getText().toString());
//                极光推送设置别名
                JPushInterface.setAlias(LoginActivity.this, user.getGuider().getGuiderId(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        TLog.i(TAG, "alias:" + s);
                    }
                });
                // If a MainActivity instance is already open, an "exchange"/"shop" event is posted
                // on the RxBus before the new MainActivity is started.
                if (AppManager.getActivity(MainActivity.class) != null)
                    RxBusUtils.get().post("exchange", "shop");
                // Stored under "rong_token" and "imUserId" next to the user JSON.
                ImBean imBean = loginComBean.getImBean();
                Appcontext.set("rong_token", imBean.getImToken());
                Appcontext.set("imUserId", imBean.getImUserId());
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }
        };
        // Login emits a User, and flatMap uses that user's token to fetch the ImBean. An error in
        // either step goes to the subscriber's error path instead of onNext. The work runs on the
        // io scheduler, and results arrive on the main thread so onNext can read the views and
        // start activities.
        new MyRequest().loginRequest(this, etName.getText().toString().trim(), etPsw.getText().toString().trim()).flatMap(new Func1<User, Observable<LoginComBean>>() {
            @Override
            public Observable<LoginComBean> call(User user) {
                final Observable<ImBean> imBeanObservable = new ImRequest().getImToken(LoginActivity.this, user.getToken());
                // Observable.just emits the user once, so zip pairs it with the first ImBean and
                // produces one LoginComBean per login.
                return Observable.zip(imBeanObservable, Observable.just(user), new Func2<ImBean, User, LoginComBean>() {
                    @Override
                    public LoginComBean call(ImBean imBean, User user) {
                        return new LoginComBean(user, imBean);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in initData for this activity.
        ImmersionBar.with(this).destroy();
    }
}
