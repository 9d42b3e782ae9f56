package com.briratro.baselibrary.bean;

/**
 * EventBus event posted by MessageHelper when a push raises an unread count. Not a server reply.
 */
public class UnReadMsg {
    /** 推送类型, e.g. 21 报备 (see MessageHelper) */
    private int type;
    /** Tab of the agent home to badge, -1 for none */
    private int position;
    /** Total of all unread counts */
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
