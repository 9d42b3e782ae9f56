package com.solritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.briratro.host.AppHost;
import com.solritor.activity.AddNetShopHouseActivity;
import com.solritor.activity.EntrustDemandListActivity;
import com.solritor.activity.GetNetCustomerActivity;
import com.solritor.activity.GetNetCustomerActivityNew;
import com.solritor.activity.MakeAppointmentListActivity;
import com.solritor.activity.NetShopCustomerInfoActivity;
import com.solritor.activity.essay.EssayInfoActivity;
import com.solritor.activity.essay.EssayListActivity;
import com.solritor.activity.twchat.TWChatActivity;
import com.solritor.activity.twchat.TWChatConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

/** The net shop and its chat, from the Net-shop tile of agent 13800000001 (J-net-1..15). */
@RunWith(RobolectricTestRunner.class)
public class NetShopJobsTest {

    private final AppHost host = new AppHost();
    private Activity shop;

    /** From the start as agent 13800000001, through the authorisation gate, the Net-shop tile. */
    private Activity netShop() throws Exception {
        Activity home = host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        home.findViewById(com.briratro.R.id.txt_get_net_customer).performClick();
        shop = host.awaitNext(Duration.ofSeconds(5));
        assertEquals(GetNetCustomerActivityNew.class, shop.getClass());
        host.settle(Duration.ofSeconds(1));
        return shop;
    }

    /** Shows the tab of the net-shop home; returns its page's texts. */
    private String tab(int index) throws Exception {
        host.current = shop;
        ViewPager pager = shop.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        host.settle(Duration.ofSeconds(1));
        return AppHost.texts(shop.getWindow().getDecorView()).toString();
    }

    /** Clicks the view and opens the screen it starts. */
    private Activity click(View view) throws Exception {
        view.performClick();
        Activity next = host.awaitNext(Duration.ofSeconds(5));
        host.settle(Duration.ofSeconds(1));
        return next;
    }

