package com.briratro.houselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.host.AppHost;
import com.briratro.houselibrary.activities.ActivitiesWebActivity;
import com.briratro.houselibrary.activities.ActivitySignListActivity;
import com.briratro.houselibrary.activities.AlbumActivity;
import com.briratro.houselibrary.activities.CalculationMoneyActivity;
import com.briratro.houselibrary.activities.CustomerProtectionActivity;
import com.briratro.houselibrary.activities.HouseActivitiesActivity;
import com.briratro.houselibrary.activities.HouseDetailActivity2;
import com.briratro.houselibrary.activities.HouseDynamicActivity;
import com.briratro.houselibrary.activities.HouseListSearchActivity;
import com.briratro.houselibrary.activities.HouseRoomActivity;
import com.briratro.houselibrary.activities.HouseRoomDetailActivity;
import com.briratro.houselibrary.activities.HouseVideoActivity2;
import com.briratro.houselibrary.activities.LocalRimActivity;
import com.briratro.houselibrary.activities.VRWebActivity;
import com.briratro.houselibrary.entrance.HouseEntranceActivity;
import com.briratro.houselibrary.helper.gloud.ScreenAsPCTouchPad;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The house part's jobs (J-house-1 to J-house-15, J-app-16), from the app's start and a login as
 * the agent 13800000001. The agent home that holds the house tab (MainAgentActivity) is the agent
 * part's: here the tab's fragment and the project screens are reached by their routes, as that home
 * does.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseJobsTest {

    private final AppHost host = new AppHost();

    /** Opens a screen by its route, as the app's callers do, and returns it. */
    private Activity route(String path, String... extras) throws Exception {
        Postcard card = ARouter.getInstance().build(path);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            card.withString(extras[i], extras[i + 1]);
        }
        card.navigation();
        return opened();
    }

    /** The screen the app opened last, after its requests are answered. */
    private Activity opened() throws Exception {
        Activity next = host.awaitNext(Duration.ofSeconds(5));
        host.settle(Duration.ofSeconds(1));
        return next;
    }

    /** Taps the view with that id on the current screen and opens what it starts. */
    private Activity tapId(int id) throws Exception {
        host.current.findViewById(id).performClick();
        host.settle(Duration.ofMillis(500));
        return shadowOf(host.app).peekNextStartedActivity() != null ? opened() : null;
    }

    private List<String> texts() {
        return AppHost.texts(host.screen());
    }

    /** The house tab of the agent with that phone, in the screen that holds it. */
    private FragmentActivity houseTab(String phone) throws Exception {
        host.startAs(phone);
        Fragment tab = (Fragment) ARouter.getInstance().build("/house/HouseHomeFragment").navigation();
        FragmentActivity holder = (FragmentActivity) host.open(new Intent(host.app, HouseEntranceActivity.class));
        holder.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.settle(Duration.ofSeconds(2));
        return holder;
    }

    /** The agent's project detail of the seed project 星城湘江府. */
    private Activity detail(String projectId) throws Exception {
        host.startAs("13800000001");
        Activity detail = route("/house/HouseDetailActivity2", "projectId", projectId);
        assertEquals(HouseDetailActivity2.class, detail.getClass());
        return detail;
    }


    /** J-house-1: the house tab shows the agent's projects as cards, then as a list. */
    @Test
    public void houseHomeShowsTheProjectsTheAgentMaySee() throws Exception {
        FragmentActivity holder = houseTab("13800000001");
        assertTrue(texts().toString(), texts().contains("共3套楼盘"));
        assertTrue(texts().contains("星城湘江府"));
        androidx.viewpager.widget.ViewPager cards = holder.findViewById(R.id.view_pager);
        assertEquals(4, cards.getAdapter().getCount()); // the three projects and the "more" card
        assertFalse(texts().contains("南湖壹号院"));

        holder.findViewById(R.id.title_house_list).performClick();
        host.settle(Duration.ofSeconds(2));
        RecyclerView list = holder.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** J-house-2: a search typed on the search screen lists the matching projects only; the list has them all. */
    @Test
    public void searchListsTheMatchingProjects() throws Exception {
        host.startAs("13800000001");
        Activity search = route("/house/HouseListSearchActivity");
        assertEquals(HouseListSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_content)).setText("梅溪");
        search.findViewById(R.id.imv_search).performClick();
        host.settle(Duration.ofSeconds(2));
        String shown = AppHost.texts(search.findViewById(R.id.recycler_view)).toString();
        assertTrue(shown, shown.contains("梅溪湖壹号"));
        assertFalse(shown, shown.contains("星城湘江府"));
        Activity all = route("/house/HouseListActivity");
        assertEquals(3, ((RecyclerView) all.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** J-house-3: the detail shows the project from the server; its report button opens the agent's report. */
    @Test
    public void detailShowsTheProjectAndReportsToIt() throws Exception {
        Activity detail = detail("70001");
        assertTrue(texts().toString(), texts().containsAll(List.of("星城湘江府", "长沙市岳麓区潇湘北路88号",
                "星城置业有限公司", "周敏", "湘江府开盘品鉴会", "A户型", "B户型")));
        detail.findViewById(R.id.housedetail_report).performClick();
        Intent report = shadowOf(host.app).getNextStartedActivity();
        assertEquals("70001", report.getStringExtra("projectId"));
        assertEquals("星城湘江府", report.getStringExtra("proName"));
    }

    /**
     * J-house-4: the receiver's number offers a call (dialled at once) and a chat, which opens when
     * the receiver has set her IM profile; a receiver without one is not offered the chat.
     */
    @Test
    public void receiverCanBeCalledOrChattedWith() throws Exception {
        AppHost.imProfile("10005", "周敏");
        detail("70001");
        host.tap("13800000005");
        host.tap("拨打电话");
        Intent call = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000005", call.getDataString());
        host.tap("13800000005");
        host.tap("在线沟通");
        opened();
        assertTrue(texts().toString(), texts().contains("〖盘〗周敏"));
        route("/house/HouseDetailActivity2", "projectId", "70003");
        host.tap("13800000006");
        host.tap("在线沟通");
        assertEquals("对接人暂未开通微聊，请先使用其他方式与他联系。", ShadowToast.getTextOfLatestToast());
    }

    /** J-house-5: a picture of the banner opens the album with the project's albums. */
    @Test
    public void bannerPictureOpensTheAlbum() throws Exception {
        Activity detail = detail("70001");
        androidx.viewpager.widget.ViewPager banner = detail.findViewById(R.id.viewpager_banner);
        banner.setCurrentItem(2, false); // after the VR and video pages come the album pictures
        host.settle(Duration.ofMillis(300));
        Activity album = null;
        for (int i = 0; i < banner.getChildCount() && album == null; i++) {
            banner.getChildAt(i).findViewById(R.id.item_auto_img).performClick();
            Intent started = shadowOf(host.app).peekNextStartedActivity();
            if (started != null && AlbumActivity.class.getName().equals(started.getComponent().getClassName())) {
                album = opened();
            } else {
                shadowOf(host.app).getNextStartedActivity();
            }
        }
        assertNotNull(album);
        assertTrue(texts().toString(), texts().containsAll(List.of("效果图", "实景图")));
    }

    /** J-house-6: all room types, then one room type's detail. */
    @Test
    public void roomTypesAndARoomTypeDetail() throws Exception {
        detail("70001");
        Activity rooms = tapId(R.id.housedetail_room_more);
        assertEquals(HouseRoomActivity.class, rooms.getClass());
        assertTrue(texts().toString(), texts().containsAll(List.of("A户型", "B户型")));
        RecyclerView list = rooms.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity room = opened();
        assertEquals(HouseRoomDetailActivity.class, room.getClass());
        assertTrue(texts().toString(), texts().containsAll(List.of("B户型户型", "4室2厅2卫", "128")));
    }

    /** J-house-7: the project's news, newest first, with news added on the server. */
    @Test
    public void newsListsTheLatestFirst() throws Exception {
        StubServer.get().store().add("projectDynamics", new java.util.HashMap<>(Map.of("projectId", "70001",
                "content", "湘江府样板间今日开放", "createTime", "2026-12-10 09:00:00")));
        detail("70001");
        Activity news = tapId(R.id.lpdt);
        assertEquals(HouseDynamicActivity.class, news.getClass());
        List<String> shown = texts();
        assertTrue(shown.toString(), shown.indexOf("湘江府样板间今日开放") < shown.indexOf("湘江府3号楼已封顶"));
    }

    /** J-house-8: activities, an H5 activity with its sign-ups, and the clients an activity brought. */
    @Test
    public void activitiesTheirSignUpsAndClients() throws Exception {
        detail("70001");
        Activity activities = tapId(R.id.house_detail_active_more);
        assertEquals(HouseActivitiesActivity.class, activities.getClass());
        assertTrue(texts().toString(), texts().contains("湘江府开盘品鉴会"));
        RecyclerView list = activities.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity web = opened();
        assertEquals(ActivitiesWebActivity.class, web.getClass());
        assertTrue(texts().toString(), texts().contains("2人已报名"));
        Activity signs = tapId(R.id.imv_show_signed_list);
        assertEquals(ActivitySignListActivity.class, signs.getClass());
        assertTrue(texts().toString(), texts().containsAll(List.of("赵磊", "孙丽")));
        Activity clients = route("/house/ActivityClientsActivity", "projectId", "70001");
        assertTrue(texts().toString(), texts().containsAll(List.of("李娜", "王芳")));
        RecyclerView clientList = clients.findViewById(R.id.recycler_view);
        // the call button dials the number of the client in its row
        TextView phone = clientList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_phone);
        phone.performClick();
        assertEquals("tel:" + phone.getText(), shadowOf(host.app).getNextStartedActivity().getDataString());
        clientList.findViewHolderForAdapterPosition(0).itemView.performClick();
        opened();
        assertTrue(texts().toString(), texts().containsAll(List.of("李娜", "张伟")));
    }

    /** J-house-9: the calculator gives the commission of a typed deal total. */
    @Test
    public void calculatorGivesTheCommissionOfATotal() throws Exception {
        host.startAs("13800000001");
        Activity calc = route("/house/CalculationMoneyActivity", "projectId", "70001", "proName", "星城湘江府");
        assertEquals(CalculationMoneyActivity.class, calc.getClass());
        ((EditText) calc.findViewById(R.id.calculation_total)).setText("2000000");
        calc.findViewById(R.id.calculation_submit).performClick();
        host.settle(Duration.ofSeconds(3));
        assertTrue(texts().toString(), texts().stream().anyMatch(t -> t.replace(",", "").startsWith("30000")));
    }

    /** J-house-10: the customer-protection periods and the lead-client rules of the project. */
    @Test
    public void protectionPeriodsAndRules() throws Exception {
        detail("70001");
        Activity protection = tapId(R.id.khbhq);
        assertEquals(CustomerProtectionActivity.class, protection.getClass());
        assertTrue(texts().toString(), texts().contains("7天"));
        route("/house/RuleLeadClientActivity", "projectId", "70001");
        assertTrue(texts().toString(), texts().contains("星城湘江府：客户报备需提供全号"));
    }

    /** J-house-11: the map button opens the surroundings at the project's position. */
    @Test
    public void mapOpensTheSurroundings() throws Exception {
        detail("70001");
        Activity map = tapId(R.id.housedetail_area_map);
        assertEquals(LocalRimActivity.class, map.getClass());
        assertEquals("28.2125", map.getIntent().getStringExtra("latitude"));
    }

    /** J-house-12: the VR button loads the project's VR page. */
    @Test
    public void vrButtonLoadsTheVrPage() throws Exception {
        detail("70001");
        Activity vr = tapId(R.id.txt_house_vr);
        assertEquals(VRWebActivity.class, vr.getClass());
        WebView web = vr.findViewById(R.id.contentWebView);
        assertEquals(StubServer.get().baseUrl() + "html/vr/70001.html", shadowOf(web).getLastLoadedUrl());
    }

    /** J-house-13: the video button plays the project's video. */
    @Test
    public void videoButtonPlaysTheVideo() throws Exception {
        detail("70001");
        Activity video = tapId(R.id.txt_house_video);
        assertEquals(HouseVideoActivity2.class, video.getClass());
        VideoView player = video.findViewById(R.id.videoview_video);
        assertEquals(StubServer.get().baseUrl() + "file/house/70001/video.mp4", shadowOf(player).getVideoPath());
        // the first video screen (no launcher in the tree) downloads the video and plays the file
        Activity download = route("/house/HouseVideoActivity", "VIDEO_PATH", StubServer.get().baseUrl() + "file/house/70002/video.mp4");
        host.settle(Duration.ofSeconds(2));
        String played = shadowOf((VideoView) download.findViewById(R.id.videoview_video)).getVideoPath();
        assertTrue(played, played.endsWith("/video.mp4") && new java.io.File(played).isFile());
    }

    /** J-app-16: sharing the project sends a mini-program card to WeChat and records the share. */
    @Test
    public void shareSendsAMiniProgramToWeChat() throws Exception {
        installWeChat();
        Activity detail = detail("70001");
        // the chooser sets up the WeChat API once its business-card and mini-program requests are
        // answered, which depends on the second backend's authorisation state left by earlier tests
        host.settle(Duration.ofSeconds(1));
        if (BaseApplication.iwxapi == null) {
            BaseApplication.getInstance().initIwxapi();
        }
        int before = StubServer.get().store().list("shareRecords").size();
        androidx.appcompat.widget.Toolbar bar = detail.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.rightImg1, 0);
        host.settle(Duration.ofSeconds(2));
        host.dialog().findViewById(R.id.btn_share).performClick();
        host.settle(Duration.ofSeconds(2));
        Intent toWeChat = shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        WXMiniProgramObject card = (WXMiniProgramObject) req.message.mediaObject;
        assertTrue(card.path, card.path.contains("projectId=70001") && card.path.contains("projectName=看房●选房●1V1折扣申请"));
        assertEquals(before + 1, StubServer.get().store().list("shareRecords").size());
    }

    /** J-house-14: picking a project returns the one tapped; the search narrows the list. */
    @Test
    public void pickAProject() throws Exception {
        host.startAs("13800000001");
        Activity pick = route("/house/HouseSelectActivity");
        ((EditText) pick.findViewById(R.id.et_content)).setText("天心");
        pick.findViewById(R.id.imv_search).performClick();
        host.settle(Duration.ofMillis(500));
        RecyclerView list = pick.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picked = shadowOf(pick).getResultIntent();
        HouseListBean.DataBean house = (HouseListBean.DataBean) picked.getSerializableExtra("key_house_data");
        assertEquals("70003", house.getProjectId());
        assertTrue(pick.isFinishing());
    }

    /** J-house-14: online selection lists the project's room types to add (launcher not in tree). */
    @Test
    public void onlineSelectionListsTheRoomTypes() throws Exception {
        detail("70001");
        Activity rooms = tapId(R.id.housedetail_room_more);
        ARouter.getInstance().build("/house/OnlineSelectedHouseActivity")
                .withSerializable("dataBean", rooms.getIntent().getSerializableExtra("dataBean")).navigation();
        Activity online = opened();
        assertTrue(texts().toString(), texts().containsAll(List.of("3室2厅2卫", "4室2厅2卫")));
        RecyclerView list = online.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add_selected_house).performClick();
        assertEquals("点击加入选房单", ShadowToast.getTextOfLatestToast());
    }

    /** J-house-15: the touch pad maps a finger on the screen to the mouse on the cloud video. */
    @Test
    public void touchPadMapsTheFingerToTheVideo() {
        ScreenAsPCTouchPad pad = new ScreenAsPCTouchPad(1080, 1920);
        pad.setVideoWidthHeight(1920, 1080);
        List<String> mouse = new java.util.ArrayList<>();
        pad.setMockMouseListener(new ScreenAsPCTouchPad.MockMouseListener() {
            @Override
            public void onMouseWheel(int mouseWheel) {
                mouse.add("wheel " + mouseWheel);
            }

            @Override
            public void onMouseKey(int mask, int state, int x, int y) {
                mouse.add("key " + state + " " + x + "," + y);
            }

            @Override
            public void onCursorMove(int x, int y) {
                mouse.add("move " + x + "," + y);
            }
        });
        pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 960, 0));
        pad.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 270, 480, 0));
        pad.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 270, 480, 0));
        assertEquals(List.of("key 2 960,540", "move 480,270", "key 3 480,270"), mouse);
    }

    /*============================== rules ==============================*/

    /** A project kept for another broker company: the detail is refused with a blocking dialog. */
    @Test
    public void projectOfAnotherCompanyIsRefused() throws Exception {
        host.startAs("13800000001");
        Activity detail = route("/house/HouseDetailActivity2", "projectId", "70004");
        assertTrue(AppHost.texts(host.screen()).toString(), AppHost.texts(host.screen()).contains("您无权查看这个项目。"));
        host.tap("关闭");
        assertTrue(detail.isFinishing());
    }

    /** The area filter: a city, then one of its districts, lists that district's projects only. */
    @Test
    public void areaFilterListsTheDistrictsProjects() throws Exception {
        host.startAs("13800000001");
        Activity list = route("/house/HouseListActivity");
        list.findViewById(R.id.cons_spinner_location).performClick();
        host.settle(Duration.ofSeconds(1));
        View popup = shadowOf(host.app).getLatestPopupWindow().getContentView();
        tapItem(popup, "长沙");
        tapItem(popup, "天心区");
        host.settle(Duration.ofSeconds(2));
        String shown = AppHost.texts(list.findViewById(R.id.recyclerview)).toString();
        assertTrue(shown, shown.contains("天心城市广场"));
        assertFalse(shown, shown.contains("星城湘江府"));
    }

    /** On the house tab, a city tapped in the area popup and closed without a district filters nothing: 区域 lists all. */
    @Test
    public void cityLeftWithoutADistrictKeepsTheHouseTabUnfiltered() throws Exception {
        FragmentActivity holder = houseTab("13800000002"); // the agent whose company also sees 岳阳's 南湖壹号院
        holder.findViewById(R.id.cons_spinner_location).performClick();
        host.settle(Duration.ofSeconds(1));
        View popup = shadowOf(host.app).getLatestPopupWindow().getContentView();
        tapItem(popup, "岳阳");
        popup.findViewById(R.id.frame_close).performClick();
        holder.findViewById(R.id.title_house_list).performClick();
        host.settle(Duration.ofSeconds(2));
        assertTrue(texts().toString(), texts().containsAll(List.of("区域", "共4套楼盘")));
        assertEquals(4, ((RecyclerView) holder.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** On the house tab's list, a type picked while the list still loads for the type before is applied once that load ends. */
    @Test
    public void typePickedWhileTheListLoadsIsApplied() throws Exception {
        FragmentActivity holder = houseTab("13800000001");
        holder.findViewById(R.id.title_house_list).performClick();
        host.settle(Duration.ofSeconds(2));
        holder.findViewById(R.id.cons_spinner_type).performClick();
        pickItem(shadowOf(host.app).getLatestPopupWindow().getContentView(), "住宅");
        holder.findViewById(R.id.cons_spinner_type).performClick();
        pickItem(shadowOf(host.app).getLatestPopupWindow().getContentView(), "写字楼");
        host.settle(Duration.ofSeconds(2));
        assertTrue(texts().toString(), texts().containsAll(List.of("写字楼", "共1套楼盘")));
        assertEquals(1, ((RecyclerView) holder.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** A project without a video or a VR tour: its buttons only say so. */
    @Test
    public void missingVideoOrVrIsToldNotOpened() throws Exception {
        detail("70003");
        host.current.findViewById(R.id.txt_house_video).performClick();
        host.settle(Duration.ofMillis(300));
        assertEquals("没有可播放的楼盘视频", ShadowToast.getTextOfLatestToast());
        route("/house/HouseDetailActivity2", "projectId", "70002");
        host.current.findViewById(R.id.txt_house_vr).performClick();
        host.settle(Duration.ofMillis(300));
        assertEquals("没有可播放的VR", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(host.app).getNextStartedActivity());
    }

    /** The calculator: an empty total can't be submitted; a per-unit policy gives its price without asking. */
    @Test
    public void calculatorNeedsATotalUnlessThePolicyIsPerUnit() throws Exception {
        host.startAs("13800000001");
        Activity calc = route("/house/CalculationMoneyActivity", "projectId", "70001", "proName", "星城湘江府");
        ((EditText) calc.findViewById(R.id.calculation_total)).setText("");
        assertFalse(calc.findViewById(R.id.calculation_submit).isEnabled());
        Activity perUnit = route("/house/CalculationMoneyActivity", "projectId", "70003", "proName", "天心城市广场");
        host.settle(Duration.ofSeconds(2));
        assertEquals(View.GONE, perUnit.findViewById(R.id.calculation_submit).getVisibility());
        assertTrue(texts().toString(), texts().stream().anyMatch(t -> t.replace(",", "").startsWith("20000")));
    }

    /** A manager shares the project as a web page (not a mini-program) to WeChat. */
    @Test
    public void managerSharesAWebPage() throws Exception {
        installWeChat();
        host.startAs("13800000004");
        Activity detail = route("/house/HouseDetailActivity2", "projectId", "70001");
        androidx.appcompat.widget.Toolbar bar = detail.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.rightImg1, 0);
        host.settle(Duration.ofSeconds(2));
        host.tap("微信好友");
        host.settle(Duration.ofSeconds(2));
        Intent toWeChat = shadowOf(host.app).getNextStartedActivity();
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        WXWebpageObject page = (WXWebpageObject) req.message.mediaObject;
        assertTrue(page.webpageUrl, page.webpageUrl.contains("shareInfo=") && page.webpageUrl.endsWith("&type=1"));
        assertEquals("星城湘江府", req.message.title);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
    }

    /** Lays the popup out and taps the list item showing the text. */
    private void tapItem(View popup, String text) throws Exception {
        pickItem(popup, text);
        host.settle(Duration.ofMillis(300));
    }

    /** Taps the popup's item without letting the app run on, so a request it sends is not yet answered. */
    private void pickItem(View popup, String text) {
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, 1080, 1920);
        View item = itemShowing(popup, text);
        assertNotNull(text + " in " + AppHost.texts(popup), item);
        item.performClick();
    }

    private static View itemShowing(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            View item = view;
            while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item.getParent() instanceof RecyclerView ? item : null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = itemShowing(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** WeChat on the device: the package the WeChat SDK sends to, signed as the SDK checks. */
    private void installWeChat() throws Exception {
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // the WeChat version that takes mini-program cards, read by the SDK from WeChat's meta-data
        weChat.applicationInfo.metaData = new android.os.Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        shadowOf(host.app.getPackageManager()).installPackage(weChat);
    }
}
