/*
 * Runs a login screen with two forms: one for guides and store managers, one for managers. The
 * isNorm flag records which form is active. Both the tab layout and the tvObject link switch it,
 * and the login button reads it to choose a request. On startup the screen asks for
 * READ_PHONE_STATE; if that is refused, a blocking dialog either closes the screen or opens the
 * app settings, and the check runs again on return. A guide login runs two requests in a row, user
 * login and then the IM token, before opening MainActivity. A manager login stores an adapted user
 * object and opens ManagerMainActivity straight away. onResume fills the account fields with the
 * accounts saved by earlier successful logins.
 */
package com.app.tutwo.shoppingguide.ui.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.ManagerMainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.im.ImBean;
import com.app.tutwo.shoppingguide.bean.login.User;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.app.tutwo.shoppingguide.widget.LoadingDialogV2;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Set;

public class LoginNewActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.et_name)
    ClearEditView etName;
    @BindView(R.id.et_name_m)
    ClearEditView etNameM;
    @BindView(R.id.et_psw)
    ClearEditView etPsw;
    @BindView(R.id.et_psw_m)
    ClearEditView etPswM;
    @BindView(R.id.ll_norm)
    LinearLayout llNorm;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;

    /**
     * True while the guide form is shown. Tab selection and tvObject clicks change it, and
     * btn_login reads it to pick doLoginRequest or doLoginRequestM.
     */
    private boolean isNorm = true;
    /**
     * Only doLoginRequest creates this dialog, and it stays open across both the login and
     * IM-token requests. It is dismissed on either request's error path or after the IM token
     * arrives.
     */
    private LoadingDialogV2 loadingDialog;
    /**
     * onActivityResult checks for this request code so that it re-runs the permission check only
     * after returning from the settings screen.
     */
    private static final int SETTINGS_CODE = 200;
    /**
     * Prefix for the settings Uri; adding the package name produces "package:" followed by this
     * app's package, which targets this app's details page.
     */
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvObject)
    TextView tvObject;

    @Override
    protected int getContentView() {
        return R.layout.activity_login_tab_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("店长/导购登录");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(isImmersive);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The "isfirst" flag is cleared on the first visit to this screen, so later reads get
        // false.
        boolean isFirst = Appcontext.get("isfirst", true);
        if (isFirst) {
            Appcontext.set("isfirst", false);
        }
        callPermission();
        tabLayout.addTab(tabLayout.newTab().setText("收银订单"));
        tabLayout.addTab(tabLayout.newTab().setText("粉丝订单"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 means the guide form; any other position means the manager form.
                isNorm = tab.getPosition() == 0;
                if (tab.getPosition() == 0) {
                    // Each outgoing panel starts its exit animation before it is set to GONE, and
                    // each incoming panel is made VISIBLE before its entry animation starts.
                    llManager.startAnimation(AnimationUtils.loadAnimation(LoginNewActivity.this, R.anim.right_out));
                    llManager.setVisibility(View.GONE);
                    llNorm.setVisibility(View.VISIBLE);
                    llNorm.startAnimation(AnimationUtils.loadAnimation(LoginNewActivity.this, R.anim.left_in));
                    tvInfo.setVisibility(View.INVISIBLE);
                } else {
                    llNorm.startAnimation(AnimationUtils.loadAnimation(LoginNewActivity.this, R.anim.left_out));
                    llNorm.setVisibility(View.GONE);
                    llManager.setVisibility(View.VISIBLE);
                    llManager.startAnimation(AnimationUtils.loadAnimation(LoginNewActivity.this, R.anim.right_in));
                    tvInfo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both accounts are saved only by a successful login. The empty default leaves a field
        // unchanged, and the cursor is placed after the restored text.
        String guiderAccount = Appcontext.get("guiderAccount", "");
        String managerAccount = Appcontext.get("managerAccount", "");
        if (!TextUtils.isEmpty(guiderAccount)) {
            etName.setText(guiderAccount);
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

    /**
     * 检测权限
     **/
    private void callPermission() {
        // One permission is requested, so a single Boolean is emitted; false means the user denied
        // it.
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginNewActivity.this);
                            builder.setTitle(R.string.help);
                            builder.setMessage(R.string.string_help_text);
                            builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    startAppSettings();
                                }
                            });
                            // The dialog cannot be cancelled, so the user must either quit or open
                            // settings; dismissing it to reach the login form is not possible.
                            builder.setCancelable(false);
                            builder.show();
                        }
                    }
                });
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        // startActivityForResult is used instead of startActivity so that coming back triggers
        // onActivityResult with SETTINGS_CODE.
        startActivityForResult(intent, SETTINGS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored. The permission is simply requested again, and if it is still
        // denied the dialog appears again.
        if (requestCode == SETTINGS_CODE) {//如果是权限弹框返回
            callPermission();
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_psw, R.id.tvObject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The name is checked before the password, and only the first empty field gets a
                // toast. Because of trim, text made only of spaces counts as empty.
                if (isNorm) {
                    if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                        SimpleToast.show(this, "请输入EHR账号/手机号码");
                    } else if (TextUtils.isEmpty(etPsw.getText().toString().trim())) {
                        SimpleToast.show(this, "请输入密码");
                    } else {
                        doLoginRequest();
                    }
                } else {
                    if (TextUtils.isEmpty(etNameM.getText().toString().trim())) {
                        SimpleToast.show(this, "请输入EHR账号");
                    } else if (TextUtils.isEmpty(etPswM.getText().toString().trim())) {
                        SimpleToast.show(this, "请输入密码");
                    } else {
                        doLoginRequestM();
                    }
                }
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.tvObject:
                // This click flips the mode rather than setting it. It also renames this link to
                // the other mode and updates the title, which tab selection does not do.
                isNorm = !isNorm;
                if (isNorm) {
                    llManager.startAnimation(AnimationUtils.loadAnimation(LoginNewActivity.this, R.anim.right_out));
                    llManager.setVisibility(View.GONE);
                    llNorm.setVisibility(View.VISIBLE);
                    llNorm.startAnimation(AnimationUtils.loadAnimation(LoginNewActivity.this, R.anim.left_in));
                    tvInfo.setVisibility(View.INVISIBLE);
                    tvObject.setText("管理者登录");
                    mTitle.setTitle("店长/导购登录");
                } else {
                    llNorm.startAnimation(AnimationUtils.loadAnimation(LoginNewActivity.this, R.anim.left_out));
                    llNorm.setVisibility(View.GONE);
                    llManager.setVisibility(View.VISIBLE);
                    llManager.startAnimation(AnimationUtils.loadAnimation(LoginNewActivity.this, R.anim.right_in));
                    tvInfo.setVisibility(View.VISIBLE);
                    tvObject.setText("店长/导购登录");
                    mTitle.setTitle("管理者登录");
                }
                break;
        }
    }

    private void doLoginRequestM() {
        // This subscriber gets a message and a Circle style, so the loading display for the
        // manager login comes from BaseSubscriber and not from loadingDialog.
        new MyRequest().loginMRequest(this, new BaseSubscriber<User>(this, "正在登录", new Circle()) {
            @Override
            public void onNext(User user) {
                // A userObject of 1 marks a manager login. A guider bean is filled from the
                // manager's guiderId and mobile so that code reading getGuider finds those fields
                // for either kind of login.
                user.setUserObject(1);
                User.GuiderBean bean = new User.GuiderBean();
                bean.setGuiderId(user.getManager().getGuiderId());
                bean.setMobile(user.getManager().getMobile());
                user.setGuider(bean);
                // This uses the same key as the guide login, so whichever login happened last
                // replaces the stored user.
                Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                // The untrimmed text is saved here, while the request above sent the trimmed
                // value.
                Appcontext.set("managerAccount", etNameM.getText().toString());
                // The push alias is the manager's guiderId, so pushes for this id reach this
                // device.
                JPushInterface.setAlias(LoginNewActivity.this, user.getManager().getGuiderId(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        TLog.i(TAG, "alias:" + s + i);
                    }
                });
                LoginNewActivity.this.startActivity(new Intent(LoginNewActivity.this, ManagerMainActivity.class));
                // Closing the screen keeps the back button from returning to the login form.
                finish();
            }
        }, etNameM.getText().toString().trim(), etPswM.getText().toString().trim());
    }

    private void doLoginRequest() {
        // A new dialog is created for each attempt, and it stays open until getRongToken finishes
        // or this request fails.
        loadingDialog = new LoadingDialogV2(this, new ThreeBounce());
        loadingDialog.setTitle("正在登录");
        loadingDialog.show();
        new MyRequest().loginRequest(this, new BaseSubscriber<User>(this) {
            @Override
            public void onError(Throwable e) {
                // The error is passed to super first for its default handling, and then the dialog
                // opened above is closed.
                super.onError(e);
                LoadingDialogV2.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(User user) {
                // The user and account are saved before the IM step, so if getRongToken fails it
                // has to clear them again.
                Appcontext.set("userinfo_v2.0", new Gson().toJson(user));
                Appcontext.set("guiderAccount", etName.getText().toString());
                //注册别名
                JPushInterface.setAlias(LoginNewActivity.this, user.getGuider().getGuiderId(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        TLog.i(TAG, "alias:" + s + i);
                    }
                });
                // Login is not finished here; MainActivity is opened only after the IM token
                // request succeeds, using the token returned by this login.
                LoginNewActivity.this.getRongToken(user.getToken());
            }
        }, etName.getText().toString().trim(), etPsw.getText().toString().trim());
    }

    private void getRongToken(String loginToken) {
        new ImRequest().getImToken(this, new BaseSubscriber<ImBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // When the IM step fails, the saved user info is cleared and the push alias is
                // reset to an empty string. This leaves no stored user, although guiderAccount is
                // kept for the next onResume.
                Appcontext.set("userinfo_v2.0", null);
                JPushInterface.setAlias(LoginNewActivity.this, "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                    }
                });
                LoadingDialogV2.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(ImBean imBean) {
                // The IM token and user id are stored before MainActivity is launched.
                Appcontext.set("rong_token", imBean.getImToken());
                Appcontext.set("imUserId", imBean.getImUserId());
                LoginNewActivity.this.startActivity(new Intent(LoginNewActivity.this, MainActivity.class));
                LoadingDialogV2.dismissDialog(loadingDialog);
                // The dialog is dismissed after startActivity and before this screen finishes.
                finish();
            }
        }, loginToken);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Links the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }
}
