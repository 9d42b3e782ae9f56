/*
 * Robolectric tests drive the personal centre as a user would: each starts the app logged in
 * through AppHost, moves the manager home's pager to its second page and works on the menu list
 * found there. New screens are picked up with host.next or host.awaitNext, and replies are waited
 * for with settle or until. Outcomes are read from toasts, dialogs, the WebView shadow and the
 * StubServer store. The row and shownTexts helpers find views by their visible text, so lists are
 * laid out before they are searched.
 */
package com.briratro.minelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.host.AppHost;
import com.briratro.loginlibrary.activities.LoginActivity;
import com.briratro.minelibrary.activities.AboutActivity;
import com.briratro.minelibrary.activities.ChangeNameActivity;
import com.briratro.minelibrary.activities.FeedBackActivity;
import com.briratro.minelibrary.activities.HelpActivity;
import com.briratro.minelibrary.activities.InfoActivity;
import com.briratro.minelibrary.activities.IntroduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The personal centre, reached as the manager's second tab (J-mine-1 to J-mine-4). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own host and its own app
     * start.
     */
    private final AppHost host = new AppHost();
    /**
     * Set by mineTab; the tests use it to find the header and to compare the activity class after
     * logging in again.
     */
    private Activity home;

    /**
     * Logs in with the given phone, moves the pager to index 1, and settles for a second so the
     * tab's requests are answered. It then lays out the home so the menu's RecyclerView has
     * attached children for row to find.
     */
    private RecyclerView mineTab() throws Exception {
        home = host.startAs("13800000004");
        ((androidx.viewpager.widget.ViewPager) home.findViewById(com.renbebex.managerlibrary.R.id.view_pager)).setCurrentItem(1);
        host.settle(Duration.ofSeconds(1));
        AppHost.layOut(home);
        return home.findViewById(R.id.recycler_view);
    }

    // J-mine-1: the profile from the server, the menu, changing the password (J-login-7), and
    // logging out back to the login screen, where the new password logs in.
    @Test
    public void personalCentreShowsProfileChangesPasswordAndLogsOut() throws Exception {
        RecyclerView menu = mineTab();
        // The header joins the profile's name and organisation with four spaces, so the exact
        // string has to match.
        assertEquals("赵敏    长沙城市公司", ((TextView) home.findViewById(R.id.txt_header)).getText().toString());
        assertNotNull(row(menu, "意见反馈"));
        assertNotNull(row(menu, "关于我们"));

        // The click goes to the row's mine_title child, the view the test treats as the tap
        // target.
        row(menu, home.getString(R.string.mine_change_password)).findViewById(R.id.mine_title).performClick();
        Activity change = host.next();
        assertTrue(AppHost.texts(change.getWindow().getDecorView()).contains("修改密码"));
        // The change-password screen opens with the account id already filled in from the
        // logged-in profile.
        assertEquals("10004", ((EditText) change.findViewById(com.briratro.loginlibrary.R.id.forpwd_admin)).getText().toString());
        ((EditText) change.findViewById(com.briratro.loginlibrary.R.id.forpwd_mobile)).setText("13800000004");
        change.findViewById(com.briratro.loginlibrary.R.id.forpwd_send_sms).performClick();
        // Polls until the latest toast shows that the code was sent, failing after five seconds.
        assertTrue(host.until(() -> "验证码已发送到您的手机，请注意查收~".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
        ((EditText) change.findViewById(com.briratro.loginlibrary.R.id.forpwd_sms)).setText(StubServer.get().lastCode("13800000004"));
        // The remainder of nanoTime by 9000, plus 1000, gives a four-digit suffix; a remainder of
        // 42 makes pw1042. The password therefore differs between runs.
        String password = "pw" + (System.nanoTime() % 9000 + 1000);
        ((EditText) change.findViewById(com.briratro.loginlibrary.R.id.forpwd_newpassword)).setText(password);
        ((EditText) change.findViewById(com.briratro.loginlibrary.R.id.forpwd_newpassword2)).setText(password);
        change.findViewById(com.briratro.loginlibrary.R.id.forpwd_submit).performClick();
        // The change screen finishing is the sign that the server accepted the new password.
        assertTrue(host.until(change::isFinishing, Duration.ofSeconds(5)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Logging out is tapped on the exit row's own layout_exit view.
        row(menu, "退出登录").findViewById(R.id.layout_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = host.awaitNext(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class, login.getClass());
        // Logging in again with the new password must land on the same home class, which proves
        // that the change reached the server.
        assertEquals(home.getClass(), host.logIn(login, "13800000004", password).getClass());
    }

    // J-mine-2: the nickname changed on the profile is kept by the server; an empty one is refused.
    @Test
    public void nicknameChangeIsSavedAndEmptyOneRefused() throws Exception {
        mineTab();
        home.findViewById(R.id.layout_header).performClick();
        Activity info = host.next();
        assertEquals(InfoActivity.class, info.getClass());
        info.findViewById(R.id.info_name).performClick();
        Activity change = host.next();
        assertEquals(ChangeNameActivity.class, change.getClass());

        ((EditText) change.findViewById(R.id.et_name)).setText("");
        tapTitleAction(change, com.briratro.baselibrary.R.id.rightText);
        host.settle(Duration.ofMillis(300));
        // The refusal appears in a dialog rather than a toast, so the texts of the dialogs still
        // showing are searched.
        assertTrue(shownTexts().contains("您没有填写姓名，请重新填写"));

        ((EditText) change.findViewById(R.id.et_name)).setText("赵敏敏");
        tapTitleAction(change, com.briratro.baselibrary.R.id.rightText);
        host.settle(Duration.ofSeconds(1));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The account record kept under this id in the stub store holds the new nickname.
        assertEquals("赵敏敏", StubServer.get().store().find("accounts", "10004").get("nickName"));
    }

    // J-mine-3: feedback needs a type and a text; sent, the server keeps it.
    @Test
    public void feedbackNeedsTypeAndTextAndIsKept() throws Exception {
        RecyclerView menu = mineTab();
        row(menu, "意见反馈").findViewById(R.id.mine_title).performClick();
        Activity feedback = host.next();
        assertEquals(FeedBackActivity.class, feedback.getClass());
        feedback.findViewById(R.id.feedback_submit).performClick();
        // With nothing selected, the type is checked before the text, so this toast comes first.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.feedback_type).performClick();
        host.settle(Duration.ofMillis(300));
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView options = types.findViewById(com.briratro.baselibrary.R.id.choose_recyclerview);
        // The chooser dialog's window is laid out so its option list has children before host.tap
        // searches it.
        AppHost.layOut(types.getWindow().getDecorView());
        host.tap(options, "其他");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("报备列表加载慢");
        feedback.findViewById(R.id.feedback_submit).performClick();
        host.settle(Duration.ofSeconds(1));
        assertEquals("感谢您的反馈，我们会尽快处理~", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> kept = StubServer.get().store().list("feedbacks");
        assertEquals("报备列表加载慢", kept.get(kept.size() - 1).get("feedbackDescribe"));
        // The chosen option is stored as this type code; it is compared as it stands.
        assertEquals("12", kept.get(kept.size() - 1).get("problemType"));
    }

    // J-mine-4: help and about from the menu; the introduction (launcher not in tree) by its route.
    @Test
    public void helpAboutAndIntroductionOpen() throws Exception {
        RecyclerView menu = mineTab();
        row(menu, "关于我们").findViewById(R.id.mine_title).performClick();
        Activity about = host.next();
        assertEquals(AboutActivity.class, about.getClass());
        String page = shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Opening the asset named by the loaded URL, with the asset prefix removed, throws if no
        // such page is packaged; closing it straight away only proves that it exists.
        host.app.getAssets().open(page.replace("file:///android_asset/", "")).close();
        // The help and introduction screens are opened through ARouter by their route paths rather
        // than from the menu.
        ARouter.getInstance().build("/mine/HelpActivity").navigation();
        assertEquals(HelpActivity.class, host.next().getClass());
        ARouter.getInstance().build("/mine/IntroduceActivity").navigation();
        assertEquals(IntroduceActivity.class, host.next().getClass());
    }

    /** Taps an action of the title bar (HeaderHelper listens on the toolbar's own menu). */
    private static void tapTitleAction(Activity activity, int id) {
        ((androidx.appcompat.widget.Toolbar) activity.findViewById(com.briratro.baselibrary.R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    /**
     * Collects the texts of every dialog the shadow has recorded that is still showing; dismissed
     * dialogs are skipped.
     */
    private static List<String> shownTexts() {
        List<String> texts = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) texts.addAll(AppHost.texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    /**
     * Lays out from the root view, then returns the first attached child whose texts contain the
     * given text as an exact entry, or null. Rows scrolled out of the attached children are not
     * found.
     */
    static View row(RecyclerView list, String text) {
        AppHost.layOut(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppHost.texts(child).contains(text)) return child;
        }
        return null;
    }
}
