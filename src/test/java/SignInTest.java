/*
 * Drives the app's sign-in screens under Robolectric and checks both what the UI does and what
 * reaches the scripted backend. Each test launches an activity through TestApp, fills in views by
 * id, clicks, then waits on recorded requests, stored Appcontext values, toasts or the next
 * started intent. The flows cover splash routing, the first-run guide, guider and manager login,
 * input checks, a refused login, and the three-step forgotten-password chain, where each step's
 * intent is relaunched to reach the next screen.
 */
import android.content.Intent;
import android.widget.EditText;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.ui.LeadActivity;
import com.app.tutwo.shoppingguide.ui.SplashActivity;
import com.app.tutwo.shoppingguide.ui.login.ForgetPswActivity;
import com.app.tutwo.shoppingguide.ui.login.GetCodeActivity;
import com.app.tutwo.shoppingguide.ui.login.LoginActivityV2;
import com.app.tutwo.shoppingguide.ui.login.ResetPswActivity;
import com.app.tutwo.shoppingguide.ui.v2.GroupMainActivity;
import com.app.tutwo.shoppingguide.utils.MD5Util;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start, first-run guide, guider and manager sign-in, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Set before every test; tests use it to script a reply or to drop earlier recorded requests.
     */
    private ApiServer backend;

    @Before
    public void setUp() throws Exception {
        // Permissions are granted before any activity launches, so each test starts from the same
        // setup.
        backend = TestApp.backend();
        TestApp.grantPermissions();
    }

    /**
     * Returns the class name of the activity the splash screen starts.
     */
    private static String splashGoesTo() {
        TestApp.launch(SplashActivity.class, new Intent());
        // Advances the main looper clock by 1100 ms so tasks posted with delays up to that long
        // run before the started intent is read.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return TestApp.nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheGuideWhichLeadsToLogin() {
        assertEquals(LeadActivity.class.getName(), splashGoesTo());
        LeadActivity lead = TestApp.launch(LeadActivity.class, new Intent()).get();
        TestApp.finishGuide(lead);
        // The guide leaves the stored "isfirst" flag false; the default of true is returned only
        // when nothing was stored.
        assertFalse(Appcontext.get("isfirst", true));
        assertEquals(LoginActivityV2.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // A second splash launch now skips the guide, which shows that the flag persisted.
        assertEquals(LoginActivityV2.class.getName(), splashGoesTo());
    }

    @Test
    public void laterLaunchOpensTheSignedInUsersHome() throws Exception {
        // The boolean picks which home the splash opens: false leads to MainActivity and true to
        // GroupMainActivity.
        TestApp.signIn(false);
        assertEquals(MainActivity.class.getName(), splashGoesTo());
        TestApp.signIn(true);
        assertEquals(GroupMainActivity.class.getName(), splashGoesTo());
    }

    /**
     * Manager login uses a separate pair of fields (the _c ids), reached only after the rb_company
     * option is clicked.
     */
    private static LoginActivityV2 typeLogin(boolean manager, String account, String password) {
        LoginActivityV2 login = TestApp.launch(LoginActivityV2.class, new Intent()).get();
        if (manager) {
            login.findViewById(R.id.rb_company).performClick();
        }
        ((EditText) login.findViewById(manager ? R.id.et_account_c : R.id.et_account)).setText(account);
        ((EditText) login.findViewById(manager ? R.id.et_psw_c : R.id.et_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void guiderSignsInAndReachesTheHome() throws Exception {
        typeLogin(false, "ehr1001", "secret");
        JSONObject sent = new JSONObject(TestApp.waitForRequest("/guider/login").body);
        assertEquals("ehr1001", sent.getString("loginname"));
        // The password is never sent as typed: it is MD5-hashed, the app constant is appended, and
        // the result is hashed again.
        assertEquals(MD5Util.MD5(MD5Util.MD5("secret") + "YOUR_APP_SECRET"), sent.getString("pwd"));
        assertNotNull(TestApp.waitForRequest("/guider/login").headers.get("signature"));
        // Order matters: the user is stored first, then the chat token request follows and its
        // token is saved, before ids and navigation are checked.
        TestApp.waitFor(() -> Appcontext.getUser_2() != null);
        TestApp.waitForRequest("/im/chat/guider/token");
        TestApp.waitFor(() -> !Appcontext.get("rong_token", "").isEmpty());
        assertEquals("20001", Appcontext.getUser_2().getGuider().getGuiderId());
        assertEquals("ehr1001", Appcontext.get("guiderAccount", ""));
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void managerSignsInAndReachesTheManagerHome() throws Exception {
        typeLogin(true, "ehr9001", "secret");
        assertEquals("ehr9001", new JSONObject(TestApp.waitForRequest("/manager/login").body).getString("loginname"));
        TestApp.waitFor(() -> Appcontext.getUser_2() != null);
        // A manager sign-in stores a user whose user object value is 1.
        assertEquals(1, Appcontext.getUser_2().getUserObject());
        assertEquals(GroupMainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPasswordWithACaretSignsIn() throws Exception {
        typeLogin(false, "ehr1001", "pw^1");
        // A caret goes into the same double hash unchanged.
        assertEquals(MD5Util.MD5(MD5Util.MD5("pw^1") + "YOUR_APP_SECRET"),
                new JSONObject(TestApp.waitForRequest("/guider/login").body).getString("pwd"));
    }

    @Test
    public void emptyFieldsSendNothing() {
        typeLogin(false, "", "secret");
        assertEquals("请输入EHR账号/手机号码", TestApp.lastToast());
        // Draining the looper between attempts keeps the first toast and its state from mixing
        // with the second attempt.
        ShadowLooper.idleMainLooper();
        typeLogin(true, "ehr9001", "");
        assertEquals("请输入密码", TestApp.lastToast());
        ShadowLooper.idleMainLooper();
        // Neither empty-field case may produce a login request to either endpoint.
        assertEquals(0, TestApp.sentTo("/guider/login", "/manager/login"));
    }

    @Test
    public void aRefusedSignInShowsTheServersMessageAndStays() throws Exception {
        // A non-success code with a null result must show msg as a toast, store no user and start
        // no activity.
        backend.reply("guider/login", "{\"code\":\"tsg_010_001\",\"msg\":\"账号或密码错误\",\"result\":null}");
        typeLogin(false, "ehr1001", "wrong");
        TestApp.waitFor(() -> "账号或密码错误".equals(TestApp.lastToast()));
        assertNull(Appcontext.getUser_2());
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void resendingTheCodeAsksTheServerAgainForTheSameAccount() throws Exception {
        ForgetPswActivity forget = TestApp.launch(ForgetPswActivity.class, new Intent()).get();
        ((EditText) forget.findViewById(R.id.ed_user)).setText("ehr1001");
        forget.findViewById(R.id.btn_next).performClick();
        // A one-element array lets the lambda save the intent it polls for, because the lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = TestApp.nextStarted()) != null);
        GetCodeActivity code = TestApp.launch(GetCodeActivity.class, next[0]).get();
        // Clearing drops the verify-code request sent by btn_next, so the wait below matches only
        // the resend.
        backend.clearRequests();
        code.findViewById(R.id.btn_code).performClick();
        assertEquals("ehr1001", new JSONObject(TestApp.waitForRequest("/guider/forgetpwd/sendVerifyCode").body).getString("mobile"));
    }

    @Test
    public void forgottenPasswordIsResetThroughTheCode() throws Exception {
        LoginActivityV2 login = TestApp.launch(LoginActivityV2.class, new Intent()).get();
        login.findViewById(R.id.tv_forget).performClick();
        Intent toForget = TestApp.nextStarted();
        assertEquals(ForgetPswActivity.class.getName(), toForget.getComponent().getClassName());

        ForgetPswActivity forget = TestApp.launch(ForgetPswActivity.class, toForget).get();
        ((EditText) forget.findViewById(R.id.ed_user)).setText("ehr1001");
        forget.findViewById(R.id.btn_next).performClick();
        assertEquals("ehr1001", new JSONObject(TestApp.waitForRequest("/guider/forgetpwd/sendVerifyCode").body).getString("mobile"));
        Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = TestApp.nextStarted()) != null);
        assertEquals(GetCodeActivity.class.getName(), next[0].getComponent().getClassName());
        // The phone extra carried forward must come back as mobile in the code check.
        String phone = next[0].getStringExtra("phone");

        GetCodeActivity code = TestApp.launch(GetCodeActivity.class, next[0]).get();
        ((EditText) code.findViewById(R.id.et_code)).setText("123456");
        code.findViewById(R.id.btn_next).performClick();
        JSONObject checked = new JSONObject(TestApp.waitForRequest("/guider/forgetpwd/checkVerifyCode").body);
        assertEquals(phone, checked.getString("mobile"));
        assertEquals("123456", checked.getString("verifyCode"));
        TestApp.waitFor(() -> (next[0] = TestApp.nextStarted()) != null);
        assertEquals(ResetPswActivity.class.getName(), next[0].getComponent().getClassName());

        ResetPswActivity reset = TestApp.launch(ResetPswActivity.class, next[0]).get();
        ((EditText) reset.findViewById(R.id.et_modify_psw)).setText("newpass");
        ((EditText) reset.findViewById(R.id.et_comfig)).setText("other");
        reset.findViewById(R.id.btn_reset).performClick();
        // A mismatched confirmation is caught on the device and reported by a toast.
        assertEquals("两次输入的密码不一致", TestApp.lastToast());
        ShadowLooper.idleMainLooper();
        ((EditText) reset.findViewById(R.id.et_comfig)).setText("newpass");
        reset.findViewById(R.id.btn_reset).performClick();
        JSONObject sent = new JSONObject(TestApp.waitForRequest("/guider/forgetpwd/resetpwd").body);
        assertEquals("123456", sent.getString("verifyCode"));
        // The new password is sent as a single MD5, with no app constant appended, unlike login.
        assertEquals(MD5Util.MD5("newpass"), sent.getString("modifypwd"));
        // A successful reset finishes all three screens of the chain.
        TestApp.waitFor(() -> reset.isFinishing() && forget.isFinishing() && code.isFinishing());
    }
}
