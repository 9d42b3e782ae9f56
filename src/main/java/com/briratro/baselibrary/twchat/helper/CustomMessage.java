package com.briratro.baselibrary.twchat.helper;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 音视频通话信令消息
 * <p>
 * Call signals travel as custom IM messages whose payload is {"cmd": "audio", "data": {...}};
 * this class is the "data" part, filled by fastjson. Field names follow the JSON keys.
 */
public class CustomMessage {

    private static final String TAG = "腾讯微聊";

    /**
     * 消息 cmd：通话信令
     */
    public static final String CMD_AUDIO = "audio";

    public static final int VIDEO_CALL_ACTION_UNKNOWN = -1;
    /** 发起呼叫 */
    public static final int VIDEO_CALL_ACTION_DIALING = 0;
    /** 呼叫方取消 */
    public static final int VIDEO_CALL_ACTION_SPONSOR_CANCEL = 1;
    /** 被叫方拒绝 */
    public static final int VIDEO_CALL_ACTION_REJECT = 2;
    /** 呼叫超时无应答 */
    public static final int VIDEO_CALL_ACTION_SPONSOR_TIMEOUT = 3;
    /** 被叫方接听 */
    public static final int VIDEO_CALL_ACTION_ACCEPTED = 4;
    /** 挂断 */
    public static final int VIDEO_CALL_ACTION_HANGUP = 5;
    /** 被叫方忙线 */
    public static final int VIDEO_CALL_ACTION_LINE_BUSY = 6;

    /** 通话类型：语音 */
    public static final int CALL_TYPE_AUDIO = 1;
    /** 通话类型：视频 */
    public static final int CALL_TYPE_VIDEO = 2;

    /**
     * 信令版本
     */
    public int version = 0;
    /**
     * 通话类型，CALL_TYPE_AUDIO 或 CALL_TYPE_VIDEO
     */
    public int call_type = 0;
    /**
     * 通话房间号
     */
    public int room_id = 0;
    /**
     * 通话唯一标识，同一次通话的各个信令相同
     */
    public String call_id = "";
    /**
     * 信令动作，VIDEO_CALL_ACTION_*
     */
    public int action = VIDEO_CALL_ACTION_UNKNOWN;
    /**
     * 被邀请的用户
     */
    public List<String> invited_list = new ArrayList<>();
    /**
     * 通话时长，单位秒（挂断信令携带）
     */
    public int duration = 0;
    /**
     * 错误码
     */
    public int code = 0;
    /**
     * 发起呼叫的用户
     */
    public String requestUser = "";
    /**
     * 对方用户，收到消息时为消息发送者
     */
    public String partner = "";

    /**
     * 从一批消息中找出通话信令
     * <p>
     * Only one-to-one messages with a custom element whose cmd is "audio" count. The first one
     * found is returned with partner set to its sender; null means the batch holds no call
     * signal (ordinary chat messages, or house cards, which use other cmd values).
     */
    public static CustomMessage convert2VideoCallData(List<TIMMessage> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return null;
        }
        for (TIMMessage msg : msgs) {
            if (msg.getConversation() == null || msg.getConversation().getType() != TIMConversationType.C2C) {
                continue;
            }
            List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessage2MessageInfo(msg, false);
            if (messageInfos == null) {
                continue;
            }
            for (MessageInfo info : messageInfos) {
                if (info.getMsgType() != MessageInfo.MSG_TYPE_CUSTOM || !(info.getElement() instanceof TIMCustomElem)) {
                    continue;
                }
                TIMCustomElem customElem = (TIMCustomElem) info.getElement();
                String payload = new String(customElem.getData());
                JSONObject elem;
                try {
                    elem = JSONObject.parseObject(payload);
                } catch (Exception e) {
                    elem = null;
                }
                if (elem == null) {
                    Log.d(TAG, "invalid json: " + payload);
                    continue;
                }
                if (!CMD_AUDIO.equals(elem.getString("cmd"))) {
                    continue;
                }
                CustomMessage data = JSONObject.toJavaObject(elem.getJSONObject("data"), CustomMessage.class);
                if (data == null) {
                    Log.d(TAG, "No Custom Data: " + payload);
                    continue;
                }
                data.partner = info.getFromUser();
                return data;
            }
        }
        return null;
    }
}
