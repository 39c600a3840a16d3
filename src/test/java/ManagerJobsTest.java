/*
 * Robolectric tests that drive the store manager's screens against a fake backend, asserting on
 * started intents, toasts, visible text and the JSON bodies the screens send. Before each test,
 * setUp takes the backend from TestApp, grants permissions, signs a manager in and resets two
 * pieces of static state left by earlier tests. The helpers find text on the window or in list
 * rows, press views, tap dialogs and popups, and hand activity results back to a caller. Other
 * helpers set the wheel time picker, synthesize a pull-up gesture and wrap canned replies. Request
 * counts add up over a whole test, so tests record a count before an action and then wait for one
 * more.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.app.tutwo.shoppingguide.*;
import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;
import com.app.tutwo.shoppingguide.fragment.grow.*;
import com.app.tutwo.shoppingguide.manger.entity.TempShopBean;
import com.app.tutwo.shoppingguide.rich.RichEditorCallback;
import com.app.tutwo.shoppingguide.ui.*;
import com.app.tutwo.shoppingguide.ui.login.*;
import com.app.tutwo.shoppingguide.ui.manager.*;
import com.app.tutwo.shoppingguide.ui.mine.*;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.widget.v2.wheel.WheelView;
import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;

/** The store manager's first-generation screens: home, centre, reports, shops, tasks, shop duties, patrols. */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    /**
     * Fake server for the current test, replaced in each setUp. Tests queue canned replies on it
     * with reply(path, body) and reset its record of requests with clearRequests.
     */
    private ApiServer backend;

    /**
     * Runs before every test: first the backend, then permissions, then the sign-in, then the
     * static resets. A screen opened later therefore finds a signed-in manager and a fresh bus.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        TestApp.grantPermissions();
        TestApp.signIn(true);
        // static state of earlier tests: ButterKnife's click debounce, RxBus subscribers of their screens
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // ButterKnife's debouncing listener sets this static flag to false on each click and
        // re-enables it only from a posted runnable. A flag left false by an earlier test would
        // make the first performClick here do nothing.
        enabled.setBoolean(null, true);
        Field bus = RxBusUtils.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static String toast() {
        return TestApp.lastToast();
    }

    private static Intent next() {
        return TestApp.nextStarted();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        TestApp.waitFor(condition);
    }

    /**
     * Runs everything already posted to the main looper, such as click handlers, follow-up UI work
     * and the ButterKnife re-enable.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * An intent that names a component must name the requested screen, so a test cannot open a
     * different activity than the one the app asked for. A bare new Intent() has no component and
     * skips the check.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent.getComponent() != null) {
            is(screen, intent);
        }
        // get() returns the activity after the launch has taken it through its start-up lifecycle.
        return TestApp.launch(screen, intent).get();
    }

    /** Waits for the text on the screen or in a row of its lists, letting frames pass. */
    private static void shown(Activity screen, String text) throws Exception {
        waitFor(() -> {
            // Each poll advances the main looper clock by 16 ms, about one frame, so delayed posts
            // and animations move forward while the test waits. Without this, a screen that shows
            // its data after a delay would never satisfy the condition.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return row(screen, text) != null || TestApp.findText(screen.getWindow().getDecorView(), text) != null;
        });
    }

    /**
     * Returns {ListView, position} for the first row, in any ListView of the window, whose view
     * contains the text, or null if none does. Each row is built fresh with getView(i, null,
     * list), so rows scrolled off screen are searched too. The adapter comes from
     * ListView.getAdapter(), which wraps header and footer views, so the position fits
     * performItemClick directly.
     */
    private static Object[] row(Activity screen, String text) {
        for (ListView list : views(screen.getWindow().getDecorView(), ListView.class)) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (TestApp.findText(list.getAdapter().getView(i, null, list), text) != null) {
                    return new Object[]{list, i};
                }
            }
        }
        return null;
    }

    private static void tapRow(Activity screen, String text) throws Exception {
        // shown only reports that the text is present, so the row is looked up again after the
        // wait to get its list and position.
        shown(screen, text);
        Object[] row = row(screen, text);
        ((ListView) row[0]).performItemClick(null, (Integer) row[1], 0);
        idle();
    }

    /**
     * Depth-first, pre-order collection of every view of the given type, the root included. Tests
     * use it for line charts and for the editable fields of the patrol form, in layout order.
     */
    private static <T> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Like press, but also returns the next intent the app started, or null if the press started
     * nothing.
     */
    private static Intent click(Activity screen, int id) {
        press(screen, id);
        return next();
    }

    private static void tap(View root, String text) {
        TestApp.findText(root, text).performClick();
        idle();
    }

    /**
     * Taps the text inside the most recently shown dialog, for example the confirm button of a
     * confirmation dialog.
     */
    private static void tapDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Content view of the latest popup window the application showed. Tests call it right after
     * the press that opens the popup.
     */
    private static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The intent opens the screen. */
    private static Intent is(Class<?> screen, Intent intent) {
        // Only class names are compared. An intent with no component fails here with a
        // NullPointerException instead of an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Waits for a request to the path and parses its body as a JSON object. A body that is not
     * JSON makes the JSONObject constructor throw.
     */
    private static JSONObject sent(String path) throws Exception {
        return new JSONObject(TestApp.waitForRequest(path).body);
    }

    private void waitCount(String path, long n) throws Exception {
        // Uses >= so that extra requests, for example a second refresh, do not leave the wait
        // hanging.
        waitFor(() -> TestApp.sentTo(path) >= n);
    }

    /**
     * Delivers the result to the caller's onActivityResult as if the started screen had returned
     * it. The idle then runs whatever work that handler posts.
     */
    private static void answer(Activity caller, Intent request, int code, Intent data) {
        Shadows.shadowOf(caller).receiveResult(request, code, data);
        idle();
    }

    private static void answer(Activity caller, Intent request, Activity started) {
        // Forwards the code and data the started screen gave to setResult. The started screen must
        // therefore have finished its confirm step first, or the caller receives that activity's
        // default result.
        answer(caller, request, Shadows.shadowOf(started).getResultCode(), Shadows.shadowOf(started).getResultIntent());
    }

    private static Uri picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    private static void pageReturns(Activity editor, String html) {
        WebView page = editor.findViewById(R.id.webview);
        ((RichEditorCallback) Shadows.shadowOf(page).getJavascriptInterface("MRichEditor")).returnHtml(html);
        idle();
    }

    /**
     * Opens the time field's wheel dialog, turns the year, month, day, hour and minute wheels,
     * then confirms with tv_select. For example "2026-12-20 09:00" splits on dash, space and colon
     * into 2026, 12, 20, 09, 00. Each part is joined with the unit character at the same index of
     * "年月日时分", giving labels such as "2026年" and "09时", and the wheel moves to the item with that
     * exact label. A part without a matching label leaves its wheel where it was, so hours and
     * minutes must be zero-padded like the adapter's labels.
     */
    private static void pickTime(Activity screen, int field, String time) {
        press(screen, field);
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.wheel_year, R.id.wheel_month, R.id.wheel_day, R.id.wheel_hour, R.id.wheel_minute};
        String[] parts = time.split("[- :]");
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = picker.findViewById(wheels[i]);
            for (int k = 0; k < wheel.getAdapter().getItemsCount(); k++) {
                if ((parts[i] + "年月日时分".charAt(i)).equals(wheel.getAdapter().getItem(k))) {
                    wheel.setCurrentItem(k);
                }
            }
        }
        picker.findViewById(R.id.tv_select).performClick();
        idle();
    }

    private static long millis(String time) throws Exception {
        // Parses in the JVM's default time zone; Locale.CHINA only selects the locale. The
        // expected values therefore follow the same zone the app uses when it turns picked times
        // into milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
    }

    private static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        // A drag at x=100 from y=300 up to y=20, 280 px in total, which the refresh layout reads
        // as a pull-up to load more. Event times advance 10 ms per event.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 20},
                {MotionEvent.ACTION_UP, 20}};
        for (int[] move : moves) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, move[0], 100, move[1], 0));
        }
        idle();
    }

    /** The shop cards answered as the first of two pages (22 shops). */
    private static String twoPagesOfShops() throws Exception {
        // The literal replaced includes one space after the colon. A data file formatted
        // differently would keep its count of 2, and the home screen would see no further page to
        // load.
        return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(ApiServer.DEFAULT_DATA_DIR,
                "manager/shop/list.json")), "UTF-8").replace("\"totalCount\": 2", "\"totalCount\": 22");
    }

    /** Scrolls the manager home to its end and pulls up for the next page of shop cards. */
    private static void pullUpShopCards(ManagerMainActivity home) {
        // 100000 lies past any real content, so the scroll clamps to the bottom. One frame then
        // passes so the scroll position settles before the pull reaches the refresh layout.
        home.findViewById(R.id.nestScrollview).scrollTo(0, 100000);
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        pullUp(home.findViewById(R.id.refreshLayout));
    }

    private static String reply(String result) {
        // Wraps a result in the success envelope the screens expect. For example,
        // reply("{\"totalCount\":0,\"shopList\":[]}") gives
        // {"code":"200","msg":"","result":{"totalCount":0,"shopList":[]}}.
        return "{\"code\":\"200\",\"msg\":\"\",\"result\":" + result + "}";
    }


    @Test
    public void bothFirstGenerationLoginsSignTheManagerInToTheManagerHome() throws Exception {
        // Both login screens must reach the manager home. The stored user is cleared on every pass
        // so the screen starts from a signed-out state.
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, LoginNewActivity.class}) {
            Appcontext.set("userinfo_v2.0", null);
            Activity login = open(screen, new Intent());
            press(login, R.id.tvObject);
            ((EditText) login.findViewById(R.id.et_name_m)).setText("ehr9001");
            press(login, R.id.btn_login);
            // The first attempt has a name but an empty password, so it must be refused with a
            // toast before any request is sent.
            assertEquals("请输入密码", toast());
            idle();
            ((EditText) login.findViewById(R.id.et_psw_m)).setText("secret");
            press(login, R.id.btn_login);
            Intent[] home = new Intent[1];
            // next() is polled into a one-element array because the lambda cannot assign a local
            // variable. The loop ends when the login request's response starts the home screen.
            waitFor(() -> (home[0] = next()) != null);
            is(ManagerMainActivity.class, home[0]);
            assertEquals("ehr9001", sent("/manager/login").getString("loginname"));
            assertEquals(1, Appcontext.getUser_2().getUserObject());
            // Clearing here means the second pass's sent("/manager/login") reads the request made
            // by LoginNewActivity.
            backend.clearRequests();
        }
    }

    @Test
    public void managerHomeShowsTheShopCardsOpensEveryEntryAndPages() throws Exception {
        // With 22 shops announced but only two cards per page, the home screen has a next page to
        // ask for when pulled up.
        backend.reply("manager/shop/list", twoPagesOfShops());
        ManagerMainActivity home = open(ManagerMainActivity.class, new Intent());
        shown(home, "SH001南京路旗舰店");
        assertEquals("管理门店:2家", text(home, R.id.tvShopCount));
        assertEquals("李娜(区域经理)", text(home, R.id.tv_name));
        shown(home, "25.6万");
        // entries[i] must open screens[i]. Both arrays are kept in the same order.
        int[] entries = {R.id.tvNews, R.id.tvShopLs, R.id.tvList, R.id.tvPublish, R.id.tvTaskLs, R.id.img_avator};
        Class<?>[] screens = {GrowsActivity.class, MShopListActivity.class, InspectionTaskActivity.class,
                PublishTaskNewActivity.class, MTaskListActivity.class, ManagerCenterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            is(screens[i], click(home, entries[i]));
        }
        Intent filter = is(ManagerFilterActivity.class, click(home, R.id.btnFliter));
        // The filter screen receives the shops of the loaded page as defaultData, here the two
        // cards.
        assertEquals(2, ((List<?>) filter.getSerializableExtra("defaultData")).size());
        tapRow(home, "SH002徐家汇店");
        Intent report = is(ManagerReportActivity.class, next());
        assertEquals(1002, ((FilterListBean.ShopListBean) report.getSerializableExtra("shop")).getShopId());
        pullUpShopCards(home);
        waitCount("/manager/shop/list", 2);
        assertEquals(2, sent("/manager/shop/list").getInt("pageNumber"));
        // The second page repeats the same two shops, so the card list grows from 2 to 4 rows.
        waitFor(() -> ((ListView) home.findViewById(R.id.listCardView)).getAdapter().getCount() == 4);
    }

    @Test
    public void aRefusedEndTimeClearsTheOneShownBefore() throws Exception {
        PublishTaskNewActivity publish = open(PublishTaskNewActivity.class, new Intent());
        pickTime(publish, R.id.tvStartTime, "2027-01-20 09:00");
        pickTime(publish, R.id.tvEndTime, "2027-01-31 18:00");
        pickTime(publish, R.id.tvEndTime, "2027-01-19 09:00");
        assertEquals("结束时间不能早于开始时间", toast());
        assertEquals("", text(publish, R.id.tvEndTime));
    }

    @Test
    public void aFailedPageOfShopCardsIsAskedForAgain() throws Exception {
        String shops = twoPagesOfShops();
        backend.reply("manager/shop/list", shops);
        ManagerMainActivity home = open(ManagerMainActivity.class, new Intent());
        shown(home, "SH001南京路旗舰店");
        backend.reply("manager/shop/list", "{\"code\":\"500\",\"msg\":\"服务器忙\",\"result\":null}");
        // On the first pass the reply is the failure, so the pull asks for page 2 and gets the
        // error toast. The second pass pulls with the good reply back in place and must still ask
        // for page 2, proving the failed page is not skipped. The server-busy toast is then still
        // the latest one.
        for (int asked = 2; asked <= 3; asked++) {
            pullUpShopCards(home);
            waitCount("/manager/shop/list", asked);
            assertEquals(2, sent("/manager/shop/list").getInt("pageNumber"));
            waitFor(() -> "服务器忙".equals(toast()));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            backend.reply("manager/shop/list", shops);
        }
    }

    @Test
    public void managerCentreShowsTheProfileKeepsANewAvatarAndSignsOut() throws Exception {
        ManagerCenterActivity centre = open(ManagerCenterActivity.class, new Intent());
        // The profile fields come from the signed-in manager set up by TestApp.signIn.
        assertEquals("区域经理", text(centre, R.id.tv_level));
        assertEquals("2014-07-15入职", text(centre, R.id.tv_work_time));
        assertNotNull(TestApp.findText(centre.findViewById(R.id.title), "李娜"));
        is(ReportActivity.class, click(centre, R.id.ll_report));
        is(FeedBackActivity.class, click(centre, R.id.ll_feedback));
        is(ModifyPswActivity.class, click(centre, R.id.ll_account));
        press(centre, R.id.ll_clear);
        tapDialog("确定");
        // Advances the clock 1.1 seconds after confirming the clear, so the cache-cleared toast is
        // the latest when checked.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("缓存清空成功", toast());
        // A current version whose serialNumber is 0 makes the version check report that the app is
        // up to date.
        backend.reply("version/info/current", reply("{\"serialNumber\":0,\"descript\":\"\",\"version\":\"1.0\"}"));
        press(centre, R.id.ll_version);
        waitFor(() -> "已是最新版本".equals(toast()));
        Intent picker = click(centre, R.id.img_avator);
        answer(centre, picker, Activity.RESULT_OK, new Intent().setData(picture("me.png")));
        // The picked avatar is uploaded as a multipart request. The stored user's head portrait
        // then takes the URL from the server's answer.
        assertTrue(TestApp.waitForRequest("/guider/info/setHeaderPhoto").headers.get("Content-Type").startsWith("multipart"));
        waitFor(() -> "http://img.example/guider/20001/avatar.jpg".equals(
                Appcontext.getUser_2().getManager().getHeadPortrait()));
        press(centre, R.id.ll_exit);
        tapDialog("确定");
        // Confirming sign-out clears the stored user, opens the first-generation login and
        // finishes the centre.
        assertNull(Appcontext.getUser_2());
        is(LoginActivity.class, next());
        assertTrue(centre.isFinishing());
    }


    @Test
    public void salesReportShowsSevenAndThirtyDayFiguresForPersonAndShop() throws Exception {
        ReportActivity report = open(ReportActivity.class, new Intent());
        shown(report, "12150.5");
        for (String figure : new String[]{"8600.0元", "12人", "117.5元"}) {
            shown(report, figure);
        }
        waitFor(() -> views(report.getWindow().getDecorView(), LineChart.class).size() >= 1);
        // The seven-day view plots exactly seven points in the first line chart found on the
        // window.
        assertEquals(7, views(report.getWindow().getDecorView(), LineChart.class).get(0).getData().getEntryCount());
        // The second indicator switches the report to the thirty-day figures shown below.
        press(report, R.id.img_indicator_unselect);
        assertEquals("近三十天销售总额", text(report, R.id.tv_date_title));
        assertEquals("45000.0", text(report, R.id.tv_total_amount));
        shown(report, "28000.0元");
        is(InviteInforActivity.class, click(report, R.id.llattention));
        // The segment switches from the personal figures to the shop's figures.
        tap(report.findViewById(R.id.report_segment), "门店");
        shown(report, "88000.0");
        shown(report, "64000.0元");
        Intent grow = is(MainActivity.class, click(report, R.id.btn_grow));
        // The growth button opens the main screen with the index extra set to "report".
        assertEquals("report", grow.getStringExtra("index"));
    }

    @Test
    public void shopDashboardShowsSalesAndOpenTasksAndItsActions() throws Exception {
        ManagerMainActivity home = open(ManagerMainActivity.class, new Intent());
        tapRow(home, "SH001南京路旗舰店");
        Intent intent = next();
        // The dashboard is opened from the intent the home card started, so it sees the same shop
        // extra as in the app.
        ManagerReportActivity dashboard = open(ManagerReportActivity.class, intent);
        shown(dashboard, "88000.0");
        assertEquals("4", text(dashboard, R.id.tvCheck));
        assertEquals(1001, sent("/task/cube/undeal").getInt("shopId"));
        // Without the shop-duty authority in limit_role, the publish button stays hidden.
        assertEquals(View.GONE, dashboard.findViewById(R.id.btn_publish).getVisibility());
        press(dashboard, R.id.img_indicator_unselect);
        // The second indicator changes the open-task count on tvCheck from 4 to 11.
        assertEquals("11", text(dashboard, R.id.tvCheck));
        assertEquals(1001, click(dashboard, R.id.btnCheck).getIntExtra("shopId", -1));
        press(dashboard, R.id.btn_call);
        tapDialog("呼叫");
        assertEquals("tel:021-60001001", next().getData().toString());

        // The role list holds the shop-duty authority code only while this second dashboard is
        // created, and is removed at once so later screens see no role.
        SPUtils.getInstance().put("limit_role", "[{\"authCode\":\"office_appmrg_shop_duty_task\"}]");
        ManagerReportActivity allowed = open(ManagerReportActivity.class, intent);
        SPUtils.getInstance().remove("limit_role");
        waitFor(() -> allowed.findViewById(R.id.btn_publish).getVisibility() == View.VISIBLE);
        Intent publish = is(PublishShopActivity.class, click(allowed, R.id.btn_publish));
        assertEquals(1001, ((FilterListBean.ShopListBean) publish.getSerializableExtra("shop")).getShopId());
        // Opening the shop-duty publisher finishes the dashboard.
        assertTrue(allowed.isFinishing());
    }

    @Test
    public void shopFilterSortsSearchesAndNarrowsTheHomeList() throws Exception {
        ManagerMainActivity home = open(ManagerMainActivity.class, new Intent());
        shown(home, "SH002徐家汇店");
        ManagerFilterActivity filter = open(ManagerFilterActivity.class, click(home, R.id.btnFliter));
        shown(filter, "SH001南京路旗舰店");
        // Requests from loading the filter screen are dropped, so the next sent() reads the one
        // caused by the sort button.
        backend.clearRequests();
        press(filter, R.id.rdbtnTasks);
        assertEquals("taskNum", sent("/manager/shop/list").getString("orderField"));
        press(filter, R.id.tvSelect);
        popup().findViewById(R.id.tvOragin).performClick();
        waitFor(() -> "S".equals(sent("/manager/shop/list").getString("shopPreFix")));
        // From here every list request gets an empty page, so the search for a keyword must show
        // the empty view.
        backend.reply("manager/shop/list", reply("{\"totalCount\":0,\"shopList\":[]}"));
        ((EditText) filter.findViewById(R.id.etSearch)).setText("五角场");
        press(filter, R.id.tvSearch);
        waitFor(() -> "五角场".equals(sent("/manager/shop/list").getString("keyword")));
        waitFor(() -> filter.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        long before = TestApp.sentTo("/manager/shop/list");
        // The filter button sends the home list request with all three choices together: keyword,
        // prefix and sort field.
        press(filter, R.id.btnFliter);
        waitCount("/manager/shop/list", before + 1);
        JSONObject homeAsks = sent("/manager/shop/list");
        assertEquals("五角场", homeAsks.getString("keyword"));
        assertEquals("S", homeAsks.getString("shopPreFix"));
        assertEquals("taskNum", homeAsks.getString("orderField"));
    }


    @Test
    public void taskListShowsTheTasksAndOpensEachByItsState() throws Exception {
        MTaskListActivity list = open(MTaskListActivity.class, new Intent());
        shown(list, "圣诞橱窗陈列");
        shown(list, "送达门店:5");
        // Rows open different screens by task state: the first row opens its progress page, the
        // second opens the editor, and the third only shows a toast and starts nothing.
        tapRow(list, "圣诞橱窗陈列");
        Intent progress = is(TaskProcessActivity.class, next());
        assertEquals(7301, progress.getIntExtra("taskId", -1));
        tapRow(list, "元旦新品陈列");
        Intent edit = is(EditPublishTaskActivity.class, next());
        assertEquals(7302, edit.getIntExtra("taskId", -1));
        tapRow(list, "年货节堆头陈列");
        assertEquals("请到pc端编辑", toast());
        tap(list.findViewById(R.id.segment_control), "进行中");
        // The in-progress segment asks the list again with scopeStatus "start".
        waitFor(() -> "start".equals(sent("/dis/task/findByMgr").getString("scopeStatus")));
    }

    @Test
    public void publishingATaskChecksTheFormAndSendsWhatWasFilledIn() throws Exception {
        MTaskListActivity list = open(MTaskListActivity.class, new Intent());
        shown(list, "圣诞橱窗陈列");
        tap(list.findViewById(R.id.title), "新建");
        PublishTaskNewActivity publish = open(PublishTaskNewActivity.class, next());
        View title = publish.findViewById(R.id.title);
        // The form is checked in order, name before type, so each missing field is reported by its
        // own toast before anything is sent.
        tap(title, "发布");
        assertEquals("请输入任务名称", toast());
        ((EditText) publish.findViewById(R.id.etTaskName)).setText("元旦新品陈列");
        tap(title, "发布");
        assertEquals("请选择任务类型", toast());
        press(publish, R.id.tvTaskType);
        // The type popup is filled from basedata/find with type disTaskCate. The row at index 1 is
        // the type whose id 12 is sent later.
        assertEquals("disTaskCate", sent("/basedata/find").getString("type"));
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((ListView) popup().findViewById(R.id.list_task_type)).setItemChecked(1, true);
        popup().findViewById(R.id.btn_ok).performClick();
        assertEquals("销售技巧", text(publish, R.id.tvTaskType));
        pickTime(publish, R.id.tvStartTime, "2026-12-20 09:00");
        // An end time before the start is refused. The later valid end time replaces it.
        pickTime(publish, R.id.tvEndTime, "2026-12-19 09:00");
        assertEquals("结束时间不能早于开始时间", toast());
        pickTime(publish, R.id.tvEndTime, "2026-12-31 18:00");
        pickTime(publish, R.id.tvPushTime, "2026-12-19 08:00");

        // Each sub-form is started from the publisher, filled, confirmed and its result handed
        // back, in the order content, items, shops.
        Intent richRequest = click(publish, R.id.tvInputContent);
        TaskRichActivity rich = open(TaskRichActivity.class, richRequest);
        tap(rich.findViewById(R.id.title), "确定");
        pageReturns(rich, "<p>按示例图陈列</p>");
        answer(publish, richRequest, rich);

        Intent itemRequest = click(publish, R.id.tvAddItem);
        AddItemActivity items = open(AddItemActivity.class, itemRequest);
        for (String item : new String[]{"橱窗模特", "中岛台"}) {
            press(items, R.id.llAdd);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(item);
            tapDialog("确定");
        }
        tap(items.findViewById(R.id.title), "确定");
        answer(publish, itemRequest, items);

        Intent shopRequest = click(publish, R.id.tvShopCounts);
        SelectShopActivity shops = open(SelectShopActivity.class, shopRequest);
        shown(shops, "SH002徐家汇店");
        ((View) TestApp.findText(shops.getWindow().getDecorView(), "SH002徐家汇店").getParent()).performClick();
        tap(shops.findViewById(R.id.title), "确定");
        answer(publish, shopRequest, shops);

        long before = TestApp.sentTo("/dis/task/findByMgr");
        tap(title, "发布");
        JSONObject body = sent("/dis/task/add");
        assertEquals("元旦新品陈列", body.getString("name"));
        assertEquals(12, body.getInt("typeId"));
        assertEquals(millis("2026-12-20 09:00"), body.getLong("startDate"));
        assertEquals(millis("2026-12-19 08:00"), body.getLong("pushDate"));
        // Only SH002 was ticked, so a single id is sent without separators.
        assertEquals("1002", body.getString("shopIdString"));
        assertEquals("<p>按示例图陈列</p>", body.getString("description"));
        // Items keep the order they were added in, so index 1 is the second one.
        assertEquals("中岛台", body.getJSONArray("itemString").getJSONObject(1).getString("name"));
        waitFor(publish::isFinishing);
        assertEquals("发布成功", toast());
        // After publishing, the task list asks for its tasks again.
        waitCount("/dis/task/findByMgr", before + 1);
    }

    @Test
    public void aRefusedPublishShowsTheServersMessageAndStays() throws Exception {
        // The add request is answered with an error code, so the publisher must show the server's
        // message and stay open.
        backend.reply("shop/task/add", "{\"code\":\"tsg_300_002\",\"msg\":\"推送时间已过\",\"result\":null}");
        PublishShopActivity publish = open(PublishShopActivity.class, new Intent().putExtra("shop", new Gson().fromJson(
                "{\"shopId\":1001,\"shopName\":\"南京路旗舰店\"}", FilterListBean.ShopListBean.class)));
        ((EditText) publish.findViewById(R.id.etTaskName)).setText("年终盘点准备");
        pickTime(publish, R.id.tvStartTime, "2026-12-20 09:00");
        pickTime(publish, R.id.tvEndTime, "2026-12-31 18:00");
        // A push time after the end time is refused with a toast. The earlier push time replaces
        // it.
        pickTime(publish, R.id.tvPushTime, "2027-01-02 08:00");
        assertEquals("推送时间不能晚于结束时间", toast());
        pickTime(publish, R.id.tvPushTime, "2026-12-19 08:00");
        // The switch turns the photo passback off, sent as passbackImg 0. The shop duty edited in
        // shopDutiesAreListedEditedDeletedAndReviewed sends 1.
        press(publish, R.id.sw_button);
        // 66 and 33 are the result codes the content editor and the item list are shown to return
        // in contentEditorAndMultiShopPickerRunFromTheirEntries and formHelpersKeepTheirRules.
        answer(publish, click(publish, R.id.tvInputContent), 66, new Intent().putExtra("content", "<p>整理仓库</p>"));
        answer(publish, click(publish, R.id.tvAddItem), 33,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList("仓库整理"))));
        tap(publish.findViewById(R.id.title), "发布");
        JSONObject body = sent("/shop/task/add");
        assertEquals(1, body.getInt("typeId"));
        assertEquals("1001", body.getString("shopIdString"));
        assertEquals(0, body.getInt("passbackImg"));
        waitFor(() -> "推送时间已过".equals(toast()));
        assertFalse(publish.isFinishing());
    }

    @Test
    public void formHelpersKeepTheirRules() throws Exception {
        // The list starts with five items, the most allowed, so adding a sixth is refused.
        ArrayList<String> five = new ArrayList<>(Arrays.asList("子项1", "子项2", "子项3", "子项4", "子项5"));
        AddItemActivity items = open(AddItemActivity.class, new Intent().putStringArrayListExtra("data", five));
        press(items, R.id.llAdd);
        assertEquals("最多只能添加5个子项", toast());
        ListView rows = items.findViewById(R.id.listItem);
        // The row's more button opens a popup whose delete entry asks for confirmation. Removing
        // row 0 leaves items 2 to 5.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.imgMore).performClick();
        popup().findViewById(R.id.llDelete).performClick();
        tapDialog("确定");
        tap(items.findViewById(R.id.title), "确定");
        assertEquals(33, Shadows.shadowOf(items).getResultCode());
        assertEquals("[子项2, 子项3, 子项4, 子项5]", Shadows.shadowOf(items).getResultIntent().getStringArrayListExtra("data").toString());

        TaskRichActivity rich = open(TaskRichActivity.class, new Intent().putExtra("flag", 0));
        tap(rich.findViewById(R.id.title), "确定");
        // An editor page whose only content is an empty paragraph counts as no content.
        pageReturns(rich, "<p><br></p>");
        assertEquals("请输入任务内容", toast());
        answer(rich, click(rich, R.id.ll_add_pick), Activity.RESULT_OK, new Intent().setData(picture("shelf.png")));
        // The inserted picture is put into the page through a URL that includes the uploaded
        // file's name.
        waitFor(() -> Shadows.shadowOf((WebView) rich.findViewById(R.id.webview)).getLastLoadedUrl().contains("20001_2.jpg"));

        // An empty selection list is passed in, so confirming with nothing ticked is refused.
        SelectShopActivity shops = open(SelectShopActivity.class, new Intent().putExtra("data", new ArrayList<TempShopBean>()));
        shown(shops, "HZ001湖滨银泰店");
        tap(shops.findViewById(R.id.title), "确定");
        assertEquals("请至少选择一家门店", toast());
        press(shops, R.id.btnSelectAll);
        // Select-all ticks the four shops listed. Clearing after confirmation brings the count
        // back to 0.
        assertEquals("已选4家", text(shops, R.id.tvSelectCount));
        press(shops, R.id.tvClear);
        tapDialog("确定");
        assertEquals("已选0家", text(shops, R.id.tvSelectCount));
    }

    @Test
    public void aLinkInTheTaskContentIsNotOpenedInTheEditor() throws Exception {
        TaskRichActivity rich = open(TaskRichActivity.class, new Intent().putExtra("flag", 0));
        WebView editor = rich.findViewById(R.id.webview);
        String shown = Shadows.shadowOf(editor).getLastLoadedUrl();
        // A link followed in the editor page must not load anything in the editor. The last loaded
        // URL stays the one shown at start. The method's return value is not checked.
        Shadows.shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "http://shop.example/news.html");
        assertEquals(shown, Shadows.shadowOf(editor).getLastLoadedUrl());
    }

    @Test
    public void editingATaskPrefillsItSavesAndDeletesWithTheListRefreshed() throws Exception {
        MTaskListActivity list = open(MTaskListActivity.class, new Intent());
        tapRow(list, "元旦新品陈列");
        Intent toEdit = next();
        EditPublishTaskActivity edit = open(EditPublishTaskActivity.class, toEdit);
        // The editor loads the task by the id from the list row before filling its fields.
        assertEquals(7302, sent("/dis/task/getByMgr").getInt("taskId"));
        waitFor(() -> "元旦新品陈列".equals(text(edit, R.id.etTaskName)));
        assertEquals("销售技巧", text(edit, R.id.tvTaskType));
        assertEquals("已添加2项", text(edit, R.id.tvAddItem));
        assertEquals("已选择2家门店", text(edit, R.id.tvShopCounts));
        ((EditText) edit.findViewById(R.id.etTaskName)).setText("元旦新品陈列(二)");
        long before = TestApp.sentTo("/dis/task/findByMgr");
        tap(edit.findViewById(R.id.title), "发布");
        JSONObject body = sent("/dis/task/update");
        assertEquals(7302, body.getLong("taskId"));
        assertEquals("元旦新品陈列(二)", body.getString("name"));
        // The start date is expected unchanged from the task as loaded, as a fixed value in
        // milliseconds.
        assertEquals(1797728400000L, body.getLong("startDate"));
        // Both shops that were already selected are sent, joined by a comma in id order.
        assertEquals("1001,1002", body.getString("shopIdString"));
        assertEquals("橱窗模特", body.getJSONArray("itemString").getJSONObject(0).getString("name"));
        waitCount("/dis/task/findByMgr", before + 1);
        assertEquals("任务提交成功", toast());

        // The same intent opens the editor again to test deleting. Deleting also makes the task
        // list ask for its tasks again.
        EditPublishTaskActivity again = open(EditPublishTaskActivity.class, toEdit);
        waitFor(() -> "元旦新品陈列".equals(text(again, R.id.etTaskName)));
        before = TestApp.sentTo("/dis/task/findByMgr");
        press(again, R.id.btnDelete);
        tapDialog("确定");
        assertEquals(7302, sent("/dis/task/delete").getInt("taskId"));
        waitCount("/dis/task/findByMgr", before + 1);
        assertEquals("删除成功", toast());
    }

    @Test
    public void taskProgressCountsTheTabsAndTheManagerReviewsAShop() throws Exception {
        TaskProcessActivity progress = open(TaskProcessActivity.class, new Intent().putExtra("taskId", 7301));
        assertEquals(7301, sent("/dis/taskRecord/summary").getInt("taskId"));
        shown(progress, "SH1001南京西路店");
        View tabs = progress.findViewById(R.id.tablayout);
        // The tab counts arrive with the summary, so the wait ends once some tab shows "2".
        waitFor(() -> TestApp.findText(tabs, "2") != null);
        // The dot sits beside the tab's title inside the same parent, so the pending-review tab's
        // dot is found from its title.
        TextView checkDot = (TextView) ((View) TestApp.findText(tabs, "待审核").getParent()).findViewById(R.id.nav_tv_dot);
        assertEquals("2", checkDot.getText().toString());
        tapRow(progress, "SH1001南京西路店");
        MTaskDetailsActivity review = open(MTaskDetailsActivity.class, next());
        assertEquals(1001, sent("/dis/task/passback/getByMgr").getLong("shopId"));
        shown(review, "模特已换新品");
        press(review, R.id.btnCallShop);
        // The call dialog lists the shop's phone number. Cancelling starts no call.
        assertNotNull(TestApp.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "021-62580001"));
        tapDialog("取消");
        press(review, R.id.btnApprove);
        tapDialog("合格");
        tapDialog("确定");
        JSONObject body = sent("/dis/task/record/update");
        // The pass verdict is sent as approveStatus "on", and "off" for a fail, with the record id
        // of the reviewed shop.
        assertEquals("on", body.getString("approveStatus"));
        assertEquals(7401, body.getLong("recordId"));
        waitFor(review::isFinishing);
        assertEquals("提交成功", toast());
    }


    @Test
    public void shopDutiesAreListedEditedDeletedAndReviewed() throws Exception {
        MShopListActivity list = open(MShopListActivity.class, new Intent());
        shown(list, "12月店务检查");
        tapRow(list, "年终盘点准备");
        Intent edit = next();
        EditPublishShopActivity editor = open(EditPublishShopActivity.class, edit);
        waitFor(() -> "年终盘点准备".equals(text(editor, R.id.etTaskName)));
        // Updating and deleting each make the duty list ask again, so the count is expected to
        // grow by one and then by two.
        long before = TestApp.sentTo("/shop/task/mgrList");
        tap(editor.findViewById(R.id.title), "发布");
        JSONObject body = sent("/shop/task/update");
        // This duty has the photo passback turned on, so 1 is sent.
        assertEquals(1, body.getInt("passbackImg"));
        assertEquals("1001", body.getString("shopIdString"));
        waitCount("/shop/task/mgrList", before + 1);
        EditPublishShopActivity again = open(EditPublishShopActivity.class, edit);
        waitFor(() -> "年终盘点准备".equals(text(again, R.id.etTaskName)));
        press(again, R.id.btnDelete);
        tapDialog("确定");
        assertEquals(6102, sent("/shop/task/delete").getInt("taskId"));
        waitCount("/shop/task/mgrList", before + 2);

        tapRow(list, "12月店务检查");
        TaskShopProcessActivity progress = open(TaskShopProcessActivity.class, next());
        assertEquals(6101, sent("/shop/task/cube").getInt("taskId"));
        tapRow(progress, "SH1002淮海中路店");
        MShopTaskDetailsActivity review = open(MShopTaskDetailsActivity.class, next());
        assertEquals(1002, sent("/shop/task/record/findByMgr").getLong("shopId"));
        shown(review, "门头海报");
        press(review, R.id.btnApprove);
        tapDialog("不合格");
        tapDialog("确定");
        JSONObject verdict = sent("/shop/task/passback/mgrUpdate");
        assertEquals("off", verdict.getString("approveStatus"));
        assertEquals(7101, verdict.getLong("recordId"));
    }


    @Test
    public void patrolListsOpenTheirProblemsAndNewPatrols() throws Exception {
        InspectionTaskActivity patrols = open(InspectionTaskActivity.class, new Intent());
        // The patrol list asks only for patrols the manager created.
        assertTrue(sent("/shop/check/task/findByMgr").getBoolean("myCreate"));
        shown(patrols, "店铺名称:淮海中路店");
        tap(patrols.findViewById(R.id.title), "新建");
        is(InsepctionQsActivity.class, next());
        tapRow(patrols, "店铺名称:南京西路店");
        // recordId is read as a long extra. The same row opened with an int extra would give -1
        // here.
        assertEquals(9203L, is(ManagerQsDetActivity.class, next()).getLongExtra("recordId", -1));

        InspectionSigleActivity single = open(InspectionSigleActivity.class,
                new Intent().putExtra("shopId", 1001).putExtra("shopName", "南京路旗舰店"));
        // The single-shop patrol list asks with the shop id it was opened with.
        waitFor(() -> sent("/shop/check/task/findByMgr").optInt("shopId") == 1001);
        assertNotNull(TestApp.findText(single.findViewById(R.id.title), "南京路旗舰店"));
        tap(single.findViewById(R.id.title), "新建");
        Intent create = next();
        // The new-patrol intent carries the shop id as a String, while it arrives on the
        // single-shop list as an int.
        assertEquals("1001", create.getStringExtra("shopId"));
        assertEquals("南京路旗舰店", text(open(InsepctionQsActivity.class, create), R.id.tvShopSelect));
    }

    @Test
    public void newPatrolProblemsAreCheckedUploadedAndSent() throws Exception {
        InsepctionQsActivity form = open(InsepctionQsActivity.class, new Intent());
        View title = form.findViewById(R.id.title);
        // Validation runs shop first, then the presence of problems, then each problem's
        // description by number, before any upload.
        tap(title, "发布");
        assertEquals("请选择门店", toast());
        Intent shopRequest = click(form, R.id.tvShopSelect);
        SelectSingleShopActivity picker = open(SelectSingleShopActivity.class, shopRequest);
        shown(picker, "SH003五角场店");
        ExpandableListView shops = picker.findViewById(R.id.exlistShop);
        // The child packed position (group 0, child 2) is turned into a flat list position. This
        // picks the third shop of the first group, SH003, sent later as "1003".
        shops.performItemClick(null, shops.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2)), 0);
        tap(picker.findViewById(R.id.title), "确定");
        answer(form, shopRequest, picker);
        ((EditText) form.findViewById(R.id.etQsTitle)).setText("12月巡店");
        pickTime(form, R.id.tvInspectTime, "2026-12-11 10:00");
        pickTime(form, R.id.tvEndTime, "2026-12-18 18:00");
        tap(title, "发布");
        assertEquals("请添加巡店问题", toast());
        press(form, R.id.llAddQus);
        press(form, R.id.llAddQus);
        List<EditText> questions = views(form.findViewById(R.id.llContent), EditText.class);
        questions.get(0).setText("试衣间灯管损坏");
        tap(title, "发布");
        assertEquals("问题2描述为空", toast());
        questions.get(1).setText("收银台价签缺失");
        View photos = form.findViewById(R.id.llContent).findViewById(R.id.recyclerImage);
        // A RecyclerView creates its child views only during layout, so measure and layout are
        // forced before getChildAt(0) can return the add-photo cell.
        photos.measure(0, 0);
        photos.layout(0, 0, 400, 200);
        ((ViewGroup) photos).getChildAt(0).findViewById(R.id.img_photo).performClick();
        answer(form, next(), Activity.RESULT_OK, new Intent().setData(picture("lamp1.png")));
        tap(title, "发布");
        // Pictures are uploaded through photo/put before the patrol itself is sent.
        TestApp.waitForRequest("/photo/put");
        JSONObject body = sent("/shop/check/task/add");
        assertEquals("1003", body.getString("shopIdList"));
        assertEquals(millis("2026-12-18 18:00"), body.getLong("deadline"));
        JSONArray problems = body.getJSONArray("itemList");
        assertEquals("试衣间灯管损坏", problems.getJSONObject(0).getString("description"));
        assertEquals("http://img.example/feedback/20001_1.jpg,http://img.example/feedback/20001_2.jpg",
                problems.getJSONObject(0).getString("itemImgUrl"));
        // A problem without photos sends an empty string rather than leaving the field out.
        assertEquals("", problems.getJSONObject(1).getString("itemImgUrl"));
        waitFor(form::isFinishing);
    }

    @Test
    public void theCreatorReviewsAProblemAndLeavesAMessage() throws Exception {
        // myCreate true marks the viewer as the patrol's creator, which makes the approve button
        // visible. The single problem carries passback detail 9401, which the message is sent
        // against.
        backend.reply("shop/check/task/passback/get", reply("{\"disStatus\":\"none\",\"shopId\":1001,"
                + "\"shopTel\":[],\"myCreate\":true,\"itemList\":["
                + "{\"id\":9301,\"description\":\"试衣间地面有杂物\",\"itemImgUrl\":\"\","
                + "\"passBackInfo\":{\"detailId\":9401,\"remark\":\"已清理\",\"imgUrl\":\"http://img.example/check/r1.jpg\","
                + "\"approveRemark\":\"\",\"approveImgUrl\":\"\"}}]}"));
        ManagerQsDetActivity details = open(ManagerQsDetActivity.class,
                new Intent().putExtra("recordId", 9203L).putExtra("shopName", "南京路旗舰店"));
        assertEquals(9203, sent("/shop/check/task/passback/get").getLong("recordId"));
        shown(details, "已清理");
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnApprove).getVisibility());
        assertEquals(1001, click(details, R.id.btnOther).getIntExtra("shopId", -1));
        LeaveMessageActivity message = open(LeaveMessageActivity.class, click(details, R.id.tvLeaveMsg));
        tap(message.findViewById(R.id.title), "确定");
        assertEquals("请输入审批内容", toast());
        ((EditText) message.findViewById(R.id.et_content)).setText("请保持地面整洁");
        tap(message.findViewById(R.id.title), "确定");
        JSONObject remark = sent("/shop/check/task/passback/item/update");
        assertEquals(9401, remark.getInt("detailId"));
        assertEquals("请保持地面整洁", remark.getString("approveRemark"));
        // After the message is saved, the details are asked for again, so passback/get is reached
        // a second time.
        waitCount("/shop/check/task/passback/get", 2);
        waitFor(message::isFinishing);

        press(details, R.id.btnApprove);
        tapDialog("不合格");
        tapDialog("确定");
        assertEquals(9203, sent("/shop/check/task/passback/mgrupdate").getLong("recordId"));
        waitFor(() -> "审核成功".equals(toast()));
    }


    @Test
    public void growthShowsNewsCoursesAndTestsBySegment() throws Exception {
        GrowsActivity grows = open(GrowsActivity.class, new Intent());
        View segments = grows.findViewById(R.id.title);
        Class<?>[] parts = {GrowNewsFragment.class, CourseNewFragment.class, TestTaskFragment.class};
        String[] names = {"资讯", "课程", "测试"};
        for (int i = 0; i < parts.length; i++) {
            tap(segments, names[i]);
            Class<?> part = parts[i];
            // Only the fragment of the tapped segment needs to be visible; other fragments may
            // stay in the manager hidden.
            assertTrue(names[i], grows.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(shown -> part.isInstance(shown) && shown.isVisible()));
        }
    }

    @Test
    public void cdoShippingListsTheShipmentsOfAnOrder() throws Exception {
        CdoInfoManagerActivity app = open(CdoInfoManagerActivity.class, new Intent().putExtra("orderId", "APP2018121000001")
                .putExtra("shop", "南京路旗舰店").putExtra("opt", "2018-12-10 10:20").putExtra("gudier", "王小明"));
        // The app-order screen sends the order id as orderCode.
        assertEquals("APP2018121000001", sent("/order/o2o/cdo/get").getString("orderCode"));
        shown(app, "顺丰速运SF3040506070");
        shown(app, "物流信息:暂无");
        shown(app, "下单门店:南京路旗舰店");
        shown(app, "下单导购员:王小明");
        CdoInforCashActivity cash = open(CdoInforCashActivity.class, new Intent().putExtra("orderId", "RLB0001")
                .putExtra("shop", "徐家汇店").putExtra("opt", "2018-12-10 11:00").putExtra("shopID", "1002"));
        // The cash-order screen's request is the one carrying rlbNum. The wait skips the earlier
        // request from the app-order screen, and its shopId comes from the shopID extra.
        waitFor(() -> sent("/order/o2o/cdo/get").has("rlbNum"));
        assertEquals("1002", sent("/order/o2o/cdo/get").getString("shopId"));
        shown(cash, "下单门店:徐家汇店");
    }

    @Test
    public void contentEditorAndMultiShopPickerRunFromTheirEntries() throws Exception {
        NewContentsActivity editor = open(NewContentsActivity.class, new Intent().putExtra("flag", 1).putExtra("content", "<p>旧内容</p>"));
        WebView page = editor.findViewById(R.id.webview);
        // The page finishing loading is announced by hand before confirming. The editor's
        // JavaScript bridge is then called through reflection, as the page script would call it
        // with the content JSON.
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        tap(editor.findViewById(R.id.title), "确定");
        Object bridge = Shadows.shadowOf(page).getJavascriptInterface("IcarusBridge");
        java.lang.reflect.Method onContent = bridge.getClass().getMethod("onContent", int.class, String.class);
        onContent.setAccessible(true);
        onContent.invoke(bridge, 0, "{\"content\":\"<p>新品到店</p>\"}");
        idle();
        // The editor returns the content from the bridge JSON with result code 66.
        assertEquals(66, Shadows.shadowOf(editor).getResultCode());
        assertEquals("<p>新品到店</p>", Shadows.shadowOf(editor).getResultIntent().getStringExtra("content"));

        SelectMulitShopActivity multi = open(SelectMulitShopActivity.class, new Intent());
        shown(multi, "杭州");
        ((EditText) multi.findViewById(R.id.etSearch)).setText("HZ");
        // Advances the clock 400 ms after typing so the search runs. Only the group whose shops
        // match "HZ" is left.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ExpandableListView shops = multi.findViewById(R.id.exlistShop);
        assertEquals(1, shops.getExpandableListAdapter().getGroupCount());
    }
}
