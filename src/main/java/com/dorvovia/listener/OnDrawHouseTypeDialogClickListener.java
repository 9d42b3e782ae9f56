package com.dorvovia.listener;

// 性 质 : 确认点击
public interface OnDrawHouseTypeDialogClickListener {

    /**
     * Called on confirm with the house type string the dialog passes back.
     */
    void onClick(String oldHouseType);
}
