/*
 * Robolectric tests follow an agent through the net shop: its four-tab home, the house, promotion
 * and customer pages, the older net-shop home, the chats over two IM SDKs, and the card and
 * red-packet screens. Most tests begin with netShop, which logs in, opens the shop home and keeps
 * it in the shop field. tab and later steps depend on that field and set it back as host.current
 * before they tap. Checks read shown texts, toasts and StubServer's store. Some tests also edit
 * store records before or during a run to set up a case, or feed IM messages and picker results in
 * by hand.
 */
package com.solritor;

import static com.briratro.host.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.briratro.host.AppHost;
import com.solritor.activity.AddNetShopHouseActivity;
import com.solritor.activity.EntrustDemandListActivity;
import com.solritor.activity.GetNetCustomerActivity;
import com.solritor.activity.GetNetCustomerActivityNew;
import com.solritor.activity.MakeAppointmentListActivity;
import com.solritor.activity.NetShopCustomerInfoActivity;
import com.solritor.activity.essay.EssayInfoActivity;
import com.solritor.activity.essay.EssayListActivity;
import com.solritor.activity.twchat.TWChatActivity;
import com.solritor.activity.twchat.TWChatConversationActivity;
import com.solritor.constant.NetConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The net shop and its chat, from the Net-shop tile of agent 13800000001 (J-net-1..15). */
@RunWith(RobolectricTestRunner.class)
public class NetShopJobsTest {

    private final AppHost host = new AppHost();
    /**
     * netShop sets this, and tab dereferences it, so netShop (directly or through visitorDetail)
     * must run before any tab call.
     */
    private Activity shop;

    /** From the start as agent 13800000001, through the authorisation gate, the Net-shop tile. */
    private Activity netShop() throws Exception {
        Activity home = host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        // The tile id comes from com.briratro's R, not this package's R, because the view belongs
        // to the home screen's resources.
        home.findViewById(com.briratro.R.id.txt_get_net_customer).performClick();
        shop = host.awaitNext(Duration.ofSeconds(5));
        assertEquals(GetNetCustomerActivityNew.class, shop.getClass());
        // The second of settling gives the shop home time to fill its pages before any test reads
        // them.
        host.settle(Duration.ofSeconds(1));
        return shop;
    }

    /** Shows the tab of the net-shop home; returns its page's texts. */
    private String tab(int index) throws Exception {
        // A click or open in between may have made another screen current, so the shop home is
        // restored before its pager is moved.
        host.current = shop;
        ViewPager pager = shop.findViewById(R.id.view_pager);
        // Selects a page by its index; 0 to 3 are the four tabs whose labels the first test
        // checks.
        pager.setCurrentItem(index);
        host.settle(Duration.ofSeconds(1));
        // The list of texts is joined through toString, so callers test for substrings rather than
        // whole view texts.
        return AppHost.texts(shop.getWindow().getDecorView()).toString();
    }

    /** Clicks the view and opens the screen it starts. */
    private Activity click(View view) throws Exception {
        view.performClick();
        // Waits up to five seconds for the started screen, then settles a second before handing it
        // back.
        Activity next = host.awaitNext(Duration.ofSeconds(5));
        host.settle(Duration.ofSeconds(1));
        return next;
    }

    /** Taps the entry holding the shown text and opens the screen it starts. */
    private Activity open(String text) throws Exception {
        // The text is tapped on whatever host.current is, so callers set it first where needed.
        host.tap(text);
        Activity next = host.awaitNext(Duration.ofSeconds(5));
        host.settle(Duration.ofSeconds(1));
        return next;
    }

    private static String texts(Activity screen) {
        // Joins every text of the window into one string, so contains here matches any substring
        // of it.
        return AppHost.texts(screen.getWindow().getDecorView()).toString();
    }

    private static Map<String, Object> record(String collection, String id) {
        // Tests edit the returned map in place and expect later answers to reflect the change, as
        // the refresh test does with a title.
        return StubServer.get().store().find(collection, id);
    }

