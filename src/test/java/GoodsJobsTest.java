import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.os.SystemClock;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.shop.ShopGoodsListBean;
import com.app.tutwo.shoppingguide.fragment.WorkbenchFragment;
import com.app.tutwo.shoppingguide.ui.EndlessAisleActivity;
import com.app.tutwo.shoppingguide.ui.ExchangeShopActivity;
import com.app.tutwo.shoppingguide.ui.goods.CardShareActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodDetailsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsHotActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsQueryDetActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Goods and package jobs: endless aisle, shelves, details, share card, stock lookup, search, packages, shop switch. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    private ApiServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        TestApp.grantPermissions();
        TestApp.signIn(false);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject body(String path) throws Exception {
        return new JsonParser().parse(TestApp.waitForRequest(path).body).getAsJsonObject();
    }

    private static String str(JsonObject json, String key) {
        return json.get(key).getAsString();
    }

    /** Waits until the screen (or a pop-up / dialog root) shows the text, and returns its view. */
    private static TextView shown(final View root, final String text) throws Exception {
        TestApp.waitFor(() -> TestApp.findText(root, text) != null);
        return TestApp.findText(root, text);
    }

    private static TextView shown(Activity screen, String text) throws Exception {
        return shown(screen.getWindow().getDecorView(), text);
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    private static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void itemClick(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return TestApp.launch(screen, intent).get();
    }

    /** The scanner in goods-number mode: the user types the number and confirms; its result comes back. */
    private static Intent typeGoodsNo(String goodsNo) {
        CaptureNewActivity scanner = start(CaptureNewActivity.class, TestApp.nextStarted());
        click(scanner, R.id.tv_input_goods);
        ((EditText) scanner.findViewById(R.id.et_input_goods)).setText(goodsNo);
        click(scanner, R.id.btn_ok);
        return Shadows.shadowOf(scanner).getResultIntent();
    }

    private static WorkbenchFragment workbench() {
        MainActivity home = TestApp.launch(MainActivity.class, new Intent()).get();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkbenchFragment) {
                return (WorkbenchFragment) fragment;
            }
        }
        throw new AssertionError("no workbench");
    }

    // ---------------------------------------------------------------- 1. endless-aisle hub

    @Test
    public void endlessAisleLabelsHotGoodsAndOpensEachShelf() throws Exception {
        EndlessAisleActivity hub = TestApp.launch(EndlessAisleActivity.class, new Intent()).get();
        shown(hub, "热销爆款");
        assertEquals(View.GONE, hub.findViewById(R.id.ll_special_sale).getVisibility());

        click(hub, R.id.ll_our_store);
        Intent shelf = TestApp.nextStarted();
        assertEquals(GoodsActivity.class.getName(), shelf.getComponent().getClassName());
        assertEquals("本店", shelf.getStringExtra("type"));
        ShadowLooper.idleMainLooper();
        click(hub, R.id.ll_retaial);
        assertEquals("零售圈", TestApp.nextStarted().getStringExtra("type"));
        ShadowLooper.idleMainLooper();
        click(hub, R.id.llhots);
        GoodsHotActivity hots = start(GoodsHotActivity.class, TestApp.nextStarted());
        shown(hots, "大容量登山背包45L");
        shown(hots, "男款三合一防水冲锋衣");
        shown(hots, "699.0");
        assertEquals("1001", str(body("/goods/hots/list"), "shopId"));
    }

    @Test
    public void specialSaleShowsOnlyForAShopWithASpecialShop() throws Exception {
        JsonObject user = new JsonParser().parse(Appcontext.get("userinfo_v2.0", "")).getAsJsonObject();
        user.add("specialShopList", new JsonParser().parse("[{\"shopId\":\"9001\",\"shopCode\":\"SH1001-TM\"}]"));
        Appcontext.set("userinfo_v2.0", user.toString());
        EndlessAisleActivity hub = TestApp.launch(EndlessAisleActivity.class, new Intent()).get();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_special_sale).getVisibility());

        click(hub, R.id.ll_special_sale);
        GoodsActivity shelf = start(GoodsActivity.class, TestApp.nextStarted());
        shown(shelf, "抓绒保暖外套");
        assertEquals("9001", str(body("/specialShop/goods/list"), "shopId"));
        assertEquals(View.GONE, shelf.findViewById(R.id.tvShare).getVisibility());
    }

    @Test
    public void endlessAisleScanOfATypedGoodsNumberLooksItUpByNumber() throws Exception {
        EndlessAisleActivity hub = TestApp.launch(EndlessAisleActivity.class, new Intent()).get();
        click(hub, R.id.btn_query);
        Intent scanned = typeGoodsNo("TX3001");
        Shadows.shadowOf(hub).receiveResult(new Intent(hub, CaptureNewActivity.class), Activity.RESULT_OK, scanned);
        GoodDetailsActivity detail = start(GoodDetailsActivity.class, TestApp.nextStarted());
        shown(detail, "男款三合一防水冲锋衣");
        JsonObject sent = body("/goods/detail");
        assertEquals("TX3001", str(sent, "goodsNo"));
        assertEquals("", str(sent, "goodsInfoIsbn"));
    }

    // ---------------------------------------------------------------- 2. goods shelf list / picker

    private static Intent shelfIntent(String type, String from) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("type", type).putExtra("from", from);
    }

    private static void settle(final SmartRefreshLayout refresh) throws Exception {
        TestApp.waitFor(() -> !refresh.isRefreshing() && !refresh.isLoading());
    }

    /** The user drags the list up past its end (load more). */
    private static void pullUp(View refresh) {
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
        GoodsActivity shelf = TestApp.launch(GoodsActivity.class, shelfIntent("本店", null)).get();
        shown(shelf, "男款三合一防水冲锋衣");
        shown(shelf, "699.0");
        shown(shelf, "￥899.0");
        shown(shelf, "599.0");
        JsonObject sent = body("/shop/goods/list");
        assertEquals("1001", str(sent, "shopId"));
        assertEquals(1, sent.get("pageNumber").getAsInt());

        itemClick((GridView) shelf.findViewById(R.id.gridview), 0);
        Intent detail = TestApp.nextStarted();
        assertEquals(GoodDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3001, detail.getIntExtra("goodsId", -1));
        assertEquals("本店", detail.getStringExtra("from"));
        assertEquals("1001", detail.getStringExtra("shopId"));
    }

    @Test
    public void retailCircleShelfAsksItsOwnList() throws Exception {
        GoodsActivity shelf = TestApp.launch(GoodsActivity.class, shelfIntent("零售圈", null)).get();
        shown(shelf, "双人三季帐篷");
        assertEquals("1001", str(body("/rcc/goods/list"), "shopId"));
        assertEquals(View.GONE, shelf.findViewById(R.id.tvShare).getVisibility());
    }

    @Test
    public void keywordChipAndSalesOrderReachTheRequest() throws Exception {
        GoodsActivity shelf = TestApp.launch(GoodsActivity.class, shelfIntent("本店", null)).get();
        SmartRefreshLayout refresh = shelf.findViewById(R.id.refreshLayout);
        shown(shelf, "男款三合一防水冲锋衣");
        settle(refresh);
        EditText keyword = shelf.findViewById(R.id.et_keyword);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", TestApp.lastToast());

        backend.clearRequests();
        keyword.setText("冲锋衣");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("冲锋衣", str(body("/shop/goods/list"), "keywords"));
        settle(refresh);

        backend.clearRequests();
        click(shelf, R.id.rl_search);
        click((View) shown(shelf.findViewById(R.id.rv_list), "登山鞋").getParent());
        assertEquals("12", str(body("/shop/goods/list"), "catId"));
        settle(refresh);

        backend.clearRequests();
        click(shelf, R.id.ll_xiaol);
        JsonObject sent = body("/shop/goods/list");
        assertEquals("desc", str(sent, "orderby"));
        assertEquals("salesnum", str(sent, "orderField"));
        settle(refresh);
        backend.clearRequests();
        click(shelf, R.id.ll_xiaol);
        assertEquals("asc", str(body("/shop/goods/list"), "orderby"));
    }

    @Test
    public void classAndPriceFiltersReachTheRequest() throws Exception {
        GoodsActivity shelf = TestApp.launch(GoodsActivity.class, shelfIntent("本店", null)).get();
        SmartRefreshLayout refresh = shelf.findViewById(R.id.refreshLayout);
        shown(shelf, "男款三合一防水冲锋衣");
        settle(refresh);

        click(shelf, R.id.ll_sorts);
        View sorts = popup();
        shown(sorts.findViewById(R.id.gv_right), "户外鞋靴");
        backend.clearRequests();
        itemClick((GridView) sorts.findViewById(R.id.gv_right), 1);
        click(sorts.findViewById(R.id.btn_sure));
        assertEquals("2", str(body("/shop/goods/list"), "catId"));
        assertEquals("户外鞋靴", ((TextView) shelf.findViewById(R.id.tv_sorts)).getText().toString());
        settle(refresh);

        click(shelf, R.id.ll_more);
        View more = popup();
        TestApp.waitForRequest("/goods/brand/list");
        click(more.findViewById(R.id.btn_ok));
        assertEquals("请至少选择一项", TestApp.lastToast());
        backend.clearRequests();
        ((EditText) more.findViewById(R.id.et_min)).setText("100");
        ((EditText) more.findViewById(R.id.et_max)).setText("500");
        click(more.findViewById(R.id.btn_ok));
        assertEquals("100-500", str(body("/shop/goods/list"), "priceRange"));
    }

    @Test
    public void shareTheShopFetchesItsShareInfo() throws Exception {
        GoodsActivity shelf = TestApp.launch(GoodsActivity.class, shelfIntent("本店", null)).get();
        click(shelf, R.id.tvShare);
        click(popup().findViewById(R.id.tv_weichat));
        assertEquals("1001", str(body("/shop/share/get"), "shopId"));
        TestApp.waitFor(() -> "微信 分享成功啦".equals(TestApp.lastToast()));
    }

    @Test
    public void memberPickerReturnsTheChosenGoods() throws Exception {
        GoodsActivity shelf = TestApp.launch(GoodsActivity.class, shelfIntent("本店", "member")).get();
        shown(shelf, "女款轻量登山鞋");
        itemClick((GridView) shelf.findViewById(R.id.gridview), 1);
        View pop = popup();
        assertNotNull(TestApp.findText(pop, "女款轻量登山鞋"));
        click(pop.findViewById(R.id.btn_share));
        assertEquals(666, Shadows.shadowOf(shelf).getResultCode());
        ShopGoodsListBean.GoodsBean picked = (ShopGoodsListBean.GoodsBean) Shadows.shadowOf(shelf).getResultIntent()
                .getSerializableExtra("goodsinfo");
        assertEquals(3002, picked.getGoodsId());
        assertTrue(shelf.isFinishing());
    }

    @Test
    public void cashPickerAddsTheChosenSpecToTheCashDesk() throws Exception {
        GoodsActivity shelf = TestApp.launch(GoodsActivity.class, shelfIntent("本店", "cash")).get();
        shown(shelf, "男款三合一防水冲锋衣");
        itemClick((GridView) shelf.findViewById(R.id.gridview), 0);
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
        assertEquals("[{\"specId\":\"2\",\"specDetailId\":\"201\"},{\"specId\":\"1\",\"specDetailId\":\"102\"}]",
                added.get("goodsSpecs").toString());
        TestApp.waitFor(shelf::isFinishing);
        assertEquals("添加成功", TestApp.lastToast());
    }

    @Test
    public void shelfErrorEmptyReplyAndPaging() throws Exception {
        backend.reply("shop/goods/list", "{\"code\":\"500\",\"msg\":\"服务繁忙\",\"result\":null}");
        GoodsActivity failed = TestApp.launch(GoodsActivity.class, shelfIntent("本店", null)).get();
        TestApp.waitFor(() -> "服务繁忙".equals(TestApp.lastToast()));
        shown(failed, "暂无数据");

        String many = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(ApiServer.DEFAULT_DATA_DIR,
                "shop/goods/list.json")), "UTF-8").replace("\"tocalCount\": 2", "\"tocalCount\": 25");
        backend.reply("shop/goods/list", many);
        backend.clearRequests();
        GoodsActivity shelf = TestApp.launch(GoodsActivity.class, shelfIntent("本店", null)).get();
        SmartRefreshLayout refresh = shelf.findViewById(R.id.refreshLayout);
        shown(shelf, "男款三合一防水冲锋衣");
        settle(refresh);
        backend.clearRequests();
        pullUp(refresh);
        assertEquals(2, body("/shop/goods/list").get("pageNumber").getAsInt());
        settle(refresh);
        assertEquals(4, ((GridView) shelf.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    // ---------------------------------------------------------------- 3. goods detail and share card

    private static Intent detailIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class).putExtra("goodsId", 3001)
                .putExtra("from", "本店").putExtra("shopId", "1001");
    }

    private static Intent scannedIntent(Class<?> screen, String key) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("from", "endless")
                .putExtra(key, "6901234500011");
    }

    @Test
    public void detailShowsPricesSpecsAndTheCashDeskCount() throws Exception {
        GoodDetailsActivity detail = TestApp.launch(GoodDetailsActivity.class, detailIntent()).get();
        shown(detail, "男款三合一防水冲锋衣");
        assertEquals("699.0", ((TextView) detail.findViewById(R.id.tv_new_price)).getText().toString());
        assertEquals("￥899.0", ((TextView) detail.findViewById(R.id.tv_old_price)).getText().toString());
        shown(detail, "收银台(2)");
        JsonObject sent = body("/goods/detail");
        assertEquals("3001", str(sent, "goodsId"));
        assertEquals("1001", str(sent, "shopId"));
        assertEquals("1001", str(body("/guider/cashdesk/list"), "shopId"));
        assertEquals(View.INVISIBLE, TestApp.findText(detail.getWindow().getDecorView(), "去赚钱").getVisibility());

        click(detail, R.id.ll_goods_config);
        shown(detail, "探路者");
        shown(detail, "TX3001");

        click(detail, R.id.tv_cash_desk);
        Intent cash = TestApp.nextStarted();
        assertEquals("com.app.tutwo.shoppingguide.ui.QuickCashActivity", cash.getComponent().getClassName());
        assertEquals("shop", cash.getStringExtra("from"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailAddsTheChosenSpecToTheCashDesk() throws Exception {
        GoodDetailsActivity detail = TestApp.launch(GoodDetailsActivity.class, detailIntent()).get();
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
        TestApp.waitForRequest("/guider/cashdesk/list");
    }

    @Test
    public void scannedGoodsIsSharedAsACardWithItsQrCode() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GoodDetailsActivity detail = TestApp.launch(GoodDetailsActivity.class,
                scannedIntent(GoodDetailsActivity.class, "goodsInfoIsbn")).get();
        shown(detail, "男款三合一防水冲锋衣");
        JsonObject sent = body("/goods/detail");
        assertEquals("6901234500011", str(sent, "goodsInfoIsbn"));
        assertEquals("1001", str(sent, "shopId"));
        click(TestApp.findText(detail.getWindow().getDecorView(), "去赚钱"));
        click(popup().findViewById(R.id.tv_card));

        CardShareActivity card = start(CardShareActivity.class, TestApp.nextStarted());
        assertEquals("男款三合一防水冲锋衣", ((TextView) card.findViewById(R.id.tvGoodsName)).getText().toString());
        assertEquals("￥699.0", ((TextView) card.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("南京西路店", ((TextView) card.findViewById(R.id.tvShop)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.imgShopCode)).getDrawable());
        click(card, R.id.tvSave);
        assertEquals("保存成功", TestApp.lastToast());
        click(card, R.id.tvShare);
        click(popup().findViewById(R.id.tv_weichat));
        assertEquals("微信 分享成功啦", TestApp.lastToast());
    }

    @Test
    public void unknownGoodsIsReportedOnDetailAndStockLookup() throws Exception {
        backend.reply("goods/detail", "{\"code\":\"tsg_190_001\",\"msg\":\"商品不存在\",\"result\":null}");
        GoodDetailsActivity detail = TestApp.launch(GoodDetailsActivity.class,
                scannedIntent(GoodDetailsActivity.class, "goodsInfoIsbn")).get();
        click(shown(dialog(), "确定"));
        assertNotNull(TestApp.findText(dialog(), "未查询到该商品"));
        assertTrue(detail.isFinishing());

        backend.reply("goods/detail", "{\"code\":\"500\",\"msg\":\"服务繁忙\",\"result\":null}");
        GoodsQueryDetActivity lookup = TestApp.launch(GoodsQueryDetActivity.class,
                scannedIntent(GoodsQueryDetActivity.class, "goodsinfobn")).get();
        click(shown(dialog(), "确定"));
        assertNotNull(TestApp.findText(dialog(), "网络不给力，请稍后重试"));
        assertTrue(lookup.isFinishing());
    }

    // ---------------------------------------------------------------- 4. scan → stock per SKU

    @Test
    public void stockLookupListsEachSkuAndFiltersBySpec() throws Exception {
        GoodsQueryDetActivity lookup = TestApp.launch(GoodsQueryDetActivity.class,
                scannedIntent(GoodsQueryDetActivity.class, "goodsinfobn")).get();
        shown(lookup, "黑色-XL");
        JsonObject sent = body("/goods/detail");
        assertEquals("6901234500011", str(sent, "goodsInfoIsbn"));
        assertEquals("", str(sent, "goodsNo"));
        shown(lookup, "ERP-TX3001");
        shown(lookup, "探路者");
        shown(lookup, "￥699.0");
        ListView rows = lookup.findViewById(R.id.list_goods);
        assertEquals(3, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("黑色-L", ((TextView) first.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("8", ((TextView) first.findViewById(R.id.tv_rcc_number)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_shop_number)).getText().toString());

        click(lookup, R.id.tv_form_size);
        View pop = popup();
        click(pop.findViewById(R.id.btn_ok));
        assertEquals("请至少选择一项", TestApp.lastToast());
        itemClick((GridView) pop.findViewById(R.id.grid_size), 0);
        itemClick((GridView) pop.findViewById(R.id.grid_color), 1);
        click(pop.findViewById(R.id.btn_ok));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("蓝色-L", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void stockRowAddsOneToTheCashDesk() throws Exception {
        GoodsQueryDetActivity lookup = TestApp.launch(GoodsQueryDetActivity.class,
                scannedIntent(GoodsQueryDetActivity.class, "goodsinfobn")).get();
        shown(lookup, "黑色-XL");
        ListView rows = lookup.findViewById(R.id.list_goods);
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
        itemClick((GridView) bench.getView().findViewById(R.id.work_grid), 3);
        Intent scanned = typeGoodsNo("TX3001");
        Shadows.shadowOf(bench.getActivity()).receiveResult(new Intent(bench.getActivity(), CaptureNewActivity.class),
                Activity.RESULT_OK, scanned);
        GoodsQueryDetActivity lookup = start(GoodsQueryDetActivity.class, TestApp.nextStarted());
        shown(lookup, "黑色-XL");
        assertEquals("TX3001", str(body("/goods/detail"), "goodsNo"));
    }
}
