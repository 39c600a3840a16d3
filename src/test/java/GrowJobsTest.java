/*
 * Drives the Grow section of the shopping-guide app under Robolectric against a stubbed backend.
 * Each test launches a screen or fragment, waits for the canned replies to fill its lists or
 * views, and then checks three things: the rendered text, the request bodies the screen sent, and
 * the Intent it starts next. Shared helpers find fragments, build rows straight from adapters,
 * fake swipes and clock ticks, and click only after flushing earlier started Intents, so the
 * Intent they return belongs to that click. setUp signs a guider in before every test. tearDown
 * resets RxJava hooks, because the exam tests replace the computation scheduler with a
 * TestScheduler. Canned replies come from JSON files under the server's data directory; some are
 * edited by string replacement to change a total or turn a call into a failure.
 */
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.ManagerMainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.grow.ExamListBean;
import com.app.tutwo.shoppingguide.fragment.GrowFragment;
import com.app.tutwo.shoppingguide.fragment.grow.CompleteFragment;
import com.app.tutwo.shoppingguide.fragment.grow.CourseListFragment;
import com.app.tutwo.shoppingguide.fragment.grow.CourseNewFragment;
import com.app.tutwo.shoppingguide.fragment.grow.GrowNewsFragment;
import com.app.tutwo.shoppingguide.fragment.grow.LearnCourseFragment;
import com.app.tutwo.shoppingguide.fragment.grow.NoCompleteFragment;
import com.app.tutwo.shoppingguide.fragment.grow.TestTaskFragment;
import com.app.tutwo.shoppingguide.ui.GuideNewsActivity;
import com.app.tutwo.shoppingguide.ui.grow.DependenceTestActivity;
import com.app.tutwo.shoppingguide.ui.grow.ExamActivity;
import com.app.tutwo.shoppingguide.ui.grow.ExamHistoryActivity;
import com.app.tutwo.shoppingguide.ui.grow.ExamResultNewActivity;
import com.app.tutwo.shoppingguide.ui.grow.ExamineListActivity;
import com.app.tutwo.shoppingguide.ui.grow.LearnContentActivity;
import com.app.tutwo.shoppingguide.ui.v2.GroupMainActivity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Grow: news, course centre, course content and its tests, test tasks, exams, results, history. */
@RunWith(RobolectricTestRunner.class)
public class GrowJobsTest {

