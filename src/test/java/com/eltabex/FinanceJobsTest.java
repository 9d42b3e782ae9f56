/*
 * Walks through the finance screens against the stub server: the home tab's links, reporting a
 * customer, the customer list following that customer's stages, and the income tab listing a
 * commission. finance() logs in and opens the main screen by its route. report() fills and sends
 * the form. refresh() pulls down one tab's list so it reloads from the store. Tests change the
 * store directly between refreshes to stand for back-office steps, then read the screen texts.
 * Each report uses a fresh phone number, so records kept in the store from earlier tests don't
 * collide.
 */
package com.eltabex;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.host.AppHost;
import com.dorvovia.customview.X5WebView;
import com.eltabex.activity.FinanceMainActivity;
import com.eltabex.activity.FinanceReportCustomerActivity;
import com.eltabex.activity.FinanceWebActivity;
import com.eltabex.activity.FitmentBannerInfoActivity;
import com.eltabex.activity.customer.FinanceAuditInfoActivity;
import com.eltabex.activity.customer.FinanceInterviewInfoActivity;
import com.eltabex.activity.customer.FinanceLoanInfoActivity;
import com.eltabex.activity.customer.FinanceRatifyInfoActivity;
import com.eltabex.activity.customer.FinanceReportInfoActivity;
import com.eltabex.constant.NetConstant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The finance part (J-fin-1 to J-fin-4). MainActivity's Finance tile only says it is being
 * upgraded and nothing in the tree opens FinanceMainActivity, so after the start and login it is
 * opened by its route.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {

    private final AppHost host = new AppHost();

    private Activity finance() throws Exception {
        // Logs in as the account used throughout these tests, then lets the host settle before the
        // route is followed.
        host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        ARouter.getInstance().build("/finance/FinanceMainActivity").navigation();
        Activity main = host.next();
        host.settle(Duration.ofSeconds(1));
        // Fails early if the route resolved to some other screen, so the tests below can cast main
        // to FinanceMainActivity.
        assertEquals(FinanceMainActivity.class, main.getClass());
        return main;
    }

    private List<String> texts() {
        return AppHost.texts(host.screen());
    }

    private static String phone() {
        // An 11-digit number: "136" plus the last eight digits of nanoTime, zero-padded. For
        // example, nanoTime 1234567890123 gives 1234567890123 % 100000000 = 67890123, so the
        // result is 13667890123.
        return "136" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** Report button of the home tab, then the report form filled in and sent. */
    private Activity report(Activity main, String name, String phone) throws Exception {
        // Points the host back at the main screen so the tap looks for the report button there and
        // not on a screen opened earlier.
        host.current = main;
        host.tap("报备客户");
        Activity form = host.next();
        assertEquals(FinanceReportCustomerActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.edit_name)).setText(name);
        ((EditText) form.findViewById(R.id.edit_phone)).setText(phone);
        // The woman option is chosen; a test below reads it back from the store as customerSex 2.
        form.findViewById(R.id.report_sex_woman).performClick();
        form.findViewById(R.id.btn_report).performClick();
        host.settle(Duration.ofSeconds(2));
        return form;
    }

    /** Pulls the list of the tab (fragment page) down to refresh it. */
    private void refresh(Activity main, int page) throws Exception {
        // page indexes the fragment manager's list, so it follows the order in which the tabs'
        // fragments were added. The tests use 1 for the customer list and 2 for the income list.
        androidx.fragment.app.Fragment tab = ((FinanceMainActivity) main).getSupportFragmentManager().getFragments().get(page);
        ((XRecyclerView) tab.getView().findViewById(R.id.recycler_view)).refresh();
        // The refresh acts on the tab's view, so the host is pointed back at main before settling
        // and reading the screen.
        host.current = main;
        host.settle(Duration.ofSeconds(1));
    }

    /*============================== jobs ==============================*/

    @Test // J-fin-1
    public void homeOpensTheLoanPageAndTheBannerDetails() throws Exception {
        Activity main = finance();
        assertTrue(texts().contains("金融联办"));
        main.findViewById(R.id.img_fitment_banner).performClick();
        Activity web = host.next();
        assertEquals(FinanceWebActivity.class, web.getClass());
        // The banner opens the web screen on the finance info page constant.
        assertEquals(NetConstant.H5_FINANCE_INFO_URL, ((X5WebView) web.findViewById(R.id.web_view)).getUrl());

        main.findViewById(R.id.img_fitment_banner4).performClick();
        Activity banner = host.next();
        assertEquals(FitmentBannerInfoActivity.class, banner.getClass());
        assertEquals("房产抵押贷", ((TextView) banner.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test // J-fin-2 and J-fin-3
    public void reportedCustomerShowsUnderCustomersThroughItsStages() throws Exception {
        Activity main = finance();
        String phone = phone();
        Activity form = report(main, "韩女士", phone);
        assertEquals("报备成功", ShadowToast.getTextOfLatestToast());
        // A successful report closes the form.
        assertTrue(form.isFinishing());

        refresh(main, 1);
        assertTrue(texts().containsAll(List.of("韩女士", phone, "已报备")));
        assertEquals("2", String.valueOf(StubServer.get().store().first("financeCustomers", "customerPhone", phone).get("customerSex")));
        // the lender pays out the loan
        Map<String, Object> customer = StubServer.get().store().first("financeCustomers", "customerPhone", phone);
        customer.put("loanSum", 320000);
        customer.put("processState", 18);
        refresh(main, 1);
        // The loan sum 320000 is shown with a grouping separator as 320,000.
        assertTrue(texts().containsAll(List.of("已放款", "贷款总额：320,000")));

        for (Class<?> stage : List.of(FinanceReportInfoActivity.class, FinanceInterviewInfoActivity.class,
                FinanceAuditInfoActivity.class, FinanceRatifyInfoActivity.class, FinanceLoanInfoActivity.class)) {
            // Each stage's detail screen, started with no extras, must still stay open.
            assertFalse(host.open(new Intent(host.app, stage)).isFinishing());
        }
    }

    @Test // J-fin-4
    public void incomeTabListsTheCommissionOfAReportedCustomer() throws Exception {
        Activity main = finance();
        String phone = phone();
        report(main, "邓先生", phone);
        // the commission of the loan is booked
        Map<String, Object> income = new HashMap<>();
        income.put("accountId", "10001");
        income.put("type", 13);
        income.put("amount", 2400);
        income.put("customerName", "邓先生");
        // Seconds since the epoch, not milliseconds.
        income.put("getTime", System.currentTimeMillis() / 1000);
        StubServer.get().store().add("financeIncomes", income);
        refresh(main, 2);
        // Besides the 2,400 booked here, a +1,500 entry already in the store must show. The screen
        // texts are the failure message.
        assertTrue(texts().toString(), texts().containsAll(List.of("+2,400元", "佣金收益：成交佣金", "+1,500元")));
    }

    /*============================== rules ==============================*/

    @Test
    public void emptyNameOrPhoneIsAskedForBeforeAnyRequest() throws Exception {
        Activity main = finance();
        // The count taken before the reports proves later that no record was added.
        int before = StubServer.get().store().list("financeCustomers").size();
        // An empty name is refused first. The same form is then reused with a name and an empty
        // phone.
        Activity form = report(main, "", "13600000000");
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_name)).setText("冯先生");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("");
        form.findViewById(R.id.btn_report).performClick();
        assertEquals("请输入客户电话", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // An unchanged store size shows that neither check sent a request.
        assertEquals(before, StubServer.get().store().list("financeCustomers").size());
    }

    @Test
    public void customerReportedTwiceKeepsTheFormWithTheServerMessage() throws Exception {
        Activity main = finance();
        String phone = phone();
        report(main, "钱女士", phone);
        // The second report reuses the name and phone, so the server refuses it. The form must
        // stay open with the input kept.
        Activity again = report(main, "钱女士", phone);
        assertEquals("报备失败，该客户已报备", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals("钱女士", ((EditText) again.findViewById(R.id.edit_name)).getText().toString());
    }
}
