import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.fragment.MineFragment;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.receiver.PushActivity;
import com.app.tutwo.shoppingguide.ui.CustomTripNewActivity;
import com.app.tutwo.shoppingguide.ui.DeliveryActivity;
import com.app.tutwo.shoppingguide.ui.EndlessAisleActivity;
import com.app.tutwo.shoppingguide.ui.ExchangeShopActivity;
import com.app.tutwo.shoppingguide.ui.OderMangerActivity;
import com.app.tutwo.shoppingguide.ui.QuickCashActivity;
import com.app.tutwo.shoppingguide.ui.ReportActivity;
import com.app.tutwo.shoppingguide.ui.SplashActivity;
import com.app.tutwo.shoppingguide.ui.TransparencyActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodDetailsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsQueryDetActivity;
import com.app.tutwo.shoppingguide.ui.grow.LearnContentActivity;
import com.app.tutwo.shoppingguide.ui.invite.InviteFriendActivity;
import com.app.tutwo.shoppingguide.ui.login.LoginActivityV2;
import com.app.tutwo.shoppingguide.ui.login.ResetPswActivity;
import com.app.tutwo.shoppingguide.ui.member.VipDataActivity;
import com.app.tutwo.shoppingguide.ui.mine.FeedBackActivity;
import com.app.tutwo.shoppingguide.ui.mine.InviteInforActivity;
import com.app.tutwo.shoppingguide.ui.mine.ModifyPswActivity;
import com.app.tutwo.shoppingguide.ui.mine.RegistInforActivity;
import com.app.tutwo.shoppingguide.ui.oder.FansOderDetailActivity;
import com.app.tutwo.shoppingguide.ui.task.ShopDetailActivity;
import com.app.tutwo.shoppingguide.ui.v2.GroupMainActivity;
import com.app.tutwo.shoppingguide.ui.v2.SponsorDetActivity;
import com.app.tutwo.shoppingguide.wxapi.WXEntryActivity;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureNewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The guider's home: workbench, mine, password, feedback, invite, detail lists, push, trip picker. */
@RunWith(RobolectricTestRunner.class)
public class GuiderHomeJobsTest {

