package com.renbebex.managerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.host.AppHost;
import com.renbebex.managerlibrary.activities.HouseProxySearchActivity;
import com.renbebex.managerlibrary.activities.ManagerMainActivity;
import com.renbebex.managerlibrary.activities.ManagerRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;


/** The manager (role 4) from the app's start (J-app-3 for role 4, J-mgr-1 to J-mgr-5). */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    private final AppHost host = new AppHost();

    // J-app-3, J-mgr-1, J-mgr-2: login and the next start both land on the manager home, whose
    // first tab shows the counts and rates of all its projects as the server computes them.
    @Test
    public void managerHomeShowsTheSalesData() throws Exception {
        Activity home = host.startAs("13800000004");
        assertEquals(ManagerMainActivity.class, home.getClass());
        host.settle(Duration.ofSeconds(1));
        assertEquals("8", text(home, R.id.tv_register_count));
        assertEquals("4", text(home, R.id.tv_report_count));
        assertEquals("2", text(home, R.id.tv_visit_count));
        assertEquals("1", text(home, R.id.tv_transaction_count));
        assertEquals("50%", text(home, R.id.tv_report_percent));

        // the app's next start goes by the logged-in role straight to the same home
        host.launch();
        assertEquals(ManagerMainActivity.class, host.awaitNext(Duration.ofSeconds(10)).getClass());
    }

    // J-mgr-4: the visited entry opens the records on their tab; the search finds a client by name.
    @Test
    public void salesRecordsFromTheDashboard() throws Exception {
        Activity home = host.startAs("13800000004");
        host.settle(Duration.ofSeconds(1));
        home.findViewById(R.id.frame_visit).performClick();
        Activity records = host.next();
        assertEquals(ManagerRecordActivity.class, records.getClass());
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(records);
        List<String> texts = AppHost.texts(records.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("宋阳"));
        assertTrue(texts.toString(), texts.toString().contains("韩梅"));
        assertTrue(texts.toString(), !texts.toString().contains("黄磊"));

        ARouter.getInstance().build("/manager/ManagerRecordSearchActivity").withString("key_project_id", "88001").navigation();
        Activity search = host.next();
        ((EditText) search.findViewById(R.id.et_content)).setText("黄磊");
        search.findViewById(R.id.imv_search).performClick();
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(search);
        String found = AppHost.texts(search.findViewById(R.id.recycler_view)).toString();
        assertTrue(found, found.contains("黄磊"));
    }

    // J-mgr-3: the statistics page (route /manager/SaleDataFragment2, launcher not in tree) lists
    // the broker stores with their counts.
    @Test
    public void statisticsByStore() throws Exception {
        host.startAs("13800000004");
        Activity page = hostFragment("/manager/SaleDataFragment2");
        AppHost.layOut(page);
        String texts = AppHost.texts(page.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("星城房产五一店"));
        assertTrue(texts, texts.contains("麓山置业岳麓店"));
    }

    // J-mgr-5: the proxied projects of the city company (route /manager/HouseProxyFragment) and the search.
    @Test
    public void proxiedProjectsAndSearch() throws Exception {
        host.startAs("13800000004");
        Activity page = hostFragment("/manager/HouseProxyFragment");
        AppHost.layOut(page);
        String texts = AppHost.texts(page.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("星河湾"));
        assertTrue(texts, texts.contains("梅溪湖壹号"));

        page.findViewById(R.id.imv_search).performClick();
        Activity search = host.next();
        assertEquals(HouseProxySearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_content)).setText("梅溪湖");
        search.findViewById(R.id.imv_search).performClick();
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(search);
        String found = AppHost.texts(search.getWindow().getDecorView()).toString();
        assertTrue(found, found.contains("梅溪湖壹号"));
        assertTrue(found, !found.contains("星河湾"));
    }

    /** Hosts the fragment a route names in a plain activity, as AgentCoInfoActivity would. */
    private Activity hostFragment(String route) throws Exception {
        Fragment fragment = (Fragment) ARouter.getInstance().build(route).navigation();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        host.current = activity;
        host.settle(Duration.ofSeconds(2));
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
