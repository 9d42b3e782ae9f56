/*
 * Holds the fields of a custom chat message payload and builds one from received instant-messaging
 * messages. The static converter walks the messages in order, keeps only one-to-one conversations,
 * and parses each custom element's bytes as JSON. It maps the nested "data" object onto this bean
 * by field name, then overwrites partner with the sender.
 */
package com.briratro.baselibrary.twchat.helper;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

public class CustomTextImageMessage {
    private static final String TAG = CustomTextImageMessage.class.getSimpleName();

    private String desc;
    /**
     * Starts as an empty string rather than null, so reading it before conversion is null-free;
     * the converter replaces it with the sender's user ID.
     */
    public String partner = "";
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }



    private String village;

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    private String doorModel;



    public String getDoorModel() {
        return doorModel;
    }

    public void setDoorModel(String doorModel) {
        this.doorModel = doorModel;
    }
    private String schemeName;

    private String schemeImg;

    private String id;

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSchemeImg() {
        return schemeImg;
    }

    public void setSchemeImg(String schemeImg) {
        this.schemeImg = schemeImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the first custom C2C message whose JSON payload carries a "data" object,
     * with its sender set as partner, or null if none is found.
     */
    public static CustomTextImageMessage convert2VideoCallData(List<TIMMessage> msgs) {
      // A null or empty list returns null at once, without iterating.
      if (msgs == null || msgs.size() == 0) return null;

      for (TIMMessage msg: msgs) {
        // Group and other conversation types are skipped; only C2C messages can yield a result.
        if (msg.getConversation().getType() != TIMConversationType.C2C) continue;

        // One TIMMessage can expand into several MessageInfo entries, and each is checked in
        // order.
        List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessage2MessageInfo(msg,false);
            for (MessageInfo info:messageInfos) {
               if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                 if (!(info.getElement() instanceof TIMCustomElem)) continue;
                 TIMCustomElem customElem = (TIMCustomElem)info.getElement();
                 JSONObject ext;
                 try {
                   // The bytes are decoded with the platform default charset; malformed JSON is
                   // caught and leaves ext null, which is logged and skipped below.
                   ext = JSONObject.parseObject(new String(customElem.getData()));
                 } catch (JSONException e) {
                   ext = null;
                 }

                   if (ext != null) {
                     CustomTextImageMessage data = JSONObject.toJavaObject(ext.getJSONObject("data"), CustomTextImageMessage.class);
                     // A payload that parses but produces no bean is logged and skipped, so later
                     // elements and messages are still searched.
                     if (data == null) {
                       Log.d("\u817e\u8baf\u5fae\u804a", "No Custom Data: " + new String(customElem.getData()));
                       continue;
                     }

                     // The first match wins and any later messages in the list are ignored.
                     data.setPartner(info.getFromUser());
                     return data;
                   } else {
                     Log.d("\u817e\u8baf\u5fae\u804a", "invalid json: " + new String(customElem.getData()));
                     continue;
                   }
               }
            }
      }

      // Reached only when no element in any C2C message produced a bean.
      return null;
    }
}
