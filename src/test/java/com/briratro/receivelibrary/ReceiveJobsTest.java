/*
 * Robolectric tests walk the receiver's flows from app start: reports and arrivals on the home's
 * tabs, the title's project picker, visited clients and records, the order forms reached from a
 * visited client, settlement and chat. The home hosts each tab as a child activity, which tab
 * fetches from the LocalActivityManager by id. The home field, set by receiveHome or by a test, is
 * the view that helpers lay out after each action. Helpers keep one order: tap, settle so stubbed
 * replies land, lay out so RecyclerView children exist, then look up rows by text. Results are
 * checked in toasts and in the StubServer store.
 */
package com.briratro.receivelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratro.host.AppHost;
import com.briratro.receivelibrary.activities.AddDownPaymentActivity;
import com.briratro.receivelibrary.activities.AddGroupPurchaseActivity;
import com.briratro.receivelibrary.activities.AddRecognitionActivity;
import com.briratro.receivelibrary.activities.AddSettlementOrderActivity;
import com.briratro.receivelibrary.activities.AddSignContractActivity;
import com.briratro.receivelibrary.activities.AddSubscribleActivity;
import com.briratro.receivelibrary.activities.DownPaymentListActivity;
import com.briratro.receivelibrary.activities.GroupPurchaseListActivity;
import com.briratro.receivelibrary.activities.ReceiveClientDetailActivity;
import com.briratro.receivelibrary.activities.ReceiveMainActivity;
import com.briratro.receivelibrary.activities.ReceiveRecordActivity;
import com.briratro.receivelibrary.activities.ReceiveTWChatConversationActivity;
import com.briratro.receivelibrary.activities.ReceiveTabMainActivity;
import com.briratro.receivelibrary.activities.RecognitionListActivity;
import com.briratro.receivelibrary.activities.SettlementManagerActivity;
import com.briratro.receivelibrary.activities.SettlementOrderDetailInfoActivity;
import com.briratro.receivelibrary.activities.SignContractListActivity;
import com.briratro.receivelibrary.activities.SubscribeListActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The on-site receiver (role 101) from the app's start (J-recv-1 to J-recv-12). */
@RunWith(RobolectricTestRunner.class)
public class ReceiveJobsTest {

    /**
     * JUnit makes a new instance for each test, so the host and home field never carry over
     * between tests.
     */
    private final AppHost host = new AppHost();
    /**
     * Must be set before tab, selectTab or typeInDialog runs, because they all lay out this
     * activity.
     */
    private ReceiveTabMainActivity home;

    /**
     * Starts as the receiver account, asserts that the start screen is the tab home, stores it in
     * home and returns the first tab's child activity.
     */
    private ReceiveMainActivity receiveHome() throws Exception {
        Activity start = host.startAs("13800000005");
        assertEquals(ReceiveTabMainActivity.class, start.getClass());
        home = (ReceiveTabMainActivity) start;
        return (ReceiveMainActivity) tab("contentActivity0");
    }

    /**
     * The id is the child's key in the LocalActivityManager, for example contentActivity0 for the
     * first tab. The child is read only after the settle so that it exists, and the second layout
     * places the pages its pager has just made.
     */
    private Activity tab(String name) throws Exception {
        // the screen lays the new tab out at once (its pager makes its pages then)
        AppHost.layOut(home);
        host.settle(Duration.ofSeconds(1));
        Activity page = home.getLocalActivityManager().getActivity(name);
        AppHost.layOut(home);
        return page;
    }

    /**
     * Selects a tab of the given page's TabLayout by position, waits a second for the tab's data
     * and lays out the whole home, so lists on that tab have attached rows.
     */
    private void selectTab(Activity page, int position) throws Exception {
        TabLayout tabs = page.findViewById(R.id.layout_tab);
        tabs.getTabAt(position).select();
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(home);
    }

