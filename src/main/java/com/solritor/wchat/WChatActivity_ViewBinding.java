/*
 * Butter Knife binding for the chat screen. It finds the title, message list, pull-to-refresh
 * layout and chat input in the given view tree and stores them in WChatActivity's fields; unbind
 * clears them.
 */
package com.solritor.wchat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout;

import com.solritor.R;

public class WChatActivity_ViewBinding implements Unbinder {
    private WChatActivity target;

    public WChatActivity_ViewBinding(WChatActivity target) {
        // The one-argument form searches the window's decor view, so the content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public WChatActivity_ViewBinding(WChatActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested type; the
        // string names the target field in that error.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.msgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgList'", MessageList.class);
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.chatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'chatInput'", ChatInputView.class);
    }

    @Override
    public void unbind() {
        WChatActivity target = this.target;
        // A second unbind throws, because the first call sets target to null before it clears the
        // four fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.msgList = null;
        target.pullToRefreshLayout = null;
        target.chatInput = null;
    }
}
