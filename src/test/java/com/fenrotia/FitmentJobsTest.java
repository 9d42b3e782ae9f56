/*
 * Drives the fitment-linkage screens end to end against the stub server, after logging in as an
 * agent whose authorisation passes. fitment() taps the home tile and returns the tab group, tab()
 * switches among its three child screens, and route() opens inner screens by route with string
 * extras. Tests read the screen texts, the URLs loaded into web views and the store's records.
 * They also change the store directly to stand for back-office steps, then refresh. Web pages are
 * simulated by calling the page bridge object found on the WebView. The account 10001 owns the
 * customers and commissions checked here.
 */
package com.fenrotia;

import static com.briratro.host.AppHost.find;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.host.AppHost;
import com.dorvovia.constant.Config;
import com.dorvovia.customview.X5WebView;
import com.fenrotia.activity.CommunityHouseTypeActivity;
import com.fenrotia.activity.FitmentLinkageHomeActivity;
import com.fenrotia.activity.FitmentLinkageHomeActivity2;
import com.fenrotia.activity.FitmentLinkageListActivity;
import com.fenrotia.activity.FitmentLinkageMainActivity;
import com.fenrotia.activity.FitmentLinkageProductListActivity;
import com.fenrotia.activity.FitmentLinkageWebActivity;
import com.fenrotia.activity.ManualInfoActivity;
import com.fenrotia.activity.ReportCustomerActivity;
import com.fenrotia.activity.customer.EarnestInfoActivity;
import com.fenrotia.activity.customer.MakeBargainInfoActivity;
import com.fenrotia.activity.customer.MeasureInfoActivity;
import com.fenrotia.activity.customer.ReportInfoActivity;
import com.fenrotia.constant.NetConstant;
import com.fenrotia.customview.FitmentLinkageRuleDialog;
import com.fenrotia.customview.FitmentLinkageShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fitment-linkage part behind the authorisation gate (J-fit-1 to J-fit-9). */
@RunWith(RobolectricTestRunner.class)
public class FitmentJobsTest {

    private final AppHost host = new AppHost();

    /** From the start: log in as the agent whose authorisation succeeds, tap the Fitment-linkage tile. */
    private ActivityGroup fitment() throws Exception {
        // 13800000001 passes authorisation; refusedAuthorisationOffersOnlyToLeave logs in as
        // 13800000009 to get the refusal instead.
        Activity home = host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        // The tile sits on the app's own home screen, so its id comes from the com.briratro R
        // class and not this module's.
        home.findViewById(com.briratro.R.id.txt_fitment_linkage).performClick();
        // Waits up to five seconds for the next screen, which must be the tab group.
        Activity main = host.awaitNext(Duration.ofSeconds(5));
        assertEquals(FitmentLinkageMainActivity.class, main.getClass());
        host.settle(Duration.ofSeconds(1));
        return (ActivityGroup) main;
    }

    private Activity tab(ActivityGroup main, int index) throws Exception {
        // index picks one of the three radio buttons, so only 0 to 2 are valid; any other value
        // throws ArrayIndexOutOfBoundsException.
        main.findViewById(new int[]{R.id.radio_button0, R.id.radio_button1, R.id.radio_button2}[index]).performClick();
        host.settle(Duration.ofSeconds(1));
        // Each tab's screen is looked up in the group's LocalActivityManager under
        // "contentActivity" plus the tab index.
        return main.getLocalActivityManager().getActivity("contentActivity" + index);
    }

    private Activity route(String path, Map<String, String> extras) throws Exception {
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build(path);
        // Every extra is passed as a string; callers pass Map.of() when the screen needs none.
        for (Map.Entry<String, String> e : extras.entrySet()) card.withString(e.getKey(), e.getValue());
        card.navigation();
        Activity next = host.next();
        host.settle(Duration.ofSeconds(1));
        return next;
    }

    private static String url(Activity web) {
        return ((X5WebView) web.findViewById(R.id.web_view)).getUrl();
    }

    /** The actions of the activities the screen has started for a result since last asked. */
    private static List<String> startedForResult(Activity screen) {
        List<String> actions = new java.util.ArrayList<>();
        // The loop drains the shadow's queue of for-result starts, so each call reports only
        // starts made since the previous call.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult i;
             (i = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            // Entries with a negative request code are skipped, so only starts that really asked
            // for a result are counted.
            if (i.requestCode >= 0) actions.add(i.intent.getAction());
        }
        return actions;
    }

