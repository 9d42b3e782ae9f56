/*
 * Pairs a tag's code, value and choose flag, held by the base tag class, with an item type, so a
 * multi-type list adapter can draw each entry as an input row or a selectable tag row.
 */
package com.briratro.agentlibrary.bean;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briratro.baselibrary.bean.BaseTagBean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户编辑页  多类型 标签的实体
 */
public class EditTagBean extends BaseTagBean implements Serializable, MultiItemEntity {
    /**
     * This is a source-only check: lint limits annotated ints to INPUT or NORMAL, but nothing
     * enforces it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({INPUT, NORMAL})
    public @interface EditorType {
    }

    public static final int INPUT = 1;//输入类型
    public static final int NORMAL = 2;//容器可选标签类型
    private int itemType;

    public EditTagBean() {
        super();
    }

    /**
     * Copies the three base fields from any BaseTagBean subtype through the four-argument
     * constructor.
     */
    public <T extends BaseTagBean> EditTagBean(T baseTagBean, @EditorType int itemType) {
        this(baseTagBean.getTransCode(),baseTagBean.getTransValue(),baseTagBean.getChooseFlag(),itemType);
    }

    public EditTagBean(String transCode, String transValue, String chooseFlag, @EditorType int itemType) {
        super(transCode, transValue, chooseFlag);
        this.itemType = itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
