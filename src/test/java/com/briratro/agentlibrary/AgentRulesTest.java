/*
 * Checks the report form's rules against the stub server. The Before hook logs every test in as
 * 13800000001; each test then opens ReportClientActivity by route for one project, fills the form,
 * submits, and reads the toast, the result screen or the store's clientReports. A rejected form
 * must leave no stored report, while repeated and masked numbers are judged within one project.
 */
package com.briratro.agentlibrary;

import static com.briratro.agentlibrary.AgentSteps.text;
import static com.briratro.agentlibrary.AgentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

import com.briratro.agentlibrary.activities.ReportClientActivity;
import com.briratro.agentlibrary.activities.ReportClientResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** The rules reporting rests on: the form's checks, project requirements, repeated and masked numbers. */
@RunWith(RobolectricTestRunner.class)
public class AgentRulesTest {

    private final AgentSteps steps = new AgentSteps();

    @org.junit.After
    public void letRepliesLand() throws InterruptedException {
        steps.finish();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each starts logged in on the main screen.
        steps.start("13800000001");
    }

    private Activity reportScreen(String projectId, String projectName) throws Exception {
        Bundle project = new Bundle();
        project.putString("projectId", projectId);
        project.putString("proName", projectName);
        Activity report = steps.route("/agent/ReportClientActivity", project);
        assertEquals(ReportClientActivity.class, report.getClass());
        return report;
    }

    /**
     * True if any stored client report has exactly this phone as its customMobilephone; Store.str
     * is applied to the field before the comparison.
     */
    private static boolean stored(String phone) {
        Store store = StubServer.get().store();
        for (Map<String, Object> r : store.list("clientReports")) {
            if (phone.equals(Store.str(r.get("customMobilephone")))) return true;
        }
        return false;
    }

    @Test
    public void missingNameOrShortPhoneIsAskedForBeforeAnyReport() throws Exception {
        Activity report = reportScreen("50001", "星河湾");
        String phone = AgentJobsTest.newPhone();
        type(report, R.id.report_phone, phone);
        // No name is typed yet, so the name check is the one that fires.
        steps.click(report, R.id.report_submit);
        assertEquals("请输入客户姓名", AgentSteps.toast());

        type(report, R.id.report_name, "沈清");
        // Dropping the first digit leaves ten digits, one short of the eleven newPhone makes.
        type(report, R.id.report_phone, phone.substring(1));
        steps.click(report, R.id.report_submit);
        assertEquals("手机号输入位数错误", AgentSteps.toast());
        // No next screen within 300 ms means the submit stayed on the form.
        assertNull(steps.host.awaitNext(java.time.Duration.ofMillis(300)));
        // Neither the full number nor the shortened one may reach the store.
        assertFalse(stored(phone) || stored(phone.substring(1)));
    }

    @Test
    public void projectRequirementMustBeFilledBeforeReporting() throws Exception {
        Activity report = reportScreen("70002", "梅溪湖壹号");
        // Project 70002 lists 意向房型 among its requirements, which are left unfilled here.
        assertTrue(text(report, R.id.report_requirememt_content).contains("意向房型"));
        String phone = AgentJobsTest.newPhone();
        type(report, R.id.report_name, "韩梅");
        type(report, R.id.report_phone, phone);
        steps.click(report, R.id.report_submit);
        assertEquals("未达到报备标准，请按照要求填写完整信息", AgentSteps.toast());
        assertFalse(stored(phone));
    }

    @Test
    public void repeatedClientFailsAndIsKeptInMyClients() throws Exception {
        Activity report = reportScreen("50001", "星河湾");
        type(report, R.id.report_name, "陈晓");
        // The seed client's own number, already reported to 星河湾, so the server refuses the report.
        type(report, R.id.report_phone, "13912345601");
        steps.click(report, R.id.report_submit);
        Activity result = steps.opened();
        assertEquals(ReportClientResultActivity.class, result.getClass());
        assertEquals("该客户报备失败，已为您保存至我的客户列表。", text(result, R.id.tv_state));
        assertTrue(text(result, R.id.tv_single_reason).contains("已在星河湾报备"));
    }

    @Test
    public void maskedNumberMatchesTheClientItHides() throws Exception {
        // 陈晓 (13912345601) is reported to 星河湾; the masked 139****5601 is the same client there.
        Activity report = reportScreen("50001", "星河湾");
        type(report, R.id.report_name, "陈先生");
        ((CheckBox) report.findViewById(R.id.report_brokerCustomProtect_checkbox)).setChecked(true);
        // With the protect box checked, the masked number goes into tv_report_phone rather than
        // report_phone.
        type(report, R.id.tv_report_phone, "139****5601");
        steps.click(report, R.id.report_submit);
        Activity result = steps.opened();
        assertTrue(text(result, R.id.tv_state).startsWith("该客户报备失败"));

        // In another project the masked number is a new client, reported as sent.
        report = reportScreen("50003", "湘江一号");
        type(report, R.id.report_name, "陈先生");
        ((CheckBox) report.findViewById(R.id.report_brokerCustomProtect_checkbox)).setChecked(true);
        type(report, R.id.tv_report_phone, "139****5601");
        steps.click(report, R.id.report_submit);
        result = steps.opened();
        assertEquals("该客户已报备成功！", text(result, R.id.tv_state));
        // The stored number has zeros where the four stars were: 139****5601 becomes 13900005601.
        assertTrue(stored("13900005601"));
    }
}