    private List<String> texts() {
        return AppHost.texts(host.screen());
    }

    private static String phone() {
        // Same scheme as elsewhere: a fixed three-digit prefix plus eight zero-padded digits of
        // nanoTime, giving 11 digits.
        return "137" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** Types a customer into the report screen and submits it. */
    private void report(Activity screen, String name, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.report_name)).setText(name);
        ((EditText) screen.findViewById(R.id.report_phone)).setText(phone);
        // The man option is always chosen; callers vary only the name and phone.
        screen.findViewById(R.id.report_sex_man).performClick();
        screen.findViewById(R.id.report_submit).performClick();
        host.settle(Duration.ofSeconds(2));
    }

    /** The back office records a commission for the account's customer. */
    private static void commission(String customerName, int type, int amount) {
        Map<String, Object> income = new HashMap<>();
        // Booked under account 10001, the account the income tab of the logged-in agent totals
        // below; getTime is in seconds.
        income.put("accountId", "10001");
        income.put("type", type);
        income.put("amount", amount);
        income.put("customerName", customerName);
        income.put("getTime", System.currentTimeMillis() / 1000);
        StubServer.get().store().add("fitmentIncomes", income);
    }

    /*============================== jobs ==============================*/

    @Test // J-fit-1
    public void homeListsProductPackagesAndShowsTheRules() throws Exception {
        fitment();
        // These package names, commission rate and price come from the stub server's fitment data.
        assertTrue(texts().containsAll(List.of("北欧主材包", "佣金：3%", "价格：399元/㎡", "品牌家电包")));
        host.tap("规则");
        // The latest dialog must be the rules dialog itself and be showing; its OK button closes
        // it.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof FitmentLinkageRuleDialog && rules.isShowing());
        rules.findViewById(R.id.btn_ok).performClick();
        assertFalse(rules.isShowing());
    }

    @Test // J-fit-2
    public void olderHomesListCommunitiesAndManualsOfTheCity() throws Exception {
        fitment();
        Activity home2 = route("/fitmentlinkage/FitmentLinkageHomeActivity2", Map.of());
        assertEquals(FitmentLinkageHomeActivity2.class, home2.getClass());
        // The screen starts in card view; the list view is needed before the texts are read.
        home2.findViewById(R.id.img_switch).performClick(); // cards -> list
        host.settle(Duration.ofSeconds(1));
        assertTrue(texts().containsAll(List.of("江北花园", "湖景湾")));
        // A community of another city in the store must not be listed.
        assertFalse(texts().contains("海韵名苑")); // another city
        ((EditText) home2.findViewById(R.id.edit_search)).setText("湖景");
        // Searching for part of a name leaves only the matching community.
        home2.findViewById(R.id.img_search).performClick();
        host.settle(Duration.ofSeconds(1));
        assertTrue(texts().contains("湖景湾"));
        assertFalse(texts().contains("江北花园"));

        Activity home1 = route("/fitmentlinkage/FitmentLinkageHomeActivity", Map.of());
        assertEquals(FitmentLinkageHomeActivity.class, home1.getClass());
        // The first home screen shows the community that the older-homes list was drawing from.
        assertTrue(texts().contains("小区：江北花园"));
        Activity home3 = route("/fitmentlinkage/FitmentLinkageHomeActivity3", Map.of());
        home3.findViewById(R.id.card_hydroelectric).performClick();
        // The hydroelectric card opens a web screen on the remodelling index URL.
        assertEquals(NetConstant.HYDROPOWER_REMOULD_INDEX_URL, url(host.next()));
    }

    @Test // J-fit-3
    public void packageTileListsItsPackagesAndOpensTheDetailPage() throws Exception {
        fitment();
        host.tap("主材包");
        Activity list = host.next();
        host.settle(Duration.ofSeconds(1));
        assertEquals(FitmentLinkageProductListActivity.class, list.getClass());
        assertTrue(texts().containsAll(List.of("主材包", "北欧主材包", "轻奢主材包")));
        assertFalse(texts().contains("全屋智能包"));
        host.tap("北欧主材包");
        Activity web = host.next();
        assertEquals(FitmentLinkageWebActivity.class, web.getClass());
        // The detail URL carries the package id, its type, the app flag and the record id of the
        // tapped package.
        assertEquals(Config.HTML_URL + "app/h5/renovation/productPackage.html?packageId=P3001&packageType=1&type=app&id=7101", url(web));
    }

    @Test // J-fit-4
    public void communitiesAndTheirHouseTypesOpenTheSchemePages() throws Exception {
        fitment();
        host.tap("查询我家");
        Activity list = host.next();
        host.settle(Duration.ofSeconds(1));
        assertEquals(FitmentLinkageListActivity.class, list.getClass());
        host.tap("湖景湾");
        // The price page URL is formatted with three empty parts and the community name as the
        // fourth.
        assertEquals(String.format(NetConstant.FITMENT_PRICE_INFO_URL, "", "", "", "湖景湾"), url(host.next()));

        // intent_string carries the community id, 7601, whose house types are listed.
        Activity houseTypes = route("/fitmentlinkage/CommunityHouseTypeActivity", Map.of("intent_string", "7601"));
        assertEquals(CommunityHouseTypeActivity.class, houseTypes.getClass());
        List<String> shown = texts();
        // The house type line keeps its fixed spacing, and the screen texts are the failure
        // message.
        assertTrue(shown.toString(), shown.containsAll(List.of("惠州市 江北花园", "居室：三室两厅    98.5㎡")));
        houseTypes.findViewById(R.id.layout_item).performClick();
        // Tapping the house type opens the set-meal page formatted with its house id, 7701.
        assertEquals(String.format(NetConstant.SELECTED_SET_MEAL_URL, "7701"), url(host.next()));

        Activity home2 = route("/fitmentlinkage/FitmentLinkageHomeActivity2", Map.of());
        home2.findViewById(R.id.layout_share_customer).performClick();
        // Share customer opens the share dialog and not a new screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FitmentLinkageShareDialog);
    }

    @Test // J-fit-5 and J-fit-6
    public void pageAsksToReportThePackageAndTheCustomerIsReported() throws Exception {
        fitment();
        host.tap("主材包");
        host.next();
        host.settle(Duration.ofSeconds(1));
        host.tap("轻奢主材包");
        Activity web = host.next();
        // the H5 page calls its bridge object, as the page script does
        X5WebView view = web.findViewById(R.id.web_view);
        // The bridge is the object registered on the underlying WebView under the name the page
        // script uses; Robolectric's shadow hands it back.
        Object bridge = shadowOf((android.webkit.WebView) view.getView()).getJavascriptInterface("xcxRenovation");
        // Looked up with getDeclaredMethod and made accessible, so the call works even though the
        // method may not be public.
        Method call = bridge.getClass().getDeclaredMethod("JsCallback_onJSMsg", String.class);
        call.setAccessible(true);
        // The bridge answers errorCode 0 at once; the report screen it asks for opens after a
        // short settle.
        assertEquals("{\"errorCode\":0}", call.invoke(bridge, "{\"cmd\":\"productPackageReport\"}"));
        host.settle(Duration.ofMillis(300));
        Activity report = host.next();
        assertEquals(ReportCustomerActivity.class, report.getClass());

        String phone = phone();
        report(report, "包先生", phone);
        assertEquals("报备成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        Map<String, Object> stored = StubServer.get().store().first("fitmentCustomers", "customerPhone", phone);
        // The stored report carries the package of the tapped page, 7102, report type 2, and the
        // logged-in account 10001.
        assertEquals("7102", String.valueOf(stored.get("productPackageId")));
        assertEquals("2", String.valueOf(stored.get("reportType")));
        assertEquals("10001", String.valueOf(stored.get("accountId")));
    }

    @Test // J-fit-6 and J-fit-7
    public void reportedCustomerShowsUnderCustomersWithItsStage() throws Exception {
        ActivityGroup main = fitment();
        host.tap("报备客户");
        Activity report = host.next();
        String phone = phone();
        report(report, "陈女士", phone);
        assertEquals("报备成功", ShadowToast.getTextOfLatestToast());

        // The report screen was opened on top, so the host is pointed back at the group before
        // switching tabs.
        host.current = main;
        tab(main, 1);
        // 何先生, at the measured stage, is already in the store's data alongside the newly reported
        // customer.
        assertTrue(texts().containsAll(List.of("陈女士", phone, "已报备", "何先生", "已量房")));
        // the back office closes the deal
        Map<String, Object> customer = StubServer.get().store().first("fitmentCustomers", "customerPhone", phone);
        // processState 7 shows as the closed-deal stage with the sign amount; the list is then
        // refreshed on the tab's own screen.
        customer.put("processState", 7);
        customer.put("signAmount", 88000);
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) main.getLocalActivityManager().getActivity("contentActivity1")
                .findViewById(R.id.recycler_view)).refresh();
        host.settle(Duration.ofSeconds(1));
        // 88000 is shown grouped as 88,000.
        assertTrue(texts().containsAll(List.of("已成交", "成交价：88,000")));

        for (Class<?> stage : List.of(ReportInfoActivity.class, MeasureInfoActivity.class, EarnestInfoActivity.class,
                MakeBargainInfoActivity.class)) {
            // Each stage's detail screen, started with no extras, must stay open.
            assertFalse(host.open(new Intent(host.app, stage)).isFinishing());
        }
    }

    @Test // J-fit-8
    public void incomeTabShowsTheTotalAndEachCommission() throws Exception {
        // A fresh name keeps this commission apart from ones booked by other tests.
        String customer = "收益客户" + phone();
        // Booked before fitment(), so the income tab's first load already includes it.
        commission(customer, 10, 1200);
        ActivityGroup main = fitment();
        host.current = main;
        Activity income = tab(main, 2);
        List<String> shown = texts();
        // The +200 measuring commission is already in the store; the screen texts are the failure
        // message.
        assertTrue(shown.toString(), shown.containsAll(List.of("+1,200元", "佣金收益：量房服务成交佣金", "+200元", "佣金收益：量房佣金")));
        double total = 0;
        // The expected total sums every income of account 10001 in the store, including any booked
        // by earlier tests, and is formatted with the app's own number format before the header
        // text is compared.
        for (Map<String, Object> i : StubServer.get().store().where("fitmentIncomes", i -> "10001".equals(String.valueOf(i.get("accountId"))))) {
            total += ((Number) i.get("amount")).doubleValue();
        }
        assertEquals(com.dorvovia.util.AppUtil.getInstance(income).getNumberFormat(total),
                ((TextView) income.findViewById(R.id.txt_total_price)).getText().toString());
    }

    @Test // J-fit-9
    public void manualOpensItsGuidePageFromTheCase() throws Exception {
        fitment();
        Activity home1 = route("/fitmentlinkage/FitmentLinkageHomeActivity", Map.of());
        home1.findViewById(R.id.startCase).performClick();
        Activity manual = host.next();
        host.settle(Duration.ofSeconds(1));
        assertEquals(ManualInfoActivity.class, manual.getClass());
        // The guide URL starts with the house id of the case and carries its community, layout and
        // measured area as parameters.
        assertTrue(url(manual).startsWith(NetConstant.MANUAL_INFO_URL + "?eHouseId=7701&"));
        assertTrue(url(manual).contains("&village=江北花园&doorModel=三室两厅&measuredArea=98.5&"));
    }

    /*============================== rules ==============================*/

    @Test
    public void refusedAuthorisationOffersOnlyToLeave() throws Exception {
        // This account is refused authorisation, so a dialog comes up instead of the tile screen.
        Activity home = host.startAs("13800000009");
        host.settle(Duration.ofSeconds(2));
        Dialog refused = host.dialog();
        // The dialog's texts are the failure message.
        assertTrue(AppHost.texts(refused.getWindow().getDecorView()).toString(),
                AppHost.texts(refused.getWindow().getDecorView()).contains("授权失败，请联系管理员，该账号未开通授权"));
        assertFalse(shadowOf(refused).isCancelable());
        host.tap("退出应用");
        assertTrue(home.isFinishing());
        // Leaving finishes the home screen and starts no other screen.
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void reportFormChecksNameAndPhoneBeforeSending() throws Exception {
        fitment();
        host.tap("报备客户");
        Activity report = host.next();
        // The count is taken after the form opens; each invalid report below must leave it
        // unchanged.
        int before = StubServer.get().store().list("fitmentCustomers").size();
        report(report, "", "13800001111");
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        // 1380000 has only seven digits, so the length check refuses it.
        report(report, "林先生", "1380000");
        assertEquals("手机号输入位数错误", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        assertEquals(before, StubServer.get().store().list("fitmentCustomers").size());
    }

    @Test
    public void contactsOpenOnceTheUserGrantsReadingThem() throws Exception {
        fitment();
        host.tap("报备客户");
        Activity report = host.next();
        // With reading contacts denied, the contacts button must ask for the permission before
        // anything else.
        shadowOf(host.app).denyPermissions(android.Manifest.permission.READ_CONTACTS);
        host.tap("通讯录");
        // the system asks first; the contact list is not open yet
        assertEquals(List.of("android.content.pm.action.REQUEST_PERMISSIONS"), startedForResult(report));
        assertTrue(List.of(shadowOf(report).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.READ_CONTACTS));
        shadowOf(host.app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // The grant is made on the app first, then the permission callback is called directly with
        // the request code the screen used.
        report.onRequestPermissionsResult(shadowOf(report).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.READ_CONTACTS}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Only after the grant does the screen start the pick action.
        assertEquals(List.of(Intent.ACTION_PICK), startedForResult(report));
    }

    @Test
    public void sameCustomerReportedTwiceGetsTheServerAnswer() throws Exception {
        ActivityGroup main = fitment();
        String phone = phone();
        host.tap("报备客户");
        // The second report below reuses this name and phone; the host is pointed back at the
        // group to tap the report button again.
        report(host.next(), "周先生", phone);
        host.current = main;
        host.tap("报备客户");
        Activity again = host.next();
        report(again, "周先生", phone);
        assertEquals("报备失败，该客户已报备", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void withdrawalAsksForAnAmountBeforeHandingItOn() throws Exception {
        ActivityGroup main = fitment();
        Activity income = tab(main, 2);
        List<String> asked = new java.util.ArrayList<>();
        // The callback collects each amount the dialog passes on, so an empty list means nothing
        // was passed.
        com.fenrotia.customview.WithdrawalDialog dialog = new com.fenrotia.customview.WithdrawalDialog(income, asked::add);
        dialog.show();
        dialog.findViewById(R.id.btn_withdrawal).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing() && asked.isEmpty());
        ((EditText) dialog.findViewById(R.id.edit_price)).setText(" 150 ");
        dialog.findViewById(R.id.btn_withdrawal).performClick();
        assertEquals(List.of("150"), asked);
        assertFalse(dialog.isShowing());
    }

    /** A manual the host doesn't know shows its message, and 分享 then leaves the screen as it is. */
    @Test
    public void unknownManualShowsTheHostsMessageAndSharesNothing() throws Exception {
        fitment();
        // Id "0" is not in the store, so the host answers with its failure message.
        Activity manual = route("/fitmentlinkage/ManualInfoActivity", Map.of("intent_string", "0"));
        assertEquals("获取失败，装修指南不存在", ShadowToast.getTextOfLatestToast());
        host.tap("分享");
        // Sharing after a failed load must leave the screen open.
        assertFalse(manual.isFinishing());
    }

    /** A community the host doesn't know shows its message without a progress left up; a pull-to-refresh asks again. */
    @Test
    public void unknownCommunityShowsTheHostsMessageAndRefreshAsksAgain() throws Exception {
        fitment();
        Activity houseTypes = route("/fitmentlinkage/CommunityHouseTypeActivity", Map.of("intent_string", "0"));
        assertEquals("获取失败，小区不存在", ShadowToast.getTextOfLatestToast());
        // No dialog may be left showing after the failure.
        assertNull(host.dialog());
        // Clearing the toasts means the next check can only pass on a toast raised by the refresh.
        ShadowToast.reset();
        ((SmartRefreshLayout) houseTypes.findViewById(R.id.refresh_layout)).autoRefresh();
        host.settle(Duration.ofSeconds(1));
        assertEquals("获取失败，小区不存在", ShadowToast.getTextOfLatestToast());
        assertNull(host.dialog());
    }

    /** The page of a community (查询我家), which has no package, asking to report or share one opens nothing. */
    @Test
    public void communityPageAskingForAPackageReportOrShareOpensNothing() throws Exception {
        fitment();
        host.tap("查询我家");
        host.next();
        host.settle(Duration.ofSeconds(1));
        host.tap("湖景湾");
        Activity web = host.next();
        X5WebView view = web.findViewById(R.id.web_view);
        Object bridge = shadowOf((android.webkit.WebView) view.getView()).getJavascriptInterface("xcxRenovation");
        Method call = bridge.getClass().getDeclaredMethod("JsCallback_onJSMsg", String.class);
        call.setAccessible(true);
        // Both page commands get errorCode 0 from the bridge; each is given a short settle before
        // the next.
        for (String cmd : List.of("productPackageReport", "productPackageShare")) {
            assertEquals("{\"errorCode\":0}", call.invoke(bridge, "{\"cmd\":\"" + cmd + "\"}"));
            host.settle(Duration.ofMillis(300));
        }
        // Neither command started a screen, and the web screen stays open.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertFalse(web.isFinishing());
    }
}