    private ApiServer backend;
    private ActivityController<MainActivity> homeController;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        TestApp.grantPermissions();
    }

    // ---------------------------------------------------------------- helpers

    /** The signed-in guider's home, once the workbench shows its figures. */
    private MainActivity guiderHome() throws Exception {
        TestApp.signIn(false);
        homeController = TestApp.launch(MainActivity.class, new Intent());
        MainActivity home = homeController.get();
        // The shop name appearing marks that the signed-in data has reached the workbench.
        TestApp.waitFor(() -> "南京西路店".equals(text(home, R.id.tv_cur_shop)));
        return home;
    }

    private MineFragment mineTab(MainActivity home) {
        // Tab index 4 is the mine tab.
        home.onTabSelected(4);
        // Idle the looper so the tab's fragment transaction commits before the fragments are
        // searched.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Runs whatever the click posted to the main looper, so the asserts see its effects.
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static Intent started(Class<?> screen) {
        Intent intent = TestApp.nextStarted();
        assertNotNull(screen.getSimpleName() + " started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent waitStarted(Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        // nextStarted consumes the intent it returns, so the one that ended the wait is kept here;
        // calling it again afterwards would return the one after it.
        TestApp.waitFor(() -> (next[0] = TestApp.nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void waitToast(String text) throws Exception {
        TestApp.waitFor(() -> text.equals(TestApp.lastToast()));
    }

    /** Hands what a started screen answered back to the screen that started it. */
    private static void answer(Activity caller, Intent request, int resultCode, Intent data) {
        // Delivers the result to the caller's onActivityResult as if the started screen had
        // finished.
        Shadows.shadowOf(caller).receiveResult(request, resultCode, data);
        ShadowLooper.idleMainLooper();
    }

    private static void answer(Activity caller, Intent request, Activity started) {
        // Forwards whatever result code and data the started screen set on itself.
        answer(caller, request, Shadows.shadowOf(started).getResultCode(), Shadows.shadowOf(started).getResultIntent());
    }

    private static JSONObject sent(String path) throws Exception {
        return new JSONObject(TestApp.waitForRequest(path).body);
    }

    private static Dialog waitDialog(String title) throws Exception {
        // Wait until the latest dialog is showing and contains the title. An older or hidden
        // dialog does not count.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestApp.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(String title) throws Exception {
        click(waitDialog(title).findViewById(R.id.btn_pos));
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A picture the user picks from the gallery. */
    private static Uri picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A real 40x30 PNG is written so the screens that decode the picked picture get a valid
        // image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    private static void scanned(Activity caller, Intent toScanner, String code) {
        // The scanner's result carries the code under qr_scan_result. This path sets goodsNo to
        // false.
        Intent result = new Intent().putExtra("qr_scan_result", code).putExtra("goodsNo", false);
        answer(caller, toScanner, Activity.RESULT_OK, result);
    }

    /** Types a code into the scanner that the caller started and hands it back. */
    private static void typedInScanner(Activity caller, Intent toScanner, String code) {
        CaptureNewActivity scanner = TestApp.launch(CaptureNewActivity.class, toScanner).get();
        click(scanner, R.id.tv_input_goods);
        type(scanner, R.id.et_input_goods, code);
        click(scanner, R.id.btn_ok);
        answer(caller, toScanner, scanner);
    }

    private static void pullUp(View refreshLayout) {
        // Time stays 0 for every event. The finger moves from y=400 to 0 in 20-pixel steps so the
        // layout sees a drag long enough to load more.
        long t = 0;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void push(String extras) {
        Context context = RuntimeEnvironment.getApplication();
        // The package is set so the opened-notification broadcast reaches this app's own receiver.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName());
        context.sendBroadcast(opened.putExtra(JPushInterface.EXTRA_EXTRA, extras));
        ShadowLooper.idleMainLooper();
    }

    // ---------------------------------------------------------------- workbench

    @Test
    public void workbenchShowsTodaysFiguresBadgesAndShop() throws Exception {
        MainActivity home = guiderHome();
        JSONObject dash = sent("/dashBoard/info");
        assertEquals("1001", dash.getString("shopId"));
        assertEquals("guider-token-0001", dash.getString("token"));
        assertEquals("guider-token-0001", sent("/guider/freshShop").getString("token"));
        TestApp.waitFor(() -> "3680.5".equals(text(home, R.id.tv_day_sale)));
        assertEquals("本月达成率63%", text(home, R.id.tv_rate));
        assertEquals("200000.0", text(home, R.id.tv_target));
        assertEquals("126400.0", text(home, R.id.tv_commission));
        // the unread count (9 - 4) shows on the workbench tab from the first reply
        TextView unread = TestApp.tabBadge(home, 0);
        assertEquals("5", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());
        GridView grid = home.findViewById(R.id.work_grid);
        // An empty string means the badge is hidden. Only the third and seventh entries show a
        // count.
        String[] badges = {"", "", "3", "", "", "", "2"};
        for (int i = 0; i < badges.length; i++) {
            TextView badge = grid.getChildAt(i).findViewById(R.id.tv_num);
            // A hidden badge counts as "" whatever text it holds.
            assertEquals(badges[i], badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "");
        }
        assertEquals(2, Appcontext.getUser_2().getSpecialShopList().size());
    }

    @Test
    public void eachGridEntryOpensItsScreenOnce() throws Exception {
        MainActivity home = guiderHome();
        GridView grid = home.findViewById(R.id.work_grid);
        Class<?>[] screens = {InviteFriendActivity.class, EndlessAisleActivity.class, QuickCashActivity.class,
                CaptureNewActivity.class, OderMangerActivity.class, CustomTripNewActivity.class, DeliveryActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            started(screens[i]);
        }
        // Seven clicks start exactly seven screens, with no second start from any entry.
        assertNull(TestApp.nextStarted());
        click(home, R.id.img_report);
        started(ReportActivity.class);
        click(home, R.id.img_search);
        assertEquals("本店", started(GoodsActivity.class).getStringExtra("type"));
    }

    @Test
    public void switchingShopReloadsFiguresAndOffersSpecialCash() throws Exception {
        MainActivity home = guiderHome();
        click(home, R.id.tv_cur_shop);
        Intent toShops = started(ExchangeShopActivity.class);
        ExchangeShopActivity shops = TestApp.launch(ExchangeShopActivity.class, toShops).get();
        ListView list = shops.findViewById(R.id.list_shop);
        list.performItemClick(list.getChildAt(1), 1, 1);
        click(TestApp.findText(shops.getWindow().getDecorView(), "确定"));
        // Pause the home before handing back the picked shop and resume it after, so the reload
        // happens the way the system delivers a result before resuming. Requests are cleared
        // first, so the dashboard request found next is the reload for shop 1002 and not the first
        // load for 1001.
        homeController.pause();
        backend.clearRequests();
        answer(home, toShops, shops);
        homeController.resume();
        assertEquals("淮海中路店", text(home, R.id.tv_cur_shop));
        assertEquals("1002", sent("/dashBoard/info").getString("shopId"));

        GridView grid = home.findViewById(R.id.work_grid);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // With a shop that has special cash, the quick cash entry opens a popup instead of a
        // screen, so nothing is started until the popup's link is clicked.
        assertNull(TestApp.nextStarted());
        assertTrue(popup().isShowing());
        click(popup().getContentView().findViewById(R.id.tv_more_special_cash));
        assertEquals("special", started(QuickCashActivity.class).getStringExtra("from"));
    }

    @Test
    public void typedCodesOpenTheGoods() throws Exception {
        MainActivity home = guiderHome();
        GridView grid = home.findViewById(R.id.work_grid);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Intent toScanner = started(CaptureNewActivity.class);
        CaptureNewActivity scanner = TestApp.launch(CaptureNewActivity.class, toScanner).get();
        click(scanner, R.id.tv_input_goods);
        click(scanner, R.id.btn_ok);
        assertEquals("请输入商品货号", TestApp.lastToast());
        typedInScanner(home, toScanner, "KX2018A06");
        assertEquals("KX2018A06", started(GoodsQueryDetActivity.class).getStringExtra("goodsNo"));

        click(home, R.id.img_scan);
        typedInScanner(home, started(CaptureNewActivity.class), "6901234567892");
        Intent toGoods = started(GoodDetailsActivity.class);
        assertEquals("6901234567892", toGoods.getStringExtra("goodsInfoIsbn"));
        assertEquals("endless", toGoods.getStringExtra("from"));
    }

    @Test
    public void scannedTaskCodeOpensTheTaskOfAnOwnShopOnly() throws Exception {
        MainActivity home = guiderHome();
        click(home, R.id.img_scan);
        // Shop 1002 is one of the guider's shops and 1009 is not. Only the first code opens the
        // task; the second only shows the permission toast.
        scanned(home, started(CaptureNewActivity.class), "{\"bizType\":\"task\",\"shopId\":1002,\"taskType\":\"shopTask\",\"bizId\":77}");
        assertEquals(77L, waitStarted(ShopDetailActivity.class).getLongExtra("taskId", 0));
        click(home, R.id.img_scan);
        scanned(home, started(CaptureNewActivity.class), "{\"bizType\":\"task\",\"shopId\":1009,\"taskType\":\"shopTask\",\"bizId\":78}");
        waitToast("您没有权限操作该任务");
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void aFailedDashboardShowsTheServersMessage() throws Exception {
        // The override has to be set before sign-in and launch, so the very first dashboard
        // request gets the failure.
        backend.reply("dashBoard/info", "{\"code\":\"tsg_500\",\"msg\":\"业绩数据暂不可用\",\"result\":null}");
        TestApp.signIn(false);
        MainActivity home = TestApp.launch(MainActivity.class, new Intent()).get();
        waitToast("业绩数据暂不可用");
        assertEquals("", text(home, R.id.tv_day_sale));
    }

    // ---------------------------------------------------------------- mine

    @Test
    public void mineShowsTheProfileAndItsLinks() throws Exception {
        MainActivity home = guiderHome();
        View mine = mineTab(home).getView();
        assertEquals("王小明", ((TextView) mine.findViewById(R.id.tv_guider_name)).getText().toString());
        assertEquals("高级导购", ((TextView) mine.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("2016-03-01入职", ((TextView) mine.findViewById(R.id.tv_work_time)).getText().toString());
        assertEquals("当前版本：2.0.0", ((TextView) mine.findViewById(R.id.tv_cur_version)).getText().toString());
        int[] links = {R.id.ll_account, R.id.ll_feedback, R.id.ll_report};
        Class<?>[] screens = {ModifyPswActivity.class, FeedBackActivity.class, ReportActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(mine.findViewById(links[i]));
            started(screens[i]);
        }
        click(mine.findViewById(R.id.ll_clear));
        confirm("清空缓存");
        // The cache-cleared toast only appears after one second of delayed looper work.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("缓存清空成功", TestApp.lastToast());
    }

    @Test
    public void versionCheckOffersTheNewerVersionOrSaysLatest() throws Exception {
        View mine = mineTab(guiderHome()).getView();
        // The reply's serialNumber 210 is above the current 200, so the update dialog appears. An
        // equal 200 later gives the "latest" toast.
        backend.reply("version/info/current", "{\"code\":\"200\",\"msg\":\"\",\"result\":{\"serialNumber\":210,"
                + "\"version\":\"2.1.0\",\"mandatoryUpdate\":\"0\",\"versionSize\":\"18.6M\","
                + "\"downloadUrl\":\"https://download.example/shoppingguide-2.1.0.apk\","
                + "\"descript\":\"1. 邀请粉丝支持分享到朋友圈\\n2. 修复已知问题\"}}");
        click(mine.findViewById(R.id.ll_version));
        assertEquals("android", sent("/version/info/current").getString("deviceType"));
        Dialog update = waitDialog("发现新版本 2.1.0");
        assertNotNull(TestApp.findText(update.getWindow().getDecorView(), "1. 邀请粉丝支持分享到朋友圈\n2. 修复已知问题"));
        update.dismiss();
        backend.reply("version/info/current", "{\"code\":\"200\",\"msg\":\"\",\"result\":{\"serialNumber\":200,"
                + "\"version\":\"2.0.0\",\"descript\":\"当前版本\"}}");
        click(mine.findViewById(R.id.ll_version));
        waitToast("已是最新版本");
    }

    @Test
    public void aNewAvatarIsUploadedAndKept() throws Exception {
        MainActivity home = guiderHome();
        click(mineTab(home).getView().findViewById(R.id.img_avator));
        // The next started intent is the gallery request. Answering it with a file URI acts as the
        // picked picture.
        answer(home, TestApp.nextStarted(), Activity.RESULT_OK, new Intent().setData(picture("me.png")));
        ApiServer.Request upload = TestApp.waitForRequest("/guider/info/setHeaderPhoto");
        assertTrue(upload.body.contains("name=\"photo\""));
        // The token goes in a header for this multipart upload, not in the body.
        assertEquals("guider-token-0001", upload.headers.get("token"));
        TestApp.waitFor(() -> "http://img.example/guider/20001/avatar.jpg"
                .equals(Appcontext.getUser_2().getGuider().getHeadPortrait()));
    }

    @Test
    public void signingOutReturnsToTheLogin() throws Exception {
        MainActivity home = guiderHome();
        click(mineTab(home).getView().findViewById(R.id.ll_exit));
        confirm("退出登录");
        started(LoginActivityV2.class);
        assertNull(Appcontext.getUser_2());
        assertTrue(JPushInterface.isPushStopped(home));
        assertTrue(home.isFinishing());
    }

    // ---------------------------------------------------------------- password, feedback

    @Test
    public void passwordIsChangedThroughTheAccountsCode() throws Exception {
        TestApp.signIn(false);
        ModifyPswActivity modify = TestApp.launch(ModifyPswActivity.class, new Intent()).get();
        // A code typed before one has been requested is refused, even though it is the code the
        // backend would accept later.
        type(modify, R.id.et_code, "654321");
        click(modify, R.id.btn_next);
        assertEquals("请输入正确的验证码", TestApp.lastToast());
        click(modify, R.id.btn_code);
        assertEquals("guider-token-0001", sent("/guider/forgetpwd/sendVerifyCodeByAccount").getString("token"));
        waitToast("发送成功");
        click(modify, R.id.btn_next);
        JSONObject checked = sent("/guider/forgetpwd/checkVerifyCode");
        // the code went to the account's SMS phone, not the login phone: that phone is checked and reset
        assertEquals("13900000002", checked.getString("mobile"));
        assertEquals("654321", checked.getString("verifyCode"));
        Intent toReset = waitStarted(ResetPswActivity.class);
        assertEquals("654321", toReset.getStringExtra("code"));
        assertEquals("13900000002", toReset.getStringExtra("phone"));
        ResetPswActivity reset = TestApp.launch(ResetPswActivity.class, toReset).get();
        type(reset, R.id.et_modify_psw, "newpass");
        type(reset, R.id.et_comfig, "newpass");
        click(reset, R.id.btn_reset);
        JSONObject resetSent = sent("/guider/forgetpwd/resetpwd");
        assertEquals("13900000002", resetSent.getString("mobile"));
        assertEquals("654321", resetSent.getString("verifyCode"));
    }

    @Test
    public void aRefusedCodeRequestLeavesNothingToCheck() throws Exception {
        backend.reply("guider/forgetpwd/sendVerifyCodeByAccount", "{\"code\":\"tsg_020_003\",\"msg\":\"验证码发送过于频繁\",\"result\":null}");
        TestApp.signIn(false);
        ModifyPswActivity modify = TestApp.launch(ModifyPswActivity.class, new Intent()).get();
        click(modify, R.id.btn_code);
        waitToast("验证码发送过于频繁");
        type(modify, R.id.et_code, "654321");
        click(modify, R.id.btn_next);
        assertEquals("请输入正确的验证码", TestApp.lastToast());
        // The refused send is the only request. With no code sent, nothing is checked or reset.
        assertEquals(1, TestApp.sentTo("/guider/forgetpwd/sendVerifyCodeByAccount", "/guider/forgetpwd/checkVerifyCode",
                "/guider/forgetpwd/resetpwd"));
    }

    @Test
    public void feedbackIsSentWithItsPhotos() throws Exception {
        TestApp.signIn(false);
        FeedBackActivity feedback = TestApp.launch(FeedBackActivity.class, new Intent()).get();
        RecyclerView photos = feedback.findViewById(R.id.recycler_cash);
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_photo));
        Intent picked = new Intent();
        // Two items in ClipData stand for a multiple selection from the gallery.
        picked.setClipData(ClipData.newRawUri("", picture("shelf1.png")));
        picked.getClipData().addItem(new ClipData.Item(picture("shelf2.png")));
        answer(feedback, TestApp.nextStarted(), Activity.RESULT_OK, picked);
        assertEquals(3, photos.getAdapter().getItemCount());
        type(feedback, R.id.et_content, "试衣间灯光太暗，顾客反映看不清颜色");
        click(TestApp.findText(feedback.getWindow().getDecorView(), "提交"));
        ApiServer.Request upload = TestApp.waitForRequest("/photo/put");
        // Splitting on the part name gives one more piece than there are matches. For example, two
        // photo parts give three pieces, and 3 - 1 = 2.
        assertEquals(2, upload.body.split("name=\"photo\"").length - 1);
        JSONObject sent = sent("/guider/feedback/add");
        assertEquals("试衣间灯光太暗，顾客反映看不清颜色", sent.getString("content"));
        assertEquals("http://img.example/feedback/20001_2.jpg", sent.getJSONArray("imgs").getString(1));
        waitToast("提交成功");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackNeedsTextAndMayGoWithoutPhotos() throws Exception {
        TestApp.signIn(false);
        FeedBackActivity feedback = TestApp.launch(FeedBackActivity.class, new Intent()).get();
        click(TestApp.findText(feedback.getWindow().getDecorView(), "提交"));
        assertEquals("请输入反馈内容", TestApp.lastToast());
        // Empty feedback sends nothing, neither the text nor any photo upload.
        assertEquals(0, TestApp.sentTo("/guider/feedback/add", "/photo/put"));
        type(feedback, R.id.et_content, "收银台扫码枪经常断连");
        click(TestApp.findText(feedback.getWindow().getDecorView(), "提交"));
        assertEquals(0, sent("/guider/feedback/add").getJSONArray("imgs").length());
        // Without photos there is no /photo/put request, and imgs goes as an empty array.
        assertEquals(1, TestApp.sentTo("/guider/feedback/add", "/photo/put"));
    }

    // ---------------------------------------------------------------- invite

    @Test
    public void inviteShowsTheQrCodeAndTheMonthsFans() throws Exception {
        TestApp.signIn(false);
        // Clearing the stored QR code URL makes the first launch fetch it from the backend.
        Appcontext.set("qrcode_url", null);
        InviteFriendActivity invite = TestApp.launch(InviteFriendActivity.class, new Intent()).get();
        assertEquals("王小明", text(invite, R.id.tv_name));
        assertEquals("南京西路店", text(invite, R.id.tv_shop));
        assertEquals("1001", sent("/performance/guider/month").getString("shopId"));
        TestApp.waitFor(() -> "18".equals(text(invite, R.id.tv_month_fans)));
        assertEquals("236", text(invite, R.id.tv_have_fans));
        assertEquals("guider-token-0001", sent("/guider/weixin/qrcode/get").getString("token"));
        TestApp.waitFor(() -> "http://img.example/qrcode/guider_20001.png".equals(Appcontext.get("qrcode_url", "")));
        backend.clearRequests();
        TestApp.launch(InviteFriendActivity.class, new Intent());
        TestApp.waitForRequest("/performance/guider/month");
        // Only the monthly figures are fetched the second time: the QR code URL stored by the
        // first launch is reused, giving one request over both paths.
        assertEquals(1, TestApp.sentTo("/performance/guider/month", "/guider/weixin/qrcode/get"));
    }

    @Test
    public void aMemberIsRegisteredWithAnSmsCode() throws Exception {
        TestApp.signIn(false);
        InviteFriendActivity invite = TestApp.launch(InviteFriendActivity.class,
                new Intent().putExtra("from", "selectmember")).get();
        assertEquals(View.VISIBLE, invite.findViewById(R.id.ll_regist_vip).getVisibility());
        type(invite, R.id.et_phone, "1390000");
        click(invite, R.id.btn_code);
        assertEquals("请输入正确的手机号", TestApp.lastToast());
        type(invite, R.id.et_phone, "13912345678");
        click(invite, R.id.btn_code);
        assertEquals("13912345678", sent("/guider/invite/checkMobile").getString("mobile"));
        assertEquals("13912345678", sent("/guider/forgetpwd/sendVerifyCode").getString("mobile"));
        waitToast("验证码已发送");
        click(invite, R.id.btn_ok);
        assertEquals("请输入验证码", TestApp.lastToast());
        type(invite, R.id.ed_code, "246810");
        click(invite, R.id.btn_ok);
        JSONObject sent = sent("/guider/invite/registUser");
        assertEquals("13912345678", sent.getString("mobile"));
        assertEquals("246810", sent.getString("verifyCode"));
        waitToast("注册成功");
        assertEquals("", text(invite, R.id.et_phone));
    }

    @Test
    public void theInvitationIsSharedToWeChat() throws Exception {
        TestApp.signIn(false);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InviteFriendActivity invite = TestApp.launch(InviteFriendActivity.class, new Intent()).get();
        for (int i = 0; i < 2; i++) {
            click(invite, R.id.img_share);
            click(popup().getContentView().findViewById(R.id.tv_weichat));
            waitToast("微信 分享成功啦");
            ShadowLooper.idleMainLooper();
        }
        // Sharing twice sends a single share request. The second share reuses what the first one
        // fetched.
        assertEquals(1, TestApp.sentTo("/guider/invite/attention/share/get"));
    }

    // ---------------------------------------------------------------- invite / register details

    @Test
    public void detailListsShowTheFansAndOpenOne() throws Exception {
        TestApp.signIn(false);
        InviteInforActivity invited = TestApp.launch(InviteInforActivity.class, new Intent()).get();
        ListView list = invited.findViewById(R.id.listview);
        TestApp.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(1, sent("/guider/attention/list").getInt("pageNumber"));
        ShadowLooper.idleMainLooper();
        assertNotNull(TestApp.findText(list, "陈静"));
        assertNotNull(TestApp.findText(list, "2018-06-15 16:02"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent toMember = started(VipDataActivity.class);
        assertEquals("contact", toMember.getStringExtra("from"));
        assertEquals("fans_9002", toMember.getStringExtra("targetId"));

        RegistInforActivity registered = TestApp.launch(RegistInforActivity.class, new Intent()).get();
        ListView registList = registered.findViewById(R.id.listview);
        TestApp.waitFor(() -> registList.getAdapter().getCount() == 2);
        ShadowLooper.idleMainLooper();
        assertNotNull(TestApp.findText(registList, "张伟"));
    }

    @Test
    public void detailListLoadsTheNextPageUpToTheLast() throws Exception {
        String page = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                ApiServer.DEFAULT_DATA_DIR, "guider/attention/list.json")), "UTF-8");
        // Raising totalCount from 3 to 25 makes the list expect more rows than the first page
        // gives, so pulling up asks for page 2. The test then expects exactly two list requests
        // after one more pull.
        backend.reply("guider/attention/list", page.replace("\"totalCount\": 3", "\"totalCount\": 25"));
        TestApp.signIn(false);
        InviteInforActivity invited = TestApp.launch(InviteInforActivity.class, new Intent()).get();
        ListView list = invited.findViewById(R.id.listview);
        TestApp.waitFor(() -> list.getAdapter().getCount() == 3);
        pullUp(invited.findViewById(R.id.refreshLayout));
        TestApp.waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals(2, sent("/guider/attention/list").getInt("pageNumber"));
        // Runs one second of delayed main-looper work left from loading page 2 before the next
        // pull.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pullUp(invited.findViewById(R.id.refreshLayout));
        // Any further page request would go to the backend off the main looper, so real time is
        // allowed to pass before the requests are counted.
        Thread.sleep(200);
        assertEquals(2, TestApp.sentTo("/guider/attention/list"));
    }

    @Test
    public void aFailedDetailListShowsTheEmptyLayout() throws Exception {
        backend.reply("guider/invite/register/list", "{\"code\":\"tsg_500\",\"msg\":\"服务繁忙\",\"result\":null}");
        TestApp.signIn(false);
        RegistInforActivity registered = TestApp.launch(RegistInforActivity.class, new Intent()).get();
        waitToast("服务繁忙");
        assertEquals(View.VISIBLE, registered.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(0, ((ListView) registered.findViewById(R.id.listview)).getAdapter().getCount());
    }

    // ---------------------------------------------------------------- push

    @Test
    public void theRegistrationIdIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a8f3c2b"));
        ShadowLooper.idleMainLooper();
        // The push registration id is stored under deviceId.
        assertEquals("1a0018970a8f3c2b", Appcontext.get("deviceId", ""));
    }

    @Test
    public void anOpenedNotificationOpensItsScreenWhileTheAppRuns() throws Exception {
        guiderHome();
        push("{\"bizType\":\"order\",\"bizId\":\"FO20180618001\"}");
        assertEquals("FO20180618001", started(FansOderDetailActivity.class).getStringExtra("orderid"));

        // Signing in again with true switches to the other user kind, whose task notification
        // opens SponsorDetActivity.
        TestApp.signIn(true);
        push("{\"bizType\":\"sysmsg\",\"bizId\":\"0\",\"sub_biz_type\":\"task\",\"sub_biz_id\":\"3102\"}");
        assertEquals(3102L, started(SponsorDetActivity.class).getLongExtra("taskId", 0));
    }

    /** The app is not running: the opened notification starts it, the splash hands push_extra to the home. */
    private static void pushWhileNotRunning(String extras, Class<? extends Activity> home) {
        // Closing every activity makes the app count as not running, so the opened notification
        // goes through the splash.
        AppManager.getInstance().finishAllActivity();
        push(extras);
        TestApp.launch(SplashActivity.class, started(SplashActivity.class));
        // Advances the clock past the splash's delay before it starts the home screen.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Intent toHome = started(home);
        // The push data reaches the home as the push_extra bundle, which then opens the
        // notification's screen.
        assertNotNull(toHome.getBundleExtra("push_extra"));
        TestApp.launch(home, toHome);
    }

    @Test
    public void anOpenedNotificationStartsTheAppAndReachesItsScreen() throws Exception {
        TestApp.signIn(true);
        pushWhileNotRunning("{\"bizType\":\"course\",\"bizId\":\"88\"}", GroupMainActivity.class);
        // courseId is read as an int here, while taskId in the other tests is read as a long.
        assertEquals(88, started(LearnContentActivity.class).getIntExtra("courseId", -1));

        TestApp.signIn(false);
        pushWhileNotRunning("{\"bizType\":\"info\",\"bizId\":\"5001\"}", MainActivity.class);
        Intent toPage = started(PushActivity.class);
        assertEquals("info", toPage.getStringExtra("type"));

        PushActivity page = TestApp.launch(PushActivity.class, toPage).get();
        ShadowLooper.idleMainLooper();
        assertNotNull(TestApp.findText(page.getWindow().getDecorView(), "导购资讯"));
        assertEquals("http://portal.example/pass/info/detail.html?infoId=5001",
                Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- trip picker, WeChat callback

    @Test
    public void theTripPickerReturnsThePickedTypeAndTheWeChatCallbackCloses() throws Exception {
        TestApp.signIn(false);
        TransparencyActivity picker = TestApp.launch(TransparencyActivity.class, new Intent()).get();
        ShadowLooper.idleMainLooper();
        GridView grid = picker.findViewById(R.id.trip_grid);
        View riding = TestApp.findText(grid, "专业骑行");
        // The item id passed is 3. The picker answers with 3 under the key "postion", spelled as
        // the picker reads it.
        grid.performItemClick(riding, grid.getPositionForView(riding), 3);
        // The picker answers with result code 10, not RESULT_OK.
        assertEquals(10, Shadows.shadowOf(picker).getResultCode());
        assertEquals(3, Shadows.shadowOf(picker).getResultIntent().getIntExtra("postion", -1));
        assertTrue(picker.isFinishing());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
