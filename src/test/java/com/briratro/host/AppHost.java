package com.briratro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The device's part under Robolectric: starts the backend stand-in from its seed data, grants
 * what the user would grant, launches the app's launcher activity, then each activity the app
 * starts, and lets the main looper and the app's background requests run.
 */
public class AppHost {

    public final Application app;
    public Activity current;

    public AppHost() {
        StubServer.start().store().reset();
        app = RuntimeEnvironment.getApplication();
        freshProcess();
    }

    /**
     * Robolectric gives each test a new application and empty preferences, but the app's static
     * singletons would still hold the previous test's preferences: they are dropped here, as a
     * new process would start without them.
     */
    private void freshProcess() {
        try {
            for (String singleton : new String[]{"com.dorvovia.util.UserUtil.mInstance", "com.dorvovia.util.SPUtil.mInstance",
                    "com.briratro.baselibrary.apputils.UserHelper.instance", "com.briratro.baselibrary.utils.PreferencesUtils.sp",
                    "com.briratro.baselibrary.BaseApplication.iwxapi", "com.briratro.baselibrary.BaseApplication.cityId",
                    "com.briratro.baselibrary.BaseApplication.city", "com.briratro.baselibrary.BaseApplication.relationId",
                    "com.briratro.baselibrary.network.RetrofitHelper.instance"}) {
                int dot = singleton.lastIndexOf('.');
                java.lang.reflect.Field field = Class.forName(singleton.substring(0, dot)).getDeclaredField(singleton.substring(dot + 1));
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.briratro.baselibrary.utils.PreferencesUtils.initPreferences(app);
        // The tab hosts (LocalActivityManager) ask for the process's system context, which a
        // device has and Robolectric leaves null.
        org.robolectric.util.ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", app.getBaseContext());
    }

    /** The user grants every permission the app asks for. */
    public AppHost grantAll() throws Exception {
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        return this;
    }

    /** Starts the launcher activity, as tapping the app's icon does. */
    public Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Starts the activity the intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = Robolectric.buildActivity(cls, intent).setup().get();
        settle(Duration.ofMillis(200));
        return current;
    }

    /** Opens the activity the app asked for last, if any, and returns it. */
    public Activity next() throws Exception {
        Intent intent = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            intent = i;
        }
        return intent == null ? null : open(intent);
    }

    /**
     * Runs the main looper while the app's background requests finish, moving the clock on by
     * the given time in small steps.
     */
    public void settle(Duration time) throws InterruptedException {
        long steps = Math.max(1, time.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or the timeout passes; returns the condition. */
    public boolean until(java.util.function.BooleanSupplier condition, Duration timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout.toMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    /** Waits, up to the timeout, until the app has started another activity; then opens it. */
    public Activity awaitNext(Duration timeout) throws Exception {
        long end = System.currentTimeMillis() + timeout.toMillis();
        while (System.currentTimeMillis() < end) {
            settle(Duration.ofMillis(100));
            if (shadowOf(app).peekNextStartedActivity() != null) {
                return next();
            }
        }
        return null;
    }

    /** From the app's icon to the login screen: agrees, grants and goes through the guide. Returns the login screen. */
    public Activity startToLogin() throws Exception {
        grantAll().launch();
        if (dialog() != null) {
            dialog().findViewById(com.briratro.R.id.txt_ok).performClick();
        }
        Activity next = awaitNext(Duration.ofSeconds(10));
        if (next instanceof com.briratro.activities.GuideActivity) {
            androidx.viewpager.widget.ViewPager pages = next.findViewById(com.briratro.R.id.guide_viewpager);
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            settle(Duration.ofMillis(300));
            next.findViewById(com.briratro.R.id.guide_btn).performClick();
            next = awaitNext(Duration.ofSeconds(10));
        }
        return next;
    }

    /** Types phone and password on the login screen and logs in; returns the screen it leads to, or null. */
    public Activity logIn(Activity login, String phone, String password) throws Exception {
        ((android.widget.EditText) login.findViewById(com.briratro.R.id.login_password_admin_input)).setText(phone);
        ((android.widget.EditText) login.findViewById(com.briratro.R.id.login_password_password_input)).setText(password);
        login.findViewById(com.briratro.R.id.login_password_submit).performClick();
        return awaitNext(Duration.ofSeconds(10));
    }

    /** The app's start, then a password login (123456) as the seed account of that phone: its home screen. */
    public Activity startAs(String phone) throws Exception {
        return logIn(startToLogin(), phone, "123456");
    }

    /**
     * What the IM user's own phone does (before this phone's app starts): it logs in to the
     * Tencent IM, sets its nick and logs out, so that this phone's app finds the peer by that name.
     */
    public static void imProfile(String userId, String nick) {
        com.tencent.imsdk.TIMManager.getInstance().login(userId, "", null);
        java.util.HashMap<String, Object> profile = new java.util.HashMap<>();
        profile.put("Tag_Profile_IM_Nick", nick);
        com.tencent.imsdk.TIMFriendshipManager.getInstance().modifySelfProfile(profile, null);
        com.tencent.imsdk.TIMManager.getInstance().logout(null);
    }

    /**
     * Lays the view's window out at a phone's width and tall enough for every row, so that lists
     * and tab pages bind what they show.
     */
    public static void layOut(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    public static void layOut(Activity activity) {
        layOut(activity.getWindow().getDecorView());
    }

    /** The current activity's dialog on top, if one is showing. */
    public Dialog dialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != current) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == current) {
                top = dialog;
            }
        }
        return top;
    }

    /** The view the user sees on top: the showing dialog's, else the current activity's. */
    public View screen() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /**
     * Taps the first shown view whose text is the given one, as a finger would: the nearest view
     * under it that reacts to a tap (the text's own, or the row, tab or entry holding it) gets it.
     */
    public void tap(String text) throws InterruptedException {
        tap(screen(), text);
    }

    /** Taps, as tap(text) does, the first view under root (a popup's list, say) whose text is the given one. */
    public void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(Duration.ofMillis(300));
    }

    /** The first shown text view under the view whose text is the given one, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public File savePng(File file) throws IOException {
        View view = screen();
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
