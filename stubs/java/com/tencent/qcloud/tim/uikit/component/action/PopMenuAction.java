// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.component.action;

public class PopMenuAction {

    private String actionName;
    private PopActionClickListener actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public PopActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
