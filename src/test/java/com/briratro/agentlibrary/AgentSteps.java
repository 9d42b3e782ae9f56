package com.briratro.agentlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.host.AppHost;

import org.robolectric.Robolectric;

import stubserver.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The agent part's steps on top of AppHost: tabs reached by their route, screens by route, rows of lists. */
class AgentSteps {

    final AppHost host = new AppHost();

    /**
     * Lets the requests the screens still have running come back inside this test: a reply that
     * lands in the next test would reach a screen of this one with no user logged in.
     */
    void finish() throws InterruptedException {
        host.settle(Duration.ofMillis(1500));
    }

    /** The app's start and a login as the seed account of that phone. */
    Activity start(String phone) throws Exception {
        return host.startAs(phone);
    }

    /**
     * A tab fragment of the agent home, got by its route as MainAgentActivity gets it, shown in
     * a plain activity (the home's first tab, HouseHomeFragment, belongs to the house part).
     */
    Fragment tab(String route) throws Exception {
        Fragment fragment = (Fragment) ARouter.getInstance().build(route).navigation();
        Activity activity = Robolectric.buildActivity(TabHost.class).setup().get();
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        host.current = activity;
        host.settle(Duration.ofSeconds(1));
        return fragment;
    }

    /** Navigates the route as the app does, and opens the screen it starts. */
    Activity route(String path, Bundle extras) throws Exception {
        ARouter.getInstance().build(path).with(extras == null ? new Bundle() : extras).navigation();
        return opened();
    }

    /** Opens the screen the app started last, and lets its requests finish. */
    Activity opened() throws Exception {
        Activity next = host.awaitNext(Duration.ofSeconds(5));
        host.settle(Duration.ofSeconds(1));
        return next;
    }

    /**
     * Opens the screen the app started, laid out before its first answer arrives, as on a device
     * where the first frame comes before the network's reply (under Robolectric a local reply can
     * come first, and screens that hand it to pager pages would find no page yet). The server's
     * locked reads wait meanwhile.
     */
    Activity openedLaidOut() throws Exception {
        host.until(() -> shadowOf(host.app).peekNextStartedActivity() != null, Duration.ofSeconds(5));
        Activity next;
        synchronized (StubServer.get().store().lock()) {
            next = host.next();
        }
        host.settle(Duration.ofSeconds(1));
        return next;
    }

    /** As route, laid out before the screen's first answer (see openedLaidOut). */
    Activity routeLaidOut(String path, Bundle extras) throws Exception {
        ARouter.getInstance().build(path).with(extras == null ? new Bundle() : extras).navigation();
        return openedLaidOut();
    }

    void click(View root, int id) throws InterruptedException {
        View view = root.findViewById(id);
        if (view == null) throw new AssertionError("no view " + id);
        view.performClick();
        // past the app's double-click guard (NoDoubleClickListener: 500 ms)
        host.settle(Duration.ofMillis(600));
    }

    void click(Activity activity, int id) throws InterruptedException {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Taps an item of the title bar's menu (HeaderHelper: rightImg1, rightImg2, rightText). */
    void menu(Activity activity, int itemId) throws InterruptedException {
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(com.briratro.baselibrary.R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        host.settle(Duration.ofMillis(500));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The texts of each row the list shows, laid out at a phone's size. */
    List<List<String>> rows(RecyclerView list) throws InterruptedException {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        host.settle(Duration.ofMillis(200));
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(AppHost.texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** Taps the row (its item click) at that position. */
    void tapRow(RecyclerView list, int position) throws InterruptedException {
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle(Duration.ofMillis(500));
    }

    /** What the screen shows, with every row its lists hold (laid out at a phone's size). */
    String shown(Activity activity) throws InterruptedException {
        List<String> all = new ArrayList<>(AppHost.texts(activity.getWindow().getDecorView()));
        collectRows(activity.getWindow().getDecorView(), all);
        return all.toString();
    }

    private void collectRows(View view, List<String> out) throws InterruptedException {
        if (view instanceof RecyclerView) {
            for (List<String> row : rows((RecyclerView) view)) out.addAll(row);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectRows(group.getChildAt(i), out);
        }
    }

    /** Taps the list row (its item click) that shows the text, in any list of the screen. */
    void tapRow(String text) throws InterruptedException {
        View row = rowWith(host.screen(), text);
        if (row == null) throw new AssertionError("no row shows \"" + text + "\" in " + AppHost.texts(host.screen()));
        row.performClick();
        host.settle(Duration.ofMillis(500));
    }

    private View rowWith(View view, String text) throws InterruptedException {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            rows(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowWith(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** A plain AppCompat screen to show one tab in. */
    public static class TabHost extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.briratro.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }
}
