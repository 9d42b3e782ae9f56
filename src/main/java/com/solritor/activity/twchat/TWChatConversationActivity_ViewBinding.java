/*
 * Binds TWChatConversationActivity's conversationLayout field to the R.id.conversation_layout view
 * and sets it back to null on unbind; each binding can be unbound only once.
 */
package com.solritor.activity.twchat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class TWChatConversationActivity_ViewBinding implements Unbinder {
    private TWChatConversationActivity target;

    @UiThread
    public TWChatConversationActivity_ViewBinding(TWChatConversationActivity target) {
        // When no root is given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TWChatConversationActivity_ViewBinding(TWChatConversationActivity target, View source) {
        this.target = target;

        // Throws if the layout has no conversation_layout view, so binding fails at once rather
        // than leaving the field null.
        target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TWChatConversationActivity target = this.target;
        // Guards against a second unbind, which throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.conversationLayout = null;
    }
}
