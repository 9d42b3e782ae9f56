package com.briratro.loginlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.briratro.activities.MainActivity;
import com.briratro.host.AppHost;
import com.briratro.loginlibrary.activities.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start on a fresh install, then logging in with phone and password (J-app-2, J-app-6, J-login-1). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final AppHost host = new AppHost();
    private Activity login;

    @Before
    public void startToLogin() throws Exception {
        login = host.startToLogin();
        assertEquals(LoginActivity.class, login.getClass());
    }

    private Activity logIn(String phone, String password) throws Exception {
        return host.logIn(login, phone, password);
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
