import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.*;

import com.androidkun.xtablayout.XTabLayout;
import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.entity.manager.FilterListBean;
import com.app.tutwo.shoppingguide.ui.*;
import com.app.tutwo.shoppingguide.ui.login.*;
import com.app.tutwo.shoppingguide.ui.manager.ManagerFilterActivity;
import com.app.tutwo.shoppingguide.ui.mine.FeedBackActivity;
import com.app.tutwo.shoppingguide.ui.v2.*;
import com.app.tutwo.shoppingguide.ui.v2.fragment.*;
import com.app.tutwo.shoppingguide.widget.calendar.CalendarView;
import com.app.tutwo.shoppingguide.widget.v2.wheel.WheelView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.file.*;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;

/** The manager's home (GroupMainActivity), its four tabs and the screens they open, on a tall phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ManagerHomeJobsTest {

    private ApiServer backend;
    private ActivityController<GroupMainActivity> homeController;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        TestApp.grantPermissions();
        TestApp.signIn(true);
    }

    // helpers

    private void reply(String path, String result) {
        // Every canned reply carries code "200" as a string, inside the envelope the app reads the
        // result from.
        backend.reply(path, "{\"code\":\"200\",\"msg\":\"\",\"result\":" + result + "}");
    }

    /** Waits for a request to the path whose (url-decoded) body holds the part; answers that body. */
    private String sent(String path, String part) throws Exception {
        // A one-slot array, because the lambda cannot assign a local variable.
        String[] found = new String[1];
        until(() -> {
            for (ApiServer.Request r : backend.requests()) {
                // Multipart bodies start with their "--" boundary and are searched raw. Form
                // bodies are url-decoded first, with '+' escaped so that it stays a literal plus
                // rather than becoming a space.
                String body = r.body.startsWith("--") ? r.body : URLDecoder.decode(r.body.replace("+", "%2B"), "UTF-8");
                // The last matching request wins, and a match found on an earlier poll is kept.
                found[0] = r.path.equals(path) && body.contains(part) ? body : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String toast() {
        return TestApp.lastToast();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        TestApp.waitFor(condition);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return TestApp.launch(screen, intent).get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown fragment of the class under the activity, child fragments included. */
    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        Fragment fragment = find(activity.getSupportFragmentManager().getFragments(), cls);
        return fragment == null ? null : fragment.getView();
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> cls) {
        for (Fragment f : fragments) {
            // Only fragments with a view that are neither hidden nor marked not user-visible are
            // searched, so off-screen pager pages and hidden tabs are skipped along with their
            // children.
            boolean shown = f != null && f.getView() != null && f.getUserVisibleHint() && !f.isHidden();
            // A fragment of the class is returned before its children are searched; the first
            // match, depth first, wins.
            Fragment child = !shown ? null : cls.isInstance(f) ? f : find(f.getChildFragmentManager().getFragments(), cls);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The first text view under the view whose text holds the part, or null. */
    private static TextView has(View view, String part) {
        // Only views that exist are searched. Off-screen RecyclerView rows are not created, which
        // is one reason the class runs on a very tall screen.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = has(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView shows(View root, String part) throws Exception {
        until(() -> has(root, part) != null);
        return has(root, part);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The list row (the list's child) that holds the view. */
    private static View row(View view) {
        // The view must sit inside a RecyclerView or an ExpandableListView; otherwise the walk
        // reaches the top, where the parent is no View and the cast fails.
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof ExpandableListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void tapRow(View root, String part) throws Exception {
        click(row(shows(root, part)));
    }

    private static void tapDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest dialog first, skipping dismissed ones; if no shown dialog has the text, the test
        // fails with that text as the message.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView button = TestApp.findText(dialogs.get(i).getWindow().getDecorView(), text);
            if (button != null && dialogs.get(i).isShowing()) {
                click(button);
                return;
            }
        }
        fail(text);
    }

    private static void tapPopup(String text) {
        click(row(has(Shadows.shadowOf(app()).getLatestPopupWindow().getContentView(), text)));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent started(Class<? extends Activity> screen) {
        Intent intent = TestApp.nextStarted();
        // A missing intent compares as null, so the failure names the expected screen instead of
        // throwing.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static long startedWith(Class<? extends Activity> screen, String key) {
        // 0 when the extra is absent, which no asserted id equals.
        return started(screen).getLongExtra(key, 0);
    }

    private static void selectTab(View root, int position) {
        ((XTabLayout) root.findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Answers the gallery the activity opened with a picture, as the user picks one. */
    private static void pickPicture(Activity activity) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // The activity must have started the picker for a result; otherwise this is null and the
        // next line throws.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        File file = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 JPEG is enough for the picker result; the file is handed back as a file Uri.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private View homeTab(int position, Class<? extends Fragment> cls) throws Exception {
        homeController = TestApp.launch(GroupMainActivity.class, new Intent());
        GroupMainActivity home = homeController.get();
        // Tabs are switched only after the permission list is fetched and the home tab shows its
        // first content, so a switch does not race the first load.
        TestApp.waitForRequest("/sys/auth/appmgr/list");
        shows(fragmentView(home, FragmentHome.class), "门店安全检查通报");
        home.onTabSelected(position);
        idle();
        return fragmentView(home, cls);
    }

    // home tab

    @Test
    public void homeShowsArticlesWishesBadgeAndEntries() throws Exception {
        View root = homeTab(0, FragmentHome.class);
        sent("/community/article/find", "\"columnId\":\"2\",\"page\":\"1\",\"rows\":\"4\"");
        View news = root.findViewById(R.id.recycler_news);
        shows(news, "618大促");
        assertNull(has(news, "春季新品"));
        assertEquals("3", text(root, R.id.tvCount));

        tapRow(root.findViewById(R.id.recycler_house), "会员积分");
        assertEquals(3004L, startedWith(HouseDetActivity.class, "articleId"));
        click(root, R.id.home_more);
        assertEquals("图途家事", started(NewsNoticeActivity.class).getStringExtra("type"));
        click(root, R.id.wish_more);
        started(WishWallActivity.class);
        click(root, R.id.fl_toast);
        started(ToastActivity.class);
        tapRow(root.findViewById(R.id.recyclerView_masonry), "王强");
        Intent wish = started(WishDetailActivity.class);
        assertEquals(502L, wish.getLongExtra("wishId", 0));
        assertEquals("home", wish.getStringExtra("from"));

        View liked = row(has(root, "王芳"));
        click(liked, R.id.llCollect);
        sent("/community/wish/like", "\"wishId\":\"501\"");
        until(() -> "13".equals(text(liked, R.id.tvCollect)));
    }

    @Test
    public void homeRefreshHidesZeroBadgeOffersUpdateShowsFailure() throws Exception {
        View root = homeTab(0, FragmentHome.class);
        // Replies are set before the pull, so the refresh reads them: a zero count hides the
        // badge, and a newer version brings up the update dialog.
        reply("/sys/msg/unReadCount", "{\"count\":0}");
        reply("/version/info/current", "{\"serialNumber\":210,\"version\":\"2.1.0\",\"descript\":\"新增许愿墙\","
                + "\"downloadUrl\":\"http://download.example/app.apk\"}");
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        until(() -> !visible(root, R.id.tvCount));
        tapDialog("立即更新");
        assertEquals("http://download.example/app.apk", TestApp.nextStarted().getDataString());

        // A non-200 code with a null result must show the empty layout, not the old content.
        backend.reply("/sys/auth/appmgr/list", "{\"code\":\"500\",\"msg\":\"服务繁忙\",\"result\":null}");
        refresh.autoRefresh();
        until(() -> visible(root, R.id.empty_layout));
    }

    // to-do tab

    @Test
    public void todoShowsFourRemindersAndEntries() throws Exception {
        View root = homeTab(1, FragmentMatter.class);
        // The whole decoded body is compared, so no other parameter may be sent.
        assertEquals("page=1&rows=4", sent("/sys/msg/list", "rows=4"));
        tapRow(root, "您有一个新任务");
        assertEquals(4001L, startedWith(SponsorDetActivity.class, "taskId"));
        tapRow(root, "发票已开具");
        assertEquals(6001L, startedWith(InvoiceDetActivity.class, "soaInvoiceId"));
        click(root, R.id.ll_per_list);
        started(PersonProjectActivity.class);
        click(root, R.id.ll_invoice);
        started(SaleInvoiceActivity.class);
        click(root, R.id.project_list);
        started(ProjectListActivity.class);
        click(root, R.id.tv_more);
        started(ToastActivity.class);

        // once the last reminder is gone a pull shows "no data" and no old rows
        reply("/sys/msg/list", "{\"totalCount\":0,\"list\":[]}");
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        until(() -> visible(root, R.id.tvNoData) && has(root, "您有一个新任务") == null);
    }

    @Test
    public void entriesWithoutPermissionOnlySaySo() throws Exception {
        // Only the task-statistics code is granted: the risk entry must toast and start nothing,
        // while the task entry still opens.
        reply("/sys/auth/appmgr/list", "[{\"authCode\":\"office_appmrg_mine_task_statistic\"}]");
        View mine = homeTab(3, FragmentMineV2.class);
        click(mine, R.id.ll_risk);
        assertEquals("您没有该功能的权限", toast());
        assertNull(TestApp.nextStarted());
        click(mine, R.id.ll_task);
        started(TaskStatisActivity.class);
    }

    // shops tab

    @Test
    public void shopsShowCardsRefilterAndOpenDashboard() throws Exception {
        View root = homeTab(2, FragmentShopV2.class);
        shows(root, "管理门店:2家");
        ListView cards = root.findViewById(R.id.listCardView);
        shows(cards, "SH002徐家汇店");
        // Position 1 is the second card, whose shop is passed on as a serializable extra.
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        Object shop = started(ManagerReportActivity.class).getSerializableExtra("shop");
        assertEquals("徐家汇店", ((FilterListBean.ShopListBean) shop).getShopName());

        click(root, R.id.btnFliter);
        Intent filterIntent = started(ManagerFilterActivity.class);
        // The filter receives the shops currently listed, two here.
        assertEquals(2, ((List<?>) filterIntent.getSerializableExtra("defaultData")).size());
        // Home is stopped while the filter is open and restarted afterwards, as on a device. The
        // reply is set before confirming, so the reloaded cards show the new shop.
        homeController.pause().stop();
        ManagerFilterActivity filter = open(ManagerFilterActivity.class, filterIntent);
        ((RadioButton) filter.findViewById(R.id.rdbtnTasks)).setChecked(true);
        reply("/manager/shop/list", "{\"totalCount\":1,\"shopList\":[{\"shopCode\":\"SH003\",\"shopName\":\"五角场店\"}]}");
        click(filter.findViewById(R.id.btnFliter));
        homeController.restart().resume();
        shows(cards, "SH003五角场店");
        // The chosen radio button becomes the list's sort field.
        sent("/manager/shop/list", "\"orderField\":\"taskNum\"");
    }

    // mine tab, user info, personnel

    @Test
    public void mineShowsPersonnelAndEntries() throws Exception {
        View root = homeTab(3, FragmentMineV2.class);
        shows(root, "华东大区-区域经理");
        assertEquals("李娜", text(root, R.id.tvName));
        // Personnel fetched for the mine tab is cached in SPUtils.
        assertTrue(SPUtils.getInstance().getString("personnel").contains("运营总监"));
        int[] entries = {R.id.ll_task, R.id.ll_risk, R.id.ll_project, R.id.ll_my_wish, R.id.ll_feedback,
                R.id.llSetting, R.id.fl_info};
        Class<?>[] screens = {TaskStatisActivity.class, RiskStatisticsActivity.class, ProjectStatisActivity.class,
                MyWishActivity.class, FeedBackActivity.class, ManagerCenterActivity.class, UserInfoActivity.class};
        // entries and screens are parallel arrays; each click must start the screen at the same
        // index.
        for (int i = 0; i < entries.length; i++) {
            click(root, entries[i]);
            assertEquals(screens[i].getName(), TestApp.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void userInfoChangesAvatarShowsPersonnelSignsOut() throws Exception {
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        assertEquals("李娜", text(root(info), R.id.tvName));
        click(root(info), R.id.ll_modify);
        started(ForgetPswActivity.class);
        click(root(info), R.id.ll_portrait);
        pickPicture(info);
        sent("/guider/info/setHeaderPhoto", "name=\"photo\"");
        until(() -> "修改成功".equals(toast()));
        assertEquals("http://img.example/guider/20001/avatar.jpg", Appcontext.getUser_2().getManager().getHeadPortrait());

        // Without the cache, the personnel screen has to fetch its data again.
        SPUtils.getInstance().remove("personnel");
        click(root(info), R.id.ll_personnel);
        View personnel = root(open(PersonnelActivity.class, started(PersonnelActivity.class)));
        shows(personnel, "运营中心-运营总监");
        assertEquals("13800138000", text(personnel, R.id.tvMobile));

        click(root(info), R.id.btn_exit);
        tapDialog("确定");
        started(LoginActivityV2.class);
        // Signing out clears the user held by Appcontext.
        assertNull(Appcontext.getUser_2());
    }

    // reminders, news and notices

    @Test
    public void remindersOpenTaskOrInvoiceAreDeletedAndPaged() throws Exception {
        View toast = root(open(ToastActivity.class, new Intent()));
        // The row is captured before the deletion so its delete button can still be reached; the
        // server must receive only this row's id.
        View last = row(shows(toast, "系统将于今晚"));
        assertEquals("page=1&rows=20", sent("/sys/msg/list", "rows=20"));
        tapRow(toast, "发票已开具");
        assertEquals(6001L, startedWith(InvoiceDetActivity.class, "soaInvoiceId"));
        tapRow(toast, "即将到期");
        assertEquals(4002L, startedWith(SponsorDetActivity.class, "taskId"));
        click(last, R.id.imgDel);
        tapDialog("确定");
        assertEquals("ids=804", sent("/sys/msg/del", "ids="));
        until(() -> has(toast, "系统将于今晚") == null);
        assertEquals("删除成功", toast());

        StringBuilder list = new StringBuilder();
        // 20 rows out of a total of 25 fill page one with rows=20, so one more page exists and the
        // pull below must ask for page 2.
        for (int i = 0; i < 20; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":").append(900 + i).append(",\"conetnt\":\"提醒").append(i)
                    .append("\",\"createTime\":\"2018-05-17 08:00:00\"}");
        }
        reply("/sys/msg/list", "{\"totalCount\":25,\"list\":[" + list + "]}");
        Activity paged = open(ToastActivity.class, new Intent());
        shows(root(paged), "提醒0");
        ((RecyclerView) paged.findViewById(R.id.recyclerView)).scrollToPosition(19);
        idle();
        View layout = paged.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The finger starts 10 px above the bottom. Moves 1 to 10 each go 60 px higher, 600 px in
        // all, and the up at step 11 stays at the last height because of min(i, 10). Events are 10
        // ms apart.
        int y = layout.getHeight() - 10;
        for (int i = 0; i <= 11; i++) { // the finger pulls the list up
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, y - Math.min(i, 10) * 60, 0));
        }
        assertEquals("page=2&rows=20", sent("/sys/msg/list", "page=2"));
    }

    @Test
    public void newsAndNoticesShowBothColumnsAndAnArticle() throws Exception {
        NewsNoticeActivity news = open(NewsNoticeActivity.class, new Intent().putExtra("type", "图途新闻"));
        View list = fragmentView(news, FragmentNews.class).findViewById(R.id.recyclerView);
        tapRow(list, "618大促");
        sent("/community/article/find", "\"columnId\":\"1\",\"page\":\"1\",\"rows\":\"20\"");
        Intent article = started(HouseDetActivity.class);
        assertEquals(3006L, article.getLongExtra("articleId", 0));
        // The news column must not list articles of the other column.
        assertNull(has(list, "春季新品"));
        selectTab(root(news), 1);
        shows(fragmentView(news, FragmentHouse.class), "春季新品");
        sent("/community/article/find", "\"columnId\":\"2\"");

        View detail = root(open(HouseDetActivity.class, article));
        shows(detail, "春季新品陈列指引发布");
        sent("/community/article/get", "\"articleId\":\"3006\"");
        assertEquals("2018-05-20", text(detail, R.id.tvTime));
    }

    // wishes

    @Test
    public void wishWallSortsTakesLikesLeadsToWishing() throws Exception {
        WishWallActivity wall = open(WishWallActivity.class, new Intent());
        View page = fragmentView(wall, FragmentWish.class);
        View liked = row(shows(page, "王芳"));
        sent("/community/wish/find", "\"sort\":\"pub_time\",\"page\":\"1\",\"rows\":\"20\"");
        click(liked, R.id.llCollect);
        sent("/community/wish/like", "\"wishId\":\"501\"");
        until(() -> "13".equals(text(liked, R.id.tvCollect)));
        tapRow(page, "王强");
        assertEquals("wall", started(WishDetailActivity.class).getStringExtra("from"));
        selectTab(root(wall), 1);
        sent("/community/wish/find", "\"sort\":\"like_num\"");
        until(() -> visible(root(wall), R.id.img_wish));
        click(root(wall), R.id.img_wish);
        started(DefaultGalleryActivity.class);
    }

    @Test
    public void wishIsMadeFromDefaultOrGalleryPicture() throws Exception {
        // My wishes is launched and then stopped, so that resuming it after publishing makes it
        // reload.
        ActivityController<MyWishActivity> mine = TestApp.launch(MyWishActivity.class, new Intent()).pause().stop();
        DefaultGalleryActivity gallery = open(DefaultGalleryActivity.class, new Intent());
        RecyclerView pictures = gallery.findViewById(R.id.recyclerView);
        // The default gallery must show exactly four pictures; the second one is picked below.
        until(() -> pictures.getChildCount() == 4);
        click(root(gallery), R.id.btn_next);
        // Next without a picture only toasts.
        assertEquals("请先选择图片", toast());
        click(pictures.getChildAt(1));
        click(root(gallery), R.id.btn_next);
        Intent next = started(ToWishActivity.class);
        assertEquals("default", next.getStringExtra("from"));
        ToWishActivity wish = open(ToWishActivity.class, next);
        type(root(wish), R.id.edt_content, "太短了");
        click(root(wish), R.id.btn_publish);
        // Content below the minimum length is refused with a toast before any request.
        assertEquals("请至少输入10个字", toast());
        type(root(wish), R.id.edt_content, "希望门店能增加一台自助收银机方便顾客");
        click(root(wish), R.id.btn_publish);
        sent("/community/wish/add", "mainImageUrl=http://img.example/def/72.jpg&mainImageId=72&content=希望门店");
        // Publishing must finish both the editor and the gallery it came from.
        until(() -> wish.isFinishing() && gallery.isFinishing());
        // Cleared so that only a request made after resuming can satisfy the wait below.
        backend.clearRequests();
        mine.restart().resume();
        TestApp.waitForRequest("/community/wish/myfind");

        DefaultGalleryActivity again = open(DefaultGalleryActivity.class, new Intent());
        click(root(again), R.id.btn_local);
        pickPicture(again);
        Intent local = started(ToWishActivity.class);
        assertEquals("local", local.getStringExtra("from"));
        View fromGallery = root(open(ToWishActivity.class, local));
        type(fromGallery, R.id.edt_content, "期待公司组织一次读书分享会活动");
        click(fromGallery, R.id.btn_publish);
        // A local picture is uploaded first, and the url and id the upload returns are sent with
        // the wish.
        sent("/pass/pub/file/uploadFile", "name=\"photo\"");
        sent("/community/wish/add", "mainImageUrl=http://img.example/upload/9001.jpg&mainImageId=9001");
    }

    @Test
    public void myWishIsLikedDeletedAndListsRefresh() throws Exception {
        WishWallActivity wall = open(WishWallActivity.class, new Intent());
        shows(root(wall), "王强");
        ActivityController<MyWishActivity> mine = TestApp.launch(MyWishActivity.class, new Intent());
        tapRow(root(mine.get()), "销售技巧");
        Intent detailIntent = started(WishDetailActivity.class);
        assertEquals(512L, detailIntent.getLongExtra("wishId", 0));
        assertEquals("my", detailIntent.getStringExtra("from"));
        mine.pause().stop();

        WishDetailActivity detail = open(WishDetailActivity.class, detailIntent);
        View view = root(detail);
        shows(view, "添置一台咖啡机");
        sent("/community/wish/get", "wishId=512");
        assertTrue(visible(view, R.id.btn_del));
        // Cleared so that the like, and the wall reload it triggers, are matched only by requests
        // made from here on.
        backend.clearRequests();
        click(view, R.id.ll_good);
        sent("/community/wish/like", "\"wishId\":\"501\"");
        until(() -> "13".equals(text(view, R.id.tv_praise)));
        TestApp.waitForRequest("/community/wish/find");
        click(view, R.id.ll_good);
        // A second like is refused locally with a toast.
        assertEquals("您已经点过赞了", toast());

        backend.clearRequests();
        click(view, R.id.btn_del);
        tapDialog("确定");
        sent("/community/wish/delete", "wishId=501");
        until(detail::isFinishing);
        TestApp.waitForRequest("/community/wish/find");
        mine.restart().resume();
        TestApp.waitForRequest("/community/wish/myfind");

        View fromWall = root(open(WishDetailActivity.class, WishDetailActivity.newIndexIntent(wall, 502, "wall")));
        shows(fromWall, "王芳");
        // A wish opened from the wall has no delete button.
        assertFalse(visible(fromWall, R.id.btn_del));
    }

    // my and published tasks, calendar

    @Test
    public void myAndPublishedTasksFilterByOwnType() throws Exception {
        PersonProjectActivity tasks = open(PersonProjectActivity.class, new Intent());
        tapRow(root(tasks), "门店春季陈列调整");
        sent("/task/myProcessTasklist", "status=undo&startDateStr");
        assertEquals(4001L, startedWith(SponsorDetActivity.class, "taskId"));

        click(root(tasks), R.id.rb_myPublish);
        shows(root(tasks), "门店库存盘点");
        backend.clearRequests();
        click(fragmentView(tasks, FragmentSubTask.class), R.id.rb_project);
        sent("/task/myPublishedTaskList", "status=undo&taskType=project");
        sent("/task/myProcessTasklist", "status=undo");
        // The project filter applies only to the published list; the process list must never get
        // taskType=project.
        for (ApiServer.Request request : backend.requests()) {
            assertFalse(request.path.equals("/task/myProcessTasklist") && request.body.contains("taskType=project"));
        }

        click(root(tasks), R.id.title_right_iv);
        started(TaskCenlanderActivity.class);
        click(root(tasks), R.id.nav_item_suvery);
        shows(fragmentView(tasks, FragmentSuvery.class), "项目任务");
        TestApp.waitForRequest("/task/profile");
    }

    @Test
    public void taskCalendarShowsTappedDaysTasks() throws Exception {
        TaskCenlanderActivity calendar = open(TaskCenlanderActivity.class, new Intent());
        Calendar month = Calendar.getInstance();
        // The first load asks for the whole current month, for example day 01 through day 30 in a
        // 30-day month, with a zero-padded month.
        sent("/task/myTaskCalendar", String.format("startDateStr=%1$tY-%1$tm-01&endDateStr=%1$tY-%1$tm-%2$02d", month,
                month.getActualMaximum(Calendar.DAY_OF_MONTH)));
        TaskCalendarFragment page = (TaskCalendarFragment) find(calendar.getSupportFragmentManager().getFragments(),
                TaskCalendarFragment.class);
        // Day 5 of the current month; idling first lets the calendar finish its load before a day
        // is selected.
        month.set(Calendar.DAY_OF_MONTH, 5);
        idle();
        page.selectChange((CalendarView) page.getView().findViewById(R.id.calendar), month.getTime());
        tapRow(page.getView(), "五一促销物料布置");
        assertEquals(4002L, startedWith(SponsorDetActivity.class, "taskId"));
    }

    // a task's detail

    private static String detail(String from, String to) throws Exception {
        // Every occurrence of from is replaced in the task detail data file. If the text is not
        // found, the detail is answered unchanged.
        return new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA_DIR, "task/detail.json")), "UTF-8")
                .replace(from, to);
    }

    /** A task's detail as the stand-in answers it, in the status given (a running one without pictures). */
    private SponsorDetActivity task(String status, String completeContent) throws Exception {
        // Each replace must match the file's exact spelling, spaces included. The regex keeps the
        // whitespace between the two keys through $1, and it marks image files as "created" for a
        // running task.
        backend.reply("/task/detail", detail("\"status\": \"undo\"", "\"status\": \"" + status + "\"")
                .replace("\"completeContent\": \"\"", "\"completeContent\": \"" + completeContent + "\"")
                .replaceAll("\"operType\": \"completed\",(\\s*)\"fileType\": \"image\"",
                        "\"operType\": \"" + ("progress".equals(status) ? "created" : "completed") + "\",$1\"fileType\": \"image\""));
        SponsorDetActivity activity = open(SponsorDetActivity.class,
                SponsorDetActivity.newIndexIntent(app(), 4001));
        shows(fragmentView(activity, FragmentInfo.class), "春季焕新项目");
        return activity;
    }

    @Test
    public void newTaskStartsIsReassignedAndDeleted() throws Exception {
        SponsorDetActivity detail = task("undo", "");
        View info = fragmentView(detail, FragmentInfo.class);
        assertEquals("taskId=4001", sent("/task/detail", "taskId="));
        assertEquals("陈列检查表", text(info, R.id.tvModel));
        for (int id : new int[]{R.id.btn_del, R.id.btn_cancel, R.id.btn_assign, R.id.btn_start}) {
            assertTrue(visible(info, id));
        }
        click(info, R.id.btn_start);
        tapDialog("确定");
        sent("/task/start", "taskId=4001");

        click(info, R.id.btn_assign);
        tapDialog("确定");
        // The assign screen is started for a result, and its result code and intent are fed back
        // to the detail below.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        AssignObjectsActivity assign = open(AssignObjectsActivity.class, pick.intent);
        sent("/task/assignTargetUserList", "rows=20");
        click(root(assign), R.id.btnSure);
        assertEquals("请选择指派对象", toast());
        ExpandableListView groups = assign.findViewById(R.id.exList);
        View zhao = row(shows(groups, "赵敏"));
        // The flat position of the tapped child row is looked up in the expandable list.
        groups.performItemClick(zhao, groups.getPositionForView(zhao), 0);
        click(root(assign), R.id.btnSure);
        ShadowActivity result = Shadows.shadowOf(assign);
        // 666 is the result code the assign screen must return on confirm.
        assertEquals(666, result.getResultCode());
        // Set before delivering the result, so the detail fetched after the assignment shows the
        // new assignee.
        backend.reply("/task/detail", detail("\"assignTargetUsername\": \"李娜\"", "\"assignTargetUsername\": \"赵敏\""));
        Shadows.shadowOf(detail).receiveResult(pick.intent, 666, result.getResultIntent());
        sent("/task/assignTarget", "assignTarget=u3&taskId=4001");
        until(() -> "赵敏".equals(text(info, R.id.tvAssignObj)));

        click(info, R.id.btn_del);
        tapDialog("确定");
        sent("/task/del", "taskId=4001");
        until(detail::isFinishing);
    }

    @Test
    public void runningTaskIsCompletedAndLogRefreshes() throws Exception {
        SponsorDetActivity detail = task("progress", "");
        selectTab(root(detail), 2);
        shows(fragmentView(detail, FragmentRecord.class), "指派任务");
        selectTab(root(detail), 1);
        View form = fragmentView(detail, FragmentComplete.class);
        until(() -> visible(form, R.id.llUnComplete));
        click(form, R.id.btn_complete);
        assertEquals("请输入完成信息", toast());
        click(form, R.id.txt_edt);
        assertEquals("http://form.example/edit?formId=12&token=manager-token-0001",
                started(WebViewPreviewActivity.class).getStringExtra("url"));

        // what the user types in the editor's page reaches the fragment through the page's bridge
        Object bridge = Shadows.shadowOf((WebView) form.findViewById(R.id.rc_web)).getJavascriptInterface("RichEditorBridge");
        // setAccessible lets the reflective call succeed even when the bridge's class is not
        // public.
        Method onChange = bridge.getClass().getMethod("onChange", String.class);
        onChange.setAccessible(true);
        onChange.invoke(bridge, "<p>橱窗已按指引调整</p>");
        // The first photo slot opens the picker.
        click(((RecyclerView) form.findViewById(R.id.rl_photo)).getChildAt(0), R.id.img_photo);
        pickPicture(detail);
        // Cleared so that the upload and the completion below are matched only from requests made
        // after the button press.
        backend.clearRequests();
        click(form, R.id.btn_complete);
        sent("/pass/pub/file/uploadFile", "name=\"photo\"");
        String body = sent("/task/completed", "taskId=4001");
        // The completion must carry the typed content, the task's existing file and the url
        // returned by the upload.
        assertTrue(body, body.contains("completeContent=<p>橱窗已按指引调整</p>") && body.contains("陈列指引.pdf")
                && body.contains("http://img.example/upload/9001.jpg"));
        until(() -> "上传成功".equals(toast()));
        selectTab(root(detail), 2);
        TestApp.waitForRequest("/task/operlog/list");
    }

    @Test
    public void completedTaskShowsFilesAndIsWarned() throws Exception {
        SponsorDetActivity detail = task("completed", "<p>已完成</p>");
        View info = fragmentView(detail, FragmentInfo.class);
        until(() -> visible(info, R.id.btn_warn));
        selectTab(root(detail), 1);
        tapRow(fragmentView(detail, FragmentComplete.class), "陈列指引.pdf");
        assertEquals("http://file.example/doc/f2.pdf", started(WebViewPreviewActivity.class).getStringExtra("url"));

        click(info, R.id.btn_warn);
        EarlyWarnActivity warn = open(EarlyWarnActivity.class, started(EarlyWarnActivity.class));
        click(root(warn), R.id.btn_warn);
        assertEquals("请输入预警原因", toast());
        type(root(warn), R.id.etReason, "陈列效果与指引不符");
        click(root(warn), R.id.btn_warn);
        sent("/task/warn", "taskId=4001&reason=陈列效果与指引不符");
        until(warn::isFinishing);
    }

    // projects

    @Test
    public void projectsAreSortedAndOpened() throws Exception {
        View projects = root(open(ProjectListActivity.class, new Intent()));
        shows(projects, "春季焕新项目");
        sent("/project/myProject/list", "searchScope=join");
        click(projects, R.id.tv_filter);
        tapPopup("人数最多");
        sent("/project/myProject/list", "searchScope=join&order=peopleMost");
        selectTab(projects, 1);
        sent("/project/myProject/list", "searchScope=charge&order=peopleMost");
        tapRow(projects, "会员拉新项目");
        assertEquals(7002L, startedWith(ProjectDetActivity.class, "projectId"));
    }

    @Test
    public void projectShowsTasksInfoDocumentsOverview() throws Exception {
        ProjectDetActivity project = open(ProjectDetActivity.class,
                ProjectDetActivity.newIndexIntent(app(), 7001));
        shows(root(project), "五一促销物料布置");
        sent("/project/taskList", "projectId=7001");
        BottomNavigationBar tabs = project.findViewById(R.id.bottom_navigation_bar);
        tabs.selectTab(1);
        idle();
        View info = fragmentView(project, FragmentProInfo.class);
        shows(info, "赵敏");
        assertEquals("春季焕新项目", text(info, R.id.tvProjectName));
        tabs.selectTab(2);
        idle();
        View docs = fragmentView(project, FragmentProContent.class);
        tapRow(docs, "陈总");
        assertNull(has(docs, "任务回传"));
        Intent image = started(ImagePreviewActivity.class);
        assertEquals("http://img.example/doc/p1.jpg", image.getStringExtra("url"));
        open(ImagePreviewActivity.class, image);
        tapRow(docs, "王芳");
        shows(root(open(WebViewPreviewActivity.class, started(WebViewPreviewActivity.class))), "焕新方案.pdf");
        tabs.selectTab(3);
        idle();
        View show = fragmentView(project, FragmentProShow.class);
        until(() -> "10".equals(text(show, R.id.tvTaskNum)));
        assertEquals("4", text(show, R.id.tvComplete));
    }

    // invoices

    @Test
    public void invoicesListedByStateSearchedOpened() throws Exception {
        SaleInvoiceActivity invoices = open(SaleInvoiceActivity.class, new Intent());
        View all = fragmentView(invoices, SaleFragment.class);
        shows(all, "五角场店");
        sent("/soa/invoice/find", "keyword=&status=&page=1");
        EditText search = invoices.findViewById(R.id.et_search);
        search.setText("南京路");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        sent("/soa/invoice/find", "keyword=南京路&status=&page=1");
        tapRow(all, "南京路旗舰店");
        assertEquals(6001L, startedWith(InvoiceDetActivity.class, "soaInvoiceId"));
        // The row's exception button asks for confirmation, then opens the exception screen for
        // the same invoice.
        click(row(has(all, "南京路旗舰店")), R.id.toExcept);
        tapDialog("确定");
        assertEquals(6001L, startedWith(UnusualActivity.class, "soaInvoiceId"));
        selectTab(root(invoices), 4);
        sent("/soa/invoice/find", "status=received");
    }

    @Test
    public void issuedInvoiceIsReceivedOrReported() throws Exception {
        View detail = root(open(InvoiceDetActivity.class,
                InvoiceDetActivity.newIndexIntent(app(), 6001)));
        shows(detail, "4月对账单已开票");
        assertEquals("FP20180505001", text(detail, R.id.tvInvoiceNum));
        click(detail, R.id.btn_get);
        tapDialog("确定");
        sent("/soa/invoice/recvInvoice", "soaInvoiceId=6001");
        until(() -> !visible(detail, R.id.btn_get));

        click(detail, R.id.btn_unusual);
        tapDialog("确定");
        UnusualActivity unusual = open(UnusualActivity.class, started(UnusualActivity.class));
        type(root(unusual), R.id.etRemark, "金额不对");
        click(root(unusual), R.id.btn_unusual);
        // A remark that is too short is refused with a toast, and no request is sent.
        assertEquals("请输入10-100的异常原因", toast());
        type(root(unusual), R.id.etRemark, "发票金额与对账单金额不一致，请核对");
        click(root(unusual), R.id.btn_unusual);
        sent("/soa/invoice/applyExcep", "soaInvoiceId=6001&expcRemark=发票金额与对账单金额不一致");
        // After the report, the detail must show its exception state and hide the report button.
        until(() -> unusual.isFinishing() && visible(detail, R.id.tvExcept));
        assertFalse(visible(detail, R.id.btn_unusual));
    }

    // statistics

    @Test
    public void taskAndProjectStatistics() throws Exception {
        TaskStatisActivity stats = open(TaskStatisActivity.class, new Intent());
        View profile = fragmentView(stats, ProfileStaticsFragment.class);
        until(() -> "56".equals(text(profile, R.id.tvTaskNum)));
        assertEquals("2.8", text(profile, R.id.tvAvgTask));
        selectTab(root(stats), 1);
        shows(fragmentView(stats, DepStaticsFragment.class), "华南大区");
        selectTab(root(stats), 2);
        shows(fragmentView(stats, PositionStaticsFragment.class), "导购");

        View projects = root(open(ProjectStatisActivity.class, new Intent()));
        tapRow(projects, "会员拉新项目");
        assertEquals(7002L, startedWith(ProjectDetActivity.class, "projectId"));
        click(projects, R.id.tv_filter);
        tapPopup("人数最少");
        sent("/project/statistic/list", "order=peopleleast");
    }

    @Test
    public void riskStatisticsCountAndFilterByDepartment() throws Exception {
        RiskStatisticsActivity risks = open(RiskStatisticsActivity.class, new Intent());
        View show = fragmentView(risks, FragmentRiskShow.class);
        until(() -> "4".equals(text(show, R.id.tvSlow)));
        assertEquals("3", text(show, R.id.tvIdlePeople));
        selectTab(root(risks), 1);
        shows(fragmentView(risks, FragmentSlowRisk.class), "门店春季陈列调整");
        click(fragmentView(risks, FragmentSlow.class), R.id.tv_branch);
        pickDepartment(1);
        sent("/task/slowTask/list", "deptId=d1");

        // This tab layout belongs to the risk-task fragment, not to the activity.
        selectTab(fragmentView(risks, FragmentRiskTask.class), 3);
        View idle = fragmentView(risks, FragmentIdle.class);
        shows(idle, "周杰");
        click(idle, R.id.tv_branch);
        pickDepartment(2);
        sent("/task/idlePeople/list", "deptId=d2");
        assertEquals("华南大区", text(idle, R.id.tv_branch));
    }

    /** Turns the department wheel to the item and confirms. */
    private static void pickDepartment(int item) throws Exception {
        // The wheel dialog may appear only after a request returns, so the test waits for it and
        // its wheel.
        until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_wheel) != null);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_wheel)).setCurrentItem(item);
        tapDialog("确定");
    }
}
