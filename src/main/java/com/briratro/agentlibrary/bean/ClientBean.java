package com.briratro.agentlibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 销售页的一个功能块：标题、图标、未读数和最多两个子项（名称和数量）。ClientAdapter2 只注册了类型 4。
 */
public class ClientBean implements MultiItemEntity {
    private String title;
    private int drawable;
    private int unreadCount;
    private List<SubItem> subItems;

    public ClientBean(String title, int drawable, List<SubItem> subItems) {
        this.title = title;
        this.drawable = drawable;
        this.subItems = subItems;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public List<SubItem> getSubItems() {
        return subItems;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    /**
     * One entry of a block; route is the page its click opens.
     */
    public static class SubItem {
        private String title;
        private String num;
        private String route;

        public SubItem(String title, String num, String route) {
            this.title = title;
            this.num = num;
            this.route = route;
        }

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }


        public String getRoute() {
            return route;
        }
    }
}
