/*
 * Robolectric tests that drive the goods and package screens through their views and check both
 * what the screens show and the JSON bodies they send to the local ApiServer backend. Before each
 * test, setUp takes the shared backend, grants permissions and signs in. A test opens a screen,
 * waits for text to appear, clicks, and then reads the recorded request with body() and str().
 * When one screen starts another, started() takes the next started intent and checks its class,
 * and start() launches that intent so its extras reach the new screen. Scanner results are handed
 * back with receiveResult. Tests clear the recorded requests before an action whose request they
 * then read. They also override a path's reply with backend.reply to reach error, empty and
 * multi-page cases.
 */
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TabOderAdapter;
import com.app.tutwo.shoppingguide.bean.shop.ShopGoodsListBean;
import com.app.tutwo.shoppingguide.fragment.CustomFragment;
import com.app.tutwo.shoppingguide.fragment.WorkbenchFragment;
import com.app.tutwo.shoppingguide.ui.CustomTripActivity;
import com.app.tutwo.shoppingguide.ui.CustomTripNewActivity;
import com.app.tutwo.shoppingguide.ui.EndlessAisleActivity;
import com.app.tutwo.shoppingguide.ui.ExchangeShopActivity;
import com.app.tutwo.shoppingguide.ui.QuickCashActivity;
import com.app.tutwo.shoppingguide.ui.SubCategoryActivity;
import com.app.tutwo.shoppingguide.ui.TransparencyActivity;
import com.app.tutwo.shoppingguide.ui.check.GoodsQueryActivity;
import com.app.tutwo.shoppingguide.ui.goods.CardShareActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodDetailsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsHotActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsQueryDetActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsQueryNewActivity;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureActivity;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureNewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Goods and package jobs: endless aisle, shelves, details, share card, stock lookup, search, packages, shop switch. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * The backend the app talks to during a test; tests read its recorded requests and replace
     * replies per path.
     */
    private ApiServer backend;

    /**
     * Runs before every test, so each test starts signed in, with permissions granted and with the
     * backend at hand.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        TestApp.grantPermissions();
        TestApp.signIn(false);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject body(String path) throws Exception {
        // Blocks until TestApp has recorded a request to the path, then parses its body; a body
        // that is not a JSON object throws and fails the test.
        return new JsonParser().parse(TestApp.waitForRequest(path).body).getAsJsonObject();
    }

    /**
     * A missing key makes get return null, so the call fails with a NullPointerException. A JSON
     * null fails in getAsString. Either way the test fails instead of comparing.
     */
    private static String str(JsonObject json, String key) {
        return json.get(key).getAsString();
    }

    /** Waits until the screen (or a pop-up / dialog root) shows the text, and returns its view. */
    private static TextView shown(final View root, final String text) throws Exception {
        // Polls until the text appears, then looks it up again to return the view. The lambda
        // captures root and text, which is why they are final.
        TestApp.waitFor(() -> TestApp.findText(root, text) != null);
        return TestApp.findText(root, text);
    }

    private static TextView shown(Activity screen, String text) throws Exception {
        return shown(screen.getWindow().getDecorView(), text);
    }

    private static void click(View view) {
        // performClick runs the listener at once, but work it posts (toasts, popups, started
        // screens) only runs when the main looper is idled.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    private static View popup() {
        // The most recent popup window of the whole application, so it is only meaningful right
        // after the click that opened it.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View dialog() {
        // The latest dialog's window root; if no dialog was ever shown, this throws a
        // NullPointerException.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void itemClick(AdapterView<?> list, int position) {
        // getChildAt counts visible children, so position matches the adapter position only while
        // the list is scrolled to its top. The position is also passed as the item id.
        list.performItemClick(list.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Returns the activity launched by TestApp.launch.
        return TestApp.launch(screen, intent).get();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shipped reply of the path, as if the list had 25 entries (two pages). */
    private static String paged(String path) throws Exception {
        // Reads the shipped reply file and rewrites its total count from 2 to 25. The key spelling
        // and spacing must match the file exactly, or the reply stays a single page. The list
        // itself is unchanged, so every page returns the same two entries. One load-more therefore
        // brings a grid from 2 to 4 items.
        return new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA_DIR, path + ".json")), "UTF-8")
                .replace("\"tocalCount\": 2", "\"tocalCount\": 25");
    }

    /** The screen the app started last, checked to be the expected one. */
    private static Intent started(Class<?> screen) {
        // Start requests are taken one at a time in the order they were made. If nothing was
        // started, the intent is null and getComponent throws.
        Intent intent = TestApp.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // Launches exactly the intent the app built, so its extras reach the screen under test.
        return open(screen, started(screen));
    }

    /** In the scanner the caller opened, the user types a goods number and confirms; the caller gets the result. */
    private static void typeGoodsNo(Activity caller, Class<? extends CaptureNewActivity> screen, String goodsNo) {
        // The scanner must be the next screen the caller started. The goods-number input is opened
        // with tv_input_goods, filled, and confirmed with btn_ok, which sets the scanner's result.
        CaptureNewActivity scanner = start(screen);
        click(scanner, R.id.tv_input_goods);
        ((EditText) scanner.findViewById(R.id.et_input_goods)).setText(goodsNo);
        click(scanner, R.id.btn_ok);
        // Robolectric does not pass results between separately launched activities. The scanner's
        // result intent is therefore delivered to the caller by hand. The request intent must name
        // the same screen class the caller started.
        Shadows.shadowOf(caller).receiveResult(new Intent(caller, screen), Activity.RESULT_OK,
                Shadows.shadowOf(scanner).getResultIntent());
    }

    private static WorkbenchFragment workbench() {
        // Opens the home screen and returns the first added fragment that is the workbench; if
        // there is none, the test fails with an AssertionError.
        MainActivity home = open(MainActivity.class, new Intent());
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkbenchFragment) {
                return (WorkbenchFragment) fragment;
            }
        }
        throw new AssertionError("no workbench");
    }

    // ---------------------------------------------------------------- endless-aisle hub

    @Test
    public void endlessAisleLabelsHotGoodsAndOpensEachShelf() throws Exception {
        EndlessAisleActivity hub = open(EndlessAisleActivity.class, new Intent());
        shown(hub, "热销爆款");
        // The signed-in user has no special shop, so the special-sale entry is hidden; the next
        // test adds one.
        assertEquals(View.GONE, hub.findViewById(R.id.ll_special_sale).getVisibility());

        click(hub, R.id.ll_our_store);
        assertEquals("本店", started(GoodsActivity.class).getStringExtra("type"));
        // Idling between clicks lets the started shelf settle before the next entry is pressed.
        // The second check reads the next start without checking its class.
        ShadowLooper.idleMainLooper();
        click(hub, R.id.ll_retaial);
        assertEquals("零售圈", TestApp.nextStarted().getStringExtra("type"));
        ShadowLooper.idleMainLooper();
        click(hub, R.id.llhots);
        GoodsHotActivity hots = start(GoodsHotActivity.class);
        shown(hots, "大容量登山背包45L");
        shown(hots, "男款三合一防水冲锋衣");
        shown(hots, "699.0");
        // Hot goods are asked for the signed-in user's shop, 1001.
        assertEquals("1001", str(body("/goods/hots/list"), "shopId"));
    }

    @Test
    public void specialSaleShowsOnlyForAShopWithASpecialShop() throws Exception {
        // Adds a special shop to the stored user info before the hub opens, so the hub reads it
        // when it builds its entries.
        JsonObject user = new JsonParser().parse(Appcontext.get("userinfo_v2.0", "")).getAsJsonObject();
        user.add("specialShopList", new JsonParser().parse("[{\"shopId\":\"9001\",\"shopCode\":\"SH1001-TM\"}]"));
        Appcontext.set("userinfo_v2.0", user.toString());
        EndlessAisleActivity hub = open(EndlessAisleActivity.class, new Intent());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_special_sale).getVisibility());

        click(hub, R.id.ll_special_sale);
        GoodsActivity shelf = start(GoodsActivity.class);
        shown(shelf, "抓绒保暖外套");
        // The special-sale shelf asks for the special shop's id, 9001, instead of the guider's
        // shop, 1001, and hides sharing.
        assertEquals("9001", str(body("/specialShop/goods/list"), "shopId"));
        assertEquals(View.GONE, shelf.findViewById(R.id.tvShare).getVisibility());
    }

    @Test
    public void endlessAisleScanOfATypedGoodsNumberLooksItUpByNumber() throws Exception {
        EndlessAisleActivity hub = open(EndlessAisleActivity.class, new Intent());
        click(hub, R.id.btn_query);
        typeGoodsNo(hub, CaptureNewActivity.class, "TX3001");
        GoodDetailsActivity detail = start(GoodDetailsActivity.class);
        shown(detail, "男款三合一防水冲锋衣");
        JsonObject sent = body("/goods/detail");
        assertEquals("TX3001", str(sent, "goodsNo"));
        // A typed number is sent as goodsNo, with the barcode key present but empty. str would
        // throw if the key were missing.
        assertEquals("", str(sent, "goodsInfoIsbn"));
    }

    // ---------------------------------------------------------------- goods shelf list / picker

    private static Intent shelfIntent(String type, String from) {
        // The type extra selects which list the shelf asks for. A null "from" gives plain
        // browsing, while "member" and "cash" turn the shelf into a picker.
        return new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("type", type).putExtra("from", from);
    }

    private static void settle(final SmartRefreshLayout refresh) throws Exception {
        // Waits until neither a refresh nor a load-more is running, so the next request read comes
        // from the next action.
        TestApp.waitFor(() -> !refresh.isRefreshing() && !refresh.isLoading());
    }

    /** The user drags the list up past its end (load more). */
    private static void pullUp(View refresh) {
        // Builds a drag at x = 100 from y 300 through 250 to 20, ending with a lift at 20: 280
        // pixels upward. Each event is 10 ms after the one before.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 20},
                {MotionEvent.ACTION_UP, 20}};
        for (int[] move : moves) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, move[0], 100, move[1], 0));
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shopShelfShowsItsGoodsAndOpensTheDetail() throws Exception {
        GoodsActivity shelf = open(GoodsActivity.class, shelfIntent("本店", null));
        shown(shelf, "男款三合一防水冲锋衣");
        // 699.0 is the first goods' current price and ￥899.0 its old price. 599.0 belongs to
        // another goods on the same shelf.
        shown(shelf, "699.0");
        shown(shelf, "￥899.0");
        shown(shelf, "599.0");
        JsonObject sent = body("/shop/goods/list");
        assertEquals("1001", str(sent, "shopId"));
        // The first load asks for page 1.
        assertEquals(1, sent.get("pageNumber").getAsInt());

        itemClick((GridView) shelf.findViewById(R.id.gridview), 0);
        Intent detail = started(GoodDetailsActivity.class);
        // Tapping grid item 0 opens goods 3001 and passes on the shelf's type and shop.
        assertEquals(3001, detail.getIntExtra("goodsId", -1));
        assertEquals("本店", detail.getStringExtra("from"));
        assertEquals("1001", detail.getStringExtra("shopId"));
    }

    @Test
    public void hotShelfShowsTheHotGoods() throws Exception {
        GoodsActivity shelf = open(GoodsActivity.class, shelfIntent("爆款", null));
        shown(shelf, "大容量登山背包45L");
        assertEquals("1001", str(body("/goods/hots/list"), "shopId"));
        // Two cells, one for each entry in the shipped hot-goods reply.
        assertEquals(2, ((GridView) shelf.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void retailCircleShelfAsksItsOwnList() throws Exception {
        GoodsActivity shelf = open(GoodsActivity.class, shelfIntent("零售圈", null));
        shown(shelf, "双人三季帐篷");
        assertEquals("1001", str(body("/rcc/goods/list"), "shopId"));
        assertEquals(View.GONE, shelf.findViewById(R.id.tvShare).getVisibility());
    }

    @Test
    public void keywordChipAndSalesOrderReachTheRequest() throws Exception {
        GoodsActivity shelf = open(GoodsActivity.class, shelfIntent("本店", null));
        SmartRefreshLayout refresh = shelf.findViewById(R.id.refreshLayout);
        shown(shelf, "男款三合一防水冲锋衣");
        settle(refresh);
        EditText keyword = shelf.findViewById(R.id.et_keyword);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching with an empty keyword shows a prompt instead.
        assertEquals("请输入搜索内容", TestApp.lastToast());

        backend.clearRequests();
        keyword.setText("冲锋衣");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("冲锋衣", str(body("/shop/goods/list"), "keywords"));
        settle(refresh);

        backend.clearRequests();
        click(shelf, R.id.rl_search);
        // rl_search opens a category list; the row holding the "登山鞋" label is clicked, not the
        // label. Its category reaches the request as catId 12.
        click((View) shown(shelf.findViewById(R.id.rv_list), "登山鞋").getParent());
        assertEquals("12", str(body("/shop/goods/list"), "catId"));
        settle(refresh);

        backend.clearRequests();
        click(shelf, R.id.ll_xiaol);
        JsonObject sent = body("/shop/goods/list");
        // The first press on the sales column sorts by salesnum descending, and the second press
        // flips it to ascending.
        assertEquals("desc", str(sent, "orderby"));
        assertEquals("salesnum", str(sent, "orderField"));
        settle(refresh);
        backend.clearRequests();
        click(shelf, R.id.ll_xiaol);
        assertEquals("asc", str(body("/shop/goods/list"), "orderby"));
    }

    @Test
    public void classAndPriceFiltersReachTheRequest() throws Exception {
        GoodsActivity shelf = open(GoodsActivity.class, shelfIntent("本店", null));
        SmartRefreshLayout refresh = shelf.findViewById(R.id.refreshLayout);
        shown(shelf, "男款三合一防水冲锋衣");
        settle(refresh);

        click(shelf, R.id.ll_sorts);
        View sorts = popup();
        shown(sorts.findViewById(R.id.gv_right), "户外鞋靴");
        backend.clearRequests();
        // Choosing item 1 of the right-hand grid and confirming sends catId 2 and shows that class
        // in the sort label.
        itemClick((GridView) sorts.findViewById(R.id.gv_right), 1);
        click(sorts.findViewById(R.id.btn_sure));
        assertEquals("2", str(body("/shop/goods/list"), "catId"));
        assertEquals("户外鞋靴", text(shelf, R.id.tv_sorts));
        settle(refresh);

        click(shelf, R.id.ll_more);
        View more = popup();
        click(more.findViewById(R.id.btn_ok));
        // Confirming the filter popup with nothing chosen shows a prompt.
        assertEquals("请至少选择一项", TestApp.lastToast());
        RecyclerView brands = more.findViewById(R.id.rv_list);
        // The brand list fills asynchronously. The second row is tapped with raw down and up touch
        // events 5 px inside its corner.
        TestApp.waitFor(() -> brands.getChildCount() == 2);
        View brand = brands.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            brands.dispatchTouchEvent(MotionEvent.obtain(t, t, action, brand.getX() + 5, brand.getY() + 5, 0));
        }
        backend.clearRequests();
        ((EditText) more.findViewById(R.id.et_min)).setText("100");
        ((EditText) more.findViewById(R.id.et_max)).setText("500");
        click(more.findViewById(R.id.btn_ok));
        JsonObject sent = body("/shop/goods/list");
        assertEquals("502", str(sent, "brandId"));
        // The second brand gives brandId 502, and the two price fields are joined with a dash: 100
        // and 500 become "100-500".
        assertEquals("100-500", str(sent, "priceRange"));
    }

    @Test
    public void shareTheShopFetchesItsShareInfo() throws Exception {
        GoodsActivity shelf = open(GoodsActivity.class, shelfIntent("本店", null));
        click(shelf, R.id.tvShare);
        click(popup().findViewById(R.id.tv_weichat));
        assertEquals("1001", str(body("/shop/share/get"), "shopId"));
        // The share toast is waited for rather than read at once, since it follows the share-info
        // reply.
        TestApp.waitFor(() -> "微信 分享成功啦".equals(TestApp.lastToast()));
    }

    @Test
    public void memberPickerReturnsTheChosenGoods() throws Exception {
        GoodsActivity shelf = open(GoodsActivity.class, shelfIntent("本店", "member"));
        shown(shelf, "女款轻量登山鞋");
        itemClick((GridView) shelf.findViewById(R.id.gridview), 1);
        View pop = popup();
        assertNotNull(TestApp.findText(pop, "女款轻量登山鞋"));
        click(pop.findViewById(R.id.btn_share));
        // In member mode, confirming the popup returns result code 666. The chosen goods bean
        // travels as the serializable "goodsinfo" extra, and the shelf finishes.
        assertEquals(666, Shadows.shadowOf(shelf).getResultCode());
        ShopGoodsListBean.GoodsBean picked = (ShopGoodsListBean.GoodsBean) Shadows.shadowOf(shelf).getResultIntent()
                .getSerializableExtra("goodsinfo");
        assertEquals(3002, picked.getGoodsId());
        assertTrue(shelf.isFinishing());
    }

    @Test
    public void cashPickerAddsTheChosenSpecToTheCashDesk() throws Exception {
        GoodsActivity shelf = open(GoodsActivity.class, shelfIntent("本店", "cash"));
        shown(shelf, "男款三合一防水冲锋衣");
        itemClick((GridView) shelf.findViewById(R.id.gridview), 0);
        // In cash mode, tapping a goods first asks for its specs, with goodsId sent as a string
        // and shopId as a number.
        JsonObject asked = body("/goods/specs");
        assertEquals("3001", str(asked, "goodsId"));
        assertEquals(1001, asked.get("shopId").getAsInt());
        View pop = popup();
        shown(pop, "蓝色");
        itemClick((GridView) pop.findViewById(R.id.grid_size), 1);
        click(pop.findViewById(R.id.btn_palce));
        JsonObject added = body("/guider/cashdesk/add");
        assertEquals("3001", str(added, "goodsId"));
        assertEquals(1, added.get("num").getAsInt());
        assertEquals("1001", str(added, "shopId"));
        // The spec list is compared as exact JSON text, so order matters. Size 102 comes from
        // tapping the second size, and spec 2 carries 201 without a colour tap.
        assertEquals("[{\"specId\":\"2\",\"specDetailId\":\"201\"},{\"specId\":\"1\",\"specDetailId\":\"102\"}]",
                added.get("goodsSpecs").toString());
        TestApp.waitFor(shelf::isFinishing);
        assertEquals("添加成功", TestApp.lastToast());
    }

    @Test
    public void shelfErrorEmptyReplyAndPaging() throws Exception {
        // A reply with code 500 shows its msg as a toast and leaves the shelf on its empty view.
        backend.reply("shop/goods/list", "{\"code\":\"500\",\"msg\":\"服务繁忙\",\"result\":null}");
        GoodsActivity failed = open(GoodsActivity.class, shelfIntent("本店", null));
        TestApp.waitFor(() -> "服务繁忙".equals(TestApp.lastToast()));
        shown(failed, "暂无数据");

        backend.reply("shop/goods/list", paged("shop/goods/list"));
        backend.clearRequests();
        GoodsActivity shelf = open(GoodsActivity.class, shelfIntent("本店", null));
        SmartRefreshLayout refresh = shelf.findViewById(R.id.refreshLayout);
        shown(shelf, "男款三合一防水冲锋衣");
        settle(refresh);
        backend.clearRequests();
        pullUp(refresh);
        // With 25 entries announced, dragging up asks for page 2, and the two extra entries bring
        // the grid to 4.
        assertEquals(2, body("/shop/goods/list").get("pageNumber").getAsInt());
        settle(refresh);
        assertEquals(4, ((GridView) shelf.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    // ---------------------------------------------------------------- goods detail and share card

    private static Intent detailIntent() {
        // goodsId is an int extra while shopId is a string.
        return new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class).putExtra("goodsId", 3001)
                .putExtra("from", "本店").putExtra("shopId", "1001");
    }

    private static Intent scannedIntent(Class<?> screen, String key) {
        // Opens a screen as if reached by a scan from the endless aisle. The barcode goes under
        // the key each screen reads: goodsInfoIsbn for the detail and goodsinfobn for the stock
        // lookup.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("from", "endless")
                .putExtra(key, "6901234500011");
    }

    @Test
    public void detailShowsPricesSpecsAndTheCashDeskCount() throws Exception {
        GoodDetailsActivity detail = open(GoodDetailsActivity.class, detailIntent());
        shown(detail, "男款三合一防水冲锋衣");
        assertEquals("699.0", text(detail, R.id.tv_new_price));
        assertEquals("￥899.0", text(detail, R.id.tv_old_price));
        // The cash-desk count in the label comes from a separate cash-desk list request for the
        // same shop.
        shown(detail, "收银台(2)");
        JsonObject sent = body("/goods/detail");
        assertEquals("3001", str(sent, "goodsId"));
        assertEquals("1001", str(sent, "shopId"));
        assertEquals("1001", str(body("/guider/cashdesk/list"), "shopId"));
        // For a goods opened from the own-shop shelf, the earn button is laid out but invisible;
        // in the scanned case below it is tapped.
        assertEquals(View.INVISIBLE, TestApp.findText(detail.getWindow().getDecorView(), "去赚钱").getVisibility());

        click(detail, R.id.ll_goods_config);
        shown(detail, "探路者");
        shown(detail, "TX3001");

        click(detail, R.id.tv_cash_desk);
        // Opening the cash desk from the detail passes from = "shop" and closes the detail.
        assertEquals("shop", started(QuickCashActivity.class).getStringExtra("from"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailAddsTheChosenSpecToTheCashDesk() throws Exception {
        GoodDetailsActivity detail = open(GoodDetailsActivity.class, detailIntent());
        // Waits for the cash-desk count so the first list request is done before the add.
        shown(detail, "收银台(2)");
        click(detail, R.id.btn_cash);
        View pop = popup();
        click(shown(pop, "蓝色"));
        backend.clearRequests();
        click(pop.findViewById(R.id.btn_palce));
        JsonObject added = body("/guider/cashdesk/add");
        assertEquals("3001", str(added, "goodsId"));
        assertEquals("[{\"specId\":\"2\",\"specDetailId\":\"202\"},{\"specId\":\"1\",\"specDetailId\":\"101\"}]",
                added.get("goodsSpecs").toString());
        // Requests were cleared before the add, so this wait only passes on a cash-desk list
        // request sent after it.
        TestApp.waitForRequest("/guider/cashdesk/list");
    }

    @Test
    public void scannedGoodsIsSharedAsACardWithItsQrCode() throws Exception {
        // Storage and camera permissions are granted on the shadow application before the card
        // screen is reached.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GoodDetailsActivity detail = open(GoodDetailsActivity.class, scannedIntent(GoodDetailsActivity.class, "goodsInfoIsbn"));
        shown(detail, "男款三合一防水冲锋衣");
        JsonObject sent = body("/goods/detail");
        assertEquals("6901234500011", str(sent, "goodsInfoIsbn"));
        assertEquals("1001", str(sent, "shopId"));
        TextView earn = TestApp.findText(detail.getWindow().getDecorView(), "去赚钱");
        click(earn);
        // The earn button's popup offers sharing and a share card. The popup is opened again after
        // idling to pick the card entry.
        click(popup().findViewById(R.id.tv_circle));
        assertEquals("朋友圈 分享成功啦", TestApp.lastToast());
        ShadowLooper.idleMainLooper();
        click(earn);
        click(popup().findViewById(R.id.tv_card));

        CardShareActivity card = start(CardShareActivity.class);
        assertEquals("男款三合一防水冲锋衣", text(card, R.id.tvGoodsName));
        assertEquals("￥699.0", text(card, R.id.tvPrice));
        assertEquals("南京西路店", text(card, R.id.tvShop));
        // The card shows the goods name, the price with ￥, the shop name and a generated shop code
        // image.
        assertNotNull(((ImageView) card.findViewById(R.id.imgShopCode)).getDrawable());
        click(card, R.id.tvSave);
        assertEquals("保存成功", TestApp.lastToast());
        click(card, R.id.tvShare);
        click(popup().findViewById(R.id.tv_weichat));
        assertEquals("微信 分享成功啦", TestApp.lastToast());
    }

    @Test
    public void unknownGoodsIsReportedOnDetailAndStockLookup() throws Exception {
        // A "not found" code from the detail request leads to a dialog. After it is confirmed, the
        // latest dialog carries the not-found message and the screen finishes.
        backend.reply("goods/detail", "{\"code\":\"tsg_190_001\",\"msg\":\"商品不存在\",\"result\":null}");
        GoodDetailsActivity detail = open(GoodDetailsActivity.class, scannedIntent(GoodDetailsActivity.class, "goodsInfoIsbn"));
        click(shown(dialog(), "确定"));
        assertNotNull(TestApp.findText(dialog(), "未查询到该商品"));
        assertTrue(detail.isFinishing());

        backend.reply("goods/detail", "{\"code\":\"500\",\"msg\":\"服务繁忙\",\"result\":null}");
        // A 500 reply on the stock lookup shows a generic network message instead of the server's
        // msg.
        GoodsQueryDetActivity lookup = open(GoodsQueryDetActivity.class, scannedIntent(GoodsQueryDetActivity.class, "goodsinfobn"));
        click(shown(dialog(), "确定"));
        assertNotNull(TestApp.findText(dialog(), "网络不给力，请稍后重试"));
        assertTrue(lookup.isFinishing());
    }

    // ---------------------------------------------------------------- scan → stock per SKU

    @Test
    public void stockLookupListsEachSkuAndFiltersBySpec() throws Exception {
        GoodsQueryDetActivity lookup = open(GoodsQueryDetActivity.class, scannedIntent(GoodsQueryDetActivity.class, "goodsinfobn"));
        shown(lookup, "黑色-XL");
        JsonObject sent = body("/goods/detail");
        assertEquals("6901234500011", str(sent, "goodsInfoIsbn"));
        assertEquals("", str(sent, "goodsNo"));
        shown(lookup, "ERP-TX3001");
        shown(lookup, "探路者");
        shown(lookup, "￥699.0");
        ListView rows = lookup.findViewById(R.id.list_goods);
        // One row per SKU; getView with a null convert view builds a fresh row straight from the
        // adapter, independent of what is laid out.
        assertEquals(3, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("黑色-L", text(first, R.id.tv_size));
        assertEquals("8", text(first, R.id.tv_rcc_number));
        assertEquals("3", text(first, R.id.tv_shop_number));

        click(lookup, R.id.tv_form_size);
        View pop = popup();
        click(pop.findViewById(R.id.btn_ok));
        // Confirming the spec filter with nothing chosen shows a prompt; size item 0 with colour
        // item 1 leaves the single row "蓝色-L".
        assertEquals("请至少选择一项", TestApp.lastToast());
        itemClick((GridView) pop.findViewById(R.id.grid_size), 0);
        itemClick((GridView) pop.findViewById(R.id.grid_color), 1);
        click(pop.findViewById(R.id.btn_ok));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("蓝色-L", text(rows.getAdapter().getView(0, null, rows), R.id.tv_size));
    }

    @Test
    public void stockRowAddsOneToTheCashDesk() throws Exception {
        GoodsQueryDetActivity lookup = open(GoodsQueryDetActivity.class, scannedIntent(GoodsQueryDetActivity.class, "goodsinfobn"));
        shown(lookup, "黑色-XL");
        ListView rows = lookup.findViewById(R.id.list_goods);
        // The cash icon on row 1 asks for confirmation, then adds one unit with that row's specs
        // in the order shown.
        click(rows.getAdapter().getView(1, null, rows).findViewById(R.id.img_cash));
        click(shown(dialog(), "确定"));
        JsonObject added = body("/guider/cashdesk/add");
        assertEquals("3001", str(added, "goodsId"));
        assertEquals(1, added.get("num").getAsInt());
        assertEquals("1001", str(added, "shopId"));
        assertEquals("[{\"specId\":\"1\",\"specDetailId\":\"102\"},{\"specId\":\"2\",\"specDetailId\":\"201\"}]",
                added.get("goodsSpecs").toString());
        TestApp.waitFor(() -> "添加成功".equals(TestApp.lastToast()));
    }

    @Test
    public void workbenchTypedCodeReachesTheStockLookupAsAGoodsNumber() throws Exception {
        WorkbenchFragment bench = workbench();
        // Workbench grid item 3 opens the scanner. A typed code reaches the stock lookup as
        // goodsNo, not as a barcode.
        itemClick((GridView) bench.getView().findViewById(R.id.work_grid), 3);
        typeGoodsNo(bench.getActivity(), CaptureNewActivity.class, "TX3001");
        GoodsQueryDetActivity lookup = start(GoodsQueryDetActivity.class);
        shown(lookup, "黑色-XL");
        assertEquals("TX3001", str(body("/goods/detail"), "goodsNo"));
    }

    // ---------------------------------------------------------------- goods search lists

    @Test
    public void goodsSearchListsGoodsAndOpensTheirStock() throws Exception {
        GoodsQueryNewActivity search = open(GoodsQueryNewActivity.class, new Intent());
        shown(search, "男款三合一防水冲锋衣");
        shown(search, "TX3002");
        JsonObject sent = body("/goods/list");
        assertEquals("1001", str(sent, "shopId"));
        assertEquals(1, sent.get("pageNumber").getAsInt());
        settle((SmartRefreshLayout) search.findViewById(R.id.refreshLayout));
        backend.clearRequests();
        click(search, R.id.ll_xiaol);
        assertEquals("salesnum", str(body("/goods/list"), "orderField"));

        itemClick((ListView) search.findViewById(R.id.list_query), 1);
        // Tapping search row 1 passes that goods' barcode under goodsinfobn.
        assertEquals("6901234500028", started(GoodsQueryDetActivity.class).getStringExtra("goodsinfobn"));

        click(search, R.id.img_scan);
        // Only scanners that are CaptureNewActivity types fit typeGoodsNo. A typed code from this
        // search's scanner is passed on as the goodsNo extra.
        typeGoodsNo(search, CaptureActivity.class, "TX3002");
        assertEquals("TX3002", started(GoodsQueryDetActivity.class).getStringExtra("goodsNo"));
    }

    @Test
    public void goodsQueryTableShowsStockByFilterAndPages() throws Exception {
        backend.reply("goods/list", paged("goods/list"));
        GoodsQueryActivity table = open(GoodsQueryActivity.class, new Intent());
        SmartRefreshLayout refresh = table.findViewById(R.id.swipeLayout);
        shown(table.findViewById(R.id.contentListViewLeft), "女款轻量登山鞋");
        shown(table.findViewById(R.id.contentListViewRight), "灰色 37");
        // The stock table sorts by salesnum from its first load.
        assertEquals("salesnum", str(body("/goods/list"), "orderField"));
        settle(refresh);

        backend.clearRequests();
        pullUp(refresh);
        assertEquals(2, body("/goods/list").get("pageNumber").getAsInt());
        settle(refresh);
        assertEquals(4, ((ListView) table.findViewById(R.id.contentListViewLeft)).getAdapter().getCount());
        backend.clearRequests();
        pullUp(refresh);
        ShadowLooper.idleMainLooper();
        // A second drag after page 2 sends no list request and leaves no load running.
        assertEquals(0, TestApp.sentTo("/goods/list"));
        assertTrue(!refresh.isLoading());

        click(table, R.id.img_scan);
        typeGoodsNo(table, CaptureActivity.class, "6901234500011");
        JsonObject sent = body("/goods/list");
        assertEquals("6901234500011", str(sent, "goodsInfoIsbn"));
        // A scanned barcode restarts the table at page 1 with goodsInfoIsbn set.
        assertEquals(1, sent.get("pageNumber").getAsInt());
    }

    @Test
    public void aScannedCodeDoesNotNarrowTheSearchesAfterIt() throws Exception {
        GoodsQueryActivity table = open(GoodsQueryActivity.class, new Intent());
        settle((SmartRefreshLayout) table.findViewById(R.id.swipeLayout));
        backend.clearRequests();
        click(table, R.id.img_scan);
        typeGoodsNo(table, CaptureActivity.class, "6901234500011");
        assertEquals("6901234500011", str(body("/goods/list"), "goodsInfoIsbn"));
        settle((SmartRefreshLayout) table.findViewById(R.id.swipeLayout));
        backend.clearRequests();
        EditText keyword = table.findViewById(R.id.ed_clear);
        keyword.setText("登山鞋");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword search after a scan leaves goodsInfoIsbn out of the body entirely.
        assertFalse(body("/goods/list").has("goodsInfoIsbn"));

        GoodsQueryNewActivity search = open(GoodsQueryNewActivity.class, new Intent());
        settle((SmartRefreshLayout) search.findViewById(R.id.refreshLayout));
        click(search, R.id.img_scan);
        typeGoodsNo(search, CaptureActivity.class, "TX3002");
        backend.clearRequests();
        click(search, R.id.ll_xiaol);
        // In the search list, a sort pressed after a scan likewise sends no barcode.
        assertFalse(body("/goods/list").has("goodsInfoIsbn"));
    }

    // ---------------------------------------------------------------- package customisation

    private JsonObject categoryAsked(final int parentId) throws Exception {
        // Category requests all share one path and differ by parentId, so the recorded requests
        // are scanned instead of using waitForRequest. The last match is kept, and the one-element
        // array lets the lambda store it. Every recorded body, on any path, must parse as a JSON
        // object.
        final JsonObject[] found = new JsonObject[1];
        TestApp.waitFor(() -> {
            for (ApiServer.Request request : backend.requests()) {
                JsonObject sent = new JsonParser().parse(request.body).getAsJsonObject();
                if (request.path.equals("/setgoods/category/list") && sent.has("parentId")
                        && sent.get("parentId").getAsInt() == parentId) {
                    found[0] = sent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static ListView tripTypes() throws Exception {
        ListView types = open(CustomTripNewActivity.class, new Intent()).findViewById(R.id.list_trip);
        // Waits until the three package types from the shipped reply are listed.
        TestApp.waitFor(() -> types.getAdapter().getCount() == 3);
        return types;
    }

    @Test
    public void packageTypeOpensItsSubCategoriesWithItsOwnPictureOrSaysThereAreNone() throws Exception {
        ListView types = tripTypes();
        // The first category request, for the top level, has no parentId.
        assertTrue(!body("/setgoods/category/list").has("parentId"));
        itemClick(types, 1);
        categoryAsked(62);
        Intent sub = started(SubCategoryActivity.class);
        // Type 1 asks for the children of 62 and opens the sub-category screen with "postion" 2.
        assertEquals(2, sub.getIntExtra("postion", -1));

        SubCategoryActivity tabs = open(SubCategoryActivity.class, sub);
        assertEquals(R.mipmap.hiking, Shadows.shadowOf(((ImageView) tabs.findViewById(R.id.img_bg)).getBackground())
                .getCreatedFromResId());
        TabLayout tabLayout = tabs.findViewById(R.id.tabLayout);
        assertEquals(3, tabLayout.getTabCount());
        assertEquals("徒步登山", tabLayout.getTabAt(1).getText().toString());
        categoryAsked(61);

        // An empty category result shows a toast and starts no screen.
        backend.reply("setgoods/category/list", "{\"code\":\"200\",\"msg\":\"\",\"result\":[]}");
        itemClick(types, 0);
        TestApp.waitFor(() -> "暂无分类".equals(TestApp.lastToast()));
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void chosenPackageGoesToTheCashDeskAfterAskingToClearIt() throws Exception {
        ListView types = tripTypes();
        itemClick(types, 0);
        SubCategoryActivity tabs = start(SubCategoryActivity.class);
        // Reaches the first tab's fragment through the pager adapter, so its list and button can
        // be used directly.
        View page = ((CustomFragment) ((TabOderAdapter) ((ViewPager) tabs.findViewById(R.id.viewPage)).getAdapter())
                .getItem(0)).getView();
        ListView choices = page.findViewById(R.id.list_type);
        TestApp.waitFor(() -> choices.getAdapter().getCount() == 3);
        click(page.findViewById(R.id.btn_custom));
        // Pressing customise with no package chosen shows a prompt.
        assertEquals("请先选择套餐类型", TestApp.lastToast());

        itemClick(choices, 2);
        click(page.findViewById(R.id.btn_custom));
        click(shown(dialog(), "是"));
        JsonObject sent = body("/setgoods/addToCashdesk");
        // Answering "是" in the clear dialog sends clearCashdesk "Y" with the chosen package's id,
        // 63. The screen then finishes and opens the cash desk.
        assertEquals("Y", str(sent, "clearCashdesk"));
        assertEquals("63", str(sent, "setgoodsCateId"));
        assertEquals("1001", str(sent, "shopId"));
        TestApp.waitFor(tabs::isFinishing);
        started(QuickCashActivity.class);
    }

    @Test
    public void olderPackageScreenPicksTypeSeasonAndPackage() throws Exception {
        CustomTripActivity trip = open(CustomTripActivity.class, new Intent());
        TestApp.waitForRequest("/setgoods/category/list");
        click(trip, R.id.btn_custom);
        assertEquals("请先选择套餐类型", TestApp.lastToast());

        click(trip, R.id.ll_trip_type);
        itemClick((GridView) popup().findViewById(R.id.trip_grid), 1);
        assertEquals("徒步登山", text(trip, R.id.tv_trip_type));
        // Picking type 1 in the grid popup labels it and asks for the children of 62. Picking the
        // season in the dialog then asks for 63.
        categoryAsked(62);
        ShadowLooper.idleMainLooper();
        click(trip, R.id.ll_season);
        click(shown(dialog(), "自驾露营"));
        categoryAsked(63);
        GridView meals = trip.findViewById(R.id.grid_meal);
        TestApp.waitFor(() -> meals.getAdapter().getCount() == 3);
        // Once the packages arrive, the no-package hint is hidden.
        assertEquals(View.GONE, trip.findViewById(R.id.tv_no_meal).getVisibility());

        itemClick(meals, 0);
        click(trip, R.id.btn_custom);
        click(shown(dialog(), "否"));
        JsonObject sent = body("/setgoods/addToCashdesk");
        // Answering "否" sends clearCashdesk "N" with the first package's id, 61.
        assertEquals("N", str(sent, "clearCashdesk"));
        assertEquals("61", str(sent, "setgoodsCateId"));
        TestApp.waitFor(trip::isFinishing);
    }

    @Test
    public void anotherTripTypeDropsTheChosenPackage() throws Exception {
        CustomTripActivity trip = open(CustomTripActivity.class, new Intent());
        TestApp.waitForRequest("/setgoods/category/list");
        click(trip, R.id.ll_trip_type);
        itemClick((GridView) popup().findViewById(R.id.trip_grid), 1);
        categoryAsked(62);
        ShadowLooper.idleMainLooper();
        click(trip, R.id.ll_season);
        click(shown(dialog(), "自驾露营"));
        GridView meals = trip.findViewById(R.id.grid_meal);
        TestApp.waitFor(() -> meals.getAdapter().getCount() == 3);
        itemClick(meals, 0);
        click(trip, R.id.ll_trip_type);
        // Choosing a different trip type drops the earlier package, so customising prompts again.
        itemClick((GridView) popup().findViewById(R.id.trip_grid), 0);
        click(trip, R.id.btn_custom);
        assertEquals("请先选择套餐类型", TestApp.lastToast());
    }

    @Test
    public void tripTypeGridReturnsTheChosenType() throws Exception {
        TransparencyActivity host = open(TransparencyActivity.class, new Intent());
        GridView grid = host.findViewById(R.id.trip_grid);
        // The grid lists eight trip types. Tapping one finishes with result code 10 and its index
        // as "postion".
        assertEquals(8, grid.getAdapter().getCount());
        itemClick(grid, 2);
        assertEquals(10, Shadows.shadowOf(host).getResultCode());
        assertEquals(2, Shadows.shadowOf(host).getResultIntent().getIntExtra("postion", -1));
        assertTrue(host.isFinishing());
    }

    // ---------------------------------------------------------------- switch the current shop

    @Test
    public void switchedShopReachesTheBackendAndTheWorkbench() throws Exception {
        WorkbenchFragment bench = workbench();
        click(bench.getView().findViewById(R.id.tv_cur_shop));
        ExchangeShopActivity shops = start(ExchangeShopActivity.class);
        ListView list = shops.findViewById(R.id.list_shop);
        // The current shop is checked at position 0 when the list opens.
        assertEquals(0, list.getCheckedItemPosition());
        shown(shops, "淮海中路店");
        itemClick(list, 1);
        click(TestApp.findText(shops.getWindow().getDecorView(), "确定"));
        assertEquals(666, Shadows.shadowOf(shops).getResultCode());
        // Confirming stores the chosen shop id, 1002, in the saved user at once and returns result
        // code 666.
        assertEquals("1002", Appcontext.getUser_2().getGuider().getShopId());

        Shadows.shadowOf(bench.getActivity()).receiveResult(new Intent(bench.getActivity(), ExchangeShopActivity.class),
                666, Shadows.shadowOf(shops).getResultIntent());
        assertEquals("淮海中路店", text(bench.getView(), R.id.tv_cur_shop));
        assertEquals("1002", str(body("/guider/chooseshop"), "chooseShop"));
    }
}
