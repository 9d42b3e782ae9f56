/*
 * Customises a chat screen. customizeChatLayout gives the shared CustomAVCallUIController its
 * sender and chat info, then installs CustomMessageDraw on the message list. For each custom
 * message drawn, CustomMessageDraw decodes the element's bytes as JSON holding a cmd string and a
 * data object. It maps data to a message class chosen by cmd and hands it to the matching
 * controller singleton. Malformed JSON and unknown commands are only logged, and no controller is
 * called for them.
 */
package com.briratro.baselibrary.twchat.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayoutHelper {

    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    /**
     * 自定义界面
     */
    public void customizeChatLayout(ChatLayout chatLayout) {
        // The controller is a singleton, so calling this for a second layout replaces the sender
        // and chat info set for the first.
        CustomAVCallUIController.getInstance().setUISender(chatLayout);
        CustomAVCallUIController.getInstance().setChatInfo(chatLayout.getChatInfo());

        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
        chatLayout.getInputLayout();
    }

    /**
     * 自定义控件绘制内容控制器
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            // Elements that are not TIMCustomElem are ignored here.
            if (!(messageInfo.getElement() instanceof TIMCustomElem)) {
                return;
            }
            TIMCustomElem e = (TIMCustomElem) messageInfo.getElement();
            // new String(byte[]) decodes the bytes with the platform default charset.
            String elemStr = new String(e.getData());
            Log.d("腾讯微聊", "elemStr = " + elemStr);
            JSONObject data = null;
            JSONObject elem = null;
            try {
                // fastjson throws JSONException on malformed text. Catching it sends that case to
                // the invalid-json log below instead of crashing the draw.
                elem = JSONObject.parseObject(elemStr);
            } catch (JSONException ex) {
                elem = null;
            }
            if(elem != null) {
                data = elem.getJSONObject("data");
                String cmd = elem.getString("cmd");
                // TextUtils.equals returns false when cmd is null, so a message without cmd falls
                // through to the unrecognised branch. For example, {"cmd":"rent","data":{...}}
                // maps data to CustomTextImageMessage and reaches onDrawOnClick.
                if(TextUtils.equals(cmd, "audio")) {
                    CustomMessage message = JSONObject.toJavaObject(data, CustomMessage.class);
                    if(message == null) {
                        Log.d("腾讯微聊","No Custom Data: " + new String(e.getData()));
                    } else {
                        CustomAVCallUIController.getInstance().onDraw(parent, message);
                    }
                } else if(TextUtils.equals(cmd, "estate") || TextUtils.equals(cmd, "house")) {
                    // estate and house draw the text-image card with onDraw, while sale and rent
                    // below pass the same message class to onDrawOnClick.
                    CustomTextImageMessage message = JSONObject.toJavaObject(data, CustomTextImageMessage.class);
                    CustomTextImageTIMUIController.getInstance().onDraw(parent, message);
                } else if(TextUtils.equals(cmd, "sale") || TextUtils.equals(cmd, "rent")) {
                    CustomTextImageMessage message = JSONObject.toJavaObject(data, CustomTextImageMessage.class);
                    CustomTextImageTIMUIController.getInstance().onDrawOnClick(parent, message);
                } else {
                    Log.d("腾讯微聊", "暂未识别的自定义消息");
                }
            } else {
                Log.d("腾讯微聊", "invalid json: " + new String(e.getData()));
            }
        }
    }

}
