/*
 * Runs the app under Robolectric through an AppHost and checks, one test at a time, the app's
 * start and chooser home. The tests cover the shared HTTP client's timeouts, a logged-in start
 * that fetches the WeChat ids and follows a house deep link, and the closed upgrading tiles. They
 * also cover a refused authorisation that leaves only the exit, the fitment consent dialog and its
 * refusal, the agreement page loaded from an asset, the workbench switch to fitment, and the ad
 * page closing to the home. Each test drives the screens through AppHost and then checks
 * activities, dialogs, toasts and the authorisation state.
 */
package com.briratro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.R;
import com.briratro.agentlibrary.activities.AdWebActivity;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.utils.AuthorizationUtils;
import com.briratro.host.AppHost;
import com.briratro.houselibrary.activities.HouseDetailActivity2;
import com.briratro.houselibrary.fragment.HouseHomeFragment;
import com.dorvovia.constant.Config;
import com.fenrotia.activity.FitmentLinkageMainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app's start, its chooser home and the workbench: J-app-1, J-app-3, J-app-5, J-app-7 to J-app-10. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own host.
     */
    private final AppHost host = new AppHost();

    /**
     * Read anew on each call, so it reports the state at that moment.
     */
    private boolean authorised() {
        return new AuthorizationUtils(host.app).isAuth();
    }

    @Test
    public void startSetsUpTheSharedClient() {
        // Both timeouts are 60 000 ms, that is 60 s.
        assertEquals(60_000, OkHttpUtils.getInstance().getOkHttpClient().connectTimeoutMillis());
        assertEquals(60_000, OkHttpUtils.getInstance().getOkHttpClient().readTimeoutMillis());
    }

    @Test
    public void loggedInUserStartsStraightOnTheHomeOfTheRole() throws Exception {
        assertEquals(MainActivity.class, host.startAs("13800000001").getClass());
        // the company's WeChat ids are fetched: the app's own id registers the share client
        assertTrue(host.until(() -> "wx9d2b7c1e0a6f5001".equals(com.dorvovia.constant.Constant.WX_SHARE_APP_ID), Duration.ofSeconds(5)));
        assertEquals("wx5c1a0e6b2f3d4001", com.dorvovia.constant.Constant.WXXCX_APP_ID);
        // started from a house link, the new-house tile leads on to that house (J-app-3)
        host.open(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName())
                .setData(Uri.parse("briratro://app/houseDetail?id=70002")));
        Activity main = host.awaitNext(Duration.ofSeconds(10));
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.txt_new_house).performClick();
        // The first activity after the tap is skipped; the house detail is the one started after
        // it.
        host.awaitNext(Duration.ofSeconds(10));
        Activity house = host.awaitNext(Duration.ofSeconds(10));
        assertEquals(HouseDetailActivity2.class, house.getClass());
        assertEquals("70002", house.getIntent().getStringExtra("projectId"));
    }

    @Test
    public void chooserAuthorisesTheAgentAndKeepsUpgradingTilesClosed() throws Exception {
        Activity main = host.startAs("13800000001");
        assertTrue(host.until(() -> BaseApplication.iwxapi != null, Duration.ofSeconds(10)));
        assertTrue(authorised());
        // Each of the three tiles must show the upgrading toast and start no activity;
        // getNextStartedActivity returns null when nothing was started.
        for (int tile : new int[]{R.id.txt_homekey, R.id.txt_finance, R.id.txt_sojourn}) {
            main.findViewById(tile).performClick();
            assertEquals("升级中，敬请期待", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(host.app).getNextStartedActivity());
        }
    }

    @Test
    public void refusedAuthorisationLeavesOnlyTheWayOut() throws Exception {
        Activity main = host.startAs("13800000009");
        // The wait's result is not asserted; the checks below fail if the exit button never
        // appeared.
        host.until(() -> AppHost.texts(host.screen()).contains("退出应用"), Duration.ofSeconds(10));
        assertFalse(authorised());
        String shown = AppHost.texts(host.screen()).toString();
        assertTrue(shown, shown.contains("授权失败，请联系管理员"));
        host.tap("退出应用");
        assertTrue(main.isFinishing());
    }

    @Test
    public void fitmentAsksForConsentFirstAndRespectsARefusal() throws Exception {
        Activity main = host.startAs("13800000001");
        host.until(this::authorised, Duration.ofSeconds(10));
        // Cleared after authorising, so the fitment tile has to ask for consent again.
        new AuthorizationUtils(host.app).clearOldUserData();
        main.findViewById(R.id.txt_fitment_linkage).performClick();
        assertTrue(AppHost.texts(host.screen()).contains("装修联动申请"));
        // Refusing must show the toast and leave the user unauthorised.
        host.dialog().findViewById(R.id.btn_refuse).performClick();
        assertEquals("您拒绝了授权", ShadowToast.getTextOfLatestToast());
        assertFalse(authorised());
    }

    @Test
    public void agreementLinkOpensThePolicyPage() throws Exception {
        // All permissions are granted before the launch, so the agreement dialog is the first
        // thing shown.
        host.grantAll().launch();
        host.dialog().findViewById(R.id.txt_fwxy).performClick();
        Activity policy = host.next();
        assertEquals(PolicyWebActivity.class, policy.getClass());
        WebView web = policy.findViewById(R.id.contentWebView);
        assertEquals("file:///android_asset/yhxy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(AppHost.texts(policy.getWindow().getDecorView()).contains("服务协议"));
        // Opening the asset throws if yhxy.html is not packaged, so the loaded URL must point at a
        // real file.
        host.app.getAssets().open("yhxy.html").close();
    }

    @Test
    public void workbenchOfTheAgentHomeSwitchesToFitment() throws Exception {
        Activity main = host.startAs("13800000001");
        assertTrue(host.until(this::authorised, Duration.ofSeconds(10)));
        main.findViewById(R.id.txt_new_house).performClick();
        Activity agent = host.awaitNext(Duration.ofSeconds(10));
        // Gives the agent screen time to attach its fragments before they are searched.
        host.settle(Duration.ofSeconds(1));
        for (Fragment tab : ((FragmentActivity) agent).getSupportFragmentManager().getFragments()) {
            if (tab instanceof HouseHomeFragment) {
                // Only the house-home tab's right button is tapped; it opens the dialog that holds
                // the fitment entry.
                tab.getView().findViewById(R.id.txt_right).performClick();
            }
        }
        host.dialog().findViewById(R.id.txt_fitment_linkage).performClick();
        assertEquals(FitmentLinkageMainActivity.class, host.next().getClass());
        // Switching to fitment must also finish the agent home it came from.
        assertTrue(agent.isFinishing());
    }

    /** The splash's ad link is never set in the tree, so the ad page is opened by its route, as the ad would. */
    @Test
    public void adPageShowsItsLinkAndClosesToTheHome() throws Exception {
        host.startAs("13800000001");
        // The link is built from Config.HTML_URL, so the loaded URL must match whatever base that
        // constant holds.
        String link = Config.HTML_URL + "activity/1.html";
        ARouter.getInstance().build("/agent/AdWebActivity").withBoolean("web_share", true)
                .withString("web_title", "活动").withString("web_url", link).navigation(host.current);
        Activity ad = host.next();
        assertEquals(AdWebActivity.class, ad.getClass());
        assertEquals(link, shadowOf((WebView) ad.findViewById(R.id.contentWebView)).getLastLoadedUrl());
        // Closing the ad must lead to MainActivity as the next activity started.
        ad.findViewById(R.id.imv_close).performClick();
        assertEquals(MainActivity.class, host.next().getClass());
    }
}
