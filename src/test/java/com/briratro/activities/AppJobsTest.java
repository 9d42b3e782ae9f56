package com.briratro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.briratro.R;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.utils.AuthorizationUtils;
import com.briratro.host.AppHost;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app's start and its chooser home: J-app-1, J-app-3, J-app-7, J-app-8, J-app-10. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private final AppHost host = new AppHost();

    private boolean authorised() {
        return new AuthorizationUtils(host.app).isAuth();
    }

    @Test
    public void startSetsUpTheSharedClient() {
        assertEquals(60_000, OkHttpUtils.getInstance().getOkHttpClient().connectTimeoutMillis());
        assertEquals(60_000, OkHttpUtils.getInstance().getOkHttpClient().readTimeoutMillis());
    }

    @Test
    public void loggedInUserStartsStraightOnTheHomeOfTheRole() throws Exception {
        assertEquals(MainActivity.class, host.startAs("13800000001").getClass());
        host.launch();
        assertEquals(MainActivity.class, host.awaitNext(Duration.ofSeconds(10)).getClass());
    }

    @Test
    public void chooserAuthorisesTheAgentAndKeepsUpgradingTilesClosed() throws Exception {
        Activity main = host.startAs("13800000001");
        assertTrue(host.until(() -> BaseApplication.iwxapi != null, Duration.ofSeconds(10)));
        assertTrue(authorised());
        for (int tile : new int[]{R.id.txt_homekey, R.id.txt_finance, R.id.txt_sojourn}) {
            main.findViewById(tile).performClick();
            assertEquals("升级中，敬请期待", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(host.app).getNextStartedActivity());
        }
    }

    @Test
    public void refusedAuthorisationLeavesOnlyTheWayOut() throws Exception {
        Activity main = host.startAs("13800000009");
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
        new AuthorizationUtils(host.app).clearOldUserData();
        main.findViewById(R.id.txt_fitment_linkage).performClick();
        assertTrue(AppHost.texts(host.screen()).contains("装修联动申请"));
        host.dialog().findViewById(R.id.btn_refuse).performClick();
        assertEquals("您拒绝了授权", ShadowToast.getTextOfLatestToast());
        assertFalse(authorised());
    }

    @Test
    public void agreementLinkOpensThePolicyPage() throws Exception {
        host.grantAll().launch();
        host.dialog().findViewById(R.id.txt_fwxy).performClick();
        Activity policy = host.next();
        assertEquals(PolicyWebActivity.class, policy.getClass());
        WebView web = policy.findViewById(R.id.contentWebView);
        assertEquals("file:///android_asset/yhxy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(AppHost.texts(policy.getWindow().getDecorView()).contains("服务协议"));
        host.app.getAssets().open("yhxy.html").close();
    }
}
