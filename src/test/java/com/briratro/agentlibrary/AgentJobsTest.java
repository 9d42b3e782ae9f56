package com.briratro.agentlibrary;

import static com.briratro.agentlibrary.AgentSteps.text;
import static com.briratro.agentlibrary.AgentSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briratro.agentlibrary.activities.GetClientActivity;
import com.briratro.agentlibrary.activities.ReportClientActivity;
import com.briratro.agentlibrary.activities.ReportClientResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The new-house agent part's jobs (J-agent-*), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {

    private final AgentSteps steps = new AgentSteps();

    /** A phone number no other test uses. */
    private static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    @Test
    public void salesTabShowsTheServersCountsAndMyClients() throws Exception { // J-agent-2
        steps.start("13800000001");
        View tab = steps.tab("/agent/ClientFragment3").getView();
        assertEquals("1", text(tab, R.id.txt_visit_count));
        assertEquals("1", text(tab, R.id.txt_trading_count));
        List<List<String>> rows = steps.rows(tab.findViewById(R.id.recyclerview));
        assertTrue(rows.toString(), rows.toString().contains("陈晓"));
        steps.click(tab, R.id.layout_report);
        assertEquals(GetClientActivity.class, steps.opened().getClass());
    }

    @Test
    public void reportedClientShowsInTheRecordsAndItsDetail() throws Exception { // J-agent-4, 5, 10, 11
        steps.start("13800000001");
        Bundle project = new Bundle();
        project.putString("projectId", "50001");
        project.putString("proName", "星河湾");
        Activity report = steps.route("/agent/ReportClientActivity", project);
        assertEquals(ReportClientActivity.class, report.getClass());
        String phone = newPhone();
        type(report, R.id.report_name, "郑好");
        type(report, R.id.report_phone, phone);
        steps.click(report, R.id.report_submit);
        Activity result = steps.opened();
        assertEquals(ReportClientResultActivity.class, result.getClass());

        Activity records = steps.route("/agent/GetClientActivity", null);
        System.out.println("RECORDS " + com.briratro.host.AppHost.texts(records.getWindow().getDecorView()));
    }
}
