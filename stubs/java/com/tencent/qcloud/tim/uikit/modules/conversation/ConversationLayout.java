// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** A column with a title bar and the list of the conversations that have messages. */
public class ConversationLayout extends LinearLayout {

    private TitleBarLayout mTitleBar;
    private ConversationListLayout mConversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        // The app finds the title bar by the id "conversation_title" when its resources define it.
        int titleId = context.getResources().getIdentifier("conversation_title", "id", context.getPackageName());
        mTitleBar.setId(titleId != 0 ? titleId : View.NO_ID);
        mConversationList = new ConversationListLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Fills the list from the IM SDK's conversations, each titled with the peer's nick, else its id. */
    public void initDefault() {
        List<ConversationInfo> infos = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(conversation.getPeer());
            String title = profile == null || profile.getNickName().isEmpty() ? conversation.getPeer() : profile.getNickName();
            infos.add(new ConversationInfo(conversation.getPeer(), title,
                    conversation.getType() == TIMConversationType.Group));
        }
        mConversationList.setConversations(infos);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    public void setConversationTop(int position, ConversationInfo conversation) {
        conversation.setTop(!conversation.isTop());
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        mConversationList.removeConversation(conversation);
    }
}
