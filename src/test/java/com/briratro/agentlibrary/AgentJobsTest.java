/*
 * Drives the agent part of the app end to end under Robolectric. Each test logs in through
 * AgentSteps.start with a seed phone, then reaches a screen by a tab route, a route with extras or
 * a button, and checks what the screen shows, which screen opens next, or what the stub server's
 * store holds afterwards. JUnit makes a new instance for each test, so each test gets its own
 * AgentSteps and AppHost, and the After hook lets pending replies land before the next test
 * begins. Helpers build route extras, make fresh phone numbers so saved and reported clients do
 * not collide, and drive the report form.
 */
package com.briratro.agentlibrary;

import static com.briratro.agentlibrary.AgentSteps.text;
import static com.briratro.agentlibrary.AgentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briratro.agentlibrary.activities.*;
import com.briratro.agentlibrary.entrance.AgentMainEntranceActivity;
import com.briratro.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The new-house agent part's jobs (J-agent-*), each from the app's start and a login, reached as
 * the app reaches them: the agent home's tabs by their route, screens by their buttons or routes.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {

    /**
     * Lives only for one test, so host state such as the current screen is never carried from one
     * test to the next.
     */
    private final AgentSteps steps = new AgentSteps();

    @org.junit.After
    public void letRepliesLand() throws InterruptedException {
        // Runs after every test so that replies still in flight arrive while this test's screens
        // exist, instead of reaching them during the next test.
        steps.finish();
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        // Takes the last eight decimal digits of System.nanoTime, zero-padded, after a 139 prefix,
        // giving eleven digits: a remainder of 42 gives 13900000042. Distinct numbers rely on the
        // clock having moved between calls; nothing checks for repeats.
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    String shown(Activity activity) throws InterruptedException {
        return steps.shown(activity);
    }

    /**
     * Reads the arguments as key, value pairs. Integer values go in with putInt, Boolean values
     * with putBoolean, and anything else is cast to String, so a value of another type throws
     * ClassCastException and an odd argument count throws on the last key.
     */
    static Bundle extras(Object... keysAndValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof Integer) b.putInt((String) keysAndValues[i], (Integer) v);
            else if (v instanceof Boolean) b.putBoolean((String) keysAndValues[i], (Boolean) v);
            else b.putString((String) keysAndValues[i], (String) v);
        }
        return b;
    }

    /** Types a client on the report screen of that project and submits it; returns the screen it leads to. */
    Activity report(String projectId, String projectName, String name, String phone) throws Exception {
        // The project's id and name travel under the keys projectId and proName; the class check
        // proves the route resolved to the report form.
        Activity report = steps.route("/agent/ReportClientActivity", extras("projectId", projectId, "proName", projectName));
        assertEquals(ReportClientActivity.class, report.getClass());
        type(report, R.id.report_name, name);
        type(report, R.id.report_phone, phone);
        steps.click(report, R.id.report_submit);
        // Submitting starts the next screen, so opened waits up to five seconds for it and lets
        // its requests finish; callers assert its class, such as ReportClientResultActivity.
        return steps.opened();
    }

    @Test
    public void newHouseTileOpensTheAgentHome() throws Exception { // J-agent-1
        // Returns the app's main screen after logging in as the seed account of this phone, so the
        // tile can be tapped as a user would.
        Activity main = steps.start("13800000001");
        // The tile's id comes from the app module's R, not the agent library's, because the tile
        // is on the host app's main screen.
        main.findViewById(com.briratro.R.id.txt_new_house).performClick();
        Activity home = steps.opened();
        assertEquals(MainAgentActivity.class, home.getClass());
        // The screen's full text is the failure message, so a failing check prints what was on
        // screen; the same pattern recurs below.
        assertTrue(shown(home), shown(home).contains(home.getString(R.string.agent_sale)));
    }

    @Test
    public void salesTabShowsTheServersCountsAndMyClients() throws Exception { // J-agent-2
        steps.start("13800000001");
        // getView is only non-null because tab commits the fragment into its host activity with
        // commitNow before returning.
        View tab = steps.tab("/agent/ClientFragment3").getView();
        // These counts come from the stub server's seed data for this account: one visit and two
        // trades.
        assertEquals("1", text(tab, R.id.txt_visit_count));
        assertEquals("2", text(tab, R.id.txt_trading_count));
        assertTrue(steps.rows(tab.findViewById(R.id.recyclerview)).toString().contains("陈晓"));
        // The report tile leads to the records screen, GetClientActivity, not to the report form.
        steps.click(tab, R.id.layout_report);
        assertEquals(GetClientActivity.class, steps.opened().getClass());
    }

    @Test
    public void consultantSalesTabOpensMyClients() throws Exception { // J-agent-3
        // Logs in as the account of 13800000003, whose sales tab is reached through
        // ClientFragment2's route.
        steps.start("13800000003");
        View tab = steps.tab("/agent/ClientFragment2").getView();
        RecyclerView blocks = tab.findViewById(R.id.recycler_view);
        assertTrue(steps.rows(blocks).toString(), steps.rows(blocks).toString().contains("我的经纪人"));
        // The block is found by its visible label through the host, as it is not looked up by id.
        steps.host.tap("我的客户");
        assertEquals(MyClientActivity.class, steps.opened().getClass());
    }

    @Test
    public void reportedClientShowsInTheRecordsAndItsDetail() throws Exception { // J-agent-4, 5, 10, 11
        steps.start("13800000001");
        // A fresh number, so the server takes the report as new rather than refusing it as a
        // repeat of an earlier run.
        String phone = newPhone();
        Activity result = report("50001", "星河湾", "郑好", phone);
        assertEquals(ReportClientResultActivity.class, result.getClass());
        assertEquals("该客户已报备成功！", text(result, R.id.tv_state));

        // A null extras argument becomes an empty Bundle inside route.
        Activity records = steps.route("/agent/GetClientActivity", null);
        assertTrue(shown(records), shown(records).contains(phone));
        // tapRow searches every list on the current screen, which is the records screen opened
        // just above.
        steps.tapRow("郑好");
        Activity detail = steps.opened();
        assertEquals(ReportDetailActivity.class, detail.getClass());
        assertEquals("郑好", text(detail, R.id.tv_guest_name));
        assertEquals("星河湾", text(detail, R.id.tv_pro_name));
    }

    @Test
    public void freeAgentSeesOnlyOwnReportsInItsRecords() throws Exception { // J-agent-10 for role 2
        // Logs in as 13800000002, a different account from the one whose client list holds
        // 13912345601.
        steps.start("13800000002");
        String phone = newPhone();
        assertEquals(ReportClientResultActivity.class, report("50003", "湘江一号", "褚明", phone).getClass());
        Activity records = steps.route("/agent/GetClientActivity", null);
        String all = shown(records);
        assertTrue(all, all.contains(phone) && all.contains("申请报备"));
        // 13912345601 belongs to 陈晓, a client of the 13800000001 account; its absence shows this
        // account's records hold only its own reports.
        assertTrue(all, !all.contains("13912345601"));
    }

    @Test
    public void savedClientIsPickedFromTheUnreportedList() throws Exception { // J-agent-4 (save), 6, 7
        steps.start("13800000001");
        String phone = newPhone();
        Activity report = steps.route("/agent/ReportClientActivity", extras("projectId", "50003", "proName", "湘江一号"));
        type(report, R.id.report_name, "钱多");
        type(report, R.id.report_phone, phone);
        // Saving instead of submitting keeps the client unreported and raises a dialog rather than
        // a new screen.
        steps.click(report, R.id.report_save);
        // the dialog's positive button opens my clients, which list the saved client
        ((androidx.appcompat.app.AlertDialog) steps.host.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity mine = steps.opened();
        assertEquals(MyClientActivity.class, mine.getClass());
        assertTrue(shown(mine), shown(mine).contains(phone));
        // The picker of unreported clients should now offer 钱多, since the save above did not
        // report it.
        Activity pick = steps.route("/agent/ReportUnReportActivity", null);
        assertEquals(ReportUnReportActivity.class, pick.getClass());
        steps.tapRow("钱多");
        // Tapping a row finishes the picker, handing the choice back as a result instead of
        // opening a screen.
        assertTrue(pick.isFinishing());
        // The picked client is carried in the result Intent as a Serializable under key_user_info,
        // read through Robolectric's shadow because no caller activity receives it.
        ReportUnReportActivity.UserInfo picked = (ReportUnReportActivity.UserInfo)
                org.robolectric.Shadows.shadowOf(pick).getResultIntent().getSerializableExtra("key_user_info");
        assertTrue(picked != null);
    }

    @Test
    public void addedClientShowsInMyClientsAndIsFoundBySearch() throws Exception { // J-agent-7, 8
        steps.start("13800000001");
        String phone = newPhone();
        Activity add = steps.route("/agent/AddMyClientActivity", null);
        type(add, R.id.addnew_name, "冯远");
        type(add, R.id.addnew_phone, phone);
        steps.click(add, R.id.addnew_sex_man);
        steps.click(add, R.id.addnew_submit);
        // AgentSteps.toast reads Robolectric's latest toast, so this is the last message any
        // screen raised after the submit.
        assertEquals("新增成功", AgentSteps.toast());

        Activity mine = steps.route("/agent/MyClientActivity", null);
        assertTrue(shown(mine), shown(mine).contains("冯远"));
        Activity search = steps.route("/agent/MyClientSearchActivity", null);
        type(search, R.id.et_content, "冯远");
        // The search only runs on the typed text once the search icon is clicked.
        steps.click(search, R.id.imv_search);
        assertTrue(shown(search), shown(search).contains(phone));
    }

    @Test
    public void myClientsAreReportedInBulkToAProject() throws Exception { // J-agent-7 (batch report), J-agent-1 (project list)
        steps.start("13800000001");
        Activity mine = steps.route("/agent/MyClientActivity", null);
        steps.click(mine, R.id.tv_report_all);
        // the agent's project list (J-agent-1) holds each project once
        String projects = steps.rows(steps.host.screen().findViewById(com.briratro.baselibrary.R.id.recycler_view)).toString();
        // indexOf equal to lastIndexOf proves 梅溪湖壹号 appears once in the joined row texts, so a
        // project is not listed twice.
        assertTrue(projects, projects.contains("梅溪湖壹号") && projects.indexOf("梅溪湖壹号") == projects.lastIndexOf("梅溪湖壹号"));
        steps.tapRow("星河湾");
        // The confirm button sits in a dialog window, so the dialog's decor view is the root the
        // click searches.
        steps.click(steps.host.dialog().getWindow().getDecorView(), R.id.receive_client_save);
        Activity result = steps.opened();
        assertEquals(ReportClientResultActivity.class, result.getClass());
        // 刘芳 was not reported to 星河湾 and now is; 陈晓 already was, so that one failed.
        boolean reported = false;
        // Looks for a stored report pairing 13912345602 with project 50001, the id the report form
        // uses for 星河湾; the |= keeps the flag true once any record matches.
        for (java.util.Map<String, Object> r : StubServer.get().store().list("clientReports")) {
            reported |= "13912345602".equals(stubserver.Store.str(r.get("customMobilephone"))) && "50001".equals(stubserver.Store.str(r.get("projectId")));
        }
        assertTrue(reported);
        // The state text must contain 1, the count of clients that were new to 星河湾.
        assertTrue(text(result, R.id.tv_state), text(result, R.id.tv_state).contains("1"));
    }

    /** A 201st character typed at the end of the note is taken back with a warning, and the screen stays. */
    @Test
    public void newClientsNoteStopsAtTwoHundredCharacters() throws Exception { // J-agent-7
        steps.start("13800000001");
        Activity add = steps.route("/agent/AddMyClientActivity", null);
        android.widget.EditText note = add.findViewById(R.id.addnew_notice);
        note.setText("备".repeat(200));
        // Puts the cursor after the 200th character so the insert below lands at the end.
        note.setSelection(200);
        // Inserting through the Editable, not setText, passes through the field's text watchers
        // the way typing does.
        note.getText().insert(note.getSelectionEnd(), "注");
        assertEquals("您输入的字数已经超过了最大限制！", AgentSteps.toast());
        // The length is back to 200, so the extra character was removed and the screen kept the
        // first 200.
        assertEquals(200, note.length());
    }

    /** After the range dialog is closed with back, 一键报备 and a project pick show the range again and report. */
    @Test
    public void bulkReportWorksAgainAfterTheRangeIsClosedWithBack() throws Exception { // J-agent-7 (batch report)
        steps.start("13800000001");
        Activity mine = steps.route("/agent/MyClientActivity", null);
        steps.click(mine, R.id.tv_report_all);
        steps.tapRow("星河湾");
        // Back closes the range dialog without reporting; the steps below check the bulk report
        // can start again.
        steps.host.dialog().onBackPressed();
        steps.click(mine, R.id.tv_report_all);
        steps.tapRow("星河湾");
        // The range question is read from the whole current screen, since it sits in the dialog.
        String range = AppHost.texts(steps.host.screen()).toString();
        assertTrue(range, range.contains("报备到星河湾项目吗"));
        steps.click(steps.host.dialog().getWindow().getDecorView(), R.id.receive_client_save);
        assertEquals(ReportClientResultActivity.class, steps.opened().getClass());
    }

    @Test
    public void clientDetailShowsPurchaseIntentionAndHistory() throws Exception { // J-agent-9
        steps.start("13800000001");
        // routeLaidOut holds the stub store's lock while the screen is created, so its first reply
        // cannot arrive before the screen is laid out.
        Activity detail = steps.routeLaidOut("/agent/ClientDetailActivity", extras("key_client_id", "51001", "key_customMobilephone", "13912345601"));
        assertEquals(ClientDetailActivity.class, detail.getClass());
        String all = shown(detail);
        assertTrue(all, all.contains("陈晓"));
        assertTrue(all, all.contains("认购"));
    }

    @Test
    public void guestVisitsListTheVisitedClient() throws Exception { // J-agent-12
        steps.start("13800000001");
        Activity visits = steps.route("/agent/GuestVisitActivity", null);
        assertTrue(shown(visits), shown(visits).contains("陈晓"));
    }

    @Test
    public void walkInGuestsListByStage() throws Exception { // J-agent-13
        steps.start("13800000001");
        Activity guests = steps.route("/agent/MyGetGuestActivity", null);
        assertTrue(shown(guests), shown(guests).contains("黄磊"));
        // the search asks for every stage: a part of the number finds 吴倩, pushed by a free agent
        steps.menu(guests, com.briratro.baselibrary.R.id.rightImg1);
        Activity search = steps.opened();
        type(search, R.id.et_content, "45612");
        steps.click(search, R.id.imv_search);
        assertTrue(shown(search), shown(search).contains("吴倩") && !shown(search).contains("黄磊"));
    }

    @Test
    public void dealsOpenTheDepositAndSubscriptionOrders() throws Exception { // J-agent-14, 15, 16
        steps.start("13800000001");
        Activity deals = steps.route("/agent/TransactionActivity", extras("key_index", 0));
        assertTrue(shown(deals), shown(deals).contains("陈晓"));
        steps.tapRow("陈晓");
        // Laid out before its reply, like routeLaidOut, so the detail's pages exist when the data
        // arrives.
        Activity deposit = steps.openedLaidOut();
        assertEquals(OrderDetailDJActivity.class, deposit.getClass());
        assertTrue(shown(deposit), shown(deposit).contains("DJ20261108001") || shown(deposit).contains("20000"));

        // Opened directly with its process and order ids; key_type 2 is an Integer, so extras
        // stores it with putInt.
        Activity subscription = steps.routeLaidOut("/agent/OrderDetailRGActivity",
                extras("customProcessId", "52001", "customOrderId", "54001", "key_type", 2));
        assertTrue(shown(subscription), shown(subscription).contains("1801"));
    }

    @Test
    public void commissionTabShowsTotalsAndOpensTheDetail() throws Exception { // J-agent-17, 18
        steps.start("13800000001");
        View tab = steps.tab("/agent/CommissionFragment2").getView();
        steps.host.tap("工作台"); // the tab's title bar opens the workbench
        assertTrue(steps.host.dialog() instanceof com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog);
        steps.host.dialog().dismiss();
        // Either form of the total is accepted, grouped with two decimals or as a plain double.
        assertTrue(text(tab, R.id.tv_total_untake), text(tab, R.id.tv_total_untake).contains("17,182.50")
                || text(tab, R.id.tv_total_untake).contains("17182.5"));
        AppHost.layOut(tab); // the screen, not the list alone: the filter bar leaves the list its height
        assertTrue(AppHost.texts(tab).toString(), AppHost.texts(tab).contains("陈晓"));
        steps.tapRow("陈晓");
        Activity detail = steps.openedLaidOut();
        assertEquals(CommissionDetailActivity.class, detail.getClass());
        assertTrue(shown(detail), shown(detail).contains("YJ20261112001"));

        Activity settlement = steps.route("/agent/CommissionActivity", extras("key_type", 0)); // as the personal centre opens it
        // Laid out before reading so its list has rows to show.
        AppHost.layOut(settlement);
        assertTrue(AppHost.texts(settlement.getWindow().getDecorView()).toString(),
                AppHost.texts(settlement.getWindow().getDecorView()).contains("陈晓"));
    }

    @Test
    public void addedAgentShowsInMyAgentsAndGetsAnInvitation() throws Exception { // J-agent-19, 20
        steps.start("13800000001");
        // The leading 139 becomes 137; the eight digits from the clock are kept.
        String phone = newPhone().replaceFirst("^139", "137");
        Activity add = steps.route("/agent/AddAgentActivity", null);
        steps.host.tap("手机号(+86)"); // the region picker
        assertTrue(AppHost.texts(steps.host.screen()).contains("港澳台及海外地区"));
        steps.host.dialog().dismiss();
        type(add, R.id.addagent_name, "魏来");
        type(add, R.id.addagent_phone, phone);
        steps.click(add, R.id.addagent_submit);
        // A code recorded by the stub server for the new number shows an invitation was sent to
        // it.
        assertTrue(StubServer.get().lastCode(phone) != null);

        Activity agents = steps.route("/agent/MyAgentActivity", null);
        assertTrue(shown(agents), shown(agents).contains("魏来"));
    }

    @Test
    public void agentInformationResendsTheInvitation() throws Exception { // J-agent-21
        steps.start("13800000001");
        // The last code sent to 13700000022 before the resend, compared below to see that a new
        // one went out.
        String before = StubServer.get().lastCode("13700000022");
        steps.route("/agent/MyAgentActivity", null);
        steps.tapRow("何伟");
        Activity records = steps.opened();
        assertEquals(SingleAgentRecordActivity.class, records.getClass());
        // rightImg2 is the title bar item that leads from this agent's records to the agent's
        // information.
        steps.menu(records, com.briratro.baselibrary.R.id.rightImg2);
        Activity info = steps.opened();
        assertEquals(AgentInformationActivity.class, info.getClass());
        steps.click(info, R.id.agent_submit);
        assertTrue(!StubServer.get().lastCode("13700000022").equals(before));

        // Edit tags: a new one typed into the strip is saved for the agent.
        steps.host.tap("标签");
        // Peeks the pending start-for-result so its request intent can be fed back to info later;
        // peeking leaves the start queued for opened to pick up.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(info).peekNextStartedActivityForResult();
        Activity edit = steps.opened();
        assertEquals(EditTagActivity.class, edit.getClass());
        RecyclerView strip = edit.findViewById(R.id.recycler_edit);
        // Lays the strip out so its last item, the input field, has a view.
        steps.rows(strip);
        // The input field is in the strip's last item, reached through the adapter.
        android.widget.EditText input = (android.widget.EditText) ((com.briratro.agentlibrary.adapter.EditTagAdapter) strip.getAdapter())
                .getViewByPosition(strip, strip.getAdapter().getItemCount() - 1, R.id.et_input);
        input.setText("学区房");
        // The done action adds the typed tag to the strip.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertTrue(steps.rows(strip).toString(), steps.rows(strip).toString().contains("学区房"));
        // rightText saves and finishes the edit screen with a result.
        steps.menu(edit, com.briratro.baselibrary.R.id.rightText);
        // Robolectric does not deliver the result by itself, so info gets it with the original
        // request intent and the code and data the edit screen set.
        org.robolectric.Shadows.shadowOf(info).receiveResult(asked.intent, org.robolectric.Shadows.shadowOf(edit).getResultCode(),
                org.robolectric.Shadows.shadowOf(edit).getResultIntent());
        // Gives the save request that the result starts time to reach the stub server.
        steps.host.settle(Duration.ofSeconds(1));
        Object labels = StubServer.get().store().find("independentAgents", "53002").get("independentBrokerLabels");
        // Both the new tag and 刚需, which the agent already had, must be stored.
        assertTrue(String.valueOf(labels), String.valueOf(labels).contains("学区房") && String.valueOf(labels).contains("刚需"));
    }

    /** A tag the agent already has, typed again and saved without pressing done, shows and is stored once. */
    @Test
    public void tagTypedAgainIsSavedOnce() throws Exception { // J-agent-21
        steps.start("13800000001");
        steps.route("/agent/MyAgentActivity", null);
        steps.tapRow("何伟");
        steps.menu(steps.opened(), com.briratro.baselibrary.R.id.rightImg2);
        Activity info = steps.opened();
        steps.host.tap("标签");
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(info).peekNextStartedActivityForResult();
        Activity edit = steps.opened();
        RecyclerView strip = edit.findViewById(R.id.recycler_edit);
        steps.rows(strip);
        ((android.widget.EditText) ((com.briratro.agentlibrary.adapter.EditTagAdapter) strip.getAdapter())
                .getViewByPosition(strip, strip.getAdapter().getItemCount() - 1, R.id.et_input)).setText("刚需");
        steps.menu(edit, com.briratro.baselibrary.R.id.rightText);
        org.robolectric.Shadows.shadowOf(info).receiveResult(asked.intent, org.robolectric.Shadows.shadowOf(edit).getResultCode(),
                org.robolectric.Shadows.shadowOf(edit).getResultIntent());
        steps.host.settle(Duration.ofSeconds(1));
        RecyclerView tags = info.findViewById(R.id.recycler_tag);
        // One row holding one text: 刚需 shows once, not twice for the copy typed again.
        assertEquals("[[刚需]]", steps.rows(tags).toString());
        // The stored labels must be exactly [刚需], so the save sent no duplicate.
        assertEquals("[刚需]", String.valueOf(StubServer.get().store().find("independentAgents", "53002").get("independentBrokerLabels")));
    }

    @Test
    public void salesRecordsListTheFreeAgentsClient() throws Exception { // J-agent-22
        steps.start("13800000001");
        Activity records = steps.route("/agent/AllAgentRecordActivity", null);
        assertTrue(shown(records), shown(records).contains("陈晓"));
    }

    @Test
    public void netCustomersListVisitorsAndAppointments() throws Exception { // J-agent-23
        steps.start("13800000001");
        Activity net = steps.route("/agent/NetCustomerActivity", null);
        assertTrue(shown(net), shown(net).contains("微信用户小林"));
        com.google.android.material.tabs.TabLayout tabs = net.findViewById(R.id.layout_tab);
        // Selecting the second tab switches the list, and the settle below lets its rows load.
        tabs.getTabAt(1).select();
        steps.host.settle(Duration.ofSeconds(1));
        assertTrue(shown(net), shown(net).contains("林峰") && shown(net).contains("业主向您约看了 梅溪湖壹号 项目"));
    }

    @Test
    public void agencyInfoHostsTheManagersSalesData() throws Exception { // J-agent-24
        steps.start("13800000001");
        Activity info = steps.route("/agent/AgentCoInfoActivity", extras("key_type", 1));
        assertEquals(AgentCoInfoActivity.class, info.getClass());
        // Only checks that a fragment was attached, since the manager's data is shown inside a
        // hosted fragment.
        assertTrue(((androidx.appcompat.app.AppCompatActivity) info).getSupportFragmentManager().getFragments().size() > 0);
    }

    @Test
    public void entranceAndWebPagesOpen() throws Exception { // J-agent-25, entrance
        steps.start("13800000001");
        Activity web = steps.route("/agent/SingleWebActivity", extras("web_title", "购房意向", "web_url", steps.host.app.getString(R.string.app_name)));
        // Only the screen's class is checked; the page itself is not inspected.
        assertEquals(SingleWebActivity.class, web.getClass());
        // The entrance is started with an explicit Intent rather than a route.
        Activity entrance = steps.host.open(new android.content.Intent(steps.host.app, AgentMainEntranceActivity.class));
        assertEquals(AgentMainEntranceActivity.class, entrance.getClass());
    }
}
