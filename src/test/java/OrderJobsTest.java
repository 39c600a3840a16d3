import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.ui.QuickCashActivity;
import com.app.tutwo.shoppingguide.ui.cash.ComfirgOrderNewActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodDetailsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import android.webkit.WebView;
import com.app.tutwo.shoppingguide.ui.DeliveryActivity;
import com.app.tutwo.shoppingguide.ui.WebExpressActivity;
import com.app.tutwo.shoppingguide.ui.oder.CdoInfoActivity;
import com.app.tutwo.shoppingguide.ui.oder.DeliverGoodsActivity;
import com.app.tutwo.shoppingguide.ui.oder.ExpressagesActivity;
import com.app.tutwo.shoppingguide.ui.oder.FansOderDetailActivity;
import com.app.tutwo.shoppingguide.ui.oder.OderDetailActivity;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureActivity;
import com.app.tutwo.shoppingguide.bean.oder.PayCashDeskBean;
import com.app.tutwo.shoppingguide.fragment.order.FansFragment;
import com.app.tutwo.shoppingguide.fragment.order.ShopFragment;
import com.app.tutwo.shoppingguide.ui.OderMangerActivity;
import com.app.tutwo.shoppingguide.ui.cash.ReceivablesActivity;
import com.app.tutwo.shoppingguide.ui.manager.CdoInfoManagerActivity;
import com.app.tutwo.shoppingguide.ui.manager.CdoInforCashActivity;
import com.app.tutwo.shoppingguide.ui.oder.AppOderDetailActivity;
import com.app.tutwo.shoppingguide.ui.oder.AppOderReturnDetailActivity;
import com.app.tutwo.shoppingguide.ui.oder.DxOderDetailActivity;
import com.app.tutwo.shoppingguide.ui.oder.DxOderReturnDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Order area: order lists and details, fans and O2O orders, shipping, the cash desk to payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderJobsTest {

    private ApiServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        TestApp.grantPermissions();
        TestApp.signIn(false);
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            String key = (String) extras[i];
            if (value instanceof String) intent.putExtra(key, (String) value);
            else if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
            else if (value instanceof Double) intent.putExtra(key, (double) (Double) value);
            else if (value instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) value);
            else intent.putExtra(key, (Serializable) value);
        }
        return TestApp.launch(screen, intent).get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void tap(View view) {
        ShadowLooper.idleMainLooper();
        assertTrue("shown", view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(Activity activity, String text) {
        tap(TestApp.findText(root(activity), text));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void await(final View view, final String text) throws Exception {
        TestApp.waitFor(() -> TestApp.findText(view, text) != null);
    }

    private static String sent(String path) throws Exception {
        return TestApp.waitForRequest(path).body;
    }

    private static Intent started(Class<?> screen) {
        Intent intent = TestApp.nextStarted();
        assertNotNull("started " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View row(View root, String text) {
        View row = TestApp.findText(root, text);
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the row that shows the text, as the user taps a list item. */
    private static void tapRow(View root, String text) {
        View row = row(root, text);
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static View popup() {
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void tapInDialog(String text) {
        ShadowLooper.idleMainLooper();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = TestApp.findText(dialog.getWindow().getDecorView(), text);
            if (view != null && dialog.isShowing()) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    // ---------------------------------------------------------------- 1, 2: order hub and cash-register orders

    @Test
    public void orderHubKeepsTitleAndTabsInStep() throws Exception {
        OderMangerActivity hub = open(OderMangerActivity.class);
        assertTrue(sent("/order/app/findByPay").contains("\"shopId\":1001"));
        TabLayout tabs = hub.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertTrue(visible(hub, FansFragment.class));
        assertEquals("粉丝订单", text(hub, R.id.tv_title));
        tap(hub, R.id.tv_title);
        tap(TestApp.findText(popup(), "收银订单"));
        assertTrue(visible(hub, ShopFragment.class));
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    private static boolean visible(OderMangerActivity hub, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    @Test
    public void appOrdersShowStateAndOpenTheirDetail() throws Exception {
        OderMangerActivity hub = open(OderMangerActivity.class);
        View root = root(hub);
        await(root, "订单号:APP20180312001");
        assertNotNull(TestApp.findText(root, "全渠道配送"));
        assertNotNull(TestApp.findText(root, "订单金额:￥1398.0"));
        tapRow(root, "订单号:APP20180312001");
        Intent detail = started(AppOderDetailActivity.class);
        assertEquals("5001", detail.getStringExtra("orderid"));
        tapRow(root, "订单号:APP20180310003");
        Intent ret = started(AppOderReturnDetailActivity.class);
        assertEquals(1002, ret.getIntExtra("shopId", -1));
        assertEquals("rlb", ret.getStringExtra("dataType"));
    }

    @Test
    public void posOrdersOpenDetailOrReturnDetail() throws Exception {
        OderMangerActivity hub = open(OderMangerActivity.class);
        View root = root(hub);
        tap((View) TestApp.findText(root, "POS端").getParent());
        await(root, "订单号:RLB1001201803120001");
        assertTrue(sent("/order/cachDesk/findByPay").contains("\"orderStatus\":\"\""));
        tapRow(root, "订单号:RLB1001201803120001");
        PayCashDeskBean.ListBean paid = (PayCashDeskBean.ListBean) started(DxOderDetailActivity.class)
                .getSerializableExtra("rlbNum");
        assertEquals("RLB1001201803120001", paid.getRlbNum());
        tapRow(root, "订单号:RLB1001201803110007");
        started(DxOderReturnDetailActivity.class);
    }

    @Test
    public void unpaidAppOrderRowCancelsCollectsOrSendsToErp() throws Exception {
        View root = root(open(OderMangerActivity.class));
        await(root, "订单号:APP20180312001");
        View row = row(root, "订单号:APP20180312001");
        assertEquals(View.GONE, row(root, "订单号:APP20180311002").findViewById(R.id.ll_buttom).getVisibility());
        tap(row.findViewById(R.id.btn_cancel));
        assertTrue(sent("/order/cancel").contains("\"orderId\":\"5001\""));
        TestApp.waitFor(() -> "取消成功".equals(TestApp.lastToast()));
        tap(row(root, "订单号:APP20180312001").findViewById(R.id.btn_ERP));
        assertTrue(sent("/order/orderToErp").contains("\"orderId\":\"5001\""));
        TestApp.waitFor(() -> "下单成功".equals(TestApp.lastToast()));
        TestApp.nextStarted();
        tap(row(root, "订单号:APP20180312001").findViewById(R.id.btn_receipt));
        Intent pay = started(ReceivablesActivity.class);
        assertEquals(5001, pay.getIntExtra("orderId", -1));
        assertEquals(1398.0, pay.getDoubleExtra("amount", 0), 0.001);
        assertEquals("alipay", pay.getStringExtra("payMode"));
    }

    @Test
    public void orderListsFilterPageAndShowFailures() throws Exception {
        backend.reply("order/app/findByPay", "{\"code\":\"200\",\"msg\":\"\",\"result\":{\"tocalCount\":45,\"list\":["
                + "{\"orderId\":\"5001\",\"orderCode\":\"APP1\",\"orderStatus\":\"1\",\"orderPrice\":1.0}]}}");
        backend.reply("order/cachDesk/findByPay", "{\"code\":\"500\",\"msg\":\"门店系统维护中\",\"result\":null}");
        OderMangerActivity hub = open(OderMangerActivity.class);
        View root = root(hub);
        await(root, "订单号:APP1");
        tap(TestApp.findText(root, "退货"));
        TestApp.waitFor(() -> backend.requests().toString().contains("\"orderStatus\":\"returnGoods\""));
        pullUp(firstShown(root, R.id.refreshLayout));
        assertTrue(TestApp.waitForRequest("/order/app/findByPay").body.contains("\"pageNumber\":2"));
        tap((View) TestApp.findText(root, "POS端").getParent());
        TestApp.waitFor(() -> "门店系统维护中".equals(TestApp.lastToast()));
    }

    private static View firstShown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = firstShown(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags the list up past its end, as the user does to load the next page. */
    private static void pullUp(View refresh) {
        int[] at = new int[2];
        refresh.getLocationOnScreen(at);
        float x = at[0] + 10, y = at[1] + refresh.getHeight() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {y, y - 100, y - 600, y - 600};
        int[] actions = {0, 2, 2, 1};
        for (int i = 0; i < ys.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    // ---------------------------------------------------------------- 3-6: order details

    @Test
    public void appOrderDetailShowsOrderAndActsOnIt() throws Exception {
        AppOderDetailActivity detail = open(AppOderDetailActivity.class, "orderid", "5001", "orderCode", "APP20180312001");
        await(root(detail), "未付款");
        assertEquals("地址:上海市上海市静安区南京西路1266号", text(detail, R.id.tv_address));
        assertNotNull(TestApp.findText(root(detail), "共计2件商品"));
        assertEquals("￥1398.0", text(detail, R.id.tv_total_money));
        assertEquals("是", text(detail, R.id.tv_mode));
        assertNotNull(TestApp.findText(root(detail), "颜色:黑色"));
        tap(detail, R.id.ll_deliver_info);
        Intent cdo = started(CdoInfoManagerActivity.class);
        assertEquals("APP20180312001", cdo.getStringExtra("orderId"));
        assertEquals("王小明", cdo.getStringExtra("gudier"));
        tap(detail, R.id.btn_cancel);
        assertTrue(sent("/order/cancel").contains("\"orderId\":\"5001\""));
        TestApp.waitFor(() -> "取消成功".equals(TestApp.lastToast()));
        tap(detail, R.id.btn_receipt);
        assertEquals(5001, started(ReceivablesActivity.class).getIntExtra("orderId", -1));
    }

    @Test
    public void appOrderDetailRetriesAfterAFailure() throws Exception {
        backend.reply("order/app/get", "{\"code\":\"500\",\"msg\":\"订单不存在\",\"result\":null}");
        AppOderDetailActivity detail = open(AppOderDetailActivity.class, "orderid", "5009");
        TestApp.waitFor(() -> detail.findViewById(R.id.empty_layout).isShown());
        assertEquals("订单不存在", TestApp.lastToast());
        backend.resetReplies();
        tap(detail, R.id.empty_layout);
        await(root(detail), "未付款");
    }

    @Test
    public void appReturnDetailAsksTheRowShopAndShowsReason() throws Exception {
        AppOderReturnDetailActivity detail = open(AppOderReturnDetailActivity.class, "orderid", "5003",
                "dataType", "rlb", "shopId", 1002, "orderCode", "APP20180310003");
        assertTrue(sent("/order/app/refund/get").contains("\"shopId\":\"1002\""));
        await(root(detail), "尺码偏小");
        assertEquals("RLB1001201803100001", text(detail, R.id.tv_accept_num));
        assertEquals("否", text(detail, R.id.tv_mode));
        assertNotNull(TestApp.findText(root(detail), "共计2件商品"));
        tap(detail, R.id.ll_deliver_info);
        assertEquals("APP20180310003", started(CdoInfoManagerActivity.class).getStringExtra("orderId"));
    }

    private static PayCashDeskBean.ListBean posRow(String rlbNum, float paid) {
        PayCashDeskBean.ListBean bean = new PayCashDeskBean.ListBean();
        bean.setRlbNum(rlbNum);
        bean.setShopId("1001");
        bean.setShopName("南京西路店");
        bean.setTtlPayVal(paid);
        return bean;
    }

    @Test
    public void posOrderDetailShowsGoodsAndLeavesReturnsToPos() throws Exception {
        DxOderDetailActivity detail = open(DxOderDetailActivity.class, "rlbNum", posRow("RLB1001201803120001", 1298));
        assertTrue(sent("/order/cachDesk/get").contains("\"rlbNum\":\"RLB1001201803120001\""));
        await(root(detail), "已付款");
        assertEquals("￥1298.0", text(detail, R.id.tv_total_money));
        assertNotNull(TestApp.findText(root(detail), "女款轻量登山鞋"));
        tap(detail, R.id.btn_return);
        assertEquals("请到POS端操作", TestApp.lastToast());
        tap(detail, R.id.ll_deliver_info);
        assertEquals("1001", started(CdoInforCashActivity.class).getStringExtra("shopID"));
    }

    @Test
    public void posReturnDetailShowsReasonAndReceivingShop() throws Exception {
        DxOderReturnDetailActivity detail = open(DxOderReturnDetailActivity.class, "rlbNum",
                posRow("RLB1001201803110007", -599));
        assertTrue(sent("/order/cachDesk/refund/get").contains("\"shopId\":\"1001\""));
        await(root(detail), "颜色不喜欢");
        assertEquals("淮海中路店", text(detail, R.id.tv_accept_shop));
        assertEquals("退款", text(detail, R.id.tv_state));
        tap(detail, R.id.ll_deliver_info);
        assertEquals("RLB1001201803110007", started(CdoInforCashActivity.class).getStringExtra("orderId"));
    }

    // ---------------------------------------------------------------- 7-10: fans orders, shipments, tracking

    @Test
    public void fansOrdersListFilterAndOpenTheDetail() throws Exception {
        OderMangerActivity hub = open(OderMangerActivity.class);
        ((TabLayout) hub.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View root = root(hub);
        await(root, "收件人:张伟");
        assertNotNull(TestApp.findText(row(root, "收件人:刘洋"), "已发货"));
        tapRow(root, "收件人:张伟");
        assertEquals("6001", started(FansOderDetailActivity.class).getStringExtra("orderid"));
        tap(TestApp.findText(firstShown(root, R.id.segment_control), "待发货"));
        TestApp.waitFor(() -> backend.requests().toString().contains("\"orderStatus\":\"waitDelivery\""));
    }

    @Test
    public void fansOrderWaitingForDeliveryIsDispatched() throws Exception {
        FansOderDetailActivity detail = open(FansOderDetailActivity.class, "orderid", "6001");
        await(root(detail), "待发货");
        assertEquals("地址:上海市上海市徐汇区淮海中路999号", text(detail, R.id.tv_address));
        tap(detail, R.id.btn_shop);
        String body = sent("/order/consign/assignLocalShop");
        assertTrue(body.contains("\"shopId\":\"1001\"") && body.contains("\"orderId\":\"6001\""));
        tap(detail, R.id.btn_o2o);
        assertTrue(sent("/order/consign/assign").contains("\"orderId\":\"6001\""));
        tap(detail, R.id.ll_deliver_info);
        Intent cdo = started(CdoInfoActivity.class);
        assertEquals("6001", cdo.getStringExtra("orderid"));
        assertEquals("南京西路店", cdo.getStringExtra("shop"));
    }

    @Test
    public void shipmentsShowCarrierShopGoodsAndTracking() throws Exception {
        CdoInfoActivity cdo = open(CdoInfoActivity.class, "orderid", "6001", "shop", "南京西路店",
                "opt", "2018-03-12 08:30:00", "gudier", "王小明");
        View root = root(cdo);
        await(root, "出货单编号:CDO1001201803120001");
        assertTrue(sent("/order/customer/cdo/get").contains("\"orderId\":\"6001\""));
        assertNotNull(TestApp.findText(root, "顺丰速运SF1020304050"));
        assertNotNull(TestApp.findText(row(root, "出货单编号:CDO1002201803120002"), "物流信息:暂无"));
        assertNotNull(TestApp.findText(root, "下单导购员:王小明"));
        tap(TestApp.findText(row(root, "出货单编号:CDO1001201803120001"), "查看物流"));
        Intent express = started(WebExpressActivity.class);
        assertEquals("SF1020304050", express.getStringExtra("expressNo"));
        WebExpressActivity web = open(WebExpressActivity.class, "cdoNum", "CDO1001201803120001",
                "expressName", "顺丰速运", "expressNo", "SF1020304050");
        assertTrue(sent("/express/url").contains("\"expressNo\":\"SF1020304050\""));
        TestApp.waitFor(() -> web.findViewById(R.id.webView) != null);
        assertEquals("https://m.kuaidi100.com/result.jsp?com=shunfeng&nu=SF1020304050",
                Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- 11-13: O2O shipping

    @Test
    public void o2oListsFilterAndOpenTheDetail() throws Exception {
        DeliveryActivity delivery = open(DeliveryActivity.class);
        View root = root(delivery);
        await(root, "收件人:陈静");
        assertNotNull(TestApp.findText(row(root, "收件人:陈静"), "快捷发货"));
        assertNotNull(TestApp.findText(row(root, "收件人:赵磊"), "已发货"));
        tapRow(root, "收件人:陈静");
        assertEquals("CDO1001201803120003", started(OderDetailActivity.class).getStringExtra("cdoNum"));
        tap(delivery, "拒单");
        TestApp.waitFor(() -> backend.requests().toString().contains("\"orderStatus\":\"reject\""));
    }

    @Test
    public void o2oOrderIsRefusedWithAReason() throws Exception {
        OderDetailActivity detail = open(OderDetailActivity.class, "cdoNum", "CDO1001201803120003");
        await(root(detail), "收件人:陈静");
        assertEquals("待发货", text(detail, R.id.tv_state));
        assertEquals("工作日送货", text(detail, R.id.tv_remark));
        tap(detail, R.id.btn_rejust);
        sent("/sys/tpubCode/cdoRfsRsn/list");
        await(popup(), "商品破损");
        View pop = popup();
        tap(pop.findViewById(R.id.btn_ok));
        assertEquals("请选择拒单原因", TestApp.lastToast());
        tapRow(pop, "商品破损");
        tap(pop.findViewById(R.id.btn_ok));
        String body = sent("/order/o2o/refuse");
        assertTrue(body.contains("\"rfsRsn\":\"02\"") && body.contains("\"rfsDesc\":\"商品破损\""));
        tap(detail, R.id.btn_deliver);
        assertEquals("CDO1001201803120003", started(DeliverGoodsActivity.class).getStringExtra("cdoNum"));
    }

    @Test
    public void goodsAreShippedWithCarrierWaybillAndFee() throws Exception {
        DeliverGoodsActivity deliver = open(DeliverGoodsActivity.class, "cdoNum", "CDO1001201803120003");
        tap(deliver, R.id.btn_deliver);
        assertEquals("请先选择物流公司", TestApp.lastToast());
        tap(deliver, R.id.ll_expressages);
        Intent pick = started(ExpressagesActivity.class);
        ExpressagesActivity carriers = open(ExpressagesActivity.class);
        await(root(carriers), "中通快递");
        tap(carriers, "确定");
        assertEquals("请选择承运商", TestApp.lastToast());
        tapRow(root(carriers), "中通快递");
        tap(carriers, "确定");
        Shadows.shadowOf(deliver).receiveResult(pick, 666, Shadows.shadowOf(carriers).getResultIntent());
        tap(deliver, R.id.img_btn_scan);
        Intent scan = started(CaptureActivity.class);
        Shadows.shadowOf(deliver).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", "ZT7788990011"));
        tap(deliver, R.id.btn_deliver);
        assertEquals("请先输入费用", TestApp.lastToast());
        ((TextView) deliver.findViewById(R.id.et_money)).setText("12");
        tap(deliver, R.id.btn_deliver);
        String body = sent("/order/o2o/consign");
        assertTrue(body.contains("\"logisticsCode\":\"ZTO\"") && body.contains("\"crrNum\":\"ZT7788990011\"")
                && body.contains("\"consignFee\":\"12\""));
        TestApp.waitFor(deliver::isFinishing);
    }

    // ---------------------------------------------------------------- 14: quick cash desk

    /** The guider's sign-in with a special-sale shop for the guider's own shop. */
    private static void signInWithSpecialShop() {
        com.google.gson.JsonObject user = new com.google.gson.JsonParser()
                .parse(Appcontext.get("userinfo_v2.0", "")).getAsJsonObject();
        user.add("specialShopList", new com.google.gson.JsonParser()
                .parse("[{\"shopId\":\"2001\",\"shopCode\":\"SH1001-TM\"}]"));
        Appcontext.set("userinfo_v2.0", user.toString());
    }

    @Test
    public void cashDeskShowsCartWithTotalsAndPromotion() throws Exception {
        QuickCashActivity cash = open(QuickCashActivity.class);
        View root = root(cash);
        await(root, "男款三合一防水冲锋衣 黑色 L");
        assertNotNull(TestApp.findText(root, "本店收银"));
        assertEquals("1897.00", text(cash, R.id.tv_pay_money));
        assertEquals("开单(2)", text(cash, R.id.btn_add));
        assertTrue(sent("/guider/cashdesk/list").contains("\"shopId\":\"1001\""));
        assertTrue(sent("/order/preCalOrder").contains("\"goodsInfoNum\":2,\"goodsInfoOldPrice\":799.0"));
        await(root, "满1500减100");
        assertEquals("可优惠:￥100.00", text(cash, R.id.tv_desc_money));
        assertNotNull(TestApp.findText(row(root, "女款轻量登山鞋 灰色 37"), "零售圈库存8"));
        tap(cash, R.id.btn_add);
        Intent confirm = started(ComfirgOrderNewActivity.class);
        assertEquals(1897.0, confirm.getDoubleExtra("amount", 0), 0.001);
        assertEquals("1001", confirm.getStringExtra("shopId"));
        assertEquals(2, ((java.util.List<?>) confirm.getSerializableExtra("productitemsShop")).size());
        assertNotNull(confirm.getSerializableExtra("fav"));
    }

    @Test
    public void cashDeskEditsAmountsAndSpecsThenDeletesAndClears() throws Exception {
        QuickCashActivity cash = open(QuickCashActivity.class);
        View root = root(cash);
        await(root, "男款三合一防水冲锋衣 黑色 L");
        tap(cash, "编辑");
        View first = row(root, "男款三合一防水冲锋衣 黑色 L");
        tap(first.findViewById(R.id.ll_size_edit));
        assertTrue(sent("/goods/specs").contains("\"goodsId\":\"3001\""));
        await(popup(), "XL");
        View pop = popup();
        tapRow(pop, "XL");
        tap(pop.findViewById(R.id.btn_ok));
        assertNotNull(TestApp.findText(first, "男款三合一防水冲锋衣 黑色 XL"));
        tap(TestApp.findText(first, "+"));
        tap(cash, "完成");
        String body = sent("/guider/cashdesk/updateAll");
        assertTrue(body, body.contains("\"goodsInfoId\":\"300102\",\"num\":2"));
        tap(row(root, "女款轻量登山鞋 灰色 37").findViewById(R.id.img_del));
        tapInDialog("确定");
        assertTrue(sent("/guider/cashdesk/delete").contains("\"goodsInfoId\":\"300201\""));
        tap(cash, R.id.clear_list);
        tapInDialog("确定");
        assertTrue(sent("/guider/cashdesk/clear").contains("\"shopId\":\"1001\""));
        TestApp.waitFor(() -> "开单".equals(text(cash, R.id.btn_add)));
    }

    @Test
    public void specialSaleCashDeskAddsGoodsFromItsShelfOrByScan() throws Exception {
        signInWithSpecialShop();
        QuickCashActivity cash = open(QuickCashActivity.class, "from", "special");
        assertNotNull(TestApp.findText(root(cash), "特卖收银"));
        assertTrue(sent("/guider/cashdesk/list").contains("\"shopId\":\"2001\""));
        tap(cash, "添加");
        tapInDialog("从特卖货架添加");
        Intent goods = started(GoodsActivity.class);
        assertEquals("特卖", goods.getStringExtra("type"));
        assertEquals("cash", goods.getStringExtra("from"));
        tap(cash, "添加");
        tapInDialog("扫码添加");
        Intent scan = started(CaptureActivity.class);
        Shadows.shadowOf(cash).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", "TX3001-201-L").putExtra("goodsNo", true));
        Intent detail = started(GoodDetailsActivity.class);
        assertEquals("TX3001-201-L", detail.getStringExtra("goodsNo"));
        assertEquals("2001", detail.getStringExtra("shopId"));
        backend.clearRequests();
        RxBusUtils.get().post("cash", "add");
        sent("/guider/cashdesk/list");
        await(root(cash), "开单(2)");
        tap(cash, R.id.btn_add);
        assertTrue(started(ComfirgOrderNewActivity.class).getBooleanExtra("isClosed", false));
    }
}