    /** Taps the list row (the nearest view that reacts to a tap) holding the shown text. */
    private void row(String text) throws Exception {
        View view = find(host.current.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle(Duration.ofMillis(300));
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(Activity screen) {
        return AppHost.texts(screen.getWindow().getDecorView()).toString();
    }

    private static Map<String, Object> record(String collection, String id) {
        return StubServer.get().store().find(collection, id);
    }

    @Test
    public void netShopHomeHasFourTabsAndOpensMyShop() throws Exception {
        netShop();
        String shown = texts(shop);
        for (String tab : new String[]{"网店", "房源", "推广", "客户"}) {
            assertTrue(shown, shown.contains(tab));
        }
        Map<String, Object> me = StubServer.get().store().first("accounts", "mobilephone", "13800000001");
        me.remove("eshopState");
        host.current = shop;
        shop.findViewById(R.id.btn_open_my_net_shop).performClick();
        host.settle(Duration.ofSeconds(1));
        assertEquals("网店已开启", ShadowToast.getTextOfLatestToast());
        assertEquals("1", String.valueOf(me.get("eshopState")));
    }

    @Test
    public void houseListedInTheShopIsTakenDownFromItsForm() throws Exception {
        netShop();
        assertTrue(tab(1).contains("星河湾南北通透三房"));
        Activity form = click(shop.findViewById(R.id.txt_edit_house));
        assertEquals(AddNetShopHouseActivity.class, form.getClass());
        host.tap("下架房源");
        host.tap("确定");
        host.settle(Duration.ofSeconds(1));
        assertEquals("0", String.valueOf(record("eshopHouses", "91001").get("houseState")));
    }

    @Test
    public void houseWithoutATitleIsAskedForBeforeAnyRequest() throws Exception {
        netShop();
        tab(1);
        Activity form = click(shop.findViewById(R.id.txt_edit_house));
        ((EditText) form.findViewById(R.id.edit_house_title)).setText("");
        form.findViewById(R.id.btn_submit).performClick();
        host.settle(Duration.ofMillis(500));
        assertEquals("请输入房源标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleOfThePromotionTabOpensWithItsText() throws Exception {
        netShop();
        assertTrue(tab(2).contains("长沙楼市五月观察"));
        row("长沙楼市五月观察");
        Activity essay = host.awaitNext(Duration.ofSeconds(5));
        assertEquals(EssayInfoActivity.class, essay.getClass());
        host.settle(Duration.ofSeconds(1));
        assertTrue(texts(essay).contains("长沙楼市五月观察"));
        assertEquals(13, ((Number) record("articles", "93001").get("clickCount")).intValue());
    }

    @Test
    public void entrustDemandIsMarkedContactedWhenCalled() throws Exception {
        netShop();
        host.current = shop;
        Activity needs = click(shop.findViewById(R.id.layout_entrust_demand));
        assertEquals(EntrustDemandListActivity.class, needs.getClass());
        assertTrue(texts(needs).contains("赵磊"));
        needs.findViewById(R.id.btn_call_phone).performClick();
        host.settle(Duration.ofSeconds(1));
        assertTrue(((Number) record("eshopNeeds", "94001").get("lastContactTime")).longValue() > 0);
    }

    /** The customers tab: a visitor, the visitor's trace, then a chat with the visitor. */
    private Activity visitorDetail() throws Exception {
        netShop();
        assertTrue(tab(3).contains("刘洋"));
        row("刘洋");
        Activity info = host.awaitNext(Duration.ofSeconds(5));
        assertEquals(NetShopCustomerInfoActivity.class, info.getClass());
        host.settle(Duration.ofSeconds(1));
        return info;
    }

    @Test
    public void visitorOfTheCustomersTabShowsTheBrowsingTrace() throws Exception {
        Activity info = visitorDetail();
        String shown = texts(info);
        assertTrue(shown, shown.contains("刘洋") && shown.contains("长沙楼市五月观察"));
    }

    @Test
    public void messageSentToAVisitorShowsInTheChatAndItsConversation() throws Exception {
        Activity info = visitorDetail();
        Activity chat = click(info.findViewById(R.id.btn_wxchat));
        assertEquals(TWChatActivity.class, chat.getClass());
        EditText input = null;
        for (View v : chat.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText) input = (EditText) v;
        }
        assertNotNull(input);
        input.setText("您好，星河湾周末可以看房");
        host.tap("发送");
        assertTrue(texts(chat).contains("您好，星河湾周末可以看房"));

        Activity list = host.open(new Intent(host.app, TWChatConversationActivity.class));
        assertTrue(texts(list).contains("c3001"));
        row("c3001");
        Activity again = host.awaitNext(Duration.ofSeconds(5));
        assertTrue(texts(again).contains("您好，星河湾周末可以看房"));
    }

    @Test
    public void visitorWithoutChatOnlyGetsTheHint() throws Exception {
        netShop();
        tab(3);
        row("周敏");
        Activity info = host.awaitNext(Duration.ofSeconds(5));
        host.settle(Duration.ofSeconds(1));
        info.findViewById(R.id.btn_wxchat).performClick();
        host.settle(Duration.ofMillis(300));
        assertEquals("客户还没有开通微聊。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldNetShopHomeLeadsToArticlesAndAppointments() throws Exception {
        host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        Activity old = host.open(new Intent(host.app, GetNetCustomerActivity.class));
        Activity articles = click(old.findViewById(R.id.layout_generalize_house_information));
        assertEquals(EssayListActivity.class, articles.getClass());
        assertTrue(texts(articles).contains("首套房贷款利率下调"));
        host.current = old;
        Activity appointments = click(old.findViewById(R.id.txt_order_customer));
        assertEquals(MakeAppointmentListActivity.class, appointments.getClass());
        assertTrue(texts(appointments).contains("钱进"));
    }
}
