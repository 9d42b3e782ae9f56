package com.briratro.baselibrary.bean;

/**
 * EventBus event posted after a client was saved or reported, so the client lists reload.
 */
public class EBReportEvent {
    /** 1 保存客户, 2 立即提报 (3 reloads both lists) */
    private int type;

    public EBReportEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
