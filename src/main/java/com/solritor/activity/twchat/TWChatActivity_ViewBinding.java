/*
 * Binds TWChatActivity's chatLayout field to the R.id.chat_layout view and clears it again on
 * unbind.
 */
package com.solritor.activity.twchat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class TWChatActivity_ViewBinding implements Unbinder {
    private TWChatActivity target;

    @UiThread
    public TWChatActivity_ViewBinding(TWChatActivity target) {
        // When no root is given, the lookup searches the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TWChatActivity_ViewBinding(TWChatActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view with this id exists, so the layout must contain
        // chat_layout.
        target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TWChatActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatLayout = null;
    }
}
