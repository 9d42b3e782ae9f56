/*
 * Handles JPush broadcasts. onReceive switches on the intent action and logs the extras through
 * printBundle. When a notification arrives or is opened, its EXTRA_EXTRA JSON is parsed into a
 * MsgBean and kept in the item field. On arrival, the bean's type and msgType go to
 * MessageHelper.onReceivePush. On open, handleClick picks an ARouter destination from the bean's
 * type and the current user's role type. Exceptions in onReceive are caught and passed to log, so
 * a bad payload ends handling of that one broadcast without escaping the receiver.
 */
package com.briratro.baselibrary.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.integral.ScoreConfig;
import com.google.gson.Gson;
import com.briratro.baselibrary.apputils.MessageHelper;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.bean.MsgBean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG_HFYG";
    /**
     * Holds the last MsgBean parsed from EXTRA_EXTRA. The opened and received branches both write
     * it, and handleClick reads it, so the parse must come first.
     */
    private MsgBean item;


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent ends handling at once, before any extras are read.
        if (intent == null) {
            return;
        }
        try {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();

            // printBundle walks bundle.keySet(), so it runs only when extras exist.
            if (null != bundle)
                log("[MyReceiver] onReceive - " + action + ", extras: " + printBundle(bundle));

            // A null action skips the switch, because switching on a null String throws a
            // NullPointerException.
            if (action != null) {

                switch (action) {
                    case JPushInterface.ACTION_REGISTRATION_ID:
                        if (null != bundle) {
                            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                            log("onReceive: JPush服务器返回的绑定值为：" + JPushInterface.getRegistrationID(context));
                            //在这里我们已经拿到Jpush返回的绑定值了
                        }
                        break;
                    case JPushInterface.ACTION_MESSAGE_RECEIVED:
                        //接收到自定义消息
                        if (null != bundle) {
                            log("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                            processCustomMessage(context, bundle);
                        }
                        break;
                    case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                        //接收到通知
                        if (bundle != null) {
                            log("[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
                            processNotificationReceived(bundle);
                        }
                        break;
                    case JPushInterface.ACTION_NOTIFICATION_OPENED:
                        log("[MyReceiver] 用户点击打开了通知");
                        if (bundle != null) {
                            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                            if (!TextUtils.isEmpty(extra)) {
                                // Only a non-empty extra is parsed. A Gson syntax error is caught
                                // here, so a malformed payload opens nothing and does not reach
                                // the outer catch.
                                try {
                                    item = new Gson().fromJson(extra, MsgBean.class);
                                    if (null != item) {
                                        handleClick();

                                    }
                                } catch (Exception e) {
                                    log(e.getMessage());
                                }
                            }
                        }
                        break;
                    case JPushInterface.ACTION_RICHPUSH_CALLBACK:
                        if (bundle != null) {
                            log("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
                        }
                        break;
                    case JPushInterface.ACTION_CONNECTION_CHANGE:
                        // The connection state is read from the intent rather than the bundle, and
                        // it defaults to false when the extra is absent.
                        boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                        log("[MyReceiver]" + action + " connected state change to " + connected);
                        break;
                    default:
                        log("[MyReceiver] Unhandled intent - " + action);
                        break;
                }
            }
        } catch (Exception e) {
            log("onReceive " + e.getMessage());
        }

    }

    /**
     * Routes by item.getType(), with the role taken from UserHelper. Types 7, 8 and 11 open their
     * screens for any role, and a type not listed opens nothing. For example, type 24 with role 2
     * and non-empty record and order ids opens OrderDetailDJActivity with key_type 0, while role 3
     * or an empty order id opens nothing.
     */
    private void handleClick() {
        if (item != null) {
            int msgType = item.getType();
            int role = UserHelper.getInstance().getRoleType();
            switch (msgType) {
                case 7:
                    ARouter.getInstance().build("/agent/CoinActivity").navigation();
                    break;
                case 8:
                    ARouter.getInstance().build("/mine/VisitCardActivity")
                            .withBoolean(ScoreConfig.KEY_SCORE_NEW, false)
                            .navigation();
                    break;
                case 11:
                    ARouter.getInstance().build("/mine/MessageDetailActivity")
                            .withInt("key_msg_type", item.getMsgType())
                            .navigation();
                    break;
                case 22: // 经纪人提交报备  经纪人收到
                    // Type 22 opens the report detail only for role 1 and passes the record id as
                    // key_batch.
                    if (1 == role && !TextUtils.isEmpty(item.getCustomRecordId())) {
                        ARouter.getInstance().build("/agent/ReportDetailActivity")
                                .withString("key_batch", item.getCustomRecordId())
                                .navigation();
                    }
                    break;
                case 23: // 带看失败  经纪人和店长都收到
                    // Type 23 opens the same report detail as type 22, but roles 1 and 2 are both
                    // accepted.
                    if ((1 == role || 2 == role) && !TextUtils.isEmpty(item.getCustomRecordId())) {
                        ARouter.getInstance().build("/agent/ReportDetailActivity")
                                .withString("key_batch", item.getCustomRecordId())
                                .navigation();
                    }
                    break;
                case 24: // 定金认定中  经纪人店长收到
                    // Types 24 to 27 need roles 1 or 2 and both ids. Types 24 and 25 share the DJ
                    // screen and types 26 and 27 share the RG screen, and key_type 0 to 3 tells
                    // them apart.
                    if ((1 == role || 2 == role) && !TextUtils.isEmpty(item.getCustomRecordId())
                            && !TextUtils.isEmpty(item.getCustomOrderId())) {
                        ARouter.getInstance().build("/agent/OrderDetailDJActivity")
                                .withString("customProcessId", item.getCustomRecordId())
                                .withString("customOrderId", item.getCustomOrderId())
                                .withInt("key_type", 0)
                                .navigation();
                    }
                    break;
                case 25: // 定金认定失败  经纪人店长收到
                    if ((1 == role || 2 == role) && !TextUtils.isEmpty(item.getCustomRecordId())
                            && !TextUtils.isEmpty(item.getCustomOrderId())) {
                        ARouter.getInstance().build("/agent/OrderDetailDJActivity")
                                .withString("customProcessId", item.getCustomRecordId())
                                .withString("customOrderId", item.getCustomOrderId())
                                .withInt("key_type", 1)
                                .navigation();
                    }
                    break;
                case 26: // 认购成功待签约
                    if ((1 == role || 2 == role) && !TextUtils.isEmpty(item.getCustomRecordId())
                            && !TextUtils.isEmpty(item.getCustomOrderId())) {
                        ARouter.getInstance().build("/agent/OrderDetailRGActivity")
                                .withString("customProcessId", item.getCustomRecordId())
                                .withString("customOrderId", item.getCustomOrderId())
                                .withInt("key_type", 2)
                                .navigation();
                    }
                    break;
                case 27: // 认购失败
                    if ((1 == role || 2 == role) && !TextUtils.isEmpty(item.getCustomRecordId())
                            && !TextUtils.isEmpty(item.getCustomOrderId())) {
                        ARouter.getInstance().build("/agent/OrderDetailRGActivity")
                                .withString("customProcessId", item.getCustomRecordId())
                                .withString("customOrderId", item.getCustomOrderId())
                                .withInt("key_type", 3)
                                .navigation();
                    }
                    break;
                case 28:
                    // Type 28 opens the guest list only for role 1 and passes no extras.
                    if (1 == role) {
                        ARouter.getInstance().build("/agent/MyGetGuestActivity").navigation();
                    }
                    break;
            }
        }
    }

    private static void log(String msg) {

    }

    /**
     * Builds one text line per bundle key, choosing the getter by key: the notification id is read
     * as an int, the connection change as a boolean, and other keys as strings. EXTRA_EXTRA is
     * expanded into one line per JSON field, so an extra of {"type":7} adds a line ending in
     * "value: [type - 7]".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case JPushInterface.EXTRA_NOTIFICATION_ID:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case JPushInterface.EXTRA_CONNECTION_CHANGE:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case JPushInterface.EXTRA_EXTRA:
                    // An empty extra skips to the next key with continue and adds no line.
                    if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                        log("This message has no Extra data");
                        continue;
                    }
                    try {
                        JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                        }
                    } catch (JSONException e) {
                        log("Get message extra JSON error!");
                    }
                    break;
                default:
                    // Keys not matched above are read with getString, which returns null when the
                    // stored value has another type, so "null" is appended.
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Parses EXTRA_EXTRA into item and reports the push to MessageHelper with the bean's type and
     * msgType, and empty strings for the two middle arguments. An empty extra or a parse failure
     * reports nothing.
     */
    private void processNotificationReceived(Bundle bundle) {

        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!TextUtils.isEmpty(extra)) {
            try {
                item = new Gson().fromJson(extra, MsgBean.class);
                if (null != item) {
                    MessageHelper.onReceivePush(item.getType(), "", "", item.getMsgType());
                }
            } catch (Exception e) {
                log(e.getMessage());
            }
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

}
