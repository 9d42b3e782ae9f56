/*
 * Opens a customer screen when the user taps a JMessage notification. The constructor registers
 * the instance with JMessageClient, which then calls onEvent for each click, and onEvent passes
 * the clicked message's id and its sender's user name and nickname to the routed activity.
 */
package com.briratro.baselibrary.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;

import com.alibaba.android.arouter.launcher.ARouter;

public class GlobalEventListener {

    private Context appContext;

    public GlobalEventListener(Context context) {
        this.appContext = context;
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent event) {
        Message msg = event.getMessage();
        jumpToActivity(msg);
    }

    private void jumpToActivity(Message message) {

        // navigation() is given no Activity here, so the new-task flag is what lets the start work
        // from a non-activity context; getFromUser() must be non-null or this line throws.
        ARouter.getInstance().build("/getnetcustomer/GetNetCustomerActivityNew")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBoolean("is_message_page", true)
                .withInt("msg_id", message.getId())
                .withString("user_name", message.getFromUser().getUserName())
                .withString("nick_name", message.getFromUser().getNickname())
                .navigation();

    }


}
