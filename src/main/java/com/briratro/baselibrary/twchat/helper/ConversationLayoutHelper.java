/*
 * Applies fixed styling to a conversation list: text sizes for the top, bottom and date lines and
 * the avatar corner radius. Unread dots stay enabled because disableItemUnreadDot is passed false.
 */
package com.briratro.baselibrary.twchat.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationLayoutHelper {

    public static void customizeConversation(ConversationLayout layout) {
        //会话列表列表项顶部的文字大小
        ConversationListLayout listLayout = layout.getConversationList();
        listLayout.setItemTopTextSize(16);
        //会话列表列表项底部的文字大小
        listLayout.setItemBottomTextSize(12);
        //会话列表列表项时间的文字大小
        listLayout.setItemDateTextSize(10);
        //会话列表列表项头像圆角半径
        listLayout.setItemAvatarRadius(5);
        //会话列表列表显示未读消息红点
        listLayout.disableItemUnreadDot(false);
    }

}
