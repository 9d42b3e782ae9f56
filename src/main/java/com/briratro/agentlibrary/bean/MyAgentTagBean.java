package com.briratro.agentlibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briratro.baselibrary.bean.BaseTagBean;

import java.io.Serializable;

/**
 * 经纪人标签的实体。类型 2 为标签本身，类型 1 为收起后的 "..." 占位。
 */
public class MyAgentTagBean extends BaseTagBean implements Serializable, MultiItemEntity {
    private int itemType;

    public MyAgentTagBean(String transCode, String transValue, String chooseFlag, int itemType) {
        super(transCode, transValue, chooseFlag);
        this.itemType = itemType;
    }

    /**
     * MyAgentTagAdapter picks the background by this value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
