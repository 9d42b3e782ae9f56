package com.dorvovia.listener;

// 性 质 : 确认点击
public interface OnMyDialogClickListener {

    /**
     * Confirm callback with no data; the caller must hold any state it needs.
     */
    void onClick();
}
