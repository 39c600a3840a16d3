/*
 * Robolectric tests for the guide's task module and the manager's task lists. setUp signs in as a
 * guider and finishes every activity AppManager holds, so screens from earlier tests are not on
 * the stack; manager tests sign in again with signIn(true). Tests open a screen, read the JSON
 * body the backend recorded for a path, and compare shown texts with the shipped replies, which
 * override can edit per test. Helpers cover clicks with looper idling, synthetic touches, pager
 * pages, segment controls, popup windows and camera results.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.entity.manager.SubtaskBean;
import com.app.tutwo.shoppingguide.fragment.task.GoodsTaskFragment;
import com.app.tutwo.shoppingguide.manger.AppManager;
import com.app.tutwo.shoppingguide.ui.manager.InspectionSigleActivity;
import com.app.tutwo.shoppingguide.ui.manager.InspectionTaskActivity;
import com.app.tutwo.shoppingguide.ui.manager.MShopTaskDetailsActivity;
import com.app.tutwo.shoppingguide.ui.manager.MTaskDetailsActivity;
import com.app.tutwo.shoppingguide.ui.manager.ManagerQsDetActivity;
import com.app.tutwo.shoppingguide.ui.manager.TaskProcessActivity;
import com.app.tutwo.shoppingguide.ui.manager.TaskShopProcessActivity;
import com.app.tutwo.shoppingguide.ui.task.CheckDetailActivity;
import com.app.tutwo.shoppingguide.ui.task.DisplayCheckActivity;
import com.app.tutwo.shoppingguide.ui.task.DisplayImageActivity;
import com.app.tutwo.shoppingguide.ui.task.DisplayTaskActivity;
import com.app.tutwo.shoppingguide.ui.task.SaleTaskActivity;
import com.app.tutwo.shoppingguide.ui.task.ShopDetailActivity;
import com.app.tutwo.shoppingguide.ui.task.ShopDisplayImageActivity;
import com.app.tutwo.shoppingguide.ui.task.UploadImageNewActivity;
import com.app.tutwo.shoppingguide.ui.task.UploadShopActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.CheckTaskActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.DailyCompleteActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.DailyDetActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.DailyTaskActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.ExStatisticsActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.MyCalendarActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.SaleTaskDetActivity;
import com.app.tutwo.shoppingguide.ui.task.vesion2.ShopTaskActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The guide's task module (home, daily, sales, shop, display and patrol tasks) and the manager's task lists. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /**
     * Used to install replies and to clear or inspect the recorded requests between steps.
     */
    private ApiServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        TestApp.grantPermissions();
        // Every test starts as a guider; manager tests call signIn(true) again at their start.
        TestApp.signIn(false);
        // no screen of an earlier test left on the app's stack
        AppManager.getInstance().finishAllActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return TestApp.launch(screen, intent).get();
    }

    /**
     * Waits for a request to the path and parses its body as a JSON object, so a body that is not
     * a JSON object throws.
     */
    private static JSONObject sent(String path) throws Exception {
        return new JSONObject(TestApp.waitForRequest(path).body);
    }

    /** Answers the path with its shipped reply, changed as the test needs. */
    private void override(String path, String... fromTo) throws Exception {
        // Loads the shipped reply for the path as UTF-8 and applies the replacements pair by pair
        // before installing it. Each from-text must occur, or the assert fails with that text as
        // its message, so a pattern that no longer matches the data file is reported. replace
        // changes every occurrence. Patterns must match the file's spacing exactly, as in
        // "totalCount": 2.
        String reply = new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA_DIR, path + ".json")),
                StandardCharsets.UTF_8);
        // fromTo holds pairs, so an odd count throws at fromTo[i + 1].
        for (int i = 0; i < fromTo.length; i += 2) {
            assertTrue(fromTo[i], reply.contains(fromTo[i]));
            reply = reply.replace(fromTo[i], fromTo[i + 1]);
        }
        backend.reply(path, reply);
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void shows(Activity screen, int id, String text) throws Exception {
        // Waits rather than reading once, because texts are filled when an asynchronous reply
        // arrives.
        TestApp.waitFor(() -> text.equals(text(screen, id)));
    }

    private static void tap(View view) {
        // Idling after the click runs whatever the click posted, so the next line sees its effect.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Asserts that the next started intent targets the given screen and returns it, so it can be
     * passed to open with its extras.
     */
    private static Intent started(Class<?> screen) {
        Intent next = TestApp.nextStarted();
        assertNotNull(screen.getSimpleName() + " started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, and metaState is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // recycle returns the event to the pool once the view has handled it.
        event.recycle();
    }

    private static Fragment page(View pager, int index) {
        // Requires a ViewPager whose adapter is a FragmentPagerAdapter; anything else throws
        // ClassCastException.
        return ((FragmentPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(index);
    }

    private static ListView listOf(Fragment page) throws Exception {
        // The fragment's view exists only after the pager has attached the page, so the test waits
        // before looking up the list.
        TestApp.waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.listview);
    }

    /** Waits for the list's rows and checks that each shows its text. */
    private static void rows(ListView list, String... texts) throws Exception {
        // The check is index for index: texts[i] must be found inside the view built for row i.
        // rows(list, "A", "B") therefore means exactly two rows, with A in row 0 and B in row 1.
        // Each row view is built fresh from the adapter with getView(i, null, list), so rows
        // outside the visible area can be checked too.
        TestApp.waitFor(() -> list.getAdapter().getCount() == texts.length);
        for (int i = 0; i < texts.length; i++) {
            assertNotNull(texts[i], TestApp.findText(list.getAdapter().getView(i, null, list), texts[i]));
        }
    }

    private static void segment(View control, int index) {
        // Taps the child at index inside the segment control's group, which selects that segment.
        tap(((ViewGroup) control).getChildAt(index));
    }

    /** Taps each segment in turn and checks the status the list then asks for. */
    private void tabsAsk(Activity screen, String path, String... statuses) throws Exception {
        // Starts at index 1 because segment 0 is already selected when the screen opens, and
        // callers check that request themselves; statuses[0] only keeps the list complete.
        // Requests are cleared before each tap, so sent reads the request caused by that tap. For
        // "all", "undeal", "off", "expire", the loop taps segments 1, 2 and 3 and expects undeal,
        // off and expire.
        for (int i = 1; i < statuses.length; i++) {
            backend.clearRequests();
            segment(screen.findViewById(R.id.segment_control), i);
            assertEquals(statuses[i], sent(path).getString("status"));
        }
    }

    private static View row(Activity screen, int container, int index) throws Exception {
        ViewGroup rows = screen.findViewById(container);
        // Waits until the container has more than index children, because rows are added when the
        // reply arrives.
        TestApp.waitFor(() -> rows.getChildCount() > index);
        return rows.getChildAt(index);
    }

    private static String rowText(Activity screen, int container, int index, int id) throws Exception {
        return ((TextView) row(screen, container, index).findViewById(id)).getText().toString();
    }

    /** Types into the message popup that a row's "add message" opened, and confirms it. */
    private static void typeInPopup(String message) {
        // Takes the most recently added window as the popup, so no other window may be added
        // between opening it and calling this.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View popup = windows.get(windows.size() - 1);
        ((EditText) popup.findViewById(R.id.ed_msg_input)).setText(message);
        tap(popup.findViewById(R.id.btn_input_ok));
    }

    /** Taps the photo grid's "+" cell (empty grid) and answers the camera with a small picture. */
    private static void takePhoto(Activity screen, RecyclerView grid) throws Exception {
        // The grid is filled asynchronously; child 0 is its "+" cell while no photo has been
        // taken.
        TestApp.waitFor(() -> grid.getChildCount() > 0);
        tap(grid.getChildAt(0).findViewById(R.id.img_photo));
        // The tap starts the camera for a result. The test does not launch the camera; it answers
        // the recorded request with RESULT_OK and an 8x8 bitmap under data.
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Idling lets the activity handle the result and update the grid before the test
        // continues.
        ShadowLooper.idleMainLooper();
    }

    private static Calendar today() {
        // The result is local midnight of the current day in the default time zone at the moment
        // of the call, so a zone set by a test is honoured.
        Calendar day = Calendar.getInstance();
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    // task home

    @Test
    public void taskHomeShowsTheFiveCardsAndTheDueTodayBadge() throws Exception {
        // Selecting tab 2 opens the task home, which asks for the summary of shop 1001.
        MainActivity home = open(MainActivity.class, new Intent());
        home.onTabSelected(2);
        assertEquals(1001, sent("/task/summary").getInt("shopId"));
        shows(home, R.id.tvTaskCounts, "8");
        assertEquals("今日到期:2", text(home, R.id.tvDayDead));
        assertEquals("62.5%", text(home, R.id.tvDayComp));
        assertEquals("-", text(home, R.id.tvSaleDelay));
        assertEquals("50%", text(home, R.id.tvSaleComp));
        assertEquals("2", text(home, R.id.tvCheckNoCom));
        // the due-today counts of the cards (2+1+0+1+1) on the task tab
        TextView due = TestApp.tabBadge(home, 2);
        assertEquals("5", due.getText().toString());
        assertEquals(View.VISIBLE, due.getVisibility());

        // The two arrays are parallel: tapping cards[i] must start screens[i].
        int[] cards = {R.id.llDay, R.id.llsale, R.id.llShopTask, R.id.llTaskBack, R.id.llPatrol};
        Class<?>[] screens = {DailyTaskActivity.class, SaleTaskActivity.class, ShopTaskActivity.class,
                DisplayTaskActivity.class, CheckTaskActivity.class};
        for (int i = 0; i < cards.length; i++) {
            tap(home.findViewById(cards[i]));
            started(screens[i]);
        }
        // The statistics screen asks for its figures from the first of the current month at local
        // midnight.
        tap(TestApp.findText(home.getWindow().getDecorView(), "执行统计"));
        ExStatisticsActivity statistics = open(ExStatisticsActivity.class, started(ExStatisticsActivity.class));
        Calendar first = today();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // today() is called after the screen asked, so a run that crosses midnight at a month end
        // could see two different months.
        assertEquals(first.getTimeInMillis(), sent("/task/cube").getLong("startDate"));
        shows(statistics, R.id.tv_shop_task, "店务任务  总数:6  已处理:4  未处理:2");
        assertEquals("巡店任务  总数:3  已处理:1  未处理:2", text(statistics, R.id.tv_check_task));
    }

    @Test
    public void aPushRefreshReloadsTheTaskHomeOnceHoweverOftenItWasResumed() throws Exception {
        // Records how many summary requests one jPush refresh causes. After two pause and resume
        // cycles, the same push must cause the same count, so resuming must not add further
        // reloads per event.
        ActivityController<MainActivity> home = TestApp.launch(MainActivity.class, new Intent());
        home.get().onTabSelected(2);
        TestApp.waitForRequest("/task/summary");
        long before = reloadsOnPush();
        home.pause().resume();
        home.pause().resume();
        assertEquals(before, reloadsOnPush());
    }

    /**
     * Counts the summary requests that one jPush refresh event causes.
     */
    private long reloadsOnPush() throws Exception {
        // Clearing first makes the returned count cover only this refresh.
        backend.clearRequests();
        RxBusUtils.get().post("jPush", "refresh");
        TestApp.waitForRequest("/task/summary");
        // Real time is given to work off the main thread so any extra requests can arrive. Idling
        // then runs their callbacks before counting.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        return TestApp.sentTo("/task/summary");
    }

    // daily tasks and the calendar

    @Test
    public void dailyTasksOfTheDayListTheOpenOnesFirst() throws Exception {
        // The day's tasks are asked for shop 1001.
        DailyTaskActivity daily = open(DailyTaskActivity.class, new Intent());
        assertEquals(1001, sent("/daily/task/record/instance/find").getInt("shopId"));
        ListView list = daily.findViewById(R.id.listTask);
        rows(list, "开店前卫生检查", "晨会记录", "橱窗陈列拍照", "21:00~22:00");
        assertEquals("2024-06-03", text(daily, R.id.tvDay));
        // Position 2 is the third row, whose record carries instanceId 3103.
        list.performItemClick(null, 2, 0);
        assertEquals(3103L, started(DailyDetActivity.class).getLongExtra("instanceId", -1));
    }

    @Test
    public void theDayAskedForIsTheLocalDayInAnyTimeZone() throws Exception {
        // GMT+14:00 and GMT-12:00 are 26 hours apart, so at any instant their local dates differ.
        // cubeDate must equal local midnight in each zone. The finally block restores the zone for
        // the tests that follow.
        TimeZone zone = TimeZone.getDefault();
        try {
            for (String id : new String[]{"GMT+14:00", "GMT-12:00"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                backend.clearRequests();
                open(DailyTaskActivity.class, new Intent());
                assertEquals(id, today().getTimeInMillis(), sent("/daily/task/record/instance/find").getLong("cubeDate"));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aDayPickedInTheCalendarReloadsThatDay() throws Exception {
        DailyTaskActivity daily = open(DailyTaskActivity.class, new Intent());
        TestApp.waitForRequest("/daily/task/record/instance/find");
        tap(TestApp.findText(daily.getWindow().getDecorView(), "日期选择"));
        MyCalendarActivity picker = open(MyCalendarActivity.class, started(MyCalendarActivity.class));
        Calendar month = today();
        // Calendar.MONTH counts from 0, so 1 is added to show, for example, June as 6.
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", text(picker, R.id.tv_month));
        month.set(Calendar.DAY_OF_MONTH, 1);
        JSONObject body = sent("/daily/task/record/instance/findHis");
        // The picker asks for the history from the first of the month at local midnight.
        assertEquals(month.getTimeInMillis(), body.getLong("startDate"));
        assertEquals(1001, body.getInt("shopId"));

        View calendar = picker.findViewById(R.id.calendar);
        // tapDay derives cell positions from the width, so layout must be done first.
        TestApp.waitFor(() -> calendar.getWidth() > 0);
        backend.clearRequests();
        tapDay(calendar, month, 4); // no task that day
        assertFalse(picker.isFinishing());
        tapDay(calendar, month, 5); // an open task that day
        assertTrue(picker.isFinishing());
        month.set(Calendar.DAY_OF_MONTH, 5);
        assertEquals(month.getTimeInMillis(), sent("/daily/task/record/instance/find").getLong("cubeDate"));
    }

    /** Taps the day's cell of the month grid (a header row, then weeks starting on Sunday). */
    private static void tapDay(View calendar, Calendar first, int day) {
        // Computes the cell of a day, where cell is the Sunday-based weekday of the first of the
        // month plus day minus 1. For a month starting on Wednesday (DAY_OF_WEEK 4, SUNDAY 1), day
        // 5 gives cell 7: column 0, row 1. The touch lands at the cell's centre, below a 32 dp
        // header, with 46 dp per week row.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        float density = calendar.getResources().getDisplayMetrics().density;
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        float y = 32 * density + 46 * density * (cell / 7 + 0.5f);
        // A down and an up at the same point form a single tap.
        touch(calendar, MotionEvent.ACTION_DOWN, x, y);
        touch(calendar, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper();
    }

    // daily task detail

    @Test
    public void anOpenDailyTaskIsDoneWithARemarkAndAPhoto() throws Exception {
        // The upload reply sets the image URL that the update must later carry.
        backend.reply("photo/put", "{\"code\":\"200\",\"msg\":\"\",\"result\":{\"imgUrl\":[\"http://img.example/upload/20240603/a1.jpg\"]}}");
        open(DailyTaskActivity.class, new Intent());
        TestApp.waitForRequest("/daily/task/record/instance/find");
        DailyDetActivity det = open(DailyDetActivity.class, new Intent().putExtra("instanceId", 3101L));
        assertEquals(3101, sent("/daily/task/record/instance/get").getLong("instanceId"));
        shows(det, R.id.tvTitle, "开店前卫生检查");
        assertEquals("09:00到10:00", text(det, R.id.tvTaskTime));
        assertNotNull(TestApp.findText(det.findViewById(R.id.title), "张店长"));

        // Submitting is checked in order: first a missing remark is refused, then a missing photo.
        tap(det.findViewById(R.id.btnSubmit));
        assertEquals("请先输入留言", TestApp.lastToast());
        ((EditText) det.findViewById(R.id.etRemark)).setText("地面和试衣间已清洁");
        ShadowLooper.idleMainLooper();
        tap(det.findViewById(R.id.btnSubmit));
        assertEquals("请先上传图片", TestApp.lastToast());

        takePhoto(det, det.findViewById(R.id.recyclerImage));
        // Taking the photo sends no update; the picture is uploaded only when the form is
        // submitted.
        assertFalse(backend.requests().stream().anyMatch(r -> r.path.endsWith("/update")));
        backend.clearRequests();
        tap(det.findViewById(R.id.btnSubmit));
        // The picture is sent as a multipart part named photo before the update request.
        assertTrue(TestApp.waitForRequest("/photo/put").body.contains("name=\"photo\""));
        JSONObject body = sent("/daily/task/record/instance/update");
        assertEquals(3101, body.getLong("instanceId"));
        assertEquals("地面和试衣间已清洁", body.getString("remark"));
        // imgUrl is the URL returned by the upload reply, not the local picture.
        assertEquals("http://img.example/upload/20240603/a1.jpg", body.getString("imgUrl"));
        TestApp.waitFor(det::isFinishing);
        assertEquals("提交成功", TestApp.lastToast());
        // After the detail screen closes, the day's list is requested again.
        TestApp.waitForRequest("/daily/task/record/instance/find");
    }

    @Test
    public void aDailyTaskTheGuideMayNotDoYetSaysSo() throws Exception {
        // With passbackImg set to 0, no photo is required, so submitting sends an empty imgUrl.
        // The update reply is an error whose message differs from the toast the test expects, and
        // the screen must stay open.
        override("daily/task/record/instance/get", "\"passbackImg\": 1", "\"passbackImg\": 0");
        backend.reply("daily/task/record/instance/update", "{\"code\":\"tsg_200_001\",\"msg\":\"新增导购\",\"result\":null}");
        DailyDetActivity det = open(DailyDetActivity.class, new Intent().putExtra("instanceId", 3101L));
        shows(det, R.id.tvTitle, "开店前卫生检查");
        ((EditText) det.findViewById(R.id.etRemark)).setText("已清洁");
        tap(det.findViewById(R.id.btnSubmit));
        assertEquals("", sent("/daily/task/record/instance/update").getString("imgUrl"));
        TestApp.waitFor(() -> "今日添加的导购需要明天才能执行任务".equals(TestApp.lastToast()));
        assertFalse(det.isFinishing());
    }

    @Test
    public void aCompletedDailyTaskIsShownReadOnly() throws Exception {
        // Three pairs turn the shipped record into a completed one with a remark and two image
        // URLs joined by a comma. The test expects two images in the grid, with the remark field
        // and submit button gone.
        override("daily/task/record/instance/get", "\"uncompleted\"", "\"completed\"", "\"remark\": \"\"",
                "\"remark\": \"已清洁\"", "\"imgUrl\": \"\"", "\"imgUrl\": \"http://img.example/1.jpg,http://img.example/2.jpg\"");
        DailyDetActivity det = open(DailyDetActivity.class, new Intent().putExtra("instanceId", 3103L));
        shows(det, R.id.tvRemark, "已清洁");
        assertEquals(View.GONE, det.findViewById(R.id.btnSubmit).getVisibility());
        assertEquals(View.GONE, det.findViewById(R.id.etRemark).getVisibility());
        assertEquals(2, ((RecyclerView) det.findViewById(R.id.recyclerImage)).getAdapter().getItemCount());

        DailyCompleteActivity done = open(DailyCompleteActivity.class,
                new Intent().putExtra("instanceId", 3103L).putExtra("date", "2024-06-03"));
        // With a date extra, both ends of the time range are prefixed with that date.
        shows(done, R.id.tvTaskTime, "2024-06-03 09:00到2024-06-03 10:00");
        assertEquals("已清洁", text(done, R.id.tvRemark));
        assertEquals(2, ((RecyclerView) done.findViewById(R.id.recyclerImage)).getAdapter().getItemCount());
    }

    // sales tasks

    @Test
    public void salesTasksListQuotaThenGoodsTasksAndOpenTheirDetail() throws Exception {
        SaleTaskActivity sale = open(SaleTaskActivity.class, new Intent());
        // The sales list first asks for quota tasks with status all.
        JSONObject body = sent("/sale/task/find");
        assertEquals("quotaTask", body.getString("taskType"));
        assertEquals("all", body.getString("disStatus"));
        View target = sale.getSupportFragmentManager().findFragmentById(R.id.content_fragment).getView();
        ListView list = listOf(page(target.findViewById(R.id.viewpager), 0));
        rows(list, "6月商品销售冲刺", "任务类型:指标任务");
        // Row 1 carries the record with recordId 5102, passed on together with its task type.
        list.performItemClick(null, 1, 0);
        Intent det = started(SaleTaskDetActivity.class);
        assertEquals("quotaTask", det.getStringExtra("taskType"));
        assertEquals(5102L, det.getLongExtra("recordId", -1));

        backend.clearRequests();
        // The activity's segment 1 switches to goods tasks.
        segment(sale.findViewById(R.id.segment_control), 1);
        assertEquals("goodsTask", sent("/sale/task/find").getString("taskType"));
        Fragment goods = null;
        // The last GoodsTaskFragment found is kept. If none is found, goods stays null and the
        // next line throws.
        for (Fragment f : sale.getSupportFragmentManager().getFragments()) {
            goods = f instanceof GoodsTaskFragment ? f : goods;
        }
        backend.clearRequests();
        // The goods page has its own segment control, and its segment 1 asks for status dealing.
        segment(goods.getView().findViewById(R.id.segment_control), 1);
        JSONObject dealing = sent("/sale/task/find");
        assertEquals("goodsTask", dealing.getString("taskType"));
        assertEquals("dealing", dealing.getString("disStatus"));
    }

    /** Scrolls the list to its end and drags it up past the footer, as the user does to load the next page. */
    private static void pullUp(Fragment page) {
        // The list is scrolled by its height times its row count, which is always enough to reach
        // the end. The drag then starts at 80% of the refresh layout's height and moves up to 20%
        // and 10% before release. For a 1000 px layout, it goes down at 800, moves to 200 and 100,
        // and lifts at 100.
        View refresh = page.getView().findViewById(R.id.refreshLayout);
        ListView list = refresh.findViewById(R.id.listview);
        list.scrollListBy(list.getHeight() * list.getAdapter().getCount());
        ShadowLooper.idleMainLooper();
        float x = refresh.getWidth() / 2f;
        float h = refresh.getHeight();
        touch(refresh, MotionEvent.ACTION_DOWN, x, h * 0.8f);
        touch(refresh, MotionEvent.ACTION_MOVE, x, h * 0.2f);
        touch(refresh, MotionEvent.ACTION_MOVE, x, h * 0.1f);
        touch(refresh, MotionEvent.ACTION_UP, x, h * 0.1f);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void salesTasksLoadTheNextPage() throws Exception {
        // A totalCount of 22 reports more rows than the first page holds, so pulling up must ask
        // for page 2. The same reply then adds two more rows, for four.
        override("sale/task/find", "\"totalCount\": 2", "\"totalCount\": 22");
        SaleTaskActivity sale = open(SaleTaskActivity.class, new Intent());
        View target = sale.getSupportFragmentManager().findFragmentById(R.id.content_fragment).getView();
        Fragment all = page(target.findViewById(R.id.viewpager), 0);
        ListView list = listOf(all);
        TestApp.waitFor(() -> list.getAdapter().getCount() == 2);
        backend.clearRequests();
        pullUp(all);
        assertEquals(2, sent("/sale/task/find").getInt("pageNumber"));
        TestApp.waitFor(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void aSalesTaskShowsItsBonusAndQuotas() throws Exception {
        SaleTaskDetActivity det = open(SaleTaskDetActivity.class,
                new Intent().putExtra("taskType", "goodsTask").putExtra("recordId", 5101L));
        JSONObject body = sent("/sale/task/get");
        assertEquals(5101, body.getLong("recordId"));
        assertEquals("goodsTask", body.getString("taskType"));
        shows(det, R.id.tvTitle, "6月商品销售冲刺");
        // The bonus is shown with a currency sign and the amount as the reply gives it.
        assertEquals("￥200.5", text(det, R.id.tvMoney));
        rows(det.findViewById(R.id.listItem), "50000元", "销售件数");
    }

    // shop tasks

    @Test
    public void shopTasksListByTabAndOpenTheTaskDetail() throws Exception {
        ShopTaskActivity shop = open(ShopTaskActivity.class, new Intent());
        // The shop task list opens on status all.
        assertEquals("all", sent("/shop/task/find").getString("status"));
        ListView list = listOf(page(shop.findViewById(R.id.viewpager), 0));
        rows(list, "618大促物料布置", "发起人：李经理");
        list.performItemClick(null, 0, 0);
        assertEquals(6101L, started(ShopDetailActivity.class).getLongExtra("taskId", -1));
        tabsAsk(shop, "/shop/task/find", "all", "undeal", "off", "expire");
    }

    @Test
    public void aFailedShopTaskIsRedoneAndTheListReloads() throws Exception {
        backend.reply("photo/put", "{\"code\":\"200\",\"msg\":\"\",\"result\":{\"imgUrl\":[\"http://img.example/upload/20240603/a1.jpg\"]}}");
        open(ShopTaskActivity.class, new Intent());
        TestApp.waitForRequest("/shop/task/find");
        ShopDetailActivity det = open(ShopDetailActivity.class, new Intent().putExtra("taskId", 6101L));
        assertEquals(6101, sent("/shop/task/get").getLong("taskId"));
        // The task's detail page is loaded in a WebView from a URL that carries the taskId.
        assertEquals("http://officeapi.example/pass/shop/task/detail?taskId=6101",
                Shadows.shadowOf((WebView) det.findViewById(R.id.webView)).getLastLoadedUrl());
        // This button text marks a failed task, and tapping it opens the feedback upload.
        shows(det, R.id.btn_display, "任务不合格，重新执行");
        tap(det.findViewById(R.id.btn_display));
        UploadShopActivity upload = open(UploadShopActivity.class, started(UploadShopActivity.class));
        assertEquals(7101, sent("/shop/task/passback/get").getLong("recordId"));
        // Row 0 shows the reviewer's message from the passback record.
        assertEquals("海报位置偏低，请调整", rowText(upload, R.id.ll_content, 0, R.id.tv_deal_message));
        assertEquals("王小明", text(upload, R.id.tvGuide));
        tap(row(upload, R.id.ll_content, 1).findViewById(R.id.tv_add_message));
        typeInPopup("台卡已更换");
        assertEquals("台卡已更换", rowText(upload, R.id.ll_content, 1, R.id.tv_message));
        takePhoto(upload, row(upload, R.id.ll_content, 1).findViewById(R.id.recycler_image));

        backend.clearRequests();
        // Uploading sends the photo first, then the update with one itemList entry per row in row
        // order: item 0 keeps its id 8101, and item 1 carries the typed remark and the uploaded
        // URL.
        tap(upload.findViewById(R.id.btnUpload));
        assertTrue(TestApp.waitForRequest("/photo/put").body.contains("name=\"photo\""));
        JSONObject body = sent("/shop/task/passback/update");
        assertEquals(7101, body.getLong("recordId"));
        assertEquals(1001, body.getInt("shopId"));
        JSONArray items = body.getJSONArray("itemList");
        assertEquals(8101, items.getJSONObject(0).getLong("itemId"));
        assertEquals("台卡已更换", items.getJSONObject(1).getString("remark"));
        assertEquals("http://img.example/upload/20240603/a1.jpg", items.getJSONObject(1).getString("imgUrl"));
        TestApp.waitFor(upload::isFinishing);
        assertEquals("回传成功", TestApp.lastToast());
        // Both the upload screen and the detail screen finish, and the list is reloaded.
        assertTrue(det.isFinishing());
        TestApp.waitForRequest("/shop/task/find");
    }

    @Test
    public void feedbackThatNeedsPhotosIsNotSentWithoutThem() throws Exception {
        // Both feedback screens are made to require photos. Each must refuse to upload while any
        // row has none.
        override("shop/task/passback/get", "\"passbackImg\": 0", "\"passbackImg\": 1");
        override("dis/task/passback/get", "\"passbackImg\": 0", "\"passbackImg\": 1");
        Activity[] screens = {open(UploadShopActivity.class, new Intent().putExtra("recordId", 7101L)),
                open(UploadImageNewActivity.class, new Intent().putExtra("recordId", 7201L))};
        for (Activity screen : screens) {
            // Waiting for row 1 ensures the record is loaded before the upload button is tapped.
            row(screen, R.id.ll_content, 1);
            tap(screen.findViewById(R.id.btnUpload));
            assertEquals("每个类目下面至少要有一张图片", TestApp.lastToast());
        }
        // Real time lets a wrongly sent update arrive before the check that none was sent.
        Thread.sleep(200);
        assertFalse(backend.requests().stream().anyMatch(r -> r.path.endsWith("/update")));
    }

    @Test
    public void aCheckedShopTaskShowsItsFeedbackReadOnly() throws Exception {
        // With disStatus on, the detail offers the read-only feedback view and passes the status
        // on.
        override("shop/task/get", "\"disStatus\": \"off\"", "\"disStatus\": \"on\"");
        ShopDetailActivity det = open(ShopDetailActivity.class, new Intent().putExtra("taskId", 6102L));
        shows(det, R.id.btn_display, "查看处理详情");
        tap(det.findViewById(R.id.btn_display));
        Intent toShow = started(ShopDisplayImageActivity.class);
        assertEquals("on", toShow.getStringExtra("status"));
        ShopDisplayImageActivity show = open(ShopDisplayImageActivity.class, toShow);
        assertEquals(7101, sent("/shop/task/passback/get").getLong("recordId"));
        assertEquals("任务状态：合格", text(show, R.id.tvStatus));
        shows(show, R.id.tvGuide, "王小明");
        RecyclerView items = show.findViewById(R.id.recycler_cash);
        TestApp.waitFor(() -> items.getChildCount() == 2);
        assertNotNull(TestApp.findText(items.getChildAt(0), "海报位置偏低，请调整"));
        // The second item shows 无 where the first shows the reviewer's message.
        assertNotNull(TestApp.findText(items.getChildAt(1), "无"));
    }

    // display tasks

    @Test
    public void displayTasksListByTabAndOpenTheTaskCheck() throws Exception {
        DisplayTaskActivity display = open(DisplayTaskActivity.class, new Intent());
        assertEquals(1001, sent("/disk/shop/task/find").getInt("shopId"));
        ListView list = listOf(page(display.findViewById(R.id.viewpager), 0));
        rows(list, "夏季新品橱窗陈列", "618促销堆头陈列");
        list.performItemClick(null, 0, 0);
        assertEquals(7301L, started(DisplayCheckActivity.class).getLongExtra("taskId", -1));
        // The display list asks for the same four statuses as the shop list, in the same tab
        // order.
        tabsAsk(display, "/disk/shop/task/find", "all", "undeal", "off", "expire");
    }

    @Test
    public void aDisplayTaskIsExecutedAndTheListReloads() throws Exception {
        open(DisplayTaskActivity.class, new Intent());
        TestApp.waitForRequest("/disk/shop/task/find");
        DisplayCheckActivity check = open(DisplayCheckActivity.class, new Intent().putExtra("taskId", 7301L));
        // The detail request and the WebView URL both carry the taskId of 7301.
        assertEquals(7301, sent("/dist/shop/task/get").getLong("taskId"));
        assertEquals("http://officeapi.example/pass/dis/task/detail?taskId=7301",
                Shadows.shadowOf((WebView) check.findViewById(R.id.webView)).getLastLoadedUrl());
        shows(check, R.id.btn_display, "执行任务");
        TestApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the layout's text: wait for the detail
        tap(check.findViewById(R.id.btn_display));
        UploadImageNewActivity upload = open(UploadImageNewActivity.class, started(UploadImageNewActivity.class));
        assertEquals(7201, sent("/dis/task/passback/get").getLong("recordId"));
        // Row 1 already holds a message from the shipped record. Row 0 gets its message through
        // the popup.
        assertEquals("新品已上台", rowText(upload, R.id.ll_content, 1, R.id.tv_message));
        tap(row(upload, R.id.ll_content, 0).findViewById(R.id.tv_add_message));
        typeInPopup("模特已换夏装");

        backend.clearRequests();
        tap(upload.findViewById(R.id.btnUpload));
        JSONObject body = sent("/dis/task/passback/update");
        assertEquals(7201, body.getLong("recordId"));
        // The message typed for row 0 is sent as item 0's remark. No photo is taken, so the
        // shipped record is expected to need none.
        assertEquals("模特已换夏装", body.getJSONArray("itemList").getJSONObject(0).getString("remark"));
        TestApp.waitFor(upload::isFinishing);
        assertEquals("回传成功", TestApp.lastToast());
        assertTrue(check.isFinishing());
        TestApp.waitForRequest("/disk/shop/task/find");
    }

    @Test
    public void aDisplayTaskOpenedWithItsStatusShowsTheFeedbackReadOnly() throws Exception {
        // A status extra of none makes the check screen offer the read-only feedback view instead
        // of executing the task.
        DisplayCheckActivity check = open(DisplayCheckActivity.class,
                new Intent().putExtra("taskId", 7302L).putExtra("status", "none"));
        shows(check, R.id.btn_display, "查看处理详情");
        tap(check.findViewById(R.id.btn_display));
        DisplayImageActivity show = open(DisplayImageActivity.class, started(DisplayImageActivity.class));
        assertEquals(7201, sent("/dis/task/passback/get").getLong("recordId"));
        shows(show, R.id.tvGuide, "王小明");
        assertEquals("合格", text(show, R.id.tvStatus));
        RecyclerView items = show.findViewById(R.id.recycler_cash);
        TestApp.waitFor(() -> items.getChildCount() == 2);
        assertNotNull(TestApp.findText(items.getChildAt(1), "新品已上台"));
    }

    // patrol tasks

    @Test
    public void patrolTasksListByTabAndOpenTheProblems() throws Exception {
        CheckTaskActivity patrol = open(CheckTaskActivity.class, new Intent());
        // Patrol tasks are asked for shop 1001. The clicked row passes both recordId and status to
        // the detail screen.
        assertEquals(1001, sent("/shop/check/task/find").getInt("shopId"));
        ListView list = listOf(page(patrol.findViewById(R.id.viewpager), 0));
        rows(list, "6月第一周巡店", "问题数:2");
        list.performItemClick(null, 0, 0);
        Intent det = started(CheckDetailActivity.class);
        assertEquals(9201L, det.getLongExtra("recordId", -1));
        assertEquals("undeal", det.getStringExtra("status"));
        tabsAsk(patrol, "/shop/check/task/find", "all", "undeal", "off", "expire");
    }

    @Test
    public void patrolProblemsAreAnsweredWithARemarkEach() throws Exception {
        open(CheckTaskActivity.class, new Intent());
        TestApp.waitForRequest("/shop/check/task/find");
        CheckDetailActivity det = open(CheckDetailActivity.class,
                new Intent().putExtra("recordId", 9201L).putExtra("status", "undeal"));
        assertEquals(9201, sent("/shop/check/task/passback/get").getLong("recordId"));
        // Each problem row has its own remark field.
        assertEquals("收银台价签缺失", rowText(det, R.id.llContent, 1, R.id.tvQsContent));
        ((EditText) row(det, R.id.llContent, 0).findViewById(R.id.etRemark)).setText("杂物已清理");
        // With only row 0 filled, the update is refused with the toast asking for a remark on
        // every item.
        tap(det.findViewById(R.id.btnAdd));
        assertEquals("每个类目下的处理留言不能为空", TestApp.lastToast());
        ((EditText) row(det, R.id.llContent, 1).findViewById(R.id.etRemark)).setText("价签已补齐");
        // Clearing here makes sent read the update from the second tap only.
        backend.clearRequests();
        tap(det.findViewById(R.id.btnAdd));
        JSONObject body = sent("/shop/check/task/passback/update");
        assertEquals(9201, body.getLong("recordId"));
        // Remarks are sent in row order, so row 1's remark is itemList entry 1.
        assertEquals("价签已补齐", body.getJSONArray("itemList").getJSONObject(1).getString("remark"));
        TestApp.waitFor(det::isFinishing);
        TestApp.waitForRequest("/shop/check/task/find");
    }

    // manager patrols

    @Test
    public void managerPatrolsListThoseICreatedThenThoseIManage() throws Exception {
        // The manager list opens on the patrols the manager created (myCreate true). Row 1's
        // extras carry recordId 9204, its shop name and the same myCreate flag.
        TestApp.signIn(true);
        InspectionTaskActivity patrols = open(InspectionTaskActivity.class, new Intent());
        JSONObject body = sent("/shop/check/task/findByMgr");
        assertTrue(body.getBoolean("myCreate"));
        View created = patrols.getSupportFragmentManager().findFragmentById(R.id.content_fragment).getView();
        ListView list = listOf(page(created.findViewById(R.id.viewpager), 0));
        rows(list, "店铺名称:南京西路店", "店铺名称:淮海中路店");
        list.performItemClick(null, 1, 0);
        Intent det = started(ManagerQsDetActivity.class);
        assertTrue(det.getBooleanExtra("myCreate", false));
        assertEquals(9204L, det.getLongExtra("recordId", -1));
        assertEquals("淮海中路店", det.getStringExtra("shopName"));
        backend.clearRequests();
        // Segment 2 of the inner control asks for status unapprove.
        segment(created.findViewById(R.id.segment_control), 2);
        assertEquals("unapprove", sent("/shop/check/task/findByMgr").getString("status"));
        backend.clearRequests();
        // Segment 1 of the outer control switches to the patrols the manager oversees, so myCreate
        // becomes false.
        segment(patrols.findViewById(R.id.segment_control), 1);
        assertFalse(sent("/shop/check/task/findByMgr").getBoolean("myCreate"));
    }

    @Test
    public void aManagerTabPagedBeforeAnUpdateReloadsFromTheFirstPage() throws Exception {
        TestApp.signIn(true);
        override("shop/check/task/findByMgr", "\"totalCount\": 2", "\"totalCount\": 22");
        InspectionTaskActivity patrols = open(InspectionTaskActivity.class, new Intent());
        View created = patrols.getSupportFragmentManager().findFragmentById(R.id.content_fragment).getView();
        segment(created.findViewById(R.id.segment_control), 1);
        Fragment todo = page(created.findViewById(R.id.viewpager), 1);
        ListView list = listOf(todo);
        TestApp.waitFor(() -> list.getAdapter().getCount() == 2);
        pullUp(todo);
        TestApp.waitFor(() -> list.getAdapter().getCount() == 4);
        segment(created.findViewById(R.id.segment_control), 0);
        RxBusUtils.get().post("checkManager", "checkList");
        backend.clearRequests();
        segment(created.findViewById(R.id.segment_control), 1);
        // Waits until a request asking for undeal has arrived after the clear.
        TestApp.waitFor(() -> backend.requests().stream().anyMatch(r -> r.body.contains("\"undeal\"")));
        // Real time and an idle let any further page requests arrive before the counts are
        // checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());
        // Every list request made after the clear must ask for page 1. The match expects compact
        // JSON with no space after the colon.
        assertTrue(backend.requests().stream().filter(r -> r.path.equals("/shop/check/task/findByMgr"))
                .allMatch(r -> r.body.contains("\"pageNumber\":1")));
    }

    @Test
    public void managerPatrolsOfOneShop() throws Exception {
        TestApp.signIn(true);
        // The single-shop screen asks only for the given shop, with myCreate false, and marks the
        // detail intent with single.
        InspectionSigleActivity shop = open(InspectionSigleActivity.class,
                new Intent().putExtra("shopId", 1001).putExtra("shopName", "南京西路店"));
        JSONObject body = sent("/shop/check/task/findByMgr");
        assertEquals(1001, body.getInt("shopId"));
        assertFalse(body.getBoolean("myCreate"));
        ListView list = listOf(page(shop.findViewById(R.id.viewpager), 0));
        rows(list, "本次巡店时间:2024-06-03 09:00", "要求完成时间:2024-06-10 18:00");
        list.performItemClick(null, 0, 0);
        Intent det = started(ManagerQsDetActivity.class);
        assertEquals(9203L, det.getLongExtra("recordId", -1));
        assertTrue(det.getBooleanExtra("single", false));
        // Only two statuses are given, so only segment 1 is tapped, and it must ask for undeal.
        tabsAsk(shop, "/shop/check/task/findByMgr", "all", "undeal");
    }

    // a task's progress per shop, and the manager's remark on a feedback item

    @Test
    public void aDisplayTasksShopsAreListedAndAFeedbackItemGetsARemark() throws Exception {
        TestApp.signIn(true);
        TaskProcessActivity process = open(TaskProcessActivity.class, new Intent().putExtra("taskId", 7301));
        // The process screen sends two requests for the task: the summary and the per-shop
        // records.
        assertEquals(7301, sent("/dis/taskRecord/summary").getInt("taskId"));
        assertEquals(7301, sent("/dis/task/record/findByMgr").getInt("taskId"));
        ListView list = listOf(page(process.findViewById(R.id.viewpager), 0));
        rows(list, "提交者:王小明", "提交时间:未提交");
        TabLayout tabs = process.findViewById(R.id.tablayout);
        // The count on tab 1's custom view is filled from the summary reply, so the test waits for
        // 2 instead of reading it once.
        TestApp.waitFor(() -> "2".equals(((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.nav_tv_dot)).getText()));
        list.performItemClick(null, 0, 0);
        remarkTheFirstItem(started(MTaskDetailsActivity.class), "/dis/task/passback/getByMgr",
                "/dis/task/record/detail/update", 7501);
    }

    @Test
    public void aShopTasksShopsAreListedAndAFeedbackItemGetsARemark() throws Exception {
        TestApp.signIn(true);
        TaskShopProcessActivity process = open(TaskShopProcessActivity.class, new Intent().putExtra("taskId", 6101));
        assertEquals(6101, sent("/shop/task/shop/mgrList").getInt("taskId"));
        ListView list = listOf(page(process.findViewById(R.id.viewpager), 0));
        rows(list, "SH1001南京西路店", "SH1002淮海中路店");
        // Row 1 is the second shop. Its item data is passed to the detail through the intent.
        list.performItemClick(null, 1, 0);
        remarkTheFirstItem(started(MShopTaskDetailsActivity.class), "/shop/task/record/findByMgr",
                "/shop/task/record/detail/update", 7601);
    }

    @SuppressWarnings("unchecked")
    private void remarkTheFirstItem(Intent toDetail, String detailPath, String remarkPath, long detailId) throws Exception {
        Activity det = open((Class<? extends Activity>) Class.forName(toDetail.getComponent().getClassName()), toDetail);
        // itemData must be a serializable SubtaskBean.DataBean, or the cast throws.
        SubtaskBean.DataBean shop = (SubtaskBean.DataBean) toDetail.getSerializableExtra("itemData");
        assertEquals(shop.getTaskId(), sent(detailPath).getLong("taskId"));
        RecyclerView items = det.findViewById(R.id.recycler_cash);
        // Both feedback items must be bound before item 0's add-message link is tapped.
        TestApp.waitFor(() -> items.getChildCount() == 2);
        tap(items.getChildAt(0).findViewById(R.id.tv_add_message));
        typeInPopup("陈列整齐，继续保持");
        JSONObject body = sent(remarkPath);
        assertEquals(detailId, body.getLong("recordDetaild"));
        assertEquals("陈列整齐，继续保持", body.getString("approveRemark"));
        TestApp.waitFor(() -> TestApp.findText(items.getChildAt(0), "陈列整齐，继续保持") != null);
    }
}