    @Test
    public void netShopHomeHasFourTabsAndOpensMyShop() throws Exception {
        netShop();
        String shown = texts(shop);
        for (String tab : new String[]{"网店", "房源", "推广", "客户"}) {
            assertTrue(shown, shown.contains(tab));
        }
        Map<String, Object> me = StubServer.get().store().first("accounts", "mobilephone", "13800000001");
        // Removing eshopState makes the shop count as not yet opened, so the tap below has to set
        // it.
        me.remove("eshopState");
        host.current = shop;
        host.tap("开启网店");
        host.settle(Duration.ofSeconds(1));
        assertEquals("网店已开启", ShadowToast.getTextOfLatestToast());
        // String.valueOf accepts a stored number or string, so both 1 and "1" pass.
        assertEquals("1", String.valueOf(me.get("eshopState")));
    }

    @Test
    public void houseListedInTheShopIsTakenDownFromItsForm() throws Exception {
        netShop();
        assertTrue(tab(1).contains("星河湾"));
        // findViewById returns the first match in the tree, so this is the first listed house's
        // edit entry, which the check below expects to be record 91001.
        Activity form = click(shop.findViewById(R.id.txt_edit_house));
        assertEquals(AddNetShopHouseActivity.class, form.getClass());
        host.tap("下架房源");
        // The first tap asks for confirmation, and the second confirms it.
        host.tap("确定");
        host.settle(Duration.ofSeconds(1));
        // After the take-down, the stored state must read 0, whether it is kept as a number or a
        // string.
        assertEquals("0", String.valueOf(record("eshopHouses", "91001").get("houseState")));
    }

