/*
 * Robolectric tests drive the channel role's screens through AppHost, which logs in, taps views by
 * their shown text and waits for the screens that taps start. Results are checked in toasts, shown
 * texts and the records of StubServer's store. Before each test, logInAsChannel lands on the
 * channel home and keeps it in home. The helpers are built on one another: fromHome opens an entry
 * of that home, pick answers a picker and hands its result back, and reportForm combines them to
 * reach the report form. host.current is the shared screen pointer, and the helpers reset it
 * before they tap.
 */
package com.gartarix;

import static com.briratro.host.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.briratro.host.AppHost;
import com.gartarix.activity.AgencyReportActivity;
import com.gartarix.activity.ChannelCompanyShopListActivity;
import com.gartarix.activity.ChannelMainActivity;
import com.gartarix.activity.ChannelReportHouseListActivity;
import com.gartarix.activity.CompanyShopStatisticsActivity;
import com.gartarix.activity.OpenCompanyShopActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The channel part, from the role-108 login: its home and the screens it leads to (J-chan-1..6). */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {

    /**
     * The helpers share this one host, and they set host.current to the screen they mean to tap
     * before each tap.
     */
    private final AppHost host = new AppHost();
    /**
     * JUnit assigns this anew before each test, and fromHome goes back to it for every entry.
     */
    private Activity home;

    @Before
    public void logInAsChannel() throws Exception {
        // If the login lands anywhere but the channel home, the assertion below stops the test
        // before its own steps run.
        home = host.startAs("13800000006");
        assertEquals(ChannelMainActivity.class, home.getClass());
    }

    /** Taps an entry of the channel home; returns the screen it opens. */
    private Activity fromHome(String entry) throws Exception {
        // An earlier step may have left another screen current, so the home is made current again
        // before its entry text is tapped.
        host.current = home;
        host.tap(entry);
        // Waits up to five seconds for the screen that the tap starts; callers check its class
        // themselves.
        return host.awaitNext(Duration.ofSeconds(5));
    }

    /**
     * The cast fails with ClassCastException if the id does not belong to an EditText.
     */
    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view that opens a picker, picks the row showing item and hands the choice back. */
    private void pick(Activity caller, int trigger, String item) throws Exception {
        caller.findViewById(trigger).performClick();
        host.settle(Duration.ofMillis(300));
        // peek, unlike get, leaves the request queued; its intent is kept so the picker's result
        // can be routed back to this exact request.
        ShadowActivity.IntentForResult request = shadowOf(caller).peekNextStartedActivityForResult();
        // The picker is the next started screen, and a second of settling gives its rows time to
        // load before the tap.
        Activity picker = host.awaitNext(Duration.ofSeconds(5));
        host.settle(Duration.ofSeconds(1));
        host.tap(item);
        // Robolectric does not deliver a finished picker's result by itself; receiveResult calls
        // the caller's onActivityResult with the code and intent the picker set.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Makes the caller current again, so the next type, tap or pick acts on it.
        host.current = caller;
        host.settle(Duration.ofMillis(300));
    }

    @Test
    public void opensACompanyAndAShopOfItWhichThePickersThenList() throws Exception {
        Activity open = fromHome("开通公司/门店");
        assertEquals(OpenCompanyShopActivity.class, open.getClass());
        type(open, R.id.edit_company, "湘江地产");
        type(open, R.id.edit_company_short_name, "湘江");
        type(open, R.id.edit_company_license_code, "91430100MA4L000001");
        type(open, R.id.edit_manager, "唐亮");
        type(open, R.id.edit_manager_phone, "13900000031");
        open.findViewById(R.id.btn_submit).performClick();
        host.settle(Duration.ofSeconds(1));
        // The submit reads the five typed fields, and the success toast must be the latest one a
        // second after the click.
        assertEquals("开通成功。", ShadowToast.getTextOfLatestToast());

        // The shop tab: the new company is picked from the company list, the circle from its list.
        open = fromHome("开通公司/门店");
        TabLayout tabs = open.findViewById(R.id.layout_tab);
        // Index 1 is the second tab, which holds the shop fields picked and typed below.
        tabs.getTabAt(1).select();
        host.settle(Duration.ofMillis(300));
        // The company picker must list the company opened above, so this step depends on the first
        // submit having stored it.
        pick(open, R.id.txt_selected_company, "湘江地产");
        pick(open, R.id.txt_selected_business_circle, "五一商圈");
        type(open, R.id.edit_company_shop, "湘江地产橘子洲店");
        type(open, R.id.edit_manager, "唐亮");
        type(open, R.id.edit_manager_phone, "13900000031");
        open.findViewById(R.id.btn_submit).performClick();
        host.settle(Duration.ofSeconds(1));
        assertEquals("开通成功。", ShadowToast.getTextOfLatestToast());

        // Reads the new company's id from the store's organs collection; first gives the first
        // record whose name matches.
        String companyId = StubServer.get().store().first("organs", "name", "湘江地产").get("id").toString();
        // The shop list is opened directly, with the company id passed as the parentId extra.
        android.content.Intent shops = new android.content.Intent(host.app, ChannelCompanyShopListActivity.class)
                .putExtra("parentId", companyId);
        Activity list = host.open(shops);
        host.settle(Duration.ofSeconds(1));
        // texts returns a list, so contains needs one view whose whole text is the shop name;
        // reportForm matches substrings through toString instead.
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).contains("湘江地产橘子洲店"));
    }

    @Test
    public void companyWithoutANameIsAskedForBeforeAnyRequest() throws Exception {
        Activity open = fromHome("开通公司/门店");
        // Nothing is typed, so the empty company name is the first check that fails.
        open.findViewById(R.id.btn_submit).performClick();
        host.settle(Duration.ofMillis(300));
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
    }

    /** From the project list: search, "报备" on a project, the broker's company and shop, the customer. */
    private Activity reportForm(String project) throws Exception {
        Activity houses = fromHome("楼盘报备");
        assertEquals(ChannelReportHouseListActivity.class, houses.getClass());
        host.settle(Duration.ofSeconds(1));
        type(houses, R.id.et_content, project);
        houses.findViewById(R.id.imv_search).performClick();
        host.settle(Duration.ofSeconds(1));
        // Checked before 报备 is tapped, so a failed search stops here rather than at the form's
        // class check.
        assertTrue(AppHost.texts(houses.getWindow().getDecorView()).toString().contains(project));
        host.tap("报备");
        Activity form = host.awaitNext(Duration.ofSeconds(5));
        assertEquals(AgencyReportActivity.class, form.getClass());
        host.settle(Duration.ofSeconds(1));
        return form;
    }

    /** Taps the row (the nearest view that reacts to a tap) showing the text under root. */
    private void row(View root, String text) throws Exception {
        // The search is limited to the given root, so the same text elsewhere on the screen is not
        // hit.
        host.tap(root, text);
        host.settle(Duration.ofSeconds(1));
    }

    @Test
    public void cityAndDistrictNarrowTheProjectsAChannelCanReport() throws Exception {
        Activity houses = fromHome("楼盘报备");
        host.settle(Duration.ofSeconds(1));
        // The location control opens a popup window rather than a screen, so its content is read
        // below from the application's shadow as the latest popup.
        houses.findViewById(R.id.cons_spinner_location).performClick();
        host.settle(Duration.ofSeconds(1));
        View popup = shadowOf(host.app).getLatestPopupWindow().getContentView();
        // The city is tapped in the left list first, then the district in the right list of the
        // same popup.
        row(popup.findViewById(R.id.recycler_left), "长沙");
        row(popup.findViewById(R.id.recycler_right), "开福区");
        String shown = AppHost.texts(houses.getWindow().getDecorView()).toString();
        // The count line must read one project, that project must show and the other city project
        // must be gone; shown serves as the failure message.
        assertTrue(shown, shown.contains("共1套楼盘") && shown.contains("滨江商务中心") && !shown.contains("梅溪湖壹号"));
        assertTrue(shown, shown.contains("5,000元")); // its fixed commission
    }

    @Test
    public void reportOnABrokersBehalfCountsInTheCompanyRanking() throws Exception {
        // the home opens the form only through a project of the list, never empty
        assertFalse(AppHost.texts(home.getWindow().getDecorView()).contains("代经纪人报备"));
        Activity form = reportForm("梅溪湖壹号");
        pick(form, R.id.report_company, "星城房产");
        pick(form, R.id.report_shop, "星城房产五一店");
        type(form, R.id.report_agent_name, "张伟");
        type(form, R.id.report_agent_phone, "13800000001");
        type(form, R.id.report_name, "吴刚");
        type(form, R.id.report_phone, "13700000088");
        form.findViewById(R.id.report_sex_man).performClick();
        host.settle(Duration.ofSeconds(1)); // the form ignores a second tap within 500 ms
        form.findViewById(R.id.report_submit).performClick();
        host.settle(Duration.ofSeconds(2));
        // A finishing form means the report went through; if it did not, the latest toast is shown
        // as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), form.isFinishing());
        // Exactly one stored report must match this customer phone and project, so a doubled
        // submit would fail here.
        assertEquals(1, StubServer.get().store().where("channelReports",
                x -> "13700000088".equals(x.get("customMobilephone")) && "97002".equals(x.get("projectId"))).size());

        // fromHome resets host.current to the home, leaving the finished form behind.
        Activity stats = fromHome("经纪公司统计");
        assertEquals(CompanyShopStatisticsActivity.class, stats.getClass());
        host.settle(Duration.ofSeconds(2));
        // the company ranking, marked as such, is the first shown (a broker's row reads 张伟(星城房产))
        View reports = stats.findViewById(R.id.layout_report_data);
        assertTrue(AppHost.texts(reports).toString(), AppHost.texts(reports).contains("星城房产"));
        // Both radio groups must already be on their company option, since no tap selects them
        // here.
        assertTrue(((RadioButton) stats.findViewById(R.id.rb_report_company)).isChecked());
        assertTrue(((RadioButton) stats.findViewById(R.id.rb_order_company)).isChecked());
    }

    @Test
    public void reportWithoutTheBrokersNameIsAskedFor() throws Exception {
        Activity form = reportForm("星河湾");
        pick(form, R.id.report_company, "星城房产");
        pick(form, R.id.report_shop, "星城房产河西店");
        // Only the company and shop are picked, so the broker's name is the first empty field the
        // form reports.
        form.findViewById(R.id.report_submit).performClick();
        host.settle(Duration.ofMillis(500));
        assertEquals("请输入经纪人姓名", ShadowToast.getTextOfLatestToast());
    }
}
