/*
 * Drives the login screens in Robolectric against the stub server: before each test the app is
 * started fresh up to its login screen, and each test then types into fields, taps buttons and
 * waits on the host for a toast, the next screen or a finishing screen. SMS codes are read back
 * from the stub server rather than guessed, and its store is queried afterwards to see which
 * account was logged, chosen or registered. The login field and host.current are the shared state;
 * helpers act on whichever screen they are handed, and returnTo passes results between screens
 * opened for a result.
 */
package com.briratro.loginlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratro.activities.MainActivity;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.host.AppHost;
import com.briratro.loginlibrary.activities.ForgetPasswordActivity;
import com.briratro.loginlibrary.activities.LoginActivity;
import com.briratro.loginlibrary.activities.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The start on a fresh install, then the login jobs: phone and password, SMS code, choosing among
 * accounts, registering with the city and company pickers, resetting the password (J-app-2,
 * J-app-6, J-login-1 to J-login-7).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Upper bound for each wait on a server reply, a toast or a new screen in these tests.
     */
    private static final Duration WAIT = Duration.ofSeconds(10);

    private final AppHost host = new AppHost();
    /**
     * Set anew before each test; the account-switching test replaces it with its own login screen,
     * so logIn always acts on whatever this holds.
     */
    private Activity login;

    @Before
    public void startToLogin() throws Exception {
        login = host.startToLogin();
        assertEquals(LoginActivity.class, login.getClass());
    }

    /**
     * As the tests use it, the result is null when the app stays on the login screen and the newly
     * opened screen otherwise.
     */
    private Activity logIn(String phone, String password) throws Exception {
        return host.logIn(login, phone, password);
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the code button of the screen and returns the code the server sent to the phone. */
    private String sendCode(Activity screen, int button, String phone) throws Exception {
        screen.findViewById(button).performClick();
        // The code is looked up only after the sent toast shows, so the lookup follows the
        // server's handling of the send request.
        assertTrue(host.until(() -> "验证码已发送到您的手机，请注意查收~".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        return StubServer.get().lastCode(phone);
    }

    /** Taps the list row that shows the given text, as a finger on the row does. */
    private void tapRow(View root, String text) throws Exception {
        // Only the first RecyclerView met depth-first is searched, and only its attached child
        // rows, so a row not laid out is not found and the helper throws.
        RecyclerView list = find(root, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHost.texts(row).stream().anyMatch(t -> t.contains(text))) {
                row.performClick();
                host.settle(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + AppHost.texts(list));
    }

    /**
     * Depth-first, pre-order search that returns the view itself when it matches and null when
     * nothing in the tree does.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen opened for a result closes; its result goes back to the screen that asked. */
    private void returnTo(Activity asker, Activity opened) throws Exception {
        // The opened screen must already be finishing; receiveResult then hands its request
        // intent, result code and result data to the asker's result callback, and host.current is
        // pointed back at the asker so later taps and texts act on it.
        assertTrue(opened.isFinishing());
        shadowOf(asker).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        host.current = asker;
        host.settle(Duration.ofMillis(300));
    }

    @Test
    public void agentLogsInWithPasswordAndReachesTheChooser() throws Exception {
        assertEquals(MainActivity.class, logIn("13800000001", "123456").getClass());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServerMessage() throws Exception {
        // Null here means no screen followed the login; the toast text is the server's message
        // passed through.
        assertNull(logIn("13800000001", "654321"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPhoneIsAskedForBeforeAnyRequest() throws Exception {
        assertNull(logIn("", "123456"));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountOfARoleTheAppDoesNotServeStaysOnLogin() throws Exception {
        assertNull(logIn("13800000011", "123456"));
        assertEquals("该账号类型不能登录APP", ShadowToast.getTextOfLatestToast());
    }

    /** After a code login to an account the app does not serve, a password login enters as the account typed. */
    @Test
    public void passwordLoginAfterARefusedCodeLoginIsTheTypedAccount() throws Exception {
        // The switch shows the SMS-code form; the password form is brought back with
        // switch_password before the second login.
        login.findViewById(R.id.switch_fast).performClick();
        type(login, R.id.login_fast_admin_input, "13800000011");
        type(login, R.id.login_fast_sms_input, sendCode(login, R.id.send_sms, "13800000011"));
        login.findViewById(R.id.login_fast_submit).performClick();
        assertTrue(host.until(() -> "该账号类型不能登录APP".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        login.findViewById(R.id.switch_password).performClick();
        assertEquals(MainActivity.class, logIn("13800000001", "123456").getClass());
        // The stored user must be the typed agent's account, not one left over from the refused
        // code login.
        assertEquals("10001", UserHelper.getInstance().getUserInfo().getAccountId());
    }

    @Test
    public void smsCodeFromTheOutboxLogsIn() throws Exception {
        login.findViewById(R.id.switch_fast).performClick();
        type(login, R.id.login_fast_admin_input, "13800000002");
        String code = sendCode(login, R.id.send_sms, "13800000002");
        type(login, R.id.login_fast_sms_input, code);
        login.findViewById(R.id.login_fast_submit).performClick();
        assertEquals(MainActivity.class, host.awaitNext(WAIT).getClass());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        login.findViewById(R.id.switch_fast).performClick();
        type(login, R.id.login_fast_admin_input, "13800000002");
        String code = sendCode(login, R.id.send_sms, "13800000002");
        // Any code other than the one sent is enough: if the server sent 000000, 111111 is typed,
        // otherwise 000000.
        type(login, R.id.login_fast_sms_input, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_fast_submit).performClick();
        assertTrue(host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertNull(host.next());
    }

    @Test
    public void switchingAccountsOffersEachAccountOfThePhone() throws Exception {
        // the personal centre's "switch account" opens the login screen this way
        login = host.open(new Intent(host.app, LoginActivity.class).putExtra("isSwitchAccount", true));
        type(login, R.id.login_fast_admin_input, "13800000007");
        String code = sendCode(login, R.id.send_sms, "13800000007");
        type(login, R.id.login_fast_sms_input, code);
        login.findViewById(R.id.login_fast_submit).performClick();
        // The chooser is taken as shown once one of the phone's account roles appears; the row for
        // the other role is then tapped.
        assertTrue(host.until(() -> AppHost.texts(host.screen()).toString().contains("对接人"), WAIT));
        tapRow(host.screen(), "经纪人");
        assertEquals(MainActivity.class, host.awaitNext(WAIT).getClass());
        // The last login-log entry made by choosing is the most recent choice; String.valueOf
        // compares the id whatever type the store keeps it as.
        List<Map<String, Object>> chosen = StubServer.get().store().where("loginLog", r -> "choose".equals(r.get("way")));
        assertEquals("10007", String.valueOf(chosen.get(chosen.size() - 1).get("accountId")));
    }

    @Test
    public void registeredBrokerIsLoggedIn() throws Exception {
        // Gives a ten-digit suffix range of 100 to 999, so runs mostly differ in number; for
        // example a remainder of 667 gives 767 and the phone 13700000767.
        String phone = "13700000" + (System.nanoTime() % 900 + 100);
        login.findViewById(R.id.login_register).performClick();
        Activity register = host.next();
        assertEquals(RegisterActivity.class, register.getClass());
        type(register, R.id.login_fast_admin_input, phone);
        type(register, R.id.login_fast_sms_input, sendCode(register, R.id.send_sms, phone));
        type(register, R.id.login_name_input, "赵新");

        register.findViewById(R.id.login_city_input).performClick();
        Activity cities = host.next();
        // The wait's result is not asserted; a city missing after the wait surfaces as a failing
        // tap.
        host.until(() -> AppHost.texts(cities.getWindow().getDecorView()).contains("长沙"), WAIT);
        host.tap("长沙");
        returnTo(register, cities);

        register.findViewById(R.id.login_company_input).performClick();
        Activity companies = host.next();
        host.until(() -> AppHost.texts(companies.getWindow().getDecorView()).contains("星城房产"), WAIT);
        host.tap("星城房产");
        // Tapping a company loads its branches into the same picker, so the branch is waited for
        // before it is tapped.
        host.until(() -> AppHost.texts(companies.getWindow().getDecorView()).contains("星城房产河西店"), WAIT);
        host.tap("星城房产河西店");
        returnTo(register, companies);

        register.findViewById(R.id.login_fast_submit).performClick();
        // Submitting finishes the register screen; its result handed to the login screen is what
        // leads on to the main screen.
        host.until(register::isFinishing, WAIT);
        returnTo(login, register);
        assertEquals(MainActivity.class, host.awaitNext(WAIT).getClass());
        Map<String, Object> account = StubServer.get().store().first("accounts", "mobilephone", phone);
        assertEquals("星城房产河西店", account.get("organizeName"));
    }

    @Test
    public void registeringAsksForTheCityBeforeTheCompany() throws Exception {
        login.findViewById(R.id.login_register).performClick();
        Activity register = host.next();
        register.findViewById(R.id.login_company_input).performClick();
        assertNull(host.next());
        // The refusal toast is compared with the city field's hint, so a change to that hint text
        // is followed by the test.
        assertEquals(((TextView) register.findViewById(R.id.login_city_input)).getHint().toString(),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordIsTheOneThatLogsIn() throws Exception {
        login.findViewById(R.id.login_forgetpassword).performClick();
        Activity reset = host.next();
        assertEquals(ForgetPasswordActivity.class, reset.getClass());
        type(reset, R.id.forpwd_admin, "jjr010");
        type(reset, R.id.forpwd_mobile, "13800000010");
        type(reset, R.id.forpwd_sms, sendCode(reset, R.id.forpwd_send_sms, "13800000010"));
        // Four digits after pw, from 1000 to 9999; a remainder of 234 gives pw1234.
        String password = "pw" + (System.nanoTime() % 9000 + 1000);
        type(reset, R.id.forpwd_newpassword, password);
        type(reset, R.id.forpwd_newpassword2, password);
        reset.findViewById(R.id.forpwd_submit).performClick();
        assertTrue(host.until(reset::isFinishing, WAIT));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The reset screen was current; login is made current again so logIn's taps and waits act
        // on it.
        host.current = login;
        // The password used before the reset must now be refused.
        assertNull(logIn("13800000010", "123456"));
        assertEquals(MainActivity.class, logIn("13800000010", password).getClass());
    }

    @Test
    public void resetPasswordWantsBothEntriesAlike() throws Exception {
        login.findViewById(R.id.login_forgetpassword).performClick();
        Activity reset = host.next();
        type(reset, R.id.forpwd_admin, "jjr010");
        type(reset, R.id.forpwd_mobile, "13800000010");
        type(reset, R.id.forpwd_sms, "123456");
        type(reset, R.id.forpwd_newpassword, "abcdef1");
        type(reset, R.id.forpwd_newpassword2, "abcdef2");
        reset.findViewById(R.id.forpwd_submit).performClick();
        assertEquals("请两次输入密码保持一致", ShadowToast.getTextOfLatestToast());
        // A mismatch only toasts; the reset screen stays open for another try.
        assertTrue(!reset.isFinishing());
    }
}
