/*
 * Holds one personal centre row: an icon resource, a title, an arrow flag and two separate
 * integers, type and itemType. MineListAdapter chooses the row layout from itemType alone, which
 * getItemType returns. Rows are built either through the full constructor or through setters after
 * one of the shorter constructors.
 */
package com.briratro.minelibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description:个人中心列表显示item数据
 */
public class MineItemBean implements MultiItemEntity {
    /**
     * These values are what getItemType has to return, and each is paired with a layout in
     * MineListAdapter.
     */
    public static final int TYPE_NONE = 1;
    public static final int TYPE_LINE = 2;//带下划线item
    public static final int TYPE_SPACE = 3;//带空行
    public static final int TYPE_BUTTON = 4;//按钮item
    public static final int TYPE_CENTRE_TEXT = 5;//居中显示

    /**
     * Retained only in source, so the annotation is dropped at compile time and has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MineType{}

    private int icon;//图标
    private String title;//标题
    private boolean isShowArrow;//是否显示箭头
    private int type;

    public MineItemBean() {
    }


    /**
     * Defaults to 0, which matches no TYPE_ constant, so setItemType must be called before an item
     * built with the no-arg constructor reaches the adapter.
     */
    private int itemType;

    public MineItemBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * type and itemType are adjacent int parameters; only itemType decides the layout, so swapping
     * them changes the row shown.
     */
    public MineItemBean(int icon, String title, boolean isShowArrow, int type, int itemType) {
        this.icon = icon;
        this.title = title;
        this.isShowArrow = isShowArrow;
        this.type = type;
        this.itemType = itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
