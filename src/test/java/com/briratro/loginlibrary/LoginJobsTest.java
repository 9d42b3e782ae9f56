package com.briratro.loginlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.briratro.R;
import com.briratro.activities.GuideActivity;
import com.briratro.activities.MainActivity;
import com.briratro.host.AppHost;
import com.briratro.loginlibrary.activities.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start on a fresh install, then logging in with phone and password (J-app-2, J-app-6, J-login-1). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final AppHost host = new AppHost();
    private Activity login;

    /**
     * Agrees, grants and goes through the guide when they are shown: the app keeps "agreed" and
     * "guide seen" in singletons that outlive one test's application, as they outlive no install.
     */
    @Before
    public void startToLogin() throws Exception {
        host.grantAll().launch();
        if (host.dialog() != null) {
            host.dialog().findViewById(R.id.txt_ok).performClick();
        }
        Activity next = host.awaitNext(Duration.ofSeconds(10));
        if (next instanceof GuideActivity) {
            androidx.viewpager.widget.ViewPager pages = next.findViewById(R.id.guide_viewpager);
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            host.settle(Duration.ofMillis(300));
            next.findViewById(R.id.guide_btn).performClick();
            next = host.awaitNext(Duration.ofSeconds(10));
        }
        assertEquals(LoginActivity.class, next.getClass());
        login = next;
    }

    private Activity logIn(String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.login_password_admin_input)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_password_input)).setText(password);
        login.findViewById(R.id.login_password_submit).performClick();
        return host.awaitNext(Duration.ofSeconds(5));
    }

    @Test
    public void agentLogsInWithPasswordAndReachesTheChooser() throws Exception {
        assertEquals(MainActivity.class, logIn("13800000001", "123456").getClass());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServerMessage() throws Exception {
        assertNull(logIn("13800000001", "654321"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPhoneIsAskedForBeforeAnyRequest() throws Exception {
        assertNull(logIn("", "123456"));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
    }
}