    /**
     * Handle on the stubbed server. Tests call reply to swap the reply of one path, and
     * clearRequests so that sent() only sees requests made after that point.
     */
    private ApiServer backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend handle per test, taken before sign-in so any request the sign-in makes
        // reaches the same server the test later inspects.
        backend = TestApp.backend();
        TestApp.grantPermissions();
        // signIn(false) selects the role whose home is MainActivity; the push test passes true
        // only for the group and manager homes.
        TestApp.signIn(false);
    }

    @After
    public void tearDown() {
        // The exam tests install a TestScheduler as the computation scheduler. Restoring the
        // default here keeps a later test from waiting on a clock that nothing advances.
        RxJavaHooks.reset();
    }

    // ------------------------------------------------------------------ helpers

    /** The guider's home on the Grow tab, switched to the segment (0 news, 1 courses, 2 tests). */
    private static GrowFragment growTab(int segment) {
        // The guider home is launched with an empty Intent, so no push extra redirects it before
        // the tab switch.
        MainActivity home = TestApp.launch(MainActivity.class, new Intent()).get();
        // Tab index 3 is the one whose fragment is a GrowFragment; find below relies on that
        // fragment being attached after the looper runs.
        home.onTabSelected(3);
        // Lets the pending fragment transaction commit; without it find would return null and the
        // next line would throw.
        ShadowLooper.idleMainLooper();
        GrowFragment grow = find(home.getSupportFragmentManager(), GrowFragment.class);
        // Segment 0 is already shown on entry, so only segments 1 and 2 need a tap; growTab(2),
        // for example, taps child 2 of segment_grow.
        if (segment > 0) {
            tap(((ViewGroup) grow.getView().findViewById(R.id.segment_grow)).getChildAt(segment));
        }
        return grow;
    }

    /**
     * Returns the first fragment of the given type among those the manager currently holds, or
     * null if there is none. It does not search nested managers, which is why callers pass
     * getChildFragmentManager for inner fragments.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static ListView list(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Waits until an adapter is set and its count equals count exactly. After a second page, for
     * example, waitRows(list, 6) keeps waiting if the count stops at 3 or goes past 6. It then
     * idles the looper so UI work posted by the reply runs.
     */
    private static void waitRows(final ListView list, final int count) throws Exception {
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        ShadowLooper.idleMainLooper();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from adapter data with no recycled view, so it works for
        // positions that are off screen or not yet laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the id is not found under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Drains first so that nextStarted returns only what this click started, or null when it
     * starts nothing; several tests assert null in that case. The item id passed equals the
     * position.
     */
    private static Intent click(ListView list, int position) {
        drain();
        list.performItemClick(row(list, position), position, position);
        return TestApp.nextStarted();
    }

    /**
     * Same contract as the list version: earlier Intents are flushed so the returned Intent, or
     * null, comes from this click only.
     */
    private static Intent click(View view) {
        drain();
        view.performClick();
        return TestApp.nextStarted();
    }

    /** Clicks and lets the main looper run (ButterKnife's @OnClick ignores a second click until then). */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles once, then pops started Intents until none are left, idling after each in case
     * handling one posts more work.
     */
    private static void drain() {
        ShadowLooper.idleMainLooper();
        while (TestApp.nextStarted() != null) {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Compares the component class name, so an implicit Intent with no component fails here with a
     * NullPointerException rather than an assertion message.
     */
    private static void assertStarts(Intent intent, Class<?> screen) {
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Waits for a request on the path and parses its body as JSON, so a test can check the fields
     * the screen put in that request.
     */
    private static JSONObject sent(String path) throws Exception {
        return new JSONObject(TestApp.waitForRequest(path).body);
    }

    /** The exam paper of the shipped exam/find reply, as ExamineListActivity puts it in "exambean". */
    private static ExamListBean.ListBean paper(int index) throws IOException {
        // Reads the shipped exam/find reply and re-serialises its "result" object so Gson can map
        // it to ExamListBean. Index 0 is the paper with id 801 and index 1 the paper with id 802,
        // as the exam and result tests check.
        String json = new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA_DIR, "exam/find.json")),
                StandardCharsets.UTF_8);
        String result = new com.google.gson.JsonParser().parse(json).getAsJsonObject().get("result").toString();
        return new Gson().fromJson(result, ExamListBean.class).getList().get(index);
    }

    private static Intent examIntent(ExamListBean.ListBean paper, boolean check) {
        // taskId is fixed at 701, the task whose papers the shipped reply lists. check=true opens
        // the exam in review mode.
        return new Intent().putExtra("exambean", paper).putExtra("taskId", 701).putExtra("check", check);
    }

    /** Drags the content of a SmartRefreshLayout by dy pixels (negative: pull up to load more). */
    private static void drag(View layout, float dy) {
        // Idling first lets the layout finish any pending work so the gesture starts from rest.
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // Sends DOWN at y=400, four MOVE events 10 ms apart each adding a quarter of dy, then UP
        // at t+50. For dy=-600 the y values are 250, 100, -50, -200, and UP lands at -200.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
        // Lets the refresh or load-more callback and the request it posts run before the caller
        // checks sent().
        ShadowLooper.idleMainLooper();
    }

    private static void confirmDialog() {
        // Taps the positive button of the most recently shown dialog; tap idles afterwards so the
        // confirm action runs.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** Lets the exam clock run, one second at a time as it ticks. */
    private static void tick(TestScheduler clock, int seconds) {
        // Advances one second at a time with an idle after each, so every tick's UI update runs.
        // From 15:00, thirty calls show 14:30, and sixty calls use up a one-minute limit.
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    // ------------------------------------------------------------------ Grow tab, news

    @Test
    public void growTabSwitchesBetweenNewsCoursesAndTests() {
        // Segment 0 shows the news fragment and the divider line; switching to segment 2 hides the
        // line, which stays visible for news.
        GrowFragment grow = growTab(0);
        FragmentManager children = grow.getChildFragmentManager();
        assertTrue(find(children, GrowNewsFragment.class).isVisible());
        assertEquals(View.VISIBLE, grow.getView().findViewById(R.id.line).getVisibility());
        tap(((ViewGroup) grow.getView().findViewById(R.id.segment_grow)).getChildAt(1));
        assertTrue(find(children, CourseNewFragment.class).isVisible());
        assertFalse(find(children, GrowNewsFragment.class).isVisible());
        tap(((ViewGroup) grow.getView().findViewById(R.id.segment_grow)).getChildAt(2));
        assertTrue(find(children, TestTaskFragment.class).isVisible());
        assertEquals(View.GONE, grow.getView().findViewById(R.id.line).getVisibility());
    }

    @Test
    public void newsFeedListsTheNewsAndOpensOne() throws Exception {
        GrowNewsFragment news = find(growTab(0).getChildFragmentManager(), GrowNewsFragment.class);
        ListView list = list(news.getView(), R.id.listview);
        // The shipped news reply holds 3 items, and the feed asks for pages of 20.
        waitRows(list, 3);
        assertEquals(20, sent("/info/find").getInt("pageSize"));
        assertEquals("春季新品陈列指南", text(row(list, 0), R.id.tv_title));
        assertEquals("2018-03-12", text(row(list, 1), R.id.tv_time));
        // Row 2 is the item laid out with a third image visible.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.img3).getVisibility());
        // Opening row 1 passes that item's id, 302, as infoId.
        Intent open = click(list, 1);
        assertStarts(open, GuideNewsActivity.class);
        assertEquals(302, open.getIntExtra("infoId", -1));
    }

    @Test
    public void newsFeedLoadsTheNextPageAndShowsErrors() throws Exception {
        String page = new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA_DIR, "info/find.json")),
                StandardCharsets.UTF_8);
        // Raising totalCount from 3 to 23 signals that more pages exist; with 3 the pull-up would
        // have nothing left to load.
        backend.reply("info/find", page.replace("\"totalCount\": 3", "\"totalCount\": 23"));
        GrowNewsFragment news = find(growTab(0).getChildFragmentManager(), GrowNewsFragment.class);
        ListView list = list(news.getView(), R.id.listview);
        waitRows(list, 3);
        backend.clearRequests();
        // Puts the list at its last row so the upward drag pulls past the end and triggers
        // load-more.
        list.setSelection(2);
        drag(news.getView().findViewById(R.id.refreshLayout), -600);
        // Load-more asks for page 2, and its 3 items are appended to the first 3, giving 6 rows.
        assertEquals(2, sent("/info/find").getInt("pageNumber"));
        waitRows(list, 6);

        // From here the same path answers with code 500; the feed is expected to show the server's
        // msg as a toast.
        backend.reply("info/find", "{\"code\":\"500\",\"msg\":\"资讯服务暂不可用\",\"result\":null}");
        backend.clearRequests();
        // Puts the list back at the top so the downward drag refreshes, which asks for page 1
        // again.
        list.setSelection(0);
        drag(news.getView().findViewById(R.id.refreshLayout), 600);
        assertEquals(1, sent("/info/find").getInt("pageNumber"));
        TestApp.waitFor(() -> "资讯服务暂不可用".equals(TestApp.lastToast()));
    }

    // ------------------------------------------------------------------ course centre

    @Test
    public void courseCentreShowsSummaryCategoriesAndCourses() throws Exception {
        CourseNewFragment centre = find(growTab(1).getChildFragmentManager(), CourseNewFragment.class);
        View root = centre.getView();
        // tv_days and tv_counts come from the course/summary reply; waiting on days ensures the
        // whole summary has been bound.
        TestApp.waitFor(() -> "128".equals(text(root, R.id.tv_days)));
        assertEquals("6", text(root, R.id.tv_counts));
        assertEquals("高级导购", text(root, R.id.guider_level));
        // The category tabs are built from a basedata/find request of type courseCate, with a
        // leading tab for all courses.
        assertEquals("courseCate", sent("/basedata/find").getString("type"));
        XTabLayout tabs = root.findViewById(R.id.tabs);
        assertNotNull(TestApp.findText(tabs, "全部课程"));
        assertNotNull(TestApp.findText(tabs, "销售技巧"));

        // Lets the first tab's CourseListFragment attach before it is looked up.
        ShadowLooper.idleMainLooper();
        CourseListFragment all = find(centre.getChildFragmentManager(), CourseListFragment.class);
        ListView list = list(all.getView(), R.id.listview);
        waitRows(list, 2);
        // The all-courses tab sends course/find without cateId, and the list shows 2 courses, with
        // duration text built from the minutes in the reply.
        assertFalse(sent("/course/find").has("cateId"));
        assertEquals("连带销售五步法", text(row(list, 1), R.id.tv_title));
        assertEquals("课程时长20min", text(row(list, 1), R.id.tv_spendTime));

        backend.clearRequests();
        // Tab index 2 is the second category; selecting it requests courses with that category's
        // id, 12.
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals(12, sent("/course/find").getLong("cateId"));
    }

    @Test
    public void courseCentreWithoutGradeSaysSo() throws Exception {
        // A summary with an empty grade shows the no-position placeholder instead of a level.
        backend.reply("course/summary", "{\"code\":\"200\",\"msg\":\"\",\"result\":{\"growthDay\":3,"
                + "\"examPassCount\":0,\"grade\":\"\",\"headUrl\":\"\"}}");
        View root = find(growTab(1).getChildFragmentManager(), CourseNewFragment.class).getView();
        TestApp.waitFor(() -> "3".equals(text(root, R.id.tv_days)));
        assertEquals("暂无职位", text(root, R.id.guider_level));
    }

    @Test
    public void courseOpensItsContent() throws Exception {
        CourseNewFragment centre = find(growTab(1).getChildFragmentManager(), CourseNewFragment.class);
        // The list fragment may not be attached yet, so the test waits for it before reading its
        // view.
        TestApp.waitFor(() -> find(centre.getChildFragmentManager(), CourseListFragment.class) != null);
        ListView list = list(find(centre.getChildFragmentManager(), CourseListFragment.class).getView(), R.id.listview);
        waitRows(list, 2);
        // Row 0 is course 501, whose id is passed on as courseId.
        Intent open = click(list, 0);
        assertStarts(open, LearnContentActivity.class);
        assertEquals(501, open.getIntExtra("courseId", -1));
    }

    @Test
    public void olderLearningPageShowsSummaryAndAllCourses() throws Exception {
        // The older learning page is hosted in a bare FragmentActivity; commitNow makes its view
        // exist at once so the waits below can read it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LearnCourseFragment learn = new LearnCourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, learn).commitNow();
        // It binds the same summary reply as the course centre, and its embedded list sends
        // course/find without cateId.
        TestApp.waitFor(() -> "128".equals(text(learn.getView(), R.id.tv_days)));
        assertEquals("高级导购", text(learn.getView(), R.id.guider_level));
        ListView list = list(find(learn.getChildFragmentManager(), CourseListFragment.class).getView(), R.id.listview);
        waitRows(list, 2);
        assertFalse(sent("/course/find").has("cateId"));
    }

    // ------------------------------------------------------------------ course content, linked tests

    @Test
    public void courseContentShowsThePageWhoseTestsLinkBack() throws Exception {
        LearnContentActivity content = TestApp.launch(LearnContentActivity.class,
                new Intent().putExtra("courseId", 501)).get();
        ShadowLooper.idleMainLooper();
        WebView web = content.findViewById(R.id.webView);
        // The WebView loads the course info page with the courseId from the Intent appended as a
        // query parameter.
        assertEquals("https://api.learning.example/pass/course/info.html?courseId=501",
                Shadows.shadowOf(web).getLastLoadedUrl());
        // Clears Intents started while launching, so the next one comes from the JavaScript
        // bridge.
        drain();
        ((LearnContentActivity.AndroidInterface) Shadows.shadowOf(web).getJavascriptInterface("android")).callAndroid();
        // Calling the bridge registered as "android", as the page would, opens the linked tests
        // for the same course.
        Intent tests = TestApp.nextStarted();
        assertStarts(tests, DependenceTestActivity.class);
        assertEquals(501, tests.getIntExtra("courseId", -1));
    }

    @Test
    public void coursePushOpensTheCourseFromEachHomeAndNoCourseClosesIt() throws Exception {
        Bundle push = new Bundle();
        // Push extras carry the id as a string; each home reads "push_extra" and starts the course
        // with the id parsed to int 502.
        push.putString("type", "course");
        push.putString("id", "502");
        Class<?>[] homes = {MainActivity.class, GroupMainActivity.class, ManagerMainActivity.class};
        for (Class<?> home : homes) {
            // Signs in as the role that owns this home before launching it, then drains so only
            // the Intent the push causes is read.
            TestApp.signIn(home != MainActivity.class);
            drain();
            TestApp.launch(home.asSubclass(Activity.class), new Intent().putExtra("push_extra", push));
            Intent open = TestApp.nextStarted();
            assertStarts(open, LearnContentActivity.class);
            assertEquals(502, open.getIntExtra("courseId", -1));
        }
        // LearnContentActivity launched without a courseId finishes itself.
        assertTrue(TestApp.launch(LearnContentActivity.class, new Intent()).get().isFinishing());
    }

    @Test
    public void linkedTestsListTheCourseTasks() throws Exception {
        DependenceTestActivity tests = TestApp.launch(DependenceTestActivity.class,
                new Intent().putExtra("courseId", 501)).get();
        ListView list = list(tests.getWindow().getDecorView(), R.id.listview);
        waitRows(list, 2);
        JSONObject body = sent("/course/task/findByCourseId");
        // The request carries the course id and the signed-in guider's token.
        assertEquals(501, body.getInt("courseId"));
        assertEquals("guider-token-0001", body.getString("token"));
        View first = row(list, 0);
        assertEquals("面料知识小测", text(first, R.id.tv_title));
        assertEquals("32人完成", text(first, R.id.tv_counts));
        // The progress text reads passed over total exams. Clicking the row passes the same
        // numbers as "exam" (1) and "all" (2), along with task id 711.
        assertEquals("1/2", text(first, R.id.tv_cicle_txt));
        Intent papers = click(list, 0);
        assertStarts(papers, ExamineListActivity.class);
        assertEquals(711, papers.getIntExtra("taskId", -1));
        assertEquals(2, papers.getIntExtra("all", -1));
        assertEquals(1, papers.getIntExtra("exam", -1));
        // The second task has no exams, so clicking it starts nothing and shows a toast instead.
        assertNull(click(list, 1));
        assertEquals("当前任务无考题", TestApp.lastToast());
    }

    // ------------------------------------------------------------------ my test tasks

    @Test
    public void testTasksListUndoneThenDone() throws Exception {
        TestTaskFragment tasks = find(growTab(2).getChildFragmentManager(), TestTaskFragment.class);
        NoCompleteFragment undone = find(tasks.getChildFragmentManager(), NoCompleteFragment.class);
        ListView list = list(undone.getView(), R.id.listview);
        waitRows(list, 2);
        // The undone tab asks for status "undeal"; its first task, 701, has 3 exams of which 1 is
        // passed.
        assertEquals("undeal", sent("/course/task/findByGuiderId").getString("status"));
        assertEquals("春季新品知识测试", text(row(list, 0), R.id.tv_title));
        assertEquals("预计时长30min", text(row(list, 0), R.id.tv_spendTime));
        assertEquals("0/2", text(row(list, 1), R.id.tv_cicle_txt));
        Intent papers = click(list, 0);
        assertStarts(papers, ExamineListActivity.class);
        assertEquals(701, papers.getIntExtra("taskId", -1));
        assertEquals(3, papers.getIntExtra("all", -1));
        assertEquals(1, papers.getIntExtra("exam", -1));

        backend.clearRequests();
        // Switching to the done tab requests status "dealed", shows the CompleteFragment with 2
        // rows, and hides the undone list.
        tap(tasks.getView().findViewById(R.id.radio_complete));
        assertEquals("dealed", sent("/course/task/findByGuiderId").getString("status"));
        CompleteFragment done = find(tasks.getChildFragmentManager(), CompleteFragment.class);
        waitRows(list(done.getView(), R.id.listview), 2);
        assertFalse(undone.isVisible());
    }

    @Test
    public void testTasksShowTheServersRefusal() throws Exception {
        // A code-500 reply for the task list is shown as a toast with the server's msg.
        backend.reply("course/task/findByGuiderId", "{\"code\":\"500\",\"msg\":\"任务服务繁忙\",\"result\":null}");
        growTab(2);
        TestApp.waitFor(() -> "任务服务繁忙".equals(TestApp.lastToast()));
    }

    // ------------------------------------------------------------------ exam papers

    @Test
    public void examPapersOfATaskOpenResultOrExam() throws Exception {
        ExamineListActivity papers = TestApp.launch(ExamineListActivity.class, new Intent()
                .putExtra("taskId", 701).putExtra("all", 3).putExtra("exam", 1)).get();
        ListView list = list(papers.getWindow().getDecorView(), R.id.listview);
        waitRows(list, 3);
        // Papers are requested for the task id from the Intent; the header counts reuse the "all"
        // and "exam" extras.
        assertEquals(701, sent("/exam/find").getInt("taskId"));
        // text(list, ...) searches the ListView's children, which is how the header fields are
        // reached.
        assertEquals("考试科目:3门", text(list, R.id.tv_all));
        assertEquals("已通过:1门", text(list, R.id.tv_exam_count));
        // A passed paper shows its score and attempt limit and hides the state label. The
        // unlimited paper in row 2, not yet passed, shows the state label.
        View passed = row(list, 1);
        assertEquals("新品面料认知", text(passed, R.id.tv_title));
        assertEquals("限3次数", text(passed, R.id.tv_type));
        assertEquals("90", text(passed, R.id.tv_score));
        assertEquals(View.GONE, passed.findViewById(R.id.tv_state).getVisibility());
        assertEquals("不限次数", text(row(list, 2), R.id.tv_type));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_state).getVisibility());

        // A passed paper opens its result; an unpassed one opens the exam with check=false and the
        // task id.
        Intent result = click(list, 1);
        assertStarts(result, ExamResultNewActivity.class);
        assertEquals(801, ((ExamListBean.ListBean) result.getSerializableExtra("exambean")).getId());
        Intent exam = click(list, 2);
        assertStarts(exam, ExamActivity.class);
        assertEquals(802, ((ExamListBean.ListBean) exam.getSerializableExtra("exambean")).getId());
        assertEquals(701, exam.getIntExtra("taskId", -1));
        assertFalse(exam.getBooleanExtra("check", true));
    }

    // ------------------------------------------------------------------ take an exam

    @Test
    public void takingAnExamSubmitsTheChosenAnswers() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler use now goes to the TestScheduler, so the countdown only
        // moves when the test advances it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        ExamActivity exam = TestApp.launch(ExamActivity.class, examIntent(paper(1), false)).get();
        View root = exam.getWindow().getDecorView();
        TestApp.waitFor(() -> text(root, R.id.tv_title).startsWith("1."));
        // Runs the actions scheduled at time zero, which starts the countdown showing the full 15
        // minutes.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();
        assertNotNull(TestApp.findText(root, "15:00"));
        assertEquals("1.纯棉面料最适合的洗涤水温是单选", text(root, R.id.tv_title));
        ListView options = root.findViewById(R.id.list_option);
        // Answers question 1 with option A; pressing previous on the first question only toasts.
        options.performItemClick(null, 0, 0);
        tap(exam.findViewById(R.id.ll_pre));
        assertEquals("没有上一题", TestApp.lastToast());
        tap(exam.findViewById(R.id.ll_next));
        assertEquals("2.以下属于天然纤维的有多选", text(root, R.id.tv_title));
        // Question 2 starts with no option checked, so the earlier choice is not carried over.
        // Options 0 and 2 are then chosen.
        assertFalse(options.isItemChecked(0));
        options.performItemClick(null, 0, 0);
        options.performItemClick(null, 2, 2);
        tap(exam.findViewById(R.id.ll_next));
        // On the last question the next button is hidden and submit is shown.
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ll_submit).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.ll_next).getVisibility());
        options.performItemClick(null, 1, 1);
        tick(clock, 30);
        assertNotNull(TestApp.findText(root, "14:30"));

        // Drains before submitting, so the Intent read after the exam finishes is the result
        // screen.
        drain();
        tap(exam.findViewById(R.id.ll_submit));
        confirmDialog();
        JSONObject body = sent("/exam/record/submit");
        assertEquals(701, body.getInt("taskId"));
        assertEquals(802, body.getInt("examId"));
        assertEquals(1, body.getInt("version"));
        // answerList holds one entry per question in order, with chosen letters joined by commas:
        // A for question 1, A,C for question 2, B for question 3.
        JSONArray answers = body.getJSONArray("answerList");
        assertEquals(8101, answers.getJSONObject(0).getLong("questId"));
        assertEquals("A", answers.getJSONObject(0).getString("codeList"));
        assertEquals("A,C", answers.getJSONObject(1).getString("codeList"));
        assertEquals("B", answers.getJSONObject(2).getString("codeList"));
        // After a successful submit the exam finishes and opens the result for the same task.
        TestApp.waitFor(exam::isFinishing);
        Intent result = TestApp.nextStarted();
        assertStarts(result, ExamResultNewActivity.class);
        assertEquals(701, result.getIntExtra("taskId", -1));
    }

    @Test
    public void answerSheetJumpsToAQuestionAndTimeUpSubmits() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        ExamListBean.ListBean paper = paper(1);
        // A one-minute limit lets sixty ticks run out the clock without waiting the full 15
        // minutes.
        paper.setLimitTime(1);
        ExamActivity exam = TestApp.launch(ExamActivity.class, examIntent(paper, false)).get();
        View root = exam.getWindow().getDecorView();
        TestApp.waitFor(() -> text(root, R.id.tv_title).startsWith("1."));
        ((ListView) root.findViewById(R.id.list_option)).performItemClick(null, 1, 1);
        // Tapping the progress text opens the answer sheet in a popup; its grid has one cell per
        // question.
        tap(TestApp.findText(root, "1/3"));
        View sheet = Shadows.shadowOf(exam.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.GridView grid = sheet.findViewById(R.id.ex_grid);
        assertEquals(3, grid.getAdapter().getCount());
        // Cell 2 jumps to the last question, so submit is shown just as if the test had stepped
        // there.
        grid.performItemClick(null, 2, 2);
        assertEquals("3.真丝衣物应如何晾晒单选", text(root, R.id.tv_title));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ll_submit).getVisibility());

        tick(clock, 60);
        // When time runs out a dialog appears, and confirming it submits what was answered: B for
        // question 1 and an empty codeList for the unanswered question 3.
        assertEquals("您的考试时间已结束,无法继续考试", dialogMessage());
        confirmDialog();
        JSONArray answers = sent("/exam/record/submit").getJSONArray("answerList");
        assertEquals("B", answers.getJSONObject(0).getString("codeList"));
        assertEquals("", answers.getJSONObject(2).getString("codeList"));
    }

    @Test
    public void reviewShowsTheUsersAndTheRightAnswers() throws Exception {
        // Review mode, with check=true and starting question checkPos 0, disables the options,
        // checks the user's choices, and hides submit.
        ExamActivity exam = TestApp.launch(ExamActivity.class, examIntent(paper(0), true).putExtra("checkPos", 0)).get();
        View root = exam.getWindow().getDecorView();
        TestApp.waitFor(() -> text(root, R.id.tv_title).startsWith("1."));
        ListView options = root.findViewById(R.id.list_option);
        assertNotNull(TestApp.findText(root, "答题详情"));
        assertFalse(options.isEnabled());
        assertTrue(options.isItemChecked(0));
        assertEquals("A", text(root, R.id.tv_answer_value));
        assertEquals(View.GONE, exam.findViewById(R.id.ll_submit).getVisibility());
        tap(exam.findViewById(R.id.ll_next));
        assertTrue(options.isItemChecked(0) && options.isItemChecked(1) && !options.isItemChecked(2));
        // The right answer letters are each followed by two spaces, so A and C show as "A  C  ".
        assertEquals("A  C  ", text(root, R.id.tv_answer_value));
        tap(exam.findViewById(R.id.ll_next));
        // Two taps reach question 3, and a third past the end only toasts.
        tap(exam.findViewById(R.id.ll_next));
        assertEquals("没有下一题", TestApp.lastToast());
    }

    @Test
    public void examAgainLoadsTheLatestPaperAndAnEmptyPaperSaysSo() throws Exception {
        // type "again" loads the latest paper through exam/getLatest for paper 801 instead of the
        // shipped paper.
        ExamActivity exam = TestApp.launch(ExamActivity.class, examIntent(paper(0), false).putExtra("type", "again")).get();
        View root = exam.getWindow().getDecorView();
        TestApp.waitFor(() -> text(root, R.id.tv_title).startsWith("1."));
        assertEquals(801, sent("/exam/getLatest").getInt("examId"));
        assertEquals("1.羊毛衫洗后应如何晾干单选", text(root, R.id.tv_title));
        // Backing out of a running exam asks for confirmation, warning that the score will not be
        // kept.
        exam.onBackPressed();
        assertEquals("退出将不会保存本次考试成绩", dialogMessage());

        // An exam/get reply with an empty question list makes the exam show a no-questions toast.
        backend.reply("exam/get", "{\"code\":\"200\",\"msg\":\"\",\"result\":{\"curExamCount\":0,\"questList\":[]}}");
        TestApp.launch(ExamActivity.class, examIntent(paper(1), false));
        TestApp.waitFor(() -> "没有考题".equals(TestApp.lastToast()));
    }

    // ------------------------------------------------------------------ result, ranking, history

    @Test
    public void resultShowsTheRankingAndLeadsOn() throws Exception {
        // An exam screen is opened first so the exit button can be seen closing it together with
        // the result screens.
        ExamActivity exam = TestApp.launch(ExamActivity.class, examIntent(paper(0), false)).get();
        ExamResultNewActivity result = TestApp.launch(ExamResultNewActivity.class,
                new Intent().putExtra("taskId", 701).putExtra("exambean", paper(0))).get();
        ListView list = list(result.getWindow().getDecorView(), R.id.list_item);
        waitRows(list, 5);
        JSONObject body = sent("/exam/record/findByRank");
        assertEquals(801, body.getInt("examId"));
        // The ranking request sends showCurInfo as the string "true".
        assertEquals("true", body.getString("showCurInfo"));
        assertEquals("李娜", text(list, R.id.tv_no1_name));
        assertEquals("100", text(list, R.id.tv_much_score));
        // Child 0 is the header holding the current guider's own record; adapter position 4 is the
        // fourth ranked row.
        View head = list.getChildAt(0);
        assertEquals("王小明", text(head, R.id.tv_name));
        assertEquals("90", text(head, R.id.tv_score));
        assertEquals("南京西路店", text(head, R.id.tv_shop_name));
        View fourth = row(list, 4);
        assertEquals("4", text(fourth, R.id.tv_rank));
        assertEquals("店长", text(fourth, R.id.tv_shop_name));

        // The answer button opens review mode from question 0. The history button passes the exam
        // id, and the retry button opens the exam with type "again".
        Intent review = click(result.findViewById(R.id.tv_answer));
        assertStarts(review, ExamActivity.class);
        assertTrue(review.getBooleanExtra("check", false));
        assertEquals(0, review.getIntExtra("checkPos", -1));
        Intent history = click(result.findViewById(R.id.llHistory));
        assertStarts(history, ExamHistoryActivity.class);
        assertEquals(801, history.getIntExtra("examId", -1));
        Intent again = click(result.findViewById(R.id.ll_rexam));
        assertStarts(again, ExamActivity.class);
        assertEquals("again", again.getStringExtra("type"));

        ExamResultNewActivity second = TestApp.launch(ExamResultNewActivity.class,
                new Intent().putExtra("taskId", 701).putExtra("exambean", paper(0))).get();
        // Exit on a second result screen finishes both it and the exam opened at the start of this
        // test.
        tap(second.findViewById(R.id.ll_exit));
        assertTrue(exam.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void resultRefusesAnotherTryWhenAttemptsAreUsedUp() throws Exception {
        // curExamCount 3 matches the paper's limit of 3 attempts.
        backend.reply("exam/get", "{\"code\":\"200\",\"msg\":\"\",\"result\":{\"curExamCount\":3,\"questList\":[]}}");
        ExamResultNewActivity result = TestApp.launch(ExamResultNewActivity.class,
                new Intent().putExtra("taskId", 701).putExtra("exambean", paper(0))).get();
        // The click must wait until the reply has been read into mExamBean; before that the
        // attempt count is not known yet.
        java.lang.reflect.Field paperRead = ExamResultNewActivity.class.getDeclaredField("mExamBean");
        paperRead.setAccessible(true);
        TestApp.waitFor(() -> paperRead.get(result) != null);
        assertNull(click(result.findViewById(R.id.ll_rexam)));
        assertEquals("考试次数已用尽", TestApp.lastToast());
    }

    @Test
    public void rankingLoadsMoreAndKeepsTheTopScorer() throws Exception {
        String ranking = new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA_DIR,
                "exam/record/findByRank.json")), StandardCharsets.UTF_8);
        // totalCount 24 leaves more pages, so load-more is allowed after the first 5 rows.
        backend.reply("exam/record/findByRank", ranking.replace("\"totalCount\": 4", "\"totalCount\": 24"));
        ExamResultNewActivity result = TestApp.launch(ExamResultNewActivity.class,
                new Intent().putExtra("taskId", 701).putExtra("exambean", paper(0))).get();
        ListView list = list(result.getWindow().getDecorView(), R.id.list_item);
        waitRows(list, 5);
        // Page 2 renames the top scorer, so the final check shows whether the header is rebound
        // from later pages.
        backend.reply("exam/record/findByRank", ranking.replace("\"totalCount\": 4", "\"totalCount\": 24")
                .replace("李娜", "赵强"));
        backend.clearRequests();
        list.setSelection(4);
        ShadowLooper.idleMainLooper();
        drag(result.findViewById(R.id.refreshLayout), -600);
        assertEquals(2, sent("/exam/record/findByRank").getInt("pageNumber"));
        // Page 2 adds 4 records to the first 5 rows, giving 9, while the top-scorer name still
        // comes from page one.
        waitRows(list, 9);
        assertEquals("李娜", text(list, R.id.tv_no1_name));
    }

    @Test
    public void historyListsEveryAttempt() throws Exception {
        ExamHistoryActivity history = TestApp.launch(ExamHistoryActivity.class,
                new Intent().putExtra("examId", 801)).get();
        View root = history.getWindow().getDecorView();
        // The title comes from the findHis reply, which is requested for the exam id in the
        // Intent.
        TestApp.waitFor(() -> "新品面料认知".equals(text(root, R.id.tvExamTitle)));
        assertEquals(801, sent("/exam/record/findHis").getInt("examId"));
        ListView list = root.findViewById(R.id.listScore);
        // Each attempt row shows pass or fail, the score with its unit suffix, and the exam time
        // to the minute.
        assertEquals("不合格", text(row(list, 0), R.id.tvPass));
        assertEquals("合格", text(row(list, 1), R.id.tvPass));
        assertEquals("90分", text(row(list, 1), R.id.tvScore));
        assertEquals("2018-03-13 15:40", text(row(list, 1), R.id.tvExamTime));
    }
}
