/*
 * Drives push handling through an AppHost that boots the real app. It covers JPush "notification
 * opened" broadcasts, a JMessage notification click, the declared JPush service, and a Tencent IM
 * message posted as a system notification. Before each test, recordLostRoutes writes LostRoutes
 * into ARouter's Warehouse as the DegradeService. A route with no screen in this build is then
 * kept in the static LostRoutes.lost instead of vanishing. opened() reads either the next started
 * activity or that kept postcard. Tests that log in first drain the started-activity queue, so
 * only the push's own navigation is seen.
 */
package com.briratro.baselibrary.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.briratro.host.AppHost;
import com.solritor.activity.GetNetCustomerActivityNew;
import com.solritor.activity.twchat.MyTIMOfflinePushNotification;
import com.solritor.service.MyJCommonService;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

/** Push: JPush notifications, JMessage notification clicks, the JPush service, IM offline notifications (J-app-11..14). */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private final AppHost host = new AppHost();

    /**
     * Records where a route went that this build has no screen for (the agent screens belong to
     * another part): ARouter hands such a postcard to the DegradeService.
     */
    public static class LostRoutes implements DegradeService {
        /**
         * Static because ARouter builds the provider itself, so the test never holds the instance;
         * it is reset before each test so one test's lost route cannot leak into the next.
         */
        static Postcard lost;

        @Override
        public void onLost(Context context, Postcard postcard) {
            lost = postcard;
        }

        @Override
        public void init(Context context) {
        }
    }

    @Before
    @SuppressWarnings("unchecked")
    public void recordLostRoutes() throws Exception {
        LostRoutes.lost = null;
        // The Warehouse is reached by name through reflection. providersIndex, keyed by the
        // DegradeService class name, is where the degrade provider is looked up. routes maps the
        // path to the same meta so the provider can be built. This must happen before any
        // navigation in the test.
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, LostRoutes.class, "/pushtest/lost", "pushtest", null, -1, Integer.MIN_VALUE);
        Field index = warehouse.getDeclaredField("providersIndex");
        index.setAccessible(true);
        ((Map<String, RouteMeta>) index.get(null)).put(DegradeService.class.getName(), meta);
        Field routes = warehouse.getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<String, RouteMeta>) routes.get(null)).put("/pushtest/lost", meta);
    }

    /** JPush delivering "the user opened the notification" with the push's extra JSON. */
    private void openNotification(String extra) throws Exception {
        // The action, category and package together limit delivery to this app's receivers;
        // EXTRA_EXTRA carries the push's JSON as the receiver reads it.
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(host.app.getPackageName())
                .setPackage(host.app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        host.app.sendBroadcast(intent);
        // Settling lets the receiver run and any navigation it starts complete before opened()
        // looks.
        host.settle(Duration.ofSeconds(1));
    }

    /** The screen the route opened: the started activity, or where the lost route was going. */
    private String opened(String key) {
        Intent started = shadowOf(host.app).getNextStartedActivity();
        if (started != null) {
            // Gives, for example, a name ending in "ReportDetailActivity" followed by " r7001"
            // when the extra under key is r7001.
            return started.getComponent().getShortClassName() + " " + started.getExtras().get(key);
        }
        // Null means nothing started and no route was lost, so the push led nowhere.
        return LostRoutes.lost == null ? null : LostRoutes.lost.getPath() + " " + LostRoutes.lost.getExtras().get(key);
    }

    @Test
    public void reportPushOpensTheReportDetailOfItsRecord() throws Exception {
        host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        while (shadowOf(host.app).getNextStartedActivity() != null) ;
        openNotification("{\"type\":22,\"customRecordId\":\"r7001\"}");
        String opened = opened("key_batch");
        assertNotNull(opened);
        // The regex accepts either form from opened(), a class name or a lost route path, as long
        // as it ends in ReportDetailActivity with the record id.
        assertTrue(opened, opened.matches(".*ReportDetailActivity r7001"));
    }

    @Test
    public void reportPushWithoutARecordOpensNothing() throws Exception {
        host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        while (shadowOf(host.app).getNextStartedActivity() != null) ;
        // An empty customRecordId must produce neither a started activity nor a lost route.
        openNotification("{\"type\":22,\"customRecordId\":\"\"}");
        assertNull(opened("key_batch"));
    }

    @Test
    public void jMessageNotificationClickOpensTheNetShopHome() throws Exception {
        host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        while (shadowOf(host.app).getNextStartedActivity() != null) ;
        // The sender's user name c3001 is what the test later expects as the user_name extra.
        UserInfo from = new UserInfo() {
            public String getUserName() { return "c3001"; }
            public String getNickname() { return "刘洋"; }
            public String getAvatar() { return ""; }
        };
        // The message content is null, so the click path is expected to cope without it.
        Message message = new Message() {
            public int getId() { return 42; }
            public UserInfo getFromUser() { return from; }
            public MessageContent getContent() { return null; }
            public ContentType getContentType() { return ContentType.text; }
            public long getCreateTime() { return 0; }
        };
        // JMessage hands the click to the listeners the application registered.
        Field registered = JMessageClient.class.getDeclaredField("sEventReceivers");
        registered.setAccessible(true);
        for (Object receiver : (List<?>) registered.get(null)) {
            if (receiver instanceof GlobalEventListener) ((GlobalEventListener) receiver).onEvent(new NotificationClickEvent(message));
        }
        host.settle(Duration.ofSeconds(1));
        Intent started = shadowOf(host.app).getNextStartedActivity();
        // A click must open GetNetCustomerActivityNew for the sender, with is_message_page set to
        // true.
        assertEquals(GetNetCustomerActivityNew.class.getName(), started.getComponent().getClassName());
        assertEquals("c3001", started.getStringExtra("user_name"));
        assertTrue(started.getBooleanExtra("is_message_page", false));
    }

    @Test
    public void jPushServiceIsDeclaredAndStarts() {
        Intent intent = new Intent(host.app, MyJCommonService.class);
        // A non-null resolveService shows the manifest declares the service;
        // buildService().create() then runs its onCreate.
        assertNotNull(host.app.getPackageManager().resolveService(intent, 0));
        assertNotNull(Robolectric.buildService(MyJCommonService.class, intent).create().get());
    }

    @Test
    public void imMessageInTheBackgroundIsNotifiedWithItsText() throws Exception {
        TIMTextElem text = new TIMTextElem();
        text.setText("周末可以看房吗");
        TIMMessage message = new TIMMessage();
        message.addElement(text);
        // The message is sent to the C2C conversation c3009 with no callback; the test then
        // expects c3009 as the notification title.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "c3009").sendMessage(message, null);
        // What AppApplication's IM listener does for each message while the app is in the background.
        MyTIMOfflinePushNotification notification = new MyTIMOfflinePushNotification(host.app, message);
        assertTrue(notification.isValid());
        notification.doNotify(host.app, com.briratro.R.mipmap.ic_launcher);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) relies on this being the first notification posted in the test.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("c3009", posted.extras.getString(Notification.EXTRA_TITLE));
        // contains, not equals, allows other text around the message body.
        assertTrue(String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("周末可以看房吗"));
    }
}