    @Test
    public void houseEditedInItsFormShowsTheNewTitleInTheList() throws Exception {
        netShop();
        tab(1);
        Activity form = click(shop.findViewById(R.id.txt_edit_house));
        ((EditText) form.findViewById(R.id.edit_house_title)).setText("星河湾三房满五唯一");
        form.findViewById(R.id.btn_submit).performClick();
        // Two seconds let the save answer before its confirm dialog is closed.
        host.settle(Duration.ofSeconds(2));
        host.tap("确定");
        // The store already holds the new title, so the list check below tests only the refresh
        // path.
        assertEquals("星河湾三房满五唯一", record("eshopHouses", "91001").get("title"));
        // Back on the list, a pull to refresh reads the house back.
        host.current = shop;
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) shop.findViewById(R.id.recycler_view_buy)).refresh();
        host.settle(Duration.ofSeconds(1));
        assertTrue(tab(1).contains("星河湾三房满五唯一"));
    }

    /** A pull to refresh on the sale list answered after a switch to the rental tab ends there: the sale list refreshes again later. */
    @Test
    public void refreshAnsweredAfterATabSwitchLeavesTheSaleListRefreshable() throws Exception {
        netShop();
        tab(1);
        // Reaches the houses page itself through the pager's adapter, so the sale list and the
        // inner tabs below are that page's own views.
        View houses = ((com.jpeng.jptabbar.SimpleFragmentPagerAdapter) ((ViewPager) shop.findViewById(R.id.view_pager)).getAdapter()).getItem(1).getView();
        com.jcodecraeer.xrecyclerview.XRecyclerView sale = houses.findViewById(R.id.recycler_view_buy);
        com.google.android.material.tabs.TabLayout tabs = houses.findViewById(R.id.layout_tab);
        // A refresh is started and left unanswered while the tabs switch away and back.
        sale.refresh();
        tabs.getTabAt(1).select(); // before the refresh is answered
        host.settle(Duration.ofSeconds(1));
        tabs.getTabAt(0).select();
        host.settle(Duration.ofSeconds(1));
        // The title is changed only after the first refresh and the tab switches, so the new title
        // can reach the list only through the second refresh.
        record("eshopHouses", "91001").put("title", "星河湾三房满五唯一");
        sale.refresh();
        host.settle(Duration.ofSeconds(1));
        // If the late answer left the sale list stuck refreshing, the second refresh would not
        // reload it and this check would fail.
        assertTrue(tab(1).contains("星河湾三房满五唯一"));
    }

    @Test
    public void houseWithoutATitleIsAskedForBeforeAnyRequest() throws Exception {
        netShop();
        tab(1);
        Activity form = click(shop.findViewById(R.id.txt_edit_house));
        ((EditText) form.findViewById(R.id.edit_house_title)).setText("");
        form.findViewById(R.id.btn_submit).performClick();
        // The empty title must be reported within half a second, shown as the latest toast.
        host.settle(Duration.ofMillis(500));
        assertEquals("请输入房源标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleOfThePromotionTabOpensWithItsText() throws Exception {
        netShop();
        // Index 2 is the promotion tab, which lists the article tapped next.
        assertTrue(tab(2).contains("长沙楼市五月观察"));
        host.tap("长沙楼市五月观察");
        Activity essay = host.awaitNext(Duration.ofSeconds(5));
        assertEquals(EssayInfoActivity.class, essay.getClass());
        host.settle(Duration.ofSeconds(1));
        assertTrue(texts(essay).contains("长沙楼市五月观察"));
        // The count is read as a Number and compared through intValue, so an Integer or a Long
        // stored value both pass.
        assertEquals(13, ((Number) record("articles", "93001").get("clickCount")).intValue());
    }

    @Test
    public void momentsTextsAndImagesThenPostersFoundByTheirProject() throws Exception {
        netShop();
        tab(2);
        // The promotion page switches between its sections by tapping their labels; each switch is
        // given a second to load.
        host.tap("霸屏图文");
        host.settle(Duration.ofSeconds(1));
        assertTrue(texts(shop), texts(shop).contains("好房不等人，星河湾三房在售。"));
        host.tap("朋友圈配图");
        host.settle(Duration.ofSeconds(1));
        // Only the first image of the image list is clicked, and the screen it starts receives the
        // id checked next.
        Activity image = click(shop.findViewById(R.id.recycler_view_wxcircle_image).findViewById(R.id.img_wxcircle));
        assertEquals("99002", image.getIntent().getStringExtra("intent_string_2"));
        // The image screen is current now, so the shop home is made current again before its next
        // label is tapped.
        host.current = shop;
        host.tap("海报");
        host.settle(Duration.ofSeconds(1));
        assertTrue(texts(shop), texts(shop).contains("楼盘海报") && texts(shop).contains("湘江府开盘海报"));
        EditText search = shop.findViewById(R.id.edit_house_name);
        search.setText("梅溪");
        // Calls the field's editor-action handling with the search action, as the keyboard's
        // search key would, without any button.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        host.settle(Duration.ofSeconds(1));
        // The filter must keep the matching poster and drop the one from the other project.
        assertTrue(texts(shop).contains("梅溪湖壹号样板间开放") && !texts(shop).contains("湘江府开盘海报"));
    }

    /** The promotion tab shares a video that has no thumbnail, and opens its posters when no poster labels are set. */
    @Test
    public void videoWithoutAThumbnailIsSharedAndPostersOpenWithoutLabels() throws Exception {
        // Both store edits come before netShop, so the page's very first loads already see the
        // video without a thumbnail and no poster labels.
        record("shareVideos", "98001").remove("thumbnail");
        StubServer.get().store().list("posterTypes").clear();
        netShop();
        tab(2);
        host.tap("视频");
        host.settle(Duration.ofSeconds(1));
        // Finds the view holding the video's title, then climbs to the direct child of the
        // RecyclerView, its row.
        View row = find(shop.getWindow().getDecorView(), "星河湾样板间实拍");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // txt_share is looked up within that row, so the share control of this video is pressed
        // and not the first one in the list.
        row.findViewById(R.id.txt_share).performClick();
        host.settle(Duration.ofMillis(300));
        host.tap("微信");
        // Waits up to five seconds for the share dialog to close; until's result is what
        // assertTrue checks.
        assertTrue(host.until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(5)));
        host.current = shop;
        host.tap("海报");
        host.settle(Duration.ofSeconds(1));
        // Without labels, the label text is absent while the page itself still shows its 海报
        // heading.
        assertTrue(texts(shop), !texts(shop).contains("楼盘海报") && texts(shop).contains("海报"));
    }

    @Test
    public void entrustDemandIsMarkedContactedWhenCalled() throws Exception {
        netShop();
        host.current = shop;
        // open taps on host.current, which is set to the shop home just above.
        Activity needs = open("委托需求");
        assertEquals(EntrustDemandListActivity.class, needs.getClass());
        assertTrue(texts(needs).contains("赵磊"));
        // Presses the first call button in the list, which belongs to the demand checked above.
        needs.findViewById(R.id.btn_call_phone).performClick();
        host.settle(Duration.ofSeconds(1));
        // Any positive stored contact time passes, so the check proves only that the call stamped
        // the record.
        assertTrue(((Number) record("eshopNeeds", "94001").get("lastContactTime")).longValue() > 0);
    }

    /** The customers tab: a visitor, the visitor's trace, then a chat with the visitor. */
    private Activity visitorDetail() throws Exception {
        // netShop runs here, so tests built on visitorDetail do not call it themselves.
        netShop();
        // Index 3 is the customers tab, which must list the visitor before it is tapped.
        assertTrue(tab(3).contains("刘洋"));
        host.tap("刘洋");
        Activity info = host.awaitNext(Duration.ofSeconds(5));
        assertEquals(NetShopCustomerInfoActivity.class, info.getClass());
        host.settle(Duration.ofSeconds(1));
        return info;
    }

    @Test
    public void visitorOfTheCustomersTabShowsTheBrowsingTrace() throws Exception {
        Activity info = visitorDetail();
        String shown = texts(info);
        assertTrue(shown, shown.contains("刘洋") && shown.contains("长沙楼市五月观察"));
    }

    @Test
    public void messageSentToAVisitorShowsInTheChatAndItsConversation() throws Exception {
        // The IM profile for the visitor's IM id is set up before the chat is reached.
        AppHost.imProfile("c3001", "刘洋");
        visitorDetail();
        Activity chat = open("微聊");
        assertEquals(TWChatActivity.class, chat.getClass());
        EditText input = null;
        // The input is found among the chat's touchable views rather than by id; if there are
        // several, the last EditText found is used.
        for (View v : chat.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText) input = (EditText) v;
        }
        assertNotNull(input);
        input.setText("您好，星河湾周末可以看房");
        host.tap("发送");
        // The sent text must show in the open chat right after the tap on 发送.
        assertTrue(texts(chat).contains("您好，星河湾周末可以看房"));

        // The conversation list is opened directly, and the sent message must show again in the
        // chat reopened from it.
        Activity list = host.open(new Intent(host.app, TWChatConversationActivity.class));
        assertTrue(texts(list).contains("刘洋"));
        host.tap("刘洋");
        Activity again = host.awaitNext(Duration.ofSeconds(5));
        assertTrue(texts(again).contains("您好，星河湾周末可以看房"));
    }

    @Test
    public void visitorWithoutChatOnlyGetsTheHint() throws Exception {
        netShop();
        tab(3);
        host.tap("周敏");
        Activity info = host.awaitNext(Duration.ofSeconds(5));
        host.settle(Duration.ofSeconds(1));
        // This visitor has no chat, so the button only shows a toast and starts no screen.
        info.findViewById(R.id.btn_wxchat).performClick();
        host.settle(Duration.ofMillis(300));
        assertEquals("客户还没有开通微聊。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldNetShopHomeLeadsToArticlesAndAppointments() throws Exception {
        host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        // The older net-shop home is opened directly by intent after the login.
        Activity old = host.open(new Intent(host.app, GetNetCustomerActivity.class));
        Activity articles = open("文章");
        assertEquals(EssayListActivity.class, articles.getClass());
        assertTrue(texts(articles).contains("首套房贷款利率下调"));
        // Opening the articles made them current, so the old home is made current again before its
        // appointment entry is used.
        host.current = old;
        Activity appointments = click(old.findViewById(R.id.txt_order_customer));
        assertEquals(MakeAppointmentListActivity.class, appointments.getClass());
        assertTrue(texts(appointments).contains("钱进"));
    }

    @Test
    public void incomingCallInAChatIsAnsweredOnTheCallScreenAndHungUp() throws Exception {
        Activity info = visitorDetail();
        // The chat with the visitor is open while the call signal arrives.
        Activity chat = click(info.findViewById(R.id.btn_wxchat));
        // A call signal as the IM delivers it to the application's listener.
        com.tencent.imsdk.TIMCustomElem signal = new com.tencent.imsdk.TIMCustomElem();
        // The custom element carries a UTF-8 JSON command of type audio with its call data.
        signal.setData("{\"cmd\":\"audio\",\"data\":{\"action\":0,\"call_type\":2,\"room_id\":7301,\"call_id\":\"k7301\"}}"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        com.tencent.imsdk.TIMMessage message = new com.tencent.imsdk.TIMMessage();
        message.addElement(signal);
        // The message is sent in the visitor's C2C conversation with no callback.
        com.tencent.imsdk.TIMManager.getInstance().getConversation(com.tencent.imsdk.TIMConversationType.C2C, "c3001").sendMessage(message, null);
        // The same message is then handed to the call UI controller directly.
        com.briratro.baselibrary.twchat.helper.CustomAVCallUIController.getInstance().onNewMessage(java.util.Collections.singletonList(message));
        host.settle(Duration.ofMillis(300));
        // The incoming call shows as an AlertDialog; its positive button accepts the call.
        android.app.AlertDialog prompt = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity call = host.awaitNext(Duration.ofSeconds(5));
        assertEquals(com.solritor.activity.twchat.TRTCActivity.class, call.getClass());
        assertTrue(texts(call).contains("视频通话中"));
        host.tap("挂断");
        // Tapping 挂断 must finish the call screen.
        assertTrue(call.isFinishing());
    }

    @Test
    public void companyRedPacketShowsItsCouponsAndRules() throws Exception {
        host.startAs("13800000001");
        // The helper opens the red-packet screen, and the test then reads that screen back from
        // host.current.
        RedPacketByCompanyModelHolder.open(host);
        Activity packet = host.current;
        String shown = texts(packet);
        // The faceValue of 200 in the helper's JSON is what appears here as ￥200 元.
        assertTrue(shown, shown.contains("星城房产") && shown.contains("￥200 元"));
        packet.findViewById(R.id.txt_rules).performClick();
        host.settle(Duration.ofMillis(300));
        // The rules text is looked up in host.screen() rather than in the packet screen's window,
        // where it shows after the tap.
        assertTrue(AppHost.texts(host.screen()).contains("新客到访即可领取红包，每人限领一次。"));
    }

    /** The company red-packet screen has no launcher in the tree: opened with its model, as its caller would. */
    static class RedPacketByCompanyModelHolder {
        static void open(AppHost host) throws Exception {
            // fastjson builds the model from a JSON string with one coupon, and the model is
            // passed as the intent_data extra.
            com.solritor.model.RedPacketByCompanyModel model = com.alibaba.fastjson.JSON.parseObject(
                    "{\"id\":\"99501\",\"companyId\":\"85001\",\"companyName\":\"星城房产\",\"ruleDesp\":\"新客到访即可领取红包，每人限领一次。\","
                            + "\"redpacketList\":[{\"faceValue\":200,\"valueType\":1,\"redpacketType\":21}]}",
                    com.solritor.model.RedPacketByCompanyModel.class);
            host.open(new Intent(host.app, com.solritor.activity.NetShopRedPacketInfoByCompanyActivity.class).putExtra("intent_data", model));
            host.settle(Duration.ofSeconds(1));
        }
    }

    @Test
    public void businessCardIsSharedAndEditedFromMyShop() throws Exception {
        netShop();
        host.current = shop;
        shop.findViewById(R.id.txt_share_user).performClick();
        host.settle(Duration.ofSeconds(1));
        // The share panel shows the agent's card before a target is chosen.
        assertTrue(AppHost.texts(host.screen()).contains("张伟"));
        // The number of share records is taken before the tap, so the wait below needs exactly one
        // more.
        int shares = StubServer.get().store().list("shareRecords").size();
        host.tap("微信"); // the card shared to a WeChat chat is counted
        assertTrue(host.until(() -> StubServer.get().store().list("shareRecords").size() == shares + 1, Duration.ofSeconds(2)));
        host.current = shop;
        Activity preview = click(shop.findViewById(R.id.layout_generalize_wshop)); // the shop's share preview offers its covers
        // The share preview's cover list must hold 12 items.
        assertEquals(12, ((androidx.recyclerview.widget.RecyclerView) preview.findViewById(R.id.recyclerview_cover)).getAdapter().getItemCount());
        host.current = shop;
        Activity edit = click(shop.findViewById(R.id.txt_edit_user));
        assertEquals(com.solritor.activity.PerfectInformationActivity.class, edit.getClass());
        assertEquals("张伟", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_name)).setText("");
        host.tap("提交");
        // With the name emptied, submitting must raise the name prompt as the latest toast.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }

    /** A new photo picked on 编辑名片 reaches the server as an upload on 提交, though an avatar is stored already. */
    @Test
    public void newAvatarPickedOnTheCardIsUploadedOnSubmit() throws Exception {
        netShop();
        host.current = shop;
        Activity edit = click(shop.findViewById(R.id.txt_edit_user));
        // Tapping the photo entry starts a picker for a result, which getNext takes off the edit
        // screen's queue.
        host.tap("上传形象照");
        ShadowActivity.IntentForResult picking = shadowOf(edit).getNextStartedActivityForResult();
        Activity picker = host.open(picking.intent);
        // the photo the user picks in the system's gallery
        File photo = new File(host.app.getCacheDir(), "me.png");
        // Writes an 800 by 800 PNG into the cache dir to serve as the picked photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's own request is answered with RESULT_OK and the photo's file Uri, and the
        // picker's result is then handed back to the edit screen.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(edit).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The edit screen is made current again, so 提交 is tapped there.
        host.current = edit;
        host.tap("提交");
        // Waits up to three seconds for a stored file whose path starts with upload/; the first
        // argument is the failure message.
        assertTrue("no system/file/upload", host.until(() -> !StubServer.get().store()
                .where("files", f -> String.valueOf(f.get("path")).startsWith("upload/")).isEmpty(), Duration.ofSeconds(3)));
    }

    @Test
    public void lendersToolboxOpensTheCalculatorPage() throws Exception {
        netShop();
        host.current = shop;
        Activity tools = open("贷款计算器");
        assertEquals(com.solritor.activity.LendersToolboxActivity.class, tools.getClass());
        com.tencent.smtt.sdk.WebView web = tools.findViewById(R.id.web_view);
        // The web view must be loaded with NetConstant's toolbox URL.
        assertEquals(NetConstant.LENDERS_TOOLBOX_URL, web.getUrl());
        assertTrue(texts(tools), texts(tools).contains("贷款计算器"));
    }

    @Test
    public void oldChatListsJMessageConversationsAndOpensAChat() throws Exception {
        host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        Activity old = host.open(new Intent(host.app, GetNetCustomerActivity.class));
        // The old home's chat entry opens the message home, whose title is checked next.
        Activity home = click(old.findViewById(R.id.txt_wechat));
        assertEquals(com.solritor.wchat.MessageHomeActivity.class, home.getClass());
        assertTrue(texts(home).contains("在线微聊"));
        // 孙丽's phone sends a picture and then a video; JMessage hands them to this phone.
        File picture = new File(host.app.getCacheDir(), "7401.png");
        File video = new File(host.app.getCacheDir(), "7402.mp4");
        // The picture arrives first and the video last, so the list shows the video label as the
        // conversation's latest message.
        JMessageClient.receive(jMessage(7401, new ImageContent(picture)));
        JMessageClient.receive(jMessage(7402, new VideoContent(video)));
        host.settle(Duration.ofMillis(300));
        assertTrue(texts(home), texts(home).contains("孙丽") && texts(home).contains("[视频]"));
        host.tap("孙丽");
        Activity chat = host.awaitNext(Duration.ofSeconds(5));
        assertTrue(texts(chat).contains("孙丽"));
        // The chat's picture and video open the image browser and the player, as the chat passes them.
        Activity browser = host.open(new Intent(host.app, com.solritor.wchat.BrowserImageActivity.class)
                .putStringArrayListExtra("pathList", new ArrayList<>(List.of(picture.getPath())))
                .putStringArrayListExtra("idList", new ArrayList<>(List.of("7401")))
                .putExtra("msgId", "7401").putExtra("jMessageId", 7401).putExtra("userId", "c3021"));
        assertEquals(1, ((ViewPager) browser.findViewById(R.id.img_browser_viewpager)).getAdapter().getCount());
        Activity player = host.open(new Intent(host.app, com.solritor.wchat.VideoActivity.class)
                .putExtra("jMessageId", 7402).putExtra("userId", "c3021"));
        // This holds only if the player finds message 7402 and plays its content's file.
        assertEquals(video.getPath(), org.robolectric.Shadows.shadowOf((android.widget.VideoView) player.findViewById(R.id.videoview_video)).getVideoPath());
    }

    /** A message of the customer c3021 (孙丽), as JMessage delivers it. */
    private static Message jMessage(int id, MessageContent content) {
        // Only the getters the app reads are overridden; the user's name is the customer's IM id.
        UserInfo from = new UserInfo() {
            public String getUserName() { return "c3021"; }
            public String getNickname() { return "孙丽"; }
            public String getAvatar() { return ""; }
        };
        return new Message() {
            public int getId() { return id; }
            public UserInfo getFromUser() { return from; }
            public MessageContent getContent() { return content; }
            // Any content that is not a VideoContent is reported as an image.
            public ContentType getContentType() { return content instanceof VideoContent ? ContentType.video : ContentType.image; }
            // Adding the id keeps the picture's time one millisecond ahead of the video's, so
            // their order by time matches their order of arrival.
            public long getCreateTime() { return 1765000000000L + id; }
        };
    }
}
