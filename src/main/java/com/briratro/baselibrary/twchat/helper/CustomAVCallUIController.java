/*
 * Keeps one call at a time in two shared fields, mCallState and mOnlineCall, which onCallSignal,
 * acceptCall, rejectCall, hangup and resetCall all read and change. Incoming signals go through
 * onNewMessage to onCallSignal, which may open a prompt whose buttons lead to acceptCall or
 * rejectCall. Every reply goes through sendCallAction, which copies the incoming call, swaps in
 * the new action and sends it as a one-to-one custom message. getSignalText makes the same short
 * text both for the message description and for the chat list row drawn by onDraw. onCreate should
 * run before any signal arrives, so the state starts idle.
 */
package com.briratro.baselibrary.twchat.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * 音视频通话界面控制
 * <p>
 * Reacts to call signals (CustomMessage) arriving through the IM listener that AppApplication
 * registers, and draws call signals inside the chat list. Only incoming calls are handled: a
 * dialing signal while idle shows an answer/decline prompt; answering replies "accepted" and opens
 * the call screen (/getnetcustomer/TRTCActivity), declining replies "rejected", and a second call
 * during one in progress is answered "line busy". The caller cancelling or timing out closes the
 * prompt, and a hang-up ends the call.
 * <p>
 * The prompt is shown on the open chat screen when there is one (setUISender); otherwise it needs
 * the "draw over other apps" permission, and without it only a toast tells of the call.
 */
public class CustomAVCallUIController {

    private static final String TAG = "腾讯微聊";

    /**
     * Local broadcast sent when the partner hangs up the call in progress.
     */
    public static final String ACTION_CALL_ENDED = "action_trtc_call_ended";

    /**
     * IDLE means no call, INCOMING means the prompt is pending, and CALLING means the call was
     * accepted and the call screen opened; hangup sends a signal only in CALLING.
     */
    private static final int CALL_STATE_IDLE = 0;
    private static final int CALL_STATE_INCOMING = 1;
    private static final int CALL_STATE_CALLING = 2;

    /**
     * Created lazily by getInstance and shared by the IM listener and the chat screens.
     */
    private static CustomAVCallUIController mController;

    private int mCallState = CALL_STATE_IDLE;
    /**
     * The call being offered or in progress; null while idle.
     */
    private CustomMessage mOnlineCall;
    /**
     * The pending prompt; set to null whenever it is closed, so dismissDialog never touches a
     * stale dialog.
     */
    private AlertDialog mDialog;
    /**
     * Weak, so a closed chat screen is not kept alive by this singleton.
     */
    private WeakReference<ChatLayout> mUISender;
    /**
     * Read only by getCallerName, to show a nickname instead of a user id.
     */
    private ChatInfo mChatInfo;

    private CustomAVCallUIController() {
    }

    public static CustomAVCallUIController getInstance() {
        if (mController == null) {
            mController = new CustomAVCallUIController();
        }
        return mController;
    }

    /**
     * 应用启动时调用，从空闲状态开始
     */
    public void onCreate() {
        // The prompt is closed before the state goes idle, so no prompt is left whose buttons
        // would act on a cleared call.
        dismissDialog();
        mCallState = CALL_STATE_IDLE;
        mOnlineCall = null;
    }

    /**
     * 当前打开的聊天界面，来电提示优先显示在该界面上
     */
    public void setUISender(ChatLayout chatLayout) {
        mUISender = chatLayout == null ? null : new WeakReference<>(chatLayout);
    }