    // J-app-3 for role 101: the second account of a shared phone logs in to the receiver's home,
    // and the app's next start goes by the logged-in role straight there.
    @Test
    public void receiverAccountRoutesToTheReceiverHome() throws Exception {
        // Logs in from the login screen with the second account on the phone; the screen returned
        // is the one the login leads to.
        Activity start = host.logIn(host.startToLogin(), "13800000007", "654321");
        assertEquals(ReceiveTabMainActivity.class, start.getClass());
        // its "me" tab is the personal centre of that account (J-mine-1)
        home = (ReceiveTabMainActivity) start;
        home.findViewById(R.id.radio_button2).performClick();
        // The third radio button shows the tab whose child activity key is contentActivity2.
        Activity mine = tab("contentActivity2");
        assertEquals(com.briratro.minelibrary.activities.MineActivity.class, mine.getClass());
        assertTrue(AppHost.texts(mine.getWindow().getDecorView()).contains("孙丽    梅溪湖壹号项目案场"));
        // launch restarts the app; the next activity, awaited for up to ten seconds, must again be
        // the receiver's home, chosen from the stored login.
        host.launch();
        assertEquals(ReceiveTabMainActivity.class, host.awaitNext(Duration.ofSeconds(10)).getClass());
    }

    // J-recv-1, J-recv-2: the home's first tab lists the reports; accepting one moves it to the arrivals.
    @Test
    public void receiverAcceptsAReportAndConfirmsItsArrivalNow() throws Exception {
        ReceiveMainActivity main = receiveHome();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        AppHost.layOut(list);
        assertNotNull(row(list, "黄磊"));
        assertNotNull(row(list, "何静"));
        // The seeded client of another project must not appear in this project's report list.
        assertNull("another project's client", row(list, "邓超"));

        click(list, "黄磊", R.id.receive_client);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // After acceptance the row leaves the first tab's list and shows up on the second tab,
        // which reuses the same RecyclerView id.
        assertNull(row(list, "黄磊"));
        selectTab(main, 1);
        assertNotNull(row(list, "黄磊"));

        selectTab(main, 0);
        click(list, "何静", R.id.confirm_arrive_immediately);
        assertEquals("确认到访成功", ShadowToast.getTextOfLatestToast());
        // The stored client's stage after confirming an arrival is compared as the number 3; the
        // record is looked up by its id.
        assertEquals(3L, ((Number) client("70002").get("stage")).longValue());
    }

    /** The project picker on the receiver home switches the home to the picked project. */
    @Test
    public void projectPickedFromTheTitleSwitchesTheHome() throws Exception {
        ReceiveMainActivity main = receiveHome();
        // Tapping the title text that shows the current project opens a popup window, which the
        // shadow application reports as its latest.
        host.tap(main.getWindow().getDecorView(), "星河湾");
        View popup = shadowOf(host.app).getLatestPopupWindow().getContentView();
        AppHost.layOut(popup);
        host.tap(popup, "星河湾二期");
        host.settle(Duration.ofSeconds(1));
        assertEquals("星河湾二期", ((TextView) main.findViewById(R.id.house_title)).getText().toString());
        // After switching projects the reports of the first project are gone from the list.
        assertNull(row(main.findViewById(R.id.recycler_view), "黄磊"));
    }

