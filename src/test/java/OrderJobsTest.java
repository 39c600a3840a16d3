/*
 * Robolectric tests that drive the app's order screens against a local backend: they open
 * activities with extras, tap their views, and then check the requests sent, the toasts shown and
 * the intents of the screens started next. The helpers build on each other. open launches a
 * screen. tap idles the main looper around a click. sends and asked inspect recorded requests.
 * reply overrides a JSON answer. started consumes the next started intent, and back feeds a
 * picker's result to its caller. A picker is often checked twice: started() records the intent,
 * then a separate instance is opened to work on and its result is handed back.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.cash.AddressListBean;
import com.app.tutwo.shoppingguide.bean.cash.ByMemberBean;
import com.app.tutwo.shoppingguide.bean.cash.PromotionBean.ListBean;
import com.app.tutwo.shoppingguide.bean.oder.PayCashDeskBean;
import com.app.tutwo.shoppingguide.fragment.order.O2OFragment;
import com.app.tutwo.shoppingguide.ui.DeliveryActivity;
import com.app.tutwo.shoppingguide.ui.OderMangerActivity;
import com.app.tutwo.shoppingguide.ui.QuickCashActivity;
import com.app.tutwo.shoppingguide.ui.WebExpressActivity;
import com.app.tutwo.shoppingguide.ui.cash.*;
import com.app.tutwo.shoppingguide.ui.goods.GoodDetailsActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;
import com.app.tutwo.shoppingguide.ui.invite.InviteFriendActivity;
import com.app.tutwo.shoppingguide.ui.manager.CdoInfoManagerActivity;
import com.app.tutwo.shoppingguide.ui.manager.CdoInforCashActivity;
import com.app.tutwo.shoppingguide.ui.oder.*;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/** Order area: order lists and details, fans and O2O orders, shipping, the cash desk to payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderJobsTest {

    /**
     * Static so the static helpers can reach it; setUp reassigns it before every test, and all
     * reply, request and reset calls go through this instance.
     */
    private static ApiServer backend;

    @Before
    public void setUp() throws Exception {
        // Fetched first so that permission granting and sign-in, and every screen opened later,
        // work against this test's backend.
        backend = TestApp.backend();
        TestApp.grantPermissions();
        // Sign-in runs before any screen opens because the screens read the stored user;
        // signInWithSpecialShop edits that stored user afterwards.
        TestApp.signIn(false);
    }

    // helpers

    private static <T extends Activity> T open(Class<T> screen, Object... extras) {
        // Extras arrive as a flat key, value, key, value list, so the count must be even or
        // extras[i + 1] throws; open(X, "orderid", "5001", "shopId", 1002) adds a String and an
        // int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            String key = (String) extras[i];
            // Integer and Double are unboxed so the screen can read them with getIntExtra and
            // getDoubleExtra; any other value, such as a bean, goes in as Serializable and throws
            // ClassCastException if it is not.
            if (value instanceof String) intent.putExtra(key, (String) value);
            else if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
            else if (value instanceof Double) intent.putExtra(key, (double) (Double) value);
            else intent.putExtra(key, (Serializable) value);
        }
        // get() returns the live activity, already brought up by TestApp.launch.
        return TestApp.launch(screen, intent).get();
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, title bar included, so text searches also reach
        // views outside the content layout.
        return activity.getWindow().getDecorView();
    }

    private static TextView find(View view, String text) {
        // Returns null when no TextView shows the text; await and tapInDialog rely on that null.
        return TestApp.findText(view, text);
    }

    private static void has(View view, String... texts) {
        // The text itself is the assertion message, so a failure names the missing text.
        for (String text : texts) assertNotNull(text, find(view, text));
    }

    private static void tap(View view) {
        // Idling first lets pending layout and posted work finish, so isShown reflects the current
        // screen and not a stale one.
        ShadowLooper.idleMainLooper();
        // A hidden view could still take performClick, so this assertion stops a test from
        // pressing a button the user could not see.
        assertTrue("shown", view.isShown());
        view.performClick();
        // Idling again runs whatever the click handler posted, such as popups, dialogs or network
        // callbacks delivered on the main thread.
        ShadowLooper.idleMainLooper();
    }

    private static void tap(Activity activity, int id) {
        // A missing id gives null here, and tap fails with a NullPointerException at isShown.
        tap(activity.findViewById(id));
    }

    private static void tap(Activity activity, String text) {
        // The text must be on screen, or find returns null and tap fails.
        tap(find(root(activity), text));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Reads the view's current text as a String, for the equality checks on labels and
        // amounts.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Blocks until the condition holds, through TestApp's waiting logic; all the waiting
        // helpers below go through it.
        TestApp.waitFor(condition);
    }

    private static void await(View view, String text) throws Exception {
        // Waits for the text rather than checking once, because lists and details fill in after
        // their request completes.
        until(() -> find(view, text) != null);
    }

    private static void toast(String text) throws Exception {
        // Compares exactly with the newest toast only, so an earlier toast with the same text does
        // not count once another has replaced it.
        until(() -> text.equals(TestApp.lastToast()));
    }

    /** Waits for a request to the path; its body, quotes left out, holds each part. */
    private static void sends(String path, String... parts) throws Exception {
        // With quotes stripped, a body such as {"shopId":1001} reads {shopId:1001}, so parts are
        // written as key:value. Matching is by substring, so "orderId:5001" would also match a
        // longer number that starts with those digits. The whole body serves as the failure
        // message.
        String body = TestApp.waitForRequest(path).body.replace("\"", "");
        for (String part : parts) assertTrue(body, body.contains(part));
    }

    private static void asked(String part) throws Exception {
        // Unlike sends, this waits for no particular path and searches the string form of every
        // recorded request; that form holds the path followed by the body, which is how one part
        // can span both, as in the page-two check.
        until(() -> backend.requests().toString().replace("\"", "").contains(part));
    }

    /** Sets the stand-in's reply for the path, for this test (single quotes stand for double ones). */
    private static void reply(String path, String code, String msg, String result) {
        // The result is pasted in raw, so passing null gives "result":null; reply("x", "500",
        // "down", null) yields {"code":"500","msg":"down","result":null}. Every apostrophe,
        // including one inside msg, becomes a double quote.
        backend.reply(path, ("{'code':'" + code + "','msg':'" + msg + "','result':" + result + "}").replace('\'', '"'));
    }

    /** The screen the app started last, once it has started one. */
    private static Intent started(Class<?> screen) throws Exception {
        // Peeking does not consume the intent; nextStarted below does, so each started() call
        // checks exactly one launch, in launch order.
        until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = TestApp.nextStarted();
        assertNotNull("started " + screen.getSimpleName(), intent);
        // Compares full class names, so an unexpected screen fails here after already being
        // consumed.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Object extra(Class<?> screen, String key) throws Exception {
        // Returns the boxed extra, so the tests compare it with the same type that was put in, for
        // example the String "5001" or the Integer 5001.
        return started(screen).getExtras().get(key);
    }

    /** Hands the picker's result back to the screen that started it. */
    private static void back(Activity caller, Intent request, Activity picker) {
        // The original request intent lets the shadow route the result to the caller's
        // onActivityResult with the request code it used; the code and data are whatever the
        // picker set before finishing.
        Shadows.shadowOf(caller).receiveResult(request, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
    }

    private static View row(View root, String text) {
        // The text must sit inside an AbsListView, or the climb reaches a null parent and fails.
        View row = find(root, text);
        while (!(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        return row;
    }

    /** Taps the row that shows the text, as the user taps a list item. */
    private static void tapRow(View root, String text) {
        // performItemClick is used because it calls the list's OnItemClickListener with the row's
        // position and id, which a plain performClick on the row view would not.
        View row = row(root, text);
        AbsListView list = (AbsListView) row.getParent();
        // The position is read back from the list, so the row's place is correct even when a
        // header or a scrolled adapter shifts it.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static View popup() {
        ShadowLooper.idleMainLooper();
        // Only the most recently shown popup window is returned, so callers must open the popup
        // they want right before calling this.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void tapInDialog(String text) {
        ShadowLooper.idleMainLooper();
        // Dialogs that were shown and then dismissed stay in this list, so isShowing skips them
        // and the first live dialog with the text is the one tapped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = find(dialog.getWindow().getDecorView(), text);
            if (view != null && dialog.isShowing()) {
                tap(view);
                return;
            }
        }
        // Reached only when no showing dialog has the text.
        throw new AssertionError("no dialog shows " + text);
    }

    private static View firstShown(View root, int id) {
        // Depth-first; it returns the first view with the id that is actually shown. Several tabs
        // or fragments carry the same id, and findViewById could return a hidden one.
        if (root.getId() == id && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = firstShown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Drags the list up past its end, as the user does to load the next page. */
    private static void pullUp(View refresh) {
        int[] at = new int[2];
        // Screen coordinates are used only to place the gesture inside the view: 10 px in from the
        // left edge and 10 px above the bottom edge.
        refresh.getLocationOnScreen(at);
        float y = at[1] + refresh.getHeight() - 10;
        // A view at screen y 100 and 800 px high gives y 890, so the finger goes down at 890,
        // moves to 790 and then 290, and lifts at 290: a 600 px drag upward.
        float[] ys = {y, y - 100, y - 600, y - 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Event times of 0, 10, 20 and 30 ms keep the sequence in order for the gesture
            // detector.
            MotionEvent e = MotionEvent.obtain(0, i * 10, actions[i], at[0] + 10, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
        // Lets the load-more callback and its request start before the caller checks for the page
        // request.
        ShadowLooper.idleMainLooper();
    }

    // order hub and cash-register orders

    @Test
    public void orderHubKeepsTitleAndTabsInStep() throws Exception {
        // The hub opens on its first tab, the cash-register orders, which loads with the signed-in
        // user's shop.
        OderMangerActivity hub = open(OderMangerActivity.class);
        sends("/order/app/findByPay", "shopId:1001");
        TabLayout tabs = hub.findViewById(R.id.tabLayout);
        // Selecting the second tab loads the fans orders and must also switch the title text.
        tabs.getTabAt(1).select();
        await(root(hub), "收件人:张伟");
        assertEquals("粉丝订单", text(hub, R.id.tv_title));
        // Tapping the title opens a popup menu of order types; choosing the first type must move
        // the tabs back to position 0 and show that tab's list again.
        tap(hub, R.id.tv_title);
        tap(find(popup(), "收银订单"));
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(find(root(hub), "订单号:APP20180312001").isShown());
    }

    @Test
    public void appAndPosOrdersOpenTheirDetailOrReturnDetail() throws Exception {
        View root = root(open(OderMangerActivity.class));
        await(root, "订单号:APP20180312001");
        // A paid row shows its status, its delivery mode and its amount in the list.
        has(row(root, "订单号:APP20180311002"), "已付款", "全渠道配送", "订单金额:￥599.0");
        // Each order row carries its id as the String extra orderid.
        tapRow(root, "订单号:APP20180312001");
        assertEquals("5001", extra(AppOderDetailActivity.class, "orderid"));
        tapRow(root, "订单号:APP20180310003");
        // A returned order opens the return detail with the row's own shop as an int and its data
        // type, rather than the signed-in shop.
        Intent ret = started(AppOderReturnDetailActivity.class);
        assertEquals(1002, ret.getIntExtra("shopId", -1));
        assertEquals("rlb", ret.getStringExtra("dataType"));
        // The label's parent is tapped because the clickable segment is the container, not the
        // TextView.
        tap((View) find(root, "POS端").getParent());
        await(root, "订单号:RLB1001201803120001");
        tapRow(root, "订单号:RLB1001201803120001");
        // POS rows pass the whole row bean as the Serializable extra rlbNum, and the detail reads
        // the order number from it.
        assertEquals("RLB1001201803120001", ((PayCashDeskBean.ListBean) started(DxOderDetailActivity.class)
                .getSerializableExtra("rlbNum")).getRlbNum());
        // A returned POS row is marked as a return and opens the return detail instead of the
        // order detail.
        has(row(root, "订单号:RLB1001201803110007"), "退货");
        tapRow(root, "订单号:RLB1001201803110007");
        started(DxOderReturnDetailActivity.class);
    }

    @Test
    public void unpaidAppOrderRowCancelsCollectsOrSendsToErp() throws Exception {
        View root = root(open(OderMangerActivity.class));
        await(root, "订单号:APP20180312001");
        // A paid row hides the bottom action bar; the unpaid row used below shows cancel, ERP and
        // collect buttons.
        assertFalse(row(root, "订单号:APP20180311002").findViewById(R.id.ll_buttom).isShown());
        tap(row(root, "订单号:APP20180312001").findViewById(R.id.btn_cancel));
        sends("/order/cancel", "orderId:5001");
        toast("取消成功");
        tap(row(root, "订单号:APP20180312001").findViewById(R.id.btn_ERP));
        sends("/order/orderToErp", "orderId:5001");
        toast("下单成功");
        // Consumes the screen started after the ERP success, so the next started() sees the
        // payment screen.
        TestApp.nextStarted();
        tap(row(root, "订单号:APP20180312001").findViewById(R.id.btn_receipt));
        Intent pay = started(ReceivablesActivity.class);
        assertEquals(5001, pay.getIntExtra("orderId", -1));
        // The collect button passes the order's total as a double, together with its pay mode.
        assertEquals(1398.0, pay.getDoubleExtra("amount", 0), 0.001);
        assertEquals("alipay", pay.getStringExtra("payMode"));
    }

    @Test
    public void orderListsFilterPageAndShowFailures() throws Exception {
        // A total of 45 against a single listed row leaves further pages, so pulling up must ask
        // for page 2.
        reply("order/app/findByPay", "200", "", "{'tocalCount':45,'list':[{'orderCode':'APP1','orderStatus':'1'}]}");
        // A failing POS list has its msg shown as a toast when that segment is opened.
        reply("order/cachDesk/findByPay", "500", "门店系统维护中", null);
        View root = root(open(OderMangerActivity.class));
        await(root, "订单号:APP1");
        tap(find(root, "退货"));
        // The return filter sends its status as the request's order status.
        asked("orderStatus:returnGoods");
        // firstShown is needed because each tab holds its own refresh layout with the same id.
        pullUp(firstShown(root, R.id.refreshLayout));
        asked("findByPay {token:guider-token-0001,pageNumber:2");
        tap((View) find(root, "POS端").getParent());
        toast("门店系统维护中");
    }

    // order details

    @Test
    public void appOrderDetailShowsOrderAndActsOnIt() throws Exception {
        // orderCode is passed along so the shipping-info screen can receive it as its orderId.
        AppOderDetailActivity detail = open(AppOderDetailActivity.class, "orderid", "5001", "orderCode", "APP20180312001");
        await(root(detail), "未付款");
        has(root(detail), "地址:上海市上海市静安区南京西路1266号", "共计2件商品", "￥1398.0", "颜色:黑色");
        assertEquals("是", text(detail, R.id.tv_mode));
        tap(detail, R.id.ll_deliver_info);
        // The shipping-info screen gets the order code and the guide's name from the loaded order,
        // under the extra keys shown.
        Intent cdo = started(CdoInfoManagerActivity.class);
        assertEquals("APP20180312001", cdo.getStringExtra("orderId"));
        assertEquals("王小明", cdo.getStringExtra("gudier"));
        // Cancelling from the detail sends the same request as the list row and shows the same
        // toast.
        tap(detail, R.id.btn_cancel);
        sends("/order/cancel", "orderId:5001");
        toast("取消成功");
        tap(detail, R.id.btn_receipt);
        assertEquals(5001, extra(ReceivablesActivity.class, "orderId"));
    }

    @Test
    public void appOrderDetailShowsGoodsWithOneSpec() throws Exception {
        // Starts from the backend's default reply file for the order detail, so only the spec list
        // changes.
        String order = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(ApiServer.DEFAULT_DATA_DIR,
                "order/app/get.json")), "UTF-8");
        // The pattern removes the first size spec object with value L, together with its leading
        // comma so the JSON stays valid; it depends on the file's exact spacing after each colon.
        // That goods item is then left with the colour spec alone.
        backend.reply("order/app/get", order.replaceFirst(",\\s*\\{\\s*\"specName\": \"尺码\",\\s*\"specDetailName\": \"L\"\\s*}", ""));
        AppOderDetailActivity detail = open(AppOderDetailActivity.class, "orderid", "5001");
        await(root(detail), "颜色:黑色");
        // The other goods item keeps its size spec and still shows it.
        has(root(detail), "尺码:37");
    }

    @Test
    public void appOrderDetailRetriesAfterAFailure() throws Exception {
        reply("order/app/get", "500", "订单不存在", null);
        AppOderDetailActivity detail = open(AppOderDetailActivity.class, "orderid", "5009");
        // A failed load shows the empty layout and toasts the server's msg.
        until(() -> detail.findViewById(R.id.empty_layout).isShown());
        toast("订单不存在");
        // Restores the default replies, so the retry that tapping the empty layout starts
        // succeeds.
        backend.resetReplies();
        tap(detail, R.id.empty_layout);
        await(root(detail), "未付款");
    }

    @Test
    public void appReturnDetailAsksTheRowShopAndShowsReason() throws Exception {
        AppOderReturnDetailActivity detail = open(AppOderReturnDetailActivity.class, "orderid", "5003",
                "dataType", "rlb", "shopId", 1002, "orderCode", "APP20180310003");
        // The detail must ask with the shop and data type passed in, not with the signed-in user's
        // shop.
        sends("/order/app/refund/get", "shopId:1002", "dataType:rlb");
        await(root(detail), "尺码偏小");
        has(root(detail), "RLB1001201803100001", "共计2件商品");
        assertEquals("否", text(detail, R.id.tv_mode));
        tap(detail, R.id.ll_deliver_info);
        assertEquals("APP20180310003", extra(CdoInfoManagerActivity.class, "orderId"));
    }

    private static PayCashDeskBean.ListBean posRow(String rlbNum, int paid) {
        // Gson parses the unquoted keys and values leniently into a bean; the paid amount is an
        // int here, and a negative value stands for a refund row.
        return new Gson().fromJson("{shopId:1001,rlbNum:" + rlbNum + ",ttlPayVal:" + paid + "}", PayCashDeskBean.ListBean.class);
    }

    @Test
    public void posOrderDetailShowsGoodsAndLeavesReturnsToPos() throws Exception {
        DxOderDetailActivity detail = open(DxOderDetailActivity.class, "rlbNum", posRow("RLB1001201803120001", 1298));
        // Both query fields come from the bean passed in the rlbNum extra.
        sends("/order/cachDesk/get", "rlbNum:RLB1001201803120001", "shopId:1001");
        await(root(detail), "已付款");
        has(root(detail), "￥1298.0", "女款轻量登山鞋");
        tap(detail, R.id.btn_return);
        // Returns cannot be made here: the button only toasts and points the guide to the POS.
        toast("请到POS端操作");
        tap(detail, R.id.ll_deliver_info);
        // shopID is sent as the String form of the bean's shop id.
        assertEquals("1001", extra(CdoInforCashActivity.class, "shopID"));
    }

    @Test
    public void posReturnDetailShowsReasonAndReceivingShop() throws Exception {
        DxOderReturnDetailActivity detail = open(DxOderReturnDetailActivity.class, "rlbNum",
                posRow("RLB1001201803110007", -599));
        sends("/order/cachDesk/refund/get", "shopId:1001");
        await(root(detail), "颜色不喜欢");
        assertEquals("淮海中路店", text(detail, R.id.tv_accept_shop));
        // The state label shows the refund text for this row, which has a negative paid amount.
        assertEquals("退款", text(detail, R.id.tv_state));
        tap(detail, R.id.ll_deliver_info);
        // The receiving shop's shipping-info screen gets the POS order number as its orderId.
        assertEquals("RLB1001201803110007", extra(CdoInforCashActivity.class, "orderId"));
    }

    // fans orders, shipments, tracking

    @Test
    public void fansOrdersListFilterAndOpenTheDetail() throws Exception {
        OderMangerActivity hub = open(OderMangerActivity.class);
        ((TabLayout) hub.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View root = root(hub);
        await(root, "收件人:张伟");
        // Rows show their shipping state in the list.
        has(row(root, "收件人:刘洋"), "已发货");
        tapRow(root, "收件人:张伟");
        // Fans orders open their own detail screen, with the id as the String orderid.
        assertEquals("6001", extra(FansOderDetailActivity.class, "orderid"));
        // The segment control is looked up with firstShown because other tabs carry the same id.
        tap(find(firstShown(root, R.id.segment_control), "待发货"));
        asked("orderStatus:waitDelivery");
    }

    @Test
    public void fansOrderWaitingForDeliveryIsDispatched() throws Exception {
        FansOderDetailActivity detail = open(FansOderDetailActivity.class, "orderid", "6001");
        await(root(detail), "待发货");
        has(root(detail), "地址:上海市上海市徐汇区淮海中路999号");
        // Two dispatch paths: assignment to the local shop sends the signed-in shop with the
        // order, and the O2O assignment sends the order alone.
        tap(detail, R.id.btn_shop);
        sends("/order/consign/assignLocalShop", "shopId:1001", "orderId:6001");
        tap(detail, R.id.btn_o2o);
        sends("/order/consign/assign", "orderId:6001");
        tap(detail, R.id.ll_deliver_info);
        Intent cdo = started(CdoInfoActivity.class);
        assertEquals("6001", cdo.getStringExtra("orderid"));
        // The shipping-info screen receives the order id and the shop name shown in the detail.
        assertEquals("南京西路店", cdo.getStringExtra("shop"));
    }

    @Test
    public void shipmentsShowCarrierShopGoodsAndTracking() throws Exception {
        // The extras carry the shop, the order time and the guide, which the screen shows beside
        // each shipment.
        View root = root(open(CdoInfoActivity.class, "orderid", "6001", "shop", "南京西路店",
                "opt", "2018-03-12 08:30:00", "gudier", "王小明"));
        await(root, "出货单编号:CDO1001201803120001");
        sends("/order/customer/cdo/get", "orderId:6001");
        has(root, "顺丰速运SF1020304050", "下单导购员:王小明", "男款三合一防水冲锋衣");
        // A shipment without a carrier shows no tracking text yet, and it lists its own shipping
        // shop.
        has(row(root, "出货单编号:CDO1002201803120002"), "物流信息:暂无", "发货门店:淮海中路店");
        tap(find(row(root, "出货单编号:CDO1001201803120001"), "查看物流"));
        // started() only records the intent, so the tracking screen is launched from it to get a
        // live activity.
        WebExpressActivity web = TestApp.launch(WebExpressActivity.class, started(WebExpressActivity.class)).get();
        sends("/express/url", "expressNo:SF1020304050", "cdoNum:CDO1001201803120001");
        until(() -> web.findViewById(R.id.webView) != null);
        // The page loaded is exactly the URL returned by the express request for that waybill and
        // shipment.
        assertEquals("https://m.kuaidi100.com/result.jsp?com=shunfeng&nu=SF1020304050",
                Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // O2O shipping

    @Test
    public void o2oListsFilterAndOpenTheDetail() throws Exception {
        DeliveryActivity delivery = open(DeliveryActivity.class);
        View root = root(delivery);
        await(root, "收件人:陈静");
        // Rows waiting for shipment offer the quick-ship button, and shipped rows show their state
        // instead.
        has(row(root, "收件人:陈静"), "快捷发货");
        has(row(root, "收件人:赵磊"), "已发货");
        tapRow(root, "收件人:陈静");
        // O2O rows open their detail with the shipment number as cdoNum.
        assertEquals("CDO1001201803120003", extra(OderDetailActivity.class, "cdoNum"));
        tap(delivery, "拒单");
        // The refused filter sends its status as the request's order status.
        asked("orderStatus:reject");
    }

    @Test
    public void o2oOrderIsRefusedWithAReason() throws Exception {
        OderDetailActivity detail = open(OderDetailActivity.class, "cdoNum", "CDO1001201803120003");
        await(root(detail), "收件人:陈静");
        assertEquals("待发货", text(detail, R.id.tv_state));
        assertEquals("工作日送货", text(detail, R.id.tv_remark));
        tap(detail, R.id.btn_rejust);
        await(popup(), "商品破损");
        View pop = popup();
        tap(pop.findViewById(R.id.btn_ok));
        // Confirming without a reason is rejected with a toast and sends nothing.
        toast("请选择拒单原因");
        tapRow(pop, "商品破损");
        tap(pop.findViewById(R.id.btn_ok));
        // The chosen row sends both its reason code and its text with the shipment number.
        sends("/order/o2o/refuse", "rfsRsn:02", "rfsDesc:商品破损", "cdoNum:CDO1001201803120003");
        tap(detail, R.id.btn_deliver);
        // The ship button passes the shipment number on to the shipping form.
        assertEquals("CDO1001201803120003", extra(DeliverGoodsActivity.class, "cdoNum"));
    }

    @Test
    public void goodsAreShippedWithCarrierWaybillAndFee() throws Exception {
        DeliverGoodsActivity deliver = open(DeliverGoodsActivity.class, "cdoNum", "CDO1001201803120003");
        tap(deliver, R.id.btn_deliver);
        // Validation runs in order: carrier first, then, after the waybill, the fee.
        toast("请先选择物流公司");
        tap(deliver, R.id.ll_expressages);
        // The picker's intent is kept for back(), and a separate instance is opened to make the
        // choice.
        Intent pick = started(ExpressagesActivity.class);
        ExpressagesActivity carriers = open(ExpressagesActivity.class);
        await(root(carriers), "中通快递");
        tap(carriers, "确定");
        // Confirming with no carrier picked is refused with a toast.
        toast("请选择承运商");
        tapRow(root(carriers), "中通快递");
        tap(carriers, "确定");
        back(deliver, pick, carriers);
        tap(deliver, R.id.img_btn_scan);
        // The scanner result under the key qr_scan_result fills in the waybill number.
        Shadows.shadowOf(deliver).receiveResult(started(CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", "ZT7788990011"));
        tap(deliver, R.id.btn_deliver);
        toast("请先输入费用");
        type(deliver, R.id.et_money, "12");
        tap(deliver, R.id.btn_deliver);
        // The request carries the picked carrier's code, the scanned waybill and the typed fee.
        sends("/order/o2o/consign", "logisticsCode:ZTO", "crrNum:ZT7788990011", "consignFee:12");
        // The form closes itself once shipping succeeds.
        until(deliver::isFinishing);
    }

    // quick cash desk

    private static void signInWithSpecialShop() {
        // Edits the user JSON that sign-in stored, so it must run after setUp and before any
        // screen opens. Special-sale screens then use shop 2001.
        JsonObject user = new JsonParser().parse(Appcontext.get("userinfo_v2.0", "")).getAsJsonObject();
        user.add("specialShopList", new JsonParser().parse("[{\"shopId\":\"2001\",\"shopCode\":\"SH1001-TM\"}]"));
        Appcontext.set("userinfo_v2.0", user.toString());
    }

    @Test
    public void cashDeskShowsCartWithTotalsAndPromotion() throws Exception {
        QuickCashActivity cash = open(QuickCashActivity.class);
        View root = root(cash);
        await(root, "满1500减100");
        // The cart shows the line totals, the item count on the order button and the discount the
        // promotion allows.
        has(root, "本店收银", "男款三合一防水冲锋衣 黑色 L", "1897.00", "开单(2)", "可优惠:￥100.00");
        // Each row shows both the network stock and this shop's stock.
        has(row(root, "女款轻量登山鞋 灰色 37"), "零售圈库存8", "本店库存3");
        sends("/guider/cashdesk/list", "shopId:1001");
        // The promotion preview sends each cart line's count and original price.
        sends("/order/preCalOrder", "shopId:1001", "goodsInfoNum:2,goodsInfoOldPrice:799.0");
        tap(cash, R.id.btn_add);
        Intent confirm = started(ComfirgOrderNewActivity.class);
        // The confirm screen gets the cart total before the discount, 1897.0; the promotion of 100
        // is passed as fav and taken off there.
        assertEquals(1897.0, confirm.getDoubleExtra("amount", 0), 0.001);
        assertEquals("1001", confirm.getStringExtra("shopId"));
        assertEquals(2, ((List<?>) confirm.getSerializableExtra("productitemsShop")).size());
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
        // Changing a spec first loads that goods item's spec options.
        sends("/goods/specs", "goodsId:3001");
        await(popup(), "XL");
        View pop = popup();
        tapRow(pop, "XL");
        tap(pop.findViewById(R.id.btn_ok));
        // The row's title changes to the new size at once, before anything is saved.
        has(first, "男款三合一防水冲锋衣 黑色 XL");
        tap(find(first, "+"));
        tap(cash, "完成");
        // Leaving edit mode saves everything in one request: after the spec change and one tap on
        // plus, the line becomes goods info 300102 with a count of 2.
        sends("/guider/cashdesk/updateAll", "goodsInfoId:300102,num:2");
        tap(row(root, "女款轻量登山鞋 灰色 37").findViewById(R.id.img_del));
        // Deleting and clearing both wait for a confirm dialog before any request is sent.
        tapInDialog("确定");
        sends("/guider/cashdesk/delete", "goodsInfoId:300201");
        tap(cash, R.id.clear_list);
        tapInDialog("确定");
        sends("/guider/cashdesk/clear", "shopId:1001");
        // With the cart empty, the order button drops its count.
        until(() -> "开单".equals(text(cash, R.id.btn_add)));
    }

    @Test
    public void specialSaleCashDeskAddsGoodsFromItsShelfOrByScan() throws Exception {
        signInWithSpecialShop();
        QuickCashActivity cash = open(QuickCashActivity.class, "from", "special");
        has(root(cash), "特卖收银");
        // The special-sale desk loads the cart of the special shop, 2001, instead of the signed-in
        // shop.
        sends("/guider/cashdesk/list", "shopId:2001");
        tap(cash, "添加");
        tapInDialog("从特卖货架添加");
        Intent goods = started(GoodsActivity.class);
        // Adding from the shelf opens the goods list with its type and origin extras.
        assertEquals("特卖", goods.getStringExtra("type"));
        assertEquals("cash", goods.getStringExtra("from"));
        tap(cash, "添加");
        tapInDialog("扫码添加");
        Shadows.shadowOf(cash).receiveResult(started(CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", "TX3001-201-L").putExtra("goodsNo", true));
        Intent detail = started(GoodDetailsActivity.class);
        assertEquals("TX3001-201-L", detail.getStringExtra("goodsNo"));
        assertEquals("2001", detail.getStringExtra("shopId"));
        // Drops earlier requests, so only a list request sent after the event can pass the check
        // below.
        backend.clearRequests();
        // An add event on the bus's cash channel makes the desk reload its cart.
        RxBusUtils.get().post("cash", "add");
        asked("/guider/cashdesk/list {token:guider-token-0001,shopId:2001}");
    }

    // confirm order and its pickers

    /** The confirm screen as the cash desk opens it, once the cart's promotion is known. */
    private static ComfirgOrderNewActivity confirm(String from) throws Exception {
        QuickCashActivity cash = open(QuickCashActivity.class, "from", from);
        // Waits for the promotion to load before tapping, so the confirm intent carries it.
        await(root(cash), "满1500减100");
        tap(cash, R.id.btn_add);
        // Launches the confirm screen from the intent the cash desk started, so it gets the cash
        // desk's extras.
        return TestApp.launch(ComfirgOrderNewActivity.class, started(ComfirgOrderNewActivity.class)).get();
    }

    private static void payBy(Activity screen, int id, String mode) throws Exception {
        tap(screen, id);
        // The pay-mode popup fills in after it opens, so its row is awaited before the popup is
        // read again and the row tapped.
        await(popup(), mode);
        View pop = popup();
        tapRow(pop, mode);
        tap(pop.findViewById(R.id.btn_ok));
    }

    @Test
    public void confirmedOrderIsSentAndPaidByQrCode() throws Exception {
        ComfirgOrderNewActivity confirm = confirm("shop");
        // The payable sum is 1897 minus the 100 discount, 1797.0.
        has(root(confirm), "共￥1797.0元，提交订单收款", "优惠100.00元", "男款三合一防水冲锋衣 黑色 L", "王小明");
        tap(confirm, R.id.btn_cash);
        // Submitting without a pay mode is refused with a toast.
        toast("请先选择支付方式");
        payBy(confirm, R.id.ll_pay, "支付宝");
        tap(confirm, R.id.btn_cash);
        // The order is created with the shop, the pay mode, the data type and the discounted
        // total; the line price sent differs from the catalogue price.
        sends("/order/createByGuider", "shopId:1001", "payType:alipay", "dataType:rlb", "orderPrice:1797.0",
                "goodsInfoPrice:662.14");
        Intent pay = started(ReceivablesActivity.class);
        // The collect screen gets the id from the create reply, the total and the pay mode.
        assertEquals(5101, pay.getIntExtra("orderId", -1));
        assertEquals(1797.0, pay.getDoubleExtra("amount", 0), 0.001);
        assertEquals("alipay", pay.getStringExtra("payMode"));
    }

    @Test
    public void confirmedOrderPaidInCashIsConfirmed() throws Exception {
        ComfirgOrderNewActivity confirm = confirm("shop");
        payBy(confirm, R.id.ll_pay, "现金");
        tap(confirm, R.id.btn_cash);
        // Cash payment asks for confirmation in a dialog, then confirms the payment directly
        // without a QR code.
        tapInDialog("确定");
        sends("/pay/cash/confirm", "orderId:5101");
        Intent done = started(PaySuccessActivity.class);
        // The success screen receives a fixed cash label as its account.
        assertEquals("现金支付", done.getStringExtra("account"));
        assertEquals(5101, done.getIntExtra("orderid", -1));
    }

    @Test
    public void memberPointsAndPromotionsChangeTheSpecialSaleOrder() throws Exception {
        signInWithSpecialShop();
        ComfirgOrderNewActivity confirm = confirm("special");
        tap(confirm, R.id.sw_button);
        // The special-sale order refuses the delivery switch with a toast.
        toast("不支持全渠道配送");
        tap(confirm, R.id.ll_member);
        Intent pick = started(SelectMemberActivity.class);
        SelectMemberActivity members = open(SelectMemberActivity.class);
        tap(members, R.id.ll_below_search);
        // Searching with an empty field is refused with a toast.
        toast("请输入手机号或会员号");
        type(members, R.id.et_content, "1391");
        tap(members, R.id.ll_below_search);
        sends("/member/info/getByMember", "keyword:1391");
        await(root(members), "E100080001");
        tap(members, R.id.tv_regist);
        // The register link opens the invite screen instead of searching.
        started(InviteFriendActivity.class);
        tapRow(root(members), "E100080001");
        back(confirm, pick, members);
        // After the pick, the confirm screen shows the chosen member's phone number.
        assertEquals("13912345678", text(confirm, R.id.tv_member));
        tap(confirm, R.id.ll_exchange_integral);
        tap(popup().findViewById(R.id.btn_ok));
        // Exchanging points takes 23.5 off, so 1797.0 becomes 1773.5.
        has(root(confirm), "积分兑换23.5元", "共￥1773.5元，提交订单收款");
        tap(confirm, R.id.ll_favorable);
        pick = started(FavorableActivity.class);
        FavorableActivity promotions = open(FavorableActivity.class);
        await(root(promotions), "会员95折");
        // The count label shows how many promotions apply.
        assertEquals("2", text(promotions, R.id.tv_fav_num));
        tapRow(root(promotions), "会员95折");
        tap(promotions, "确定");
        // Drops earlier requests, so the check reads the recalculation sent after the promotions
        // come back.
        backend.clearRequests();
        back(confirm, pick, promotions);
        // The unselected promotion is sent back as a disused item, with its line number and
        // promotion number, together with the member.
        sends("/order/preCalOrder", "shopId:2001", "memberId:8001", "disusePromotionItems:[{lineNum:2,discountAmount:0.0,"
                + "tppNum:TPP201803002");
    }

    @Test
    public void anotherMemberDropsTheFormerMembersPoints() throws Exception {
        signInWithSpecialShop();
        ComfirgOrderNewActivity confirm = confirm("special");
        // The same member is picked twice; the points exchanged after the first pick must not
        // survive the second.
        for (int pick = 0; pick < 2; pick++) {
            tap(confirm, R.id.ll_member);
            Intent request = started(SelectMemberActivity.class);
            SelectMemberActivity members = open(SelectMemberActivity.class);
            type(members, R.id.et_content, "1391");
            tap(members, R.id.ll_below_search);
            await(root(members), "E100080001");
            tapRow(root(members), "E100080001");
            back(confirm, request, members);
            if (pick == 0) {
                tap(confirm, R.id.ll_exchange_integral);
                tap(popup().findViewById(R.id.btn_ok));
                has(root(confirm), "共￥1773.5元，提交订单收款");
            }
        }
        // The total falls back to 1797.0 and the points row is hidden.
        has(root(confirm), "共￥1797.0元，提交订单收款");
        assertFalse(confirm.findViewById(R.id.ll_product_intergal).isShown());
    }

    @Test
    public void o2oOrderWithoutMemberTakesALocalAddress() throws Exception {
        ComfirgOrderNewActivity confirm = confirm("shop");
        // Switching to delivery makes an address required before submitting.
        tap(confirm, R.id.sw_button);
        tap(confirm, R.id.btn_cash);
        toast("请选择收货地址");
        tap(confirm, R.id.ll_address);
        // With no member chosen, the address comes from the form for non-members.
        Intent pick = started(AddressNoMemberActivity.class);
        AddressNoMemberActivity form = open(AddressNoMemberActivity.class);
        fillAddress(form, "13912345678");
        back(confirm, pick, form);
        // The label shows province, city and district taken from the wheel's first position.
        assertEquals("北京市北京市东城区", text(confirm, R.id.tv_address));
        payBy(confirm, R.id.ll_pay, "微信");
        tap(confirm, R.id.btn_cash);
        sends("/order/createByGuider", "dataType:o2o", "addressName:李娜", "addressProvince:110000",
                "addressDetail:王府井大街1号");
        // The collect screen is told the order is an O2O order.
        assertEquals("o2o", extra(ReceivablesActivity.class, "datamode"));
    }

    /** Fills the address form, district from the wheel as it opens, and saves it. */
    private static void fillAddress(Activity form, String phone) {
        type(form, R.id.et_consignee, "李娜");
        type(form, R.id.et_phone, phone);
        // Only an 11-character phone opens the district wheel and fills the street, so a shorter
        // phone leaves the form for save-time validation to reject.
        if (phone.length() == 11) {
            tap(form, R.id.ll_select_distrct);
            // Confirming the wheel unchanged keeps the area it opened on.
            tap(find(popup(), "确定"));
            type(form, R.id.et_content, "王府井大街1号");
        }
        tap(form, "保存");
    }

    @Test
    public void membersAddressIsPickedOrAdded() throws Exception {
        // Opened for a member, the list loads that member's addresses.
        AddressListActivity list = open(AddressListActivity.class, "memberId", "8001");
        sends("/customer/address/list", "memberId:8001");
        await(root(list), "江苏省南京市鼓楼区中山路18号");
        tap(list, "保存");
        // Saving without a pick is refused with a toast.
        toast("请选择一个地址");
        tapRow(root(list), "江苏省南京市鼓楼区中山路18号");
        tap(list, "保存");
        // The saved address travels back as a Serializable bean holding the district code.
        assertEquals("320106", ((AddressListBean) Shadows.shadowOf(list).getResultIntent()
                .getSerializableExtra("address")).getAddressDistrict());
        tap(list, R.id.btn_add);
        Intent add = started(AdressActivity.class);
        AdressActivity form = TestApp.launch(AdressActivity.class, add).get();
        tap(form, "保存");
        toast("收货人不能为空");
        // A 7-digit phone skips the area, so the form fails on the phone first.
        fillAddress(form, "1391234");
        toast("请输入正确的手机号");
        type(form, R.id.et_phone, "13912345678");
        tap(form, "保存");
        // A valid phone with no area still fails, on the address this time.
        toast("请输入完整的地址");
        fillAddress(form, "13912345678");
        // The new address is added to the member given to the list.
        sends("/customer/address/add", "memberId:8001", "addressName:李娜", "addressCity:110100");
        toast("添加成功");
        backend.clearRequests();
        back(list, add, form);
        // Returning from the form reloads the member's address list.
        sends("/customer/address/list", "memberId:8001");
    }

    // collect payment, pay success

    @Test
    public void paymentQrCodeIsShownAndPolledUntilPaid() throws Exception {
        ReceivablesActivity pay = open(ReceivablesActivity.class, "orderId", 5101, "amount", 1797.0,
                "payMode", "weixin", "datamode", "rlb", "shopId", "1001");
        // Opening the collect screen clears the cart of the shop passed in, then asks for a QR
        // code for the chosen mode.
        sends("/guider/cashdesk/clear", "shopId:1001");
        sends("/pay/qrpay/qrcode/get", "payType:weixin", "orderId:5101");
        has(root(pay), "1797.00", "微信支付,");
        sends("/pay/order/status/get", "orderId:5101");
        // Gives the polling time to repeat while the default status is unpaid; no success screen
        // may start in that time.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(TestApp.nextStarted());
        // Once the status reply turns to success, the screen finishes and hands the paying account
        // on.
        reply("pay/order/status/get", "200", "", "{'status':'TRADE_SUCCESS','payAccount':'li***@163.com'}");
        until(pay::isFinishing);
        assertEquals("li***@163.com", extra(PaySuccessActivity.class, "account"));
    }

    @Test
    public void paymentByCustomerCodeOtherModeOrShopCash() throws Exception {
        ReceivablesActivity pay = open(ReceivablesActivity.class, "orderId", 5101, "amount", 1797.0,
                "payMode", "alipay", "datamode", "rlb", "shopId", "1001");
        payBy(pay, R.id.tv_mode, "微信");
        // The mode popup on this screen offers no cash option.
        assertNull(find(popup(), "现金"));
        sends("/pay/qrpay/qrcode/get", "payType:weixin");
        tap(pay, R.id.ll_scan_pay);
        Intent scan = started(CaptureActivity.class);
        Shadows.shadowOf(pay).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "2876"));
        // Paying by the customer's code sends the scanned auth code, the amount and the mode now
        // selected.
        sends("/pay/barpay/create", "authCode:2876", "totalAmount:1797", "payType:weixin");
        // An unfinished barcode payment only toasts, and the screen stays open for another scan.
        toast("顾客尚未完成支付");
        reply("pay/barpay/create", "200", "", "{'status':'TRADE_SUCCESS','payAccount':'138****0001'}");
        Shadows.shadowOf(pay).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "2877"));
        until(pay::isFinishing);
        assertEquals("138****0001", extra(PaySuccessActivity.class, "account"));
        ReceivablesActivity shopCash = open(ReceivablesActivity.class, "orderId", 5101, "amount", 1797.0,
                "payMode", "alipay", "datamode", "rlb");
        tap(shopCash, R.id.tv_dx_cash);
        sends("/order/orderToErp", "orderId:5101");
        toast("下单成功");
        // After the ERP success, the app returns to the main screen.
        started(MainActivity.class);
    }

    @Test
    public void paySuccessShowsAmountAndLeadsToOrderOrHome() throws Exception {
        PaySuccessActivity done = open(PaySuccessActivity.class, "money", 1797.0, "orderid", 5101,
                "account", "现金支付", "shopId", "2001");
        // With a shopId extra, the success screen clears that shop's cart.
        sends("/guider/cashdesk/clear", "shopId:2001");
        has(root(done), "1797.00", "现金支付");
        tap(done, R.id.btn_check_order);
        // The order button passes the int order id on as a String.
        assertEquals("5101", extra(AppOderDetailActivity.class, "orderid"));
        backend.clearRequests();
        done = open(PaySuccessActivity.class, "money", 23.5, "orderid", 5101, "account", "138****0001");
        tap(done, R.id.btn_home);
        started(MainActivity.class);
        // Without a shopId, no cash-desk request of any kind is sent.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.startsWith("/guider/cashdesk/")));
    }

    // screens nothing starts

    @Test
    public void oldConfirmScreenSendsTheAddressCityAndShowsTheDiscount() throws Exception {
        QuickCashActivity cash = open(QuickCashActivity.class);
        await(root(cash), "满1500减100");
        tap(cash, R.id.btn_add);
        ComfirgOderActivity old = TestApp.launch(ComfirgOderActivity.class,
                started(ComfirgOrderNewActivity.class).setClass(cash, ComfirgOderActivity.class)).get();
        Gson gson = new Gson();
        tap(old, R.id.ll_member);
        // Each picker result is delivered directly with request code 111 instead of going through
        // a picker screen.
        Shadows.shadowOf(old).receiveResult(started(SelectMemberActivity.class), 111, new Intent().putExtra("member",
                gson.fromJson("{memberId:8001,mobile:13912340000}", ByMemberBean.class)));
        tap(old, R.id.ll_address);
        Shadows.shadowOf(old).receiveResult(started(AddressListActivity.class), 111, new Intent().putExtra("address",
                gson.fromJson("{addressProvince:320000,addressCity:320100}", AddressListBean.class)));
        tap(old, R.id.ll_favorable);
        Shadows.shadowOf(old).receiveResult(started(FavorableActivity.class), 111, new Intent().putExtra("SelectList",
                new ArrayList<>()).putExtra("unSelectList", new ArrayList<>(Collections.singletonList(new ListBean()))));
        until(() -> text(old, R.id.tv_privileges).startsWith("100.0"));
        payBy(old, R.id.ll_pay, "支付宝");
        tap(old, R.id.ll_cash_mode);
        // The delivery choice in the mode popup turns the order into an O2O order.
        tap(find(popup(), "全渠道配送"));
        tap(popup().findViewById(R.id.btn_ok));
        tap(old, R.id.btn_cash);
        // The address's province and city codes are sent side by side with the O2O data type.
        sends("/order/createByGuider", "addressProvince:320000,addressCity:320100", "dataType:o2o");
    }

    @Test
    public void oldCashScreenConfirmsThePayment() throws Exception {
        CashActivity cash = open(CashActivity.class, "orderId", 5101, "amount", 1797.0, "payMode", "cash");
        tap(cash, R.id.btn_comfig);
        sends("/pay/cash/confirm", "orderId:5101");
        // The success screen gets the amount back as a double.
        assertEquals(1797.0, extra(PaySuccessActivity.class, "money"));
    }

    @Test
    public void oldO2oHostListsShippingOrders() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously to a plain host, so it loads its list
        // without the delivery screen around it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new O2OFragment()).commitNow();
        await(root(host), "收件人:陈静");
        tap(host, "已发货");
        // The shipped filter sends its status as the request's order status.
        asked("orderStatus:delivered");
    }

    @Test
    public void paidOrderDetailDispatchesAnOrderWaitingForDelivery() throws Exception {
        // A minimal order: status 1 with an O2O data type and no goods lines.
        reply("order/app/get", "200", "", "{'orderStatus':'1','dataType':'o2o','productItems':[]}");
        PaySuccessOderDetailActivity detail = open(PaySuccessOderDetailActivity.class, "orderid", "5101");
        await(root(detail), "待发货");
        assertEquals("o2o", text(detail, R.id.tv_mode));
        // Dispatching from this screen sends the O2O assignment for the order.
        tap(detail, R.id.btn_o2o);
        sends("/order/consign/assign", "orderId:5101");
    }
}