    /**
     * 当前聊天对象，来电方是该对象时提示其昵称
     */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
    }

    /**
     * 新消息到达（全局 IM 监听）
     */
    public void onNewMessage(List<TIMMessage> msgs) {
        // A null result is ignored, so messages that are not call signals pass through untouched.
        CustomMessage data = CustomMessage.convert2VideoCallData(msgs);
        if (data != null) {
            onCallSignal(data);
        }
    }

    private void onCallSignal(CustomMessage data) {
        Log.d(TAG, "call signal action = " + data.action + ", call_id = " + data.call_id + ", from = " + data.partner);
        // While idle this is always false, because mOnlineCall is null.
        boolean isCurrentCall = mOnlineCall != null && TextUtils.equals(mOnlineCall.call_id, data.call_id);
        switch (data.action) {
            case CustomMessage.VIDEO_CALL_ACTION_DIALING:
                // A dialing signal with a different call_id while busy gets a "line busy" reply. A
                // repeated signal with the current call_id is ignored. Only an idle controller
                // accepts a new offer.
                if (mCallState != CALL_STATE_IDLE && !isCurrentCall) {
                    sendCallAction(data, CustomMessage.VIDEO_CALL_ACTION_LINE_BUSY);
                } else if (mCallState == CALL_STATE_IDLE) {
                    mOnlineCall = data;
                    mCallState = CALL_STATE_INCOMING;
                    showIncomingCallDialog(data);
                }
                break;
            case CustomMessage.VIDEO_CALL_ACTION_SPONSOR_CANCEL:
            case CustomMessage.VIDEO_CALL_ACTION_SPONSOR_TIMEOUT:
                // Cancel and timeout count only while the prompt for this very call is pending;
                // once the call is accepted they are ignored.
                if (isCurrentCall && mCallState == CALL_STATE_INCOMING) {
                    dismissDialog();
                    resetCall();
                    // The action chooses the toast: cancel gives "对方已取消通话", timeout gives "通话未接听".
                    ToastUtil.toastShortMessage(data.action == CustomMessage.VIDEO_CALL_ACTION_SPONSOR_CANCEL
                            ? "对方已取消通话" : "通话未接听");
                }
                break;
            case CustomMessage.VIDEO_CALL_ACTION_HANGUP:
                // A hang-up of the current call ends it in either the INCOMING or the CALLING
                // state.
                if (isCurrentCall) {
                    dismissDialog();
                    resetCall();
                    // An open call screen closes itself on this broadcast.
                    Context context = TUIKit.getAppContext() != null ? TUIKit.getAppContext() : BaseApplication.getInstance();
                    // The broadcast is skipped when neither context is available, but the state is
                    // still reset.
                    if (context != null) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CALL_ENDED));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showIncomingCallDialog(final CustomMessage data) {
        Context context = getDialogContext();
        // For a voice call from user "u1" who is not the open chat partner, this gives "u1
        // 邀请你语音通话".
        String message = getCallerName(data.partner) + " 邀请你" + getCallTypeName(data.call_type) + "通话";
        // The state stays INCOMING with mOnlineCall set, so another caller meanwhile gets "line
        // busy".
        if (context == null) {
            // No screen to show the prompt on: the caller still hears ringing until they cancel
            // or time out, which resets the state.
            ToastUtil.toastLongMessage(message + "，请打开“显示在其他应用的上层”权限以接听");
            return;
        }
        // Closes any earlier prompt so only one is shown.
        dismissDialog();
        // Not cancelable, so the prompt closes only through a button or dismissDialog, and the
        // state stays in step with it.
        mDialog = new AlertDialog.Builder(context)
                .setTitle("来电")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("接听", (dialog, which) -> acceptCall(data))
                .setNegativeButton("拒绝", (dialog, which) -> rejectCall(data))
                .create();
        // A dialog on the application context has no activity window, so it needs an overlay
        // window type: TYPE_APPLICATION_OVERLAY from API 26, TYPE_SYSTEM_ALERT before that.
        if (!(context instanceof Activity)) {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        mDialog.show();
    }

    /**
     * The open chat screen when it is still showing; otherwise the application context, if this
     * app may draw over other apps; otherwise null.
     */
    private Context getDialogContext() {
        ChatLayout chatLayout = mUISender == null ? null : mUISender.get();
        if (chatLayout != null && chatLayout.getContext() instanceof Activity) {
            Activity activity = (Activity) chatLayout.getContext();
            // A null window token means the chat view is no longer attached, so its activity
            // cannot host a dialog.
            if (!activity.isFinishing() && chatLayout.getWindowToken() != null) {
                return activity;
            }
        }
        Context appContext = TUIKit.getAppContext() != null ? TUIKit.getAppContext() : BaseApplication.getInstance();
        if (appContext == null) {
            return null;
        }
        // Below API 23 the permission check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(appContext)) {
            return null;
        }
        return appContext;
    }

    private void acceptCall(CustomMessage data) {
        // The dialog closes itself after a button click, so only the field is cleared.
        mDialog = null;
        // CALLING is set before sending and navigating, so a later hangup from the call screen
        // sends its signal.
        mCallState = CALL_STATE_CALLING;
        sendCallAction(data, CustomMessage.VIDEO_CALL_ACTION_ACCEPTED);
        // The call screen gets the room, call type, call id and partner taken from the incoming
        // signal.
        ARouter.getInstance().build("/getnetcustomer/TRTCActivity")
                .withInt("room_id", data.room_id)
                .withInt("call_type", data.call_type)
                .withString("call_id", data.call_id)
                .withString("partner", data.partner)
                .navigation();
    }

    /**
     * 本方在通话界面挂断：把通话时长（秒）告知对方，回到空闲状态
     */
    public void hangup(int duration) {
        // The duration is stored on the current call so the reply carries it and its text shows
        // it. If the call was never accepted, only the local state is reset.
        if (mOnlineCall != null && mCallState == CALL_STATE_CALLING) {
            mOnlineCall.duration = duration;
            sendCallAction(mOnlineCall, CustomMessage.VIDEO_CALL_ACTION_HANGUP);
        }
        resetCall();
    }

    private void rejectCall(CustomMessage data) {
        mDialog = null;
        // The reply is sent before resetCall, while data still holds the call's details.
        sendCallAction(data, CustomMessage.VIDEO_CALL_ACTION_REJECT);
        resetCall();
    }

    private void resetCall() {
        mOnlineCall = null;
        mCallState = CALL_STATE_IDLE;
    }

    private void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    /**
     * 回复通话信令，沿用来电的房间号与通话标识
     */
    private void sendCallAction(CustomMessage call, int action) {
        // With no partner there is no conversation to reply to, so nothing is sent.
        if (TextUtils.isEmpty(call.partner)) {
            return;
        }
        // A fresh copy changes only the action and leaves the incoming call object untouched.
        CustomMessage reply = new CustomMessage();
        reply.version = call.version;
        reply.call_type = call.call_type;
        reply.room_id = call.room_id;
        reply.call_id = call.call_id;
        reply.requestUser = call.requestUser;
        reply.invited_list = call.invited_list;
        reply.partner = call.partner;
        reply.duration = call.duration;
        reply.action = action;

        JSONObject payload = new JSONObject();
        // The payload has the shape {"cmd": CMD_AUDIO, "data": {the reply's fields}}.
        payload.put("cmd", CustomMessage.CMD_AUDIO);
        payload.put("data", JSONObject.toJSON(reply));

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(payload.toJSONString().getBytes(StandardCharsets.UTF_8));
        elem.setDesc(getSignalText(reply));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // Sending is asynchronous and failures are only logged; the local state has already
        // changed by then.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, call.partner)
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.d(TAG, "send call action " + action + " failed, code = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        Log.d(TAG, "send call action " + action + " success");
                    }
                });
    }

    /**
     * 在聊天列表中绘制通话信令
     */
    public void onDraw(ICustomMessageViewGroup parent, CustomMessage data) {
        // Inflated without a parent and then attached through addMessageContentView.
        View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.custom_av_call_message, null, false);
        parent.addMessageContentView(view);
        TextView textView = view.findViewById(R.id.av_call_message_text);
        // A null message shows the "unsupported" text instead of throwing.
        textView.setText(data == null ? "不支持的自定义消息" : getSignalText(data));
    }

    private String getSignalText(CustomMessage data) {
        switch (data.action) {
            case CustomMessage.VIDEO_CALL_ACTION_DIALING:
                return "[请求" + getCallTypeName(data.call_type) + "通话]";
            case CustomMessage.VIDEO_CALL_ACTION_SPONSOR_CANCEL:
                return "[取消通话]";
            case CustomMessage.VIDEO_CALL_ACTION_REJECT:
                return "[拒绝通话]";
            case CustomMessage.VIDEO_CALL_ACTION_SPONSOR_TIMEOUT:
                return "[无应答]";
            case CustomMessage.VIDEO_CALL_ACTION_ACCEPTED:
                return "[开始通话]";
            case CustomMessage.VIDEO_CALL_ACTION_HANGUP:
                return "[结束通话，通话时长：" + formatDuration(data.duration) + "]";
            case CustomMessage.VIDEO_CALL_ACTION_LINE_BUSY:
                return "[对方忙线中]";
            default:
                return "[不能识别的通话指令]";
        }
    }

    private String getCallerName(String userId) {
        // The nickname is used only when the caller is the partner of the open chat and the name
        // is not empty.
        if (mChatInfo != null && TextUtils.equals(mChatInfo.getId(), userId) && !TextUtils.isEmpty(mChatInfo.getChatName())) {
            return mChatInfo.getChatName();
        }
        return TextUtils.isEmpty(userId) ? "对方" : userId;
    }

    private String getCallTypeName(int callType) {
        // Any call type other than video is named voice.
        return callType == CustomMessage.CALL_TYPE_VIDEO ? "视频" : "语音";
    }

    /**
     * Seconds as mm:ss, or h:mm:ss from one hour up; 75 gives "01:15".
     */
    private String formatDuration(int seconds) {
        // Negative values are clamped to 0, giving "00:00".
        int s = Math.max(seconds, 0);
        // Example: 3725 seconds gives 1 hour, 125/60 = 2 minutes and 5 seconds, so "1:02:05".
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
