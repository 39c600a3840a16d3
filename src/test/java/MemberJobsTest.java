/*
 * Robolectric tests that drive the member screens of the shopping-guide app end to end: the Member
 * tab, tag groups and their members, mass messages, the address book, member profiles and tag
 * editing, purchase history, chat and guide news. Each test launches a real activity through
 * TestApp, waits for the requests it makes to the ApiServer backend and asserts on their JSON
 * bodies, the views drawn and the intents started. Per-test replies are set with backend.reply
 * before launch and undone with resetReplies, while clearRequests lets a later body() wait match
 * only a request made after that point. Reply paths are given without a leading slash, while
 * recorded request paths carry one, as every call below does.
 */
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.VipTagBean;
import com.app.tutwo.shoppingguide.bean.im.TagListBean;
import com.app.tutwo.shoppingguide.bean.shop.ShopGoodsListBean;
import com.app.tutwo.shoppingguide.fragment.MemberFragment;
import com.app.tutwo.shoppingguide.fragment.im.GoodsMessage;
import com.app.tutwo.shoppingguide.fragment.im.InviteMessage;
import com.app.tutwo.shoppingguide.ui.ConversationActivity;
import com.app.tutwo.shoppingguide.ui.GuideNewsActivity;
import com.app.tutwo.shoppingguide.ui.SubConversationActivity;
import com.app.tutwo.shoppingguide.ui.goods.GoodsActivity;
import com.app.tutwo.shoppingguide.ui.invite.InviteFriendActivity;
import com.app.tutwo.shoppingguide.ui.member.ContactActivity;
import com.app.tutwo.shoppingguide.ui.member.EditTagActivity;
import com.app.tutwo.shoppingguide.ui.member.GroupMessageActivity;
import com.app.tutwo.shoppingguide.ui.member.InputTagActivity;
import com.app.tutwo.shoppingguide.ui.member.MemberListActivity;
import com.app.tutwo.shoppingguide.ui.member.ShoppingRecordActivity;
import com.app.tutwo.shoppingguide.ui.member.VipDataActivity;
import com.app.tutwo.shoppingguide.ui.member.VipTagActivity;
import com.app.tutwo.shoppingguide.utils.ACache;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The member area: the Member tab, tags, mass messages, contacts, member profile, purchases, chat, guide news. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /**
     * Scheme and authority of the chat deep links built by chat(); the tests resolve such intents
     * to ConversationActivity through the package manager.
     */
    private static final String CHAT_URI_BASE = "rong://com.app.tutwo.shoppingguide";
    /**
     * Backend of the current test, fetched anew in setUp so canned replies and recorded requests
     * are reached through it.
     */
    private ApiServer backend;

    @Before
    public void setUp() throws Exception {
        // Every test starts with permissions granted and a guider signed in; the guider token
        // checked in later request bodies comes from this session.
        backend = TestApp.backend();
        TestApp.grantPermissions();
        TestApp.signIn(false);
    }

    // ---- helpers ----

    private static View root(Activity activity) {
        // The decor view is used as the search root so text anywhere in the activity's window can
        // be found.
        return activity.getWindow().getDecorView();
    }

    private static void waitShows(final View root, final String text) throws Exception {
        // Polls through TestApp until a view showing exactly this text exists under root, so
        // asynchronous replies have time to render.
        TestApp.waitFor(() -> TestApp.findText(root, text) != null);
    }

    private static void click(View view) {
        view.performClick();
        // Runs the tasks the click posted to the main looper, so started intents, toasts and
        // popups exist before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void clickText(View root, String text) {
        click(TestApp.findText(root, text));
    }

    private static void clickRow(ListView list, int position) {
        // Builds a fresh row view for the position and passes the position as the id too, which is
        // enough for listeners that read position or id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** The finger drags the list up past the footer and lets go (load more). */
    private static void pullUp(View refreshLayout) {
        long now = SystemClock.uptimeMillis();
        // Down, two moves and up form one complete gesture; the layout needs the up event to
        // release and trigger loading.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger starts at y 400, moves 20 then 280 pixels up and lifts at 100, a total upward
        // drag of 300 pixels.
        float[] ys = {400, 380, 100, 100};
        for (int i = 0; i < ys.length; i++) {
            refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0));
        }
    }

    private static String body(String path) throws Exception {
        // Waits for the first recorded request on that path and returns its raw body, so callers
        // can check the JSON the screen sent.
        return TestApp.waitForRequest(path).body;
    }

    private void replyError(String path, String msg) {
        // Failure reply in the backend's envelope: code "500", the given msg and a null result;
        // tests expect that msg to appear as a toast.
        backend.reply(path, "{\"code\":\"500\",\"msg\":\"" + msg + "\",\"result\":null}");
    }

    private static void send(String targetId, Conversation.ConversationType type, MessageContent content) {
        // Sends through the IM client with no push texts or callback, then drains the looper so
        // the conversation list can pick the message up.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null, null);
        ShadowLooper.idleMainLooper();
    }

    private static GoodsMessage goodsMessage(String extra) {
        // The extra argument is JSON-encoded by Gson into a string value, so nested JSON arrives
        // quoted and escaped, and an empty extra becomes an empty string.
        return new GoodsMessage(("{\"content\":\"碎花雪纺连衣裙\",\"nowPrice\":\"299\",\"imgUrl\":\"\",\"extra\":"
                + new Gson().toJson(extra) + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static VipTagBean tag() {
        // Tag 101 with 12 members; the display text "name(count)" matches the row tapped in the
        // tag-group test and the count shown in the mass-message header.
        VipTagBean tag = new VipTagBean();
        tag.setType("1");
        tag.setName("爱买连衣裙");
        tag.setTagid(101);
        tag.setTagNum(12);
        tag.setTag("爱买连衣裙(12)");
        return tag;
    }

    private static Intent goodsResult() {
        // Goods in the shape GoodsActivity returns; 299 is the shop price, which the screens show
        // as the formatted price, and 399 is the other price.
        ShopGoodsListBean.GoodsBean goods = new Gson().fromJson("{\"goodsId\":8001,\"goodsName\":\"碎花雪纺连衣裙\","
                + "\"goodsPrice\":399,\"goodsShopPrice\":299,\"goodsImg\":\"http://img.shopguide.example/goods/8001.jpg\","
                + "\"shareUrl\":\"http://m.shopguide.example/goods/8001\"}", ShopGoodsListBean.GoodsBean.class);
        return new Intent().putExtra("goodsinfo", goods);
    }

    private static Intent chat(String targetId, String title) {
        // The title is percent-encoded so a non-ASCII name survives in the query and
        // getQueryParameter decodes it back.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(CHAT_URI_BASE + "/conversation/private?targetId=" + targetId
                + "&title=" + Uri.encode(title)));
    }

    private static Intent vipData(String from, String targetId) {
        return new Intent().putExtra("from", from).putExtra("targetId", targetId);
    }

    // ---- Member tab ----

    private static View memberTab() {
        // Launches the home screen and selects tab index 1, then searches the attached fragments
        // for the member fragment and returns its view, or null if none is attached.
        MainActivity home = TestApp.launch(MainActivity.class, new Intent()).get();
        home.onTabSelected(1);
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MemberFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static Intent tapConversation(View tab, String text) {
        // The row is found by its text; its parent must be the conversation ListView, whose
        // position for that row is then clicked, and the intent it starts is returned.
        TextView row = TestApp.findText(tab, text);
        ListView list = (ListView) row.getParent();
        clickRow(list, list.getPositionForView(row));
        return TestApp.nextStarted();
    }

    @Test
    public void aMemberWithoutAvatarIsListedByName() throws Exception {
        // The extra carries a member id and nickname but no avatar, and the row must still show
        // the nickname above the last message text.
        send("member_3003", Conversation.ConversationType.PRIVATE, goodsMessage("{\"memberId\":50003,\"nickname\":\"张敏\"}"));
        waitShows(memberTab(), "张敏\n碎花雪纺连衣裙");
    }

    @Test
    public void memberTabListsConversationsByMemberNameAndOpensMenu() throws Exception {
        send("member_3001", Conversation.ConversationType.PRIVATE,
                goodsMessage("{\"memberId\":50001,\"nickname\":\"李晓红\",\"avatar\":\"http://img/3001.png\"}"));
        View view = memberTab();
        waitShows(view, "李晓红\n碎花雪纺连衣裙");
        // Showing the conversation records the target in the cached vip flag map under this key,
        // marked as a member.
        assertTrue(Appcontext.get("vip_flag_v1.0", "").contains("\"member_3001\":{\"vip\":true"));

        Intent started = tapConversation(view, "李晓红\n碎花雪纺连衣裙");
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(started, 0).activityInfo.name);
        Uri chat = started.getData();
        assertEquals("/conversation/private", chat.getPath());
        assertEquals("member_3001", chat.getQueryParameter("targetId"));
        assertEquals("李晓红", chat.getQueryParameter("title"));

        // Screens and menu item ids are paired by index: tag, address book and invite open the
        // three activities in that order.
        Class<?>[] screens = {VipTagActivity.class, ContactActivity.class, InviteFriendActivity.class};
        int[] items = {R.id.tv_tag, R.id.tv_address_book, R.id.tv_invite};
        for (int i = 0; i < items.length; i++) {
            // The more button is clicked again on every pass and the latest popup window is
            // queried, so each item is picked from a freshly opened menu.
            click(view.findViewById(R.id.img_more));
            click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(items[i]));
            assertEquals(screens[i].getName(), TestApp.nextStarted().getComponent().getClassName());
        }
    }

    // ---- Tag groups, members of a tag, mass message ----

    @Test
    public void tagGroupsShowMemberCountsAndOpenTheTagsMembers() throws Exception {
        VipTagActivity screen = TestApp.launch(VipTagActivity.class, new Intent()).get();
        // The statistics request must carry the signed-in guider's token.
        assertTrue(body("/member/tag/group/statisticsByGuider").contains("guider-token-0001"));
        waitShows(root(screen), "爱买连衣裙(12)");
        assertNotNull(TestApp.findText(root(screen), "消费偏好"));
        assertNotNull(TestApp.findText(root(screen), "周末来店(3)"));

        clickText(root(screen), "爱买连衣裙(12)");
        // The tapped tag reaches the members screen as a serialized VipTagBean extra under
        // "tagBean", with name, id and count intact.
        VipTagBean tag = (VipTagBean) TestApp.nextStarted().getSerializableExtra("tagBean");
        assertEquals("爱买连衣裙", tag.getName());
        assertEquals(101, tag.getTagid());
        assertEquals(12, tag.getTagNum());
    }

    @Test
    public void tagGroupsEmptyOrFailedReply() throws Exception {
        // An empty result list must show the empty-data text instead of tag groups.
        backend.reply("member/tag/group/statisticsByGuider", "{\"code\":\"200\",\"msg\":\"\",\"result\":[]}");
        VipTagActivity screen = TestApp.launch(VipTagActivity.class, new Intent()).get();
        waitShows(root(screen), "暂无数据");

        replyError("member/tag/group/statisticsByGuider", "标签服务繁忙");
        // A second launch against the error reply; the server msg must be shown as the last toast.
        TestApp.launch(VipTagActivity.class, new Intent());
        TestApp.waitFor(() -> "标签服务繁忙".equals(TestApp.lastToast()));
    }

    @Test
    public void tagMembersOpenProfileOrMassMessage() throws Exception {
        MemberListActivity screen = TestApp.launch(MemberListActivity.class,
                new Intent().putExtra("tagBean", tag())).get();
        // The tag id is sent as a string in the members request, though the bean holds it as an
        // int.
        assertTrue(body("/member/tag/memberByGuider").contains("\"tagId\":\"101\""));
        waitShows(root(screen), "member_3002");
        ListView list = screen.findViewById(R.id.list_member);

        // Row 0 opens the profile with from "group" and that member's IM id as targetId.
        clickRow(list, 0);
        Intent profile = TestApp.nextStarted();
        assertEquals(VipDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("group", profile.getStringExtra("from"));
        assertEquals("member_3001", profile.getStringExtra("targetId"));

        // Row 2 must not open a profile; the app only toasts that temporary accounts have no
        // profile.
        clickRow(list, 2);
        assertEquals("临时账户无法查看资料信息", TestApp.lastToast());

        click(screen.findViewById(R.id.btn_group_message));
        Intent mass = TestApp.nextStarted();
        assertEquals(GroupMessageActivity.class.getName(), mass.getComponent().getClassName());
        assertEquals(101, ((VipTagBean) mass.getSerializableExtra("tagBean")).getTagid());
        // The mass-message screen receives every listed member's IM id in row order, including an
        // empty id for the third row.
        assertEquals(Arrays.asList("member_3001", "member_3002", ""), mass.getStringArrayListExtra("imUseId"));
    }

    private GroupMessageActivity massMessage() throws Exception {
        // Opens the mass-message screen for tag 101 with two recipient ids and waits for the
        // history fixture's text to appear.
        GroupMessageActivity screen = TestApp.launch(GroupMessageActivity.class, new Intent()
                .putExtra("tagBean", tag())
                .putStringArrayListExtra("imUseId", new ArrayList<>(Arrays.asList("member_3001", "member_3002")))).get();
        waitShows(root(screen), "五一大促，全场八折，欢迎到店选购！");
        return screen;
    }

    @Test
    public void massMessageShowsHistoryAndSendsText() throws Exception {
        GroupMessageActivity screen = massMessage();
        String list = body("/im/tagGroup/msg/list");
        // The first history load asks for page 1 with 20 per page for tag 101.
        assertTrue(list.contains("\"tagId\":101") && list.contains("\"pageNumber\":1") && list.contains("\"pageSize\":20"));
        // Header text combines the tag name and its member count of 12 from the bean.
        assertEquals("爱买连衣裙共12人接收消息", ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());
        assertNotNull(TestApp.findText(root(screen), "碎花雪纺连衣裙"));
        // A goods message in the history shows its price with two-decimal formatting, so 299
        // becomes "￥299.0".
        assertNotNull(TestApp.findText(root(screen), "￥299.0"));

        click(screen.findViewById(R.id.btn_input_ok));
        // Submitting an empty input is rejected locally with a toast and no publish request.
        assertEquals("不能发送空消息", TestApp.lastToast());

        // Clearing here makes the history wait below match only a reload after sending, not the
        // initial page load.
        backend.clearRequests();
        ((EditText) screen.findViewById(R.id.et_input_message)).setText("周末会员日，满500减100");
        ShadowLooper.idleMainLooper();
        click(screen.findViewById(R.id.btn_input_ok));
        String sent = body("/im/tagGroup/txtMsg/publishBatch");
        // The batch text request carries the typed text, the tag id as a number and the recipient
        // ids passed in the intent, in order.
        assertTrue(sent, sent.contains("\"content\":\"周末会员日，满500减100\"") && sent.contains("\"tagId\":101")
                && sent.contains("\"imUserIds\":[\"member_3001\",\"member_3002\"]"));
        TestApp.waitForRequest("/im/tagGroup/msg/list");
        // After a successful send the history is reloaded and the input box is emptied.
        TestApp.waitFor(() -> ((EditText) screen.findViewById(R.id.et_input_message)).getText().length() == 0);
    }

    @Test
    public void massMessageLoadsTheNextPageBelowTheFirst() throws Exception {
        // Starts from the backend's default history fixture so the padded page keeps its real
        // message shape.
        JsonObject page = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA_DIR,
                "im/tagGroup/msg/list.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray messages = page.getAsJsonArray("result");
        // Copies of the first message are appended until the page holds exactly 20, the page size,
        // so the screen treats more pages as possible.
        while (messages.size() < 20) {
            messages.add(messages.get(0));
        }
        backend.reply("im/tagGroup/msg/list", page.toString());
        GroupMessageActivity screen = massMessage();
        ListView list = screen.findViewById(R.id.list_group);
        SmartRefreshLayout refresh = screen.findViewById(R.id.swipeLayout);
        // Waits for the full first page and for the initial refresh to finish, otherwise the
        // pull-up could land during loading.
        TestApp.waitFor(() -> list.getAdapter().getCount() == 20 && !refresh.isRefreshing());
        // Default replies return for the second page, and old requests are cleared so body() sees
        // only the page-2 request.
        backend.resetReplies();
        backend.clearRequests();
        // Scrolls until the list cannot move further down, since loading more is only triggered
        // once the end is reached.
        while (list.canScrollVertically(1)) {
            list.scrollListBy(300);
            ShadowLooper.idleMainLooper();
        }
        pullUp(refresh);
        assertTrue(body("/im/tagGroup/msg/list").contains("\"pageNumber\":2"));
        // 20 rows from page 1 plus the default fixture's rows give 23, so the second page is
        // appended below, not substituted.
        TestApp.waitFor(() -> list.getAdapter().getCount() == 23);
    }

    @Test
    public void massMessageSendsPickedGoods() throws Exception {
        GroupMessageActivity screen = massMessage();
        // The toggle reveals the extra actions, including send goods.
        click(screen.findViewById(R.id.img_toggle));
        click(screen.findViewById(R.id.tv_send_goods));
        Intent pick = TestApp.nextStarted();
        assertEquals(GoodsActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("member", pick.getStringExtra("from"));
        // Goods are picked from this shop for a member context, as the two extras tell
        // GoodsActivity.
        assertEquals("本店", pick.getStringExtra("type"));

        // Delivers the picked goods with result code 666, the same code InputTagActivity is
        // asserted to return.
        Shadows.shadowOf(screen).receiveResult(pick, 666, goodsResult());
        String sent = body("/im/tagGroup/shareGoodsMsg/publishBatch");
        // The shared goods message sends name, formatted shop price, the goods id as a string, a
        // shop id of 1001 that the picked goods do not carry, and the tag id.
        assertTrue(sent, sent.contains("\"goodsName\":\"碎花雪纺连衣裙\"") && sent.contains("\"goodsPrice\":\"￥299.0\"")
                && sent.contains("\"goodsId\":\"8001\"") && sent.contains("\"shopId\":\"1001\"")
                && sent.contains("\"tagId\":101"));
    }

    // ---- Address book ----

    @Test
    public void addressBookSortsByPinyinSearchesAndOpensThatMember() throws Exception {
        ContactActivity screen = TestApp.launch(ContactActivity.class, new Intent()).get();
        // The address-book request asks for page -1.
        assertTrue(body("/im/guider/addrList").contains("\"page\":-1"));
        waitShows(root(screen), "张伟");
        ListView list = screen.findViewById(R.id.listview);
        // Rows must come sorted by pinyin initial: Latin A first, then the Chinese names by the
        // pinyin letters C, L and Z, with each letter shown in the catalog view.
        String[] names = {"Amy", "陈静", "李晓红", "张伟"};
        String[] letters = {"A", "C", "L", "Z"};
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(letters[i], ((TextView) row.findViewById(R.id.tv_catalog)).getText().toString());
        }
        // Loading the contacts also marks this contact as a member in the cached vip flag map.
        assertTrue(Appcontext.get("vip_flag_v1.0", "").contains("\"member_3002\":{\"vip\":true"));

        // Row 1 is a temporary account, so only the toast appears and no profile opens.
        clickRow(list, 1);
        assertEquals("临时账户无法查看资料信息", TestApp.lastToast());

        click(screen.findViewById(R.id.tv_search));
        ((EditText) screen.findViewById(R.id.search)).setText("zw");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getCount());
        clickRow(list, 0);
        Intent profile = TestApp.nextStarted();
        // The profile opened from search identifies its source as "contact" and targets the
        // matched member.
        assertEquals("contact", profile.getStringExtra("from"));
        assertEquals("member_3002", profile.getStringExtra("targetId"));
    }

    // ---- Member profile, its tags, a custom tag ----

    @Test
    public void memberProfileShowsBoundMemberAndItsActions() throws Exception {
        VipDataActivity screen = TestApp.launch(VipDataActivity.class, vipData("contact", "member_3001")).get();
        // The profile first binds the IM id to a member; tag and member info requests then use the
        // openId from that binding.
        assertTrue(body("/im/user/bindMemberId").contains("\"imUserId\":[\"member_3001\"]"));
        assertTrue(body("/member/tag/get").contains("\"openId\":\"open_3001\""));
        assertTrue(body("/member/info/get").contains("\"openId\":\"open_3001\""));
        waitShows(root(screen), "金卡会员");
        assertNotNull(TestApp.findText(root(screen), "李晓红"));
        assertNotNull(TestApp.findText(root(screen), "爱买连衣裙"));
        assertNotNull(TestApp.findText(root(screen), "老顾客"));
        // For a bound member the invite button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btnInvite).getVisibility());

        click(screen.findViewById(R.id.ll_record));
        // The purchase-history row passes the bound member id as an int extra.
        assertEquals(50001, TestApp.nextStarted().getIntExtra("memberId", -1));
        click(screen.findViewById(R.id.btn_call));
        // Call opens a tel: URI built from the member's phone.
        assertEquals("tel:13900000011", TestApp.nextStarted().getDataString());
        click(screen.findViewById(R.id.btn_send));
        // Send message opens a chat with the member's IM id and nickname as title.
        Uri chat = TestApp.nextStarted().getData();
        assertEquals("member_3001", chat.getQueryParameter("targetId"));
        assertEquals("李晓红", chat.getQueryParameter("title"));
        clickText(root(screen), "编辑");
        Intent edit = TestApp.nextStarted();
        assertEquals(EditTagActivity.class.getName(), edit.getComponent().getClassName());
        // The edit link opens tag editing keyed by the member's openId.
        assertEquals("open_3001", edit.getStringExtra("openId"));
    }

    @Test
    public void profileOfANonMemberInvitesInsteadOfLoadingMemberInfo() throws Exception {
        // An empty memberId in the binding marks the person as not a member, which switches the
        // profile into its invite mode.
        backend.reply("im/user/bindMemberId", "{\"code\":\"200\",\"msg\":\"\",\"result\":[{\"imUserId\":\"member_3002\","
                + "\"openId\":\"open_3002\",\"memberId\":\"\",\"nickname\":\"张伟\",\"avatar\":\"\"}]}");
        VipDataActivity screen = TestApp.launch(VipDataActivity.class, vipData("conversation", "member_3002")).get();
        waitShows(root(screen), "对方还不是图途会员");
        TestApp.waitForRequest("/member/tag/get");
        // Tags are still loaded, and the invite button becomes visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnInvite).getVisibility());

        click(screen.findViewById(R.id.ll_record));
        // Without a member id the purchase record only toasts that there is no record.
        assertEquals("暂无记录", TestApp.lastToast());
        click(screen.findViewById(R.id.btnInvite));
        String sent = body("/guider/invite/register/send");
        // The invite request carries both the IM id and the openId from the binding.
        assertTrue(sent, sent.contains("member_3002") && sent.contains("open_3002"));
        TestApp.waitFor(() -> "已发送注册邀请".equals(TestApp.lastToast()));
        // Member info must never be requested for a non-member during this whole flow.
        for (ApiServer.Request request : backend.requests()) {
            assertFalse(request.path.equals("/member/info/get"));
        }
        click(screen.findViewById(R.id.btn_send));
        // From a conversation, send message finishes the profile rather than opening another chat.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editingTagsTogglesThemAndTheProfileReloadsItsTags() throws Exception {
        // The profile stays alive while tags are edited, so its later reload after a tag change
        // can be observed.
        VipDataActivity profile = TestApp.launch(VipDataActivity.class, vipData("contact", "member_3001")).get();
        waitShows(root(profile), "老顾客");
        EditTagActivity screen = TestApp.launch(EditTagActivity.class, new Intent().putExtra("openId", "open_3001")).get();
        assertTrue(body("/member/tag/list").contains("\"openId\":\"open_3001\""));
        waitShows(root(screen), "喜欢折扣");
        assertNotNull(TestApp.findText(root(screen), "消费偏好"));
        assertNotNull(TestApp.findText(root(screen), "周末来店"));

        backend.clearRequests();
        // The next tag fetch returns no tags, letting the test see the profile refresh after a
        // toggle.
        backend.reply("member/tag/get", "{\"code\":\"200\",\"msg\":\"\",\"result\":[]}");
        View likeSale = TestApp.findText(root(screen), "喜欢折扣");
        AdapterView<?> grid = (AdapterView<?>) likeSale.getParent();
        // Position 1 is a tag the member lacks, so clicking it adds tag 102.
        grid.performItemClick(likeSale, 1, 1);
        assertTrue(body("/member/tag/add").contains("\"tagId\":\"102\""));
        TestApp.waitForRequest("/member/tag/get");
        // The profile refetches its tags after the add and, given the empty reply, shows the
        // no-tag view, an empty grid and no old custom tag.
        TestApp.waitFor(() -> profile.findViewById(R.id.tv_no_tag).getVisibility() == View.VISIBLE);
        assertEquals(0, ((AdapterView<?>) profile.findViewById(R.id.tag_grid)).getAdapter().getCount());
        TestApp.waitFor(() -> TestApp.findText(root(profile), "老顾客") == null);

        ShadowLooper.idleMainLooper();
        // Position 0 is a tag the member already has, so the same click detaches tag 101 instead.
        grid.performItemClick(TestApp.findText(root(screen), "爱买连衣裙"), 0, 0);
        assertTrue(body("/member/tag/detachUserRelTag").contains("\"tagId\":\"101\""));

        backend.clearRequests();
        // Deleting custom tag 201 removes it and also detaches it from the member, and it
        // disappears from the screen.
        customTagMenu(screen, R.id.tv_del_tag);
        assertTrue(body("/member/tag/delCustomTag").contains("\"tagId\":\"201\""));
        assertTrue(body("/member/tag/detachUserRelTag").contains("\"tagId\":\"201\""));
        TestApp.waitFor(() -> TestApp.findText(root(screen), "老顾客") == null);
    }

    private static void customTagMenu(EditTagActivity screen, int item) {
        AdapterView<?> custom = screen.findViewById(R.id.custom_grid);
        // The long-click listener is called directly for position 0 with a null view, which opens
        // the custom-tag popup.
        custom.getOnItemLongClickListener().onItemLongClick(custom, null, 0, 0);
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(item));
    }

    /** Types the name into the input screen opened by {@code intent}, submits it and returns its result. */
    private static Intent typeTag(Intent intent, String name) throws Exception {
        InputTagActivity input = TestApp.launch(InputTagActivity.class, intent).get();
        ((EditText) input.findViewById(R.id.et_tag_input)).setText(name);
        // Submitting a non-empty name finishes the input screen with result code 666 and a result
        // intent.
        clickText(root(input), "提交");
        TestApp.waitFor(input::isFinishing);
        assertEquals(666, Shadows.shadowOf(input).getResultCode());
        return Shadows.shadowOf(input).getResultIntent();
    }

    @Test
    public void typedCustomTagIsAddedOrReplacesTheEditedOne() throws Exception {
        EditTagActivity screen = TestApp.launch(EditTagActivity.class, new Intent().putExtra("openId", "open_3001")).get();
        waitShows(root(screen), "老顾客");
        AdapterView<?> custom = screen.findViewById(R.id.custom_grid);
        // With two custom tags, position 2 is the add cell, which opens input with flag "input".
        custom.performItemClick(null, 2, 2); // the "+" cell after the two custom tags
        Intent add = TestApp.nextStarted();
        assertEquals("input", add.getStringExtra("flag"));
        InputTagActivity empty = TestApp.launch(InputTagActivity.class, add).get();
        clickText(root(empty), "提交");
        // An empty name is refused with a toast and the screen stays open.
        assertEquals("请输入标签", TestApp.lastToast());

        Intent added = typeTag(add, "爱喝咖啡");
        String sent = body("/member/tag/addCustomTag");
        // The input screen itself sends the add request with the typed name and the member's
        // openId.
        assertTrue(sent, sent.contains("\"tagName\":\"爱喝咖啡\"") && sent.contains("\"openId\":\"open_3001\""));
        Shadows.shadowOf(screen).receiveResult(add, 666, added);
        waitShows(root(screen), "爱喝咖啡");
        // Three custom tags plus the add cell make four cells.
        assertEquals(4, custom.getAdapter().getCount());

        customTagMenu(screen, R.id.tv_edit_tag);
        Intent edit = TestApp.nextStarted();
        // Editing from the menu passes the tag's position and the tag itself so the input screen
        // can replace it.
        assertEquals(0, edit.getIntExtra("pos", -1));
        assertEquals("老顾客", ((TagListBean.TagBean) edit.getSerializableExtra("curTag")).getTagName());
        Intent edited = typeTag(edit, "常客");
        // The edit result returns the replaced tag's id, 201, as a string.
        assertEquals("201", edited.getStringExtra("id"));
        backend.clearRequests();
        Shadows.shadowOf(screen).receiveResult(edit, 666, edited);
        // Receiving the edit deletes and detaches the old tag 201, and the cell count stays 4
        // because the new name takes its place.
        assertTrue(body("/member/tag/delCustomTag").contains("\"tagId\":\"201\""));
        assertTrue(body("/member/tag/detachUserRelTag").contains("\"tagId\":\"201\""));
        TestApp.waitFor(() -> TestApp.findText(root(screen), "老顾客") == null);
        assertEquals(4, custom.getAdapter().getCount());
    }

    // ---- Purchase history ----

    @Test
    public void purchaseHistoryIsThatOfTheMemberItWasOpenedFor() throws Exception {
        ShoppingRecordActivity screen = TestApp.launch(ShoppingRecordActivity.class,
                new Intent().putExtra("memberId", 50001)).get();
        String sent = body("/member/order/list");
        // Orders are requested for the member id from the intent, sent as a string, starting at
        // page 1.
        assertTrue(sent, sent.contains("\"memberId\":\"50001\"") && sent.contains("\"pageNumber\":1"));
        waitShows(root(screen), "订单号:SO201805010001");
        ListView orders = screen.findViewById(R.id.listview);
        // Child 0 is the first order row as actually laid out, not one built by the adapter.
        View order = orders.getChildAt(0);
        assertNotNull(TestApp.findText(order, "已完成"));
        // the order's goods lines as laid out on the screen: both, not just the first
        ListView goods = order.findViewById(R.id.list_goodsitem);
        // Both goods lines of the order must be laid out inside the nested list, not only the
        // first.
        assertEquals(2, goods.getChildCount());
        View item = goods.getChildAt(1);
        // The second goods line shows name, quantity, price with one decimal, and its color and
        // size specs.
        for (String text : new String[]{"纯棉短袖T恤", "x2", "158.0", "颜色:藏青", "尺码:L"}) {
            assertNotNull(text, TestApp.findText(item, text));
        }
        assertEquals(2, orders.getAdapter().getCount());
    }

    @Test
    public void purchaseHistoryLoadsTheNextPageWhenPulledUp() throws Exception {
        String page = new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_DATA_DIR,
                "member/order/list.json")), StandardCharsets.UTF_8).replace("\"tocalCount\": 2", "\"tocalCount\": 25");
        backend.reply("member/order/list", page);
        ShoppingRecordActivity screen = TestApp.launch(ShoppingRecordActivity.class,
                new Intent().putExtra("memberId", 50001)).get();
        waitShows(root(screen), "订单号:SO201805010001");
        backend.clearRequests();
        ListView orders = screen.findViewById(R.id.listview);
        // Scrolls well past the end so the pull-up gesture happens at the bottom of the list.
        orders.scrollListBy(2000);
        ShadowLooper.idleMainLooper();
        pullUp(screen.findViewById(R.id.refreshLayout));
        assertTrue(body("/member/order/list").contains("\"pageNumber\":2"));
        // The override is still in place, so page 2 returns the same two orders: 2 plus 2 gives 4.
        TestApp.waitFor(() -> orders.getAdapter().getCount() == 4);
    }

    @Test
    public void purchaseHistoryEmptyOrFailed() throws Exception {
        // A zero total with an empty list must show the empty-data text.
        backend.reply("member/order/list", "{\"code\":\"200\",\"msg\":\"\",\"result\":{\"tocalCount\":0,\"list\":[]}}");
        ShoppingRecordActivity screen = TestApp.launch(ShoppingRecordActivity.class,
                new Intent().putExtra("memberId", 50002)).get();
        waitShows(root(screen), "暂无数据");

        replyError("member/order/list", "订单服务繁忙");
        TestApp.launch(ShoppingRecordActivity.class, new Intent().putExtra("memberId", 50002));
        TestApp.waitFor(() -> "订单服务繁忙".equals(TestApp.lastToast()));
    }

    // ---- Chat ----

    @Test
    public void chatScreenSendsInviteAndGoodsThroughItsPlugins() throws Exception {
        ConversationActivity screen = TestApp.launch(ConversationActivity.class, chat("member_4001", "王芳")).get();
        // Opening a chat fetches the guider's registration invite info using the guider token.
        assertTrue(body("/guider/invite/register/get").contains("guider-token-0001"));
        assertNotNull(TestApp.findText(root(screen), "王芳"));
        // The invite plugin is used only after the invite info has been cached under "inviteinfo".
        TestApp.waitFor(() -> ACache.get(screen).getAsObject("inviteinfo") != null);

        clickText(root(screen), "邀请会员");
        // The invite plugin sends an invite card naming the store, shown in the chat.
        waitShows(root(screen), "邀请您成为南京西路店会员");

        clickText(root(screen), "发送商品");
        Intent pick = TestApp.nextStarted();
        assertEquals(GoodsActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("member", pick.getStringExtra("from"));
        Shadows.shadowOf(screen).receiveResult(pick, 666, goodsResult());
        waitShows(root(screen), "碎花雪纺连衣裙");
        // Both the invite and the goods message must be in this conversation's history.
        assertEquals(2, RongIM.getInstance().getRongIMClient()
                .getHistoryMessages(Conversation.ConversationType.PRIVATE, "member_4001").size());
    }

    @Test
    public void chatScreenShowsGoodsAndInviteCellsAndOpensTheProfile() throws Exception {
        // A goods message with an empty extra and an invite message must each render with their
        // own cell.
        send("member_4002", Conversation.ConversationType.PRIVATE, goodsMessage(""));
        send("member_4002", Conversation.ConversationType.PRIVATE, new InviteMessage(
                "{\"title\":\"会员注册邀请\",\"orgin\":\"南京西路店\",\"imgUrl\":\"\"}".getBytes(StandardCharsets.UTF_8)));
        ConversationActivity screen = TestApp.launch(ConversationActivity.class, chat("member_4002", "赵敏")).get();
        waitShows(root(screen), "碎花雪纺连衣裙");
        // In the chat cell the price shows without decimals, unlike the mass-message list.
        assertNotNull(TestApp.findText(root(screen), "￥299"));
        assertNotNull(TestApp.findText(root(screen), "会员注册邀请"));
        assertNotNull(TestApp.findText(root(screen), "南京西路店"));

        ViewGroup title = screen.findViewById(R.id.title);
        // Walks into the title bar's first child, then its third child, then that child's first
        // child, and clicks it to open the peer's profile.
        click(((ViewGroup) ((ViewGroup) title.getChildAt(0)).getChildAt(2)).getChildAt(0));
        Intent profile = TestApp.nextStarted();
        assertEquals(VipDataActivity.class.getName(), profile.getComponent().getClassName());
        // A profile opened from chat reports "conversation" as its source.
        assertEquals("conversation", profile.getStringExtra("from"));
        assertEquals("member_4002", profile.getStringExtra("targetId"));
    }

    @Test
    public void gatheredSystemConversationsOpenTheirOwnList() throws Exception {
        send("system_notice", Conversation.ConversationType.SYSTEM, new InviteMessage(
                "{\"title\":\"系统通知：会员日活动\",\"orgin\":\"总部\",\"imgUrl\":\"\"}".getBytes(StandardCharsets.UTF_8)));
        View tab = memberTab();
        // System conversations are gathered into one row titled by the type, above the latest
        // message.
        waitShows(tab, "system\n系统通知：会员日活动");
        Intent intent = tapConversation(tab, "system\n系统通知：会员日活动");
        // Tapping the gathered row opens a list of that type, passed as the type query parameter.
        assertEquals("system", intent.getData().getQueryParameter("type"));
        assertEquals(SubConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        SubConversationActivity screen = TestApp.launch(SubConversationActivity.class, intent).get();
        // The sub-list shows each system conversation by its target id.
        waitShows(root(screen), "system_notice\n系统通知：会员日活动");
        // The sub-list title comes from the system string resource.
        assertNotNull(TestApp.findText(root(screen),
                RuntimeEnvironment.getApplication().getString(R.string.de_actionbar_sub_system)));
    }

    // ---- Guide news ----

    @Test
    public void guideNewsOpensTheArticleOfItsInfoId() throws Exception {
        GuideNewsActivity screen = TestApp.launch(GuideNewsActivity.class, new Intent().putExtra("infoId", 12)).get();
        assertNotNull(TestApp.findText(root(screen), "导购资讯"));
        WebView web = screen.findViewById(R.id.webView);
        // The web view loads the article detail page with the given infoId in its query.
        assertEquals("http://officeapi.shopguide.example/pass/info/detail.html?infoId=12",
                Shadows.shadowOf(web).getLastLoadedUrl());

        // Without an infoId extra the screen finishes immediately.
        assertTrue(TestApp.launch(GuideNewsActivity.class, new Intent()).get().isFinishing());
    }
}