    // J-recv-2 rule: a protected client's arrival needs the full phone, checked by the server.
    @Test
    public void protectedClientArrivalNeedsTheRightPhone() throws Exception {
        ReceiveMainActivity main = receiveHome();
        selectTab(main, 1);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The row shows the phone masked, so the full number has to be typed in the dialog.
        assertTrue("masked phone", AppHost.texts(row(list, "罗兰")).contains("139****0003"));

        click(list, "罗兰", R.id.confirm_arrive);
        typeInDialog(R.id.receive_client_phone, "13911119999", R.id.receive_client_save);
        assertEquals("验证失败，请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // A wrong phone leaves the stored stage at 2, so the arrival was not recorded.
        assertEquals(2L, ((Number) client("70003").get("stage")).longValue());

        click(list, "罗兰", R.id.confirm_arrive);
        typeInDialog(R.id.receive_client_phone, "13911110003", R.id.receive_client_save);
        assertEquals("确认到访成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3L, ((Number) client("70003").get("stage")).longValue());
        // Once confirmed, the client leaves the list it was on.
        assertNull(row(list, "罗兰"));
    }

    // J-recv-2 rule: a batch refusal without a ticked client is refused before any request.
    @Test
    public void batchRefusalOfReportsMarksThemInvalid() throws Exception {
        ReceiveMainActivity main = receiveHome();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        main.findViewById(R.id.txt_batch).performClick();
        // Entering batch mode changes the layout, so the home is laid out again before the refuse
        // button is tapped.
        AppHost.layOut(home);
        main.findViewById(R.id.txt_refuse).performClick();
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        click(list, "何静", R.id.select_state);
        main.findViewById(R.id.txt_refuse).performClick();
        host.settle(Duration.ofSeconds(1));
        // The refused client's record now carries the invalid flag with value 1.
        assertEquals(1L, ((Number) client("70002").get("invalid")).longValue());

        // J-recv-4: the invalid tab shows it next to the seeded one
        selectTab(main, 3);
        // The lookup is limited to frame_content because the home page's own list also has the id
        // recycler_view and findViewById returns the first match.
        RecyclerView invalid = main.findViewById(R.id.frame_content).findViewById(R.id.recycler_view);
        assertNotNull(row(invalid, "何静"));
        assertNotNull(row(invalid, "齐飞"));
    }

    // J-recv-3, J-recv-5: visited clients, the receive records and a client's detail.
    @Test
    public void visitedClientsRecordsAndDetail() throws Exception {
        ReceiveMainActivity main = receiveHome();
        selectTab(main, 2);
        // The visited tab's list uses the id recyclerview, so it is searched inside frame_content.
        RecyclerView visited = main.findViewById(R.id.frame_content).findViewById(R.id.recyclerview);
        assertNotNull(row(visited, "宋阳"));
        assertNotNull(row(visited, "韩梅"));
        assertNull(row(visited, "黄磊"));

        main.findViewById(R.id.frame_content).findViewById(R.id.client_search).performClick();
        Activity search = host.next();
        ((EditText) search.findViewById(R.id.et_content)).setText("宋");
        search.findViewById(R.id.imv_search).performClick();
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(search);
        // A search for one character leaves exactly one matching client in the results.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        main.findViewById(R.id.txt_record).performClick();
        Activity records = host.next();
        assertEquals(ReceiveRecordActivity.class, records.getClass());
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(records);
        RecyclerView all = records.findViewById(R.id.recyclerview);
        assertNotNull(row(all, "黄磊"));
        assertNotNull(row(all, "宋阳"));

        // Clicking a whole record row opens that client's detail, which is then read once its data
        // has settled.
        row(all, "宋阳").performClick();
        Activity detail = host.next();
        assertEquals(ReceiveClientDetailActivity.class, detail.getClass());
        host.settle(Duration.ofSeconds(1));
        List<String> texts = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("宋阳"));
        assertTrue(texts.toString(), texts.contains("星河湾"));
    }

    // J-recv-6: a deposit recorded for a visited client shows in its deposit list.
    @Test
    public void depositRecordedShowsInItsList() throws Exception {
        Activity list = openOrders(R.id.btn_down_payment, DownPaymentListActivity.class);
        Activity add = openAdd(list, AddDownPaymentActivity.class);
        // Each type call sets the text directly; no validation runs until submit.
        type(add, R.id.edit_order_no, "DJ-T-001");
        type(add, R.id.edit_card_no, "430102199202021111");
        type(add, R.id.edit_price, "20000");
        pickDate(add);
        type(add, R.id.edit_building, "5");
        type(add, R.id.edit_element, "2");
        type(add, R.id.edit_room_no, "801");
        // The list is checked only after submit has delivered the result and relaid the list, so
        // the new order's row can be found.
        submit(add, list, R.id.submit_add, "新增成功。");
        assertNotNull(row(list.findViewById(R.id.recycler_view), "DJ-T-001"));
    }

    // J-recv-6 rule: an empty field is asked for by its hint, nothing is sent.
    @Test
    public void depositWithoutOrderNumberIsAskedFor() throws Exception {
        Activity list = openOrders(R.id.btn_down_payment, DownPaymentListActivity.class);
        Activity add = openAdd(list, AddDownPaymentActivity.class);
        add.findViewById(R.id.submit_add).performClick();
        // The first empty field is named by its hint, and the screen stays open.
        assertEquals("请输入定金单号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    // J-recv-7: a group purchase recorded shows in its list.
    @Test
    public void groupPurchaseRecordedShowsInItsList() throws Exception {
        Activity list = openOrders(R.id.btn_group_purchase, GroupPurchaseListActivity.class);
        Activity add = openAdd(list, AddGroupPurchaseActivity.class);
        type(add, R.id.edit_order_no, "TG-T-001");
        type(add, R.id.edit_card_no, "430102199202021111");
        type(add, R.id.edit_price, "10000");
        pickDate(add);
        type(add, R.id.edit_service_charge, "500");
        submit(add, list, R.id.submit_add, "新增成功。");
        assertNotNull(row(list.findViewById(R.id.recycler_view), "TG-T-001"));
    }

    // J-recv-8: a recognition recorded shows in its list.
    @Test
    public void recognitionRecordedShowsInItsList() throws Exception {
        Activity list = openOrders(R.id.btn_recognition, RecognitionListActivity.class);
        Activity add = openAdd(list, AddRecognitionActivity.class);
        type(add, R.id.edit_order_no, "RC-T-001");
        type(add, R.id.edit_card_no, "430102199202021111");
        type(add, R.id.edit_price, "30000");
        pickDate(add);
        submit(add, list, R.id.submit_add, "新增成功。");
        assertNotNull(row(list.findViewById(R.id.recycler_view), "RC-T-001"));
    }

    // J-recv-9: a subscription with type and commission policy shows in its list.
    @Test
    public void subscriptionRecordedShowsInItsList() throws Exception {
        Activity list = openOrders(R.id.btn_subscribe, SubscribeListActivity.class);
        Activity add = openAdd(list, AddSubscribleActivity.class);
        fillSubscription(add, "RG-T-001");
        // The commission policy is chosen by the start of its option text; choose asserts that the
        // field then starts with it.
        choose(add, R.id.tv_commission_type, "住宅成交1%");
        submit(add, list, R.id.submit_add, "新增成功。");
        assertNotNull(row(list.findViewById(R.id.recycler_view), "RG-T-001"));
    }

    /** A subscription without a commission policy is asked for it, and nothing is sent. */
    @Test
    public void subscriptionWithoutCommissionPolicyIsAskedFor() throws Exception {
        Activity list = openOrders(R.id.btn_subscribe, SubscribeListActivity.class);
        Activity add = openAdd(list, AddSubscribleActivity.class);
        fillSubscription(add, "RG-T-002");
        add.findViewById(R.id.submit_add).performClick();
        host.settle(Duration.ofSeconds(1));
        assertEquals("请选择佣金策略", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // With no stored transaction carrying this order number, nothing reached the server.
        assertNull(StubServer.get().store().first("dockTransactions", "orderNo", "RG-T-002"));
    }

    /** Fills every field of a subscription but its commission policy. */
    private void fillSubscription(Activity add, String orderNo) throws Exception {
        type(add, R.id.edit_order_no, orderNo);
        type(add, R.id.edit_card_no, "430102199202021111");
        type(add, R.id.edit_price, "50000");
        pickDate(add);
        choose(add, R.id.tv_type, "住宅");
        type(add, R.id.edit_building, "5");
        type(add, R.id.edit_element, "2");
        type(add, R.id.edit_room_no, "801");
        type(add, R.id.edit_covered_area, "125");
        type(add, R.id.edit_total_price, "2300000");
    }

    // J-recv-10: a signing shows in its list (and becomes an order awaiting settlement, J-recv-11).
    @Test
    public void signingRecordedShowsInItsList() throws Exception {
        Activity list = openOrders(R.id.btn_sign_contract, SignContractListActivity.class);
        Activity add = openAdd(list, AddSignContractActivity.class);
        type(add, R.id.edit_order_no, "QY-T-001");
        type(add, R.id.edit_card_no, "430102199202021111");
        pickDate(add);
        choose(add, R.id.tv_type, "住宅");
        type(add, R.id.edit_building, "5");
        type(add, R.id.edit_element, "2");
        type(add, R.id.edit_room_no, "801");
        type(add, R.id.edit_inside_area, "100");
        type(add, R.id.edit_total_price, "2300000");
        submit(add, list, R.id.submit_add, "新增成功。");
        assertNotNull(row(list.findViewById(R.id.recycler_view), "QY-T-001"));
        Map<String, Object> order = StubServer.get().store().first("dockTransactions", "orderNo", "QY-T-001");
        // 23000 is one hundredth of the 2300000 total price typed above; the tolerance absorbs
        // floating error.
        assertEquals(23000.0, ((Number) order.get("upCommissionPrice")).doubleValue(), 0.01);
    }

    // J-recv-11: orders awaiting settlement, the uplift commission edited, a settlement order created and read back.
    @Test
    public void settlementFromWaitingOrdersToDetail() throws Exception {
        receiveHome();
        home.findViewById(R.id.radio_button1).performClick();
        // The second radio button shows the settlement screen, kept under key contentActivity1.
        SettlementManagerActivity settlement = (SettlementManagerActivity) tab("contentActivity1");
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(home);
        // The waiting orders are a fragment inside the settlement screen; page finds it by class
        // and returns its view.
        RecyclerView waiting = page(settlement, com.briratro.receivelibrary.fragments.SettlementApplyFragment.class).findViewById(R.id.recyclerview);
        assertNotNull(row(waiting, "RG20261210"));

        click(waiting, "RG20261210", R.id.edit_upstream_price);
        // The dialog's edit field and submit button come from the base library's layout, so their
        // ids do too.
        typeInDialog(com.briratro.baselibrary.R.id.edit_content, "25000", com.briratro.baselibrary.R.id.btn_submit);
        assertEquals("修改成功。", ShadowToast.getTextOfLatestToast());
        // The edited value is stored under a separate field of the transaction, found by its id.
        assertEquals(25000.0, ((Number) StubServer.get().store().find("dockTransactions", "71003").get("upCommissionPriceModified")).doubleValue(), 0.01);

        settlement.findViewById(R.id.txt_one_key_apply).performClick();
        // Applying with no order ticked is refused by toast before any screen opens.
        assertEquals("请至少选择一个订单", ShadowToast.getTextOfLatestToast());
        click(waiting, "RG20261210", R.id.select_state);
        settlement.findViewById(R.id.txt_one_key_apply).performClick();
        Activity apply = host.next();
        assertEquals(AddSettlementOrderActivity.class, apply.getClass());
        host.settle(Duration.ofSeconds(1));
        // After the settle, the company name is filled in from the server's reply for the picked
        // order.
        assertEquals("星河湾置业有限公司", ((TextView) apply.findViewById(R.id.company_name)).getText().toString());
        apply.findViewById(R.id.submit_apply).performClick();
        host.settle(Duration.ofSeconds(1));
        assertEquals("提交成功。", ShadowToast.getTextOfLatestToast());

        // Takes the first stored settlement, which this test expects to be the one just submitted.
        Map<String, Object> created = StubServer.get().store().list("settlements").get(0);
        ((androidx.viewpager.widget.ViewPager) settlement.findViewById(R.id.viewpager)).setCurrentItem(1);
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(home);
        RecyclerView done = page(settlement, com.briratro.receivelibrary.fragments.SettlementDetailListFragment.class).findViewById(R.id.recyclerview);
        // String.valueOf turns whatever type the stored settlement number has into text for the
        // row lookup.
        row(done, String.valueOf(created.get("settlementNo"))).performClick();
        Activity detail = host.next();
        assertEquals(SettlementOrderDetailInfoActivity.class, detail.getClass());
        host.settle(Duration.ofSeconds(1));
        List<String> texts = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("RG20261210"));
        assertTrue(texts.toString(), texts.contains("星河湾置业有限公司"));
        // The edited commission appears as the text of a double, so the test looks for 25000.0.
        assertTrue("the edited uplift commission", texts.contains("25000.0"));
    }

    /** An upstream commission that is no number (".") changes nothing, and the settlement screen stays. */
    @Test
    public void upstreamCommissionThatIsNoNumberChangesNothing() throws Exception {
        receiveHome();
        home.findViewById(R.id.radio_button1).performClick();
        SettlementManagerActivity settlement = (SettlementManagerActivity) tab("contentActivity1");
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(home);
        RecyclerView waiting = page(settlement, com.briratro.receivelibrary.fragments.SettlementApplyFragment.class).findViewById(R.id.recyclerview);
        click(waiting, "RG20261210", R.id.edit_upstream_price);
        typeInDialog(com.briratro.baselibrary.R.id.edit_content, ".", com.briratro.baselibrary.R.id.btn_submit);
        // A lone dot is not accepted as a number: the modified field stays unset.
        assertNull(StubServer.get().store().find("dockTransactions", "71003").get("upCommissionPriceModified"));
        assertNotNull(row(waiting, "RG20261210"));
    }

    // J-recv-12: the chat button opens the brokers to chat with, read from the server.
    @Test
    public void chatListsTheBrokers() throws Exception {
        ReceiveMainActivity main = receiveHome();
        main.findViewById(R.id.txt_chat).performClick();
        Activity chat = host.next();
        assertEquals(ReceiveTWChatConversationActivity.class, chat.getClass());
        TabLayout tabs = chat.findViewById(R.id.layout_tab);
        // The last tab, found from the tab count, holds the broker list.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(chat);
        RecyclerView brokers = chat.findViewById(R.id.recyclerview);
        assertNotNull(row(brokers, "张伟"));
        // A seeded user who is not a broker must not be listed.
        assertNull("not a broker", row(brokers, "刘洋"));

        // a broker's row opens the IM chat (TWChatActivity, the net shop's getnetcustomer group) with him
        row(brokers, "张伟").performClick();
        // The shadow application hands back the next started intent, whose extras name the broker
        // and the broker flag.
        android.content.Intent chatWith = shadowOf(host.app).getNextStartedActivity();
        assertEquals("10001", chatWith.getStringExtra("brokerId"));
        assertTrue(chatWith.getBooleanExtra("isBroker", false));
    }

    /*============================== helpers ==============================*/

    private static View page(SettlementManagerActivity settlement, Class<?> fragment) {
        for (androidx.fragment.app.Fragment f : settlement.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    /**
     * Each order test starts again from app start, goes to the visited tab and taps the given
     * button on the seeded visited client's row. It checks that the expected list screen opened
     * and waits for its data.
     */
    private Activity openOrders(int button, Class<?> listClass) throws Exception {
        ReceiveMainActivity main = receiveHome();
        selectTab(main, 2);
        RecyclerView visited = main.findViewById(R.id.frame_content).findViewById(R.id.recyclerview);
        click(visited, "宋阳", button);
        Activity list = host.next();
        assertEquals(listClass, list.getClass());
        host.settle(Duration.ofSeconds(1));
        return list;
    }

    /**
     * Taps the list's add button, checks the class of the form that opens and waits for anything
     * it loads.
     */
    private Activity openAdd(Activity list, Class<?> addClass) throws Exception {
        list.findViewById(R.id.txt_add).performClick();
        Activity add = host.next();
        assertEquals(addClass, add.getClass());
        host.settle(Duration.ofSeconds(1));
        return add;
    }

    /** Submits; the add screen closes with RESULT_OK, which the list gets back and reloads on. */
    private void submit(Activity add, Activity list, int button, String toast) throws Exception {
        add.findViewById(button).performClick();
        host.settle(Duration.ofSeconds(1));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(list);
    }

    /**
     * Accepts the date picker's preset date through its positive button, then waits for the field
     * to update.
     */
    private void pickDate(Activity add) throws Exception {
        add.findViewById(R.id.tv_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(Duration.ofMillis(300));
    }

    /**
     * Opens a field's chooser dialog and lays out its window so the options list has rows. It taps
     * the first row containing the option text and asserts that the field now starts with it.
     */
    private void choose(Activity add, int field, String option) throws Exception {
        add.findViewById(field).performClick();
        host.settle(Duration.ofMillis(300));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(com.briratro.baselibrary.R.id.choose_recyclerview);
        AppHost.layOut(dialog.getWindow().getDecorView());
        row(options, option).performClick();
        host.settle(Duration.ofMillis(300));
        assertTrue(((TextView) add.findViewById(field)).getText().toString().startsWith(option));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Settles first so the dialog opened by the preceding click is the latest one shown. It then
     * types, submits, waits for the reply and lays out the home so the lists reflect the change.
     */
    private void typeInDialog(int field, String text, int button) throws Exception {
        host.settle(Duration.ofMillis(300));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(home);
    }

    /**
     * Fails with the row text as its message when no row matches, instead of a null pointer. After
     * the click it settles and relays the list for the next lookup.
     */
    private void click(RecyclerView list, String rowText, int child) throws Exception {
        View row = row(list, rowText);
        assertNotNull(rowText, row);
        row.findViewById(child).performClick();
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(list);
    }

    /**
     * Reads a client record from the stub server's customer store by its id.
     */
    private static Map<String, Object> client(String id) {
        return StubServer.get().store().find("dockCustomers", id);
    }

    /**
     * Unlike the personal centre's helper, this one lays out only the list and matches any text
     * containing the given one, so part of a number or order id is enough. It returns null when no
     * attached row matches.
     */
    static View row(RecyclerView list, String text) {
        AppHost.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            for (String t : AppHost.texts(child)) {
                if (t.contains(text)) return child;
            }
        }
        return null;
    }
}
